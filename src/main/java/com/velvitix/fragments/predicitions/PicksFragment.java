/*
 * Shows the user's bets as a list built from the app-wide "userBets" list held in MyApplication,
 * or a no-bets message when that list is missing or empty. addItems fills a PicksAdapter in this
 * order: a wallet header, then live bets (adding their amounts to an in-play total), then one
 * header followed by history bets; it ends by passing the total to the adapter. The fragment and
 * its adapter are stored back into MyApplication under "fragment" and "adapter". A tutorial dialog
 * is shown on first run, and noInternetConnection shows a timed error banner on MainActivity.
 */
package com.velvitix.fragments.predicitions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.adapters.predictions.HeaderItem;
import com.velvitix.adapters.predictions.HistoryItem;
import com.velvitix.adapters.predictions.LiveItem;
import com.velvitix.adapters.predictions.NoBetsItem;
import com.velvitix.adapters.predictions.PicksAdapter;
import com.velvitix.adapters.predictions.WalletHeaderItem;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.fantasygame.UserBet;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Settings;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class PicksFragment extends Fragment  {
    /**
     * Taken from the inflated view; it is later cast to MainActivity in noInternetConnection, so
     * the fragment must be hosted by that activity.
     */
    private Context context;
    private PicksAdapter picksAdapter;
    private boolean historyExists=false,liveExists=false;
    private RecyclerView picksList;
    /**
     * Sum of the amounts of live bets (isHistory 0), reset at the start of each addItems call.
     */
    private float gamesInPLay=0f;
    private TextView noBetsTxt;

    private AVLoadingIndicatorView progressBar;

    public PicksFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_picks, container, false);
        context=v.getContext();
        progressBar=v.findViewById(R.id.animation);
        progressBar.setVisibility(View.GONE);
        noBetsTxt=v.findViewById(R.id.no_data_txt);
        noBetsTxt.setVisibility(View.GONE);
        // There are three outcomes: a non-empty list builds the recycler; an empty list shows the
        // "noBetsYet" term or the English fallback; a null list shows the message with the
        // layout's own text.
        if(MyApplication.getInstance().get("userBets")!=null){
            if(((ArrayList<UserBet>)MyApplication.getInstance().get("userBets")).size()>0){
                picksList = v.findViewById(R.id.list_picks);
                GridLayoutManager gridLayoutManager=new GridLayoutManager(context,1);
                picksAdapter=new PicksAdapter(context,getActivity().getSupportFragmentManager(),progressBar);
                picksList.setLayoutManager(gridLayoutManager);
                picksList.setItemAnimator(new DefaultItemAnimator());
                picksList.setAdapter(picksAdapter);
                addItems(picksAdapter);
                MyApplication.getInstance().set("fragment",this);
                MyApplication.getInstance().set("adapter",picksAdapter);
            }else {
                noBetsTxt.setVisibility(View.VISIBLE);
                if(MyApplication.getInstance().get("appTerms")!=null){
                    noBetsTxt.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("noBetsYet")!=null?((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("noBetsYet").getTerm():"No bets yet");
                }
            }
        }else{
            noBetsTxt.setVisibility(View.VISIBLE);

        }
        callOnlyFirstTimeTurtorial();
        // When the fragment is visible it registers itself again; if the bet list was empty or
        // null, picksAdapter was never created and "adapter" is stored as null.
        if(this.getUserVisibleHint()){
            MyApplication.getInstance().set("fragment",this);
            MyApplication.getInstance().set("adapter",picksAdapter);
        }

        return v;
    }




    /**
     * Clears the first-time flag right after showing the dialog, so later creations of this
     * fragment skip the tutorial.
     */
    private void callOnlyFirstTimeTurtorial(){
        if(Settings.isFirstTimeRegisterInApp(context)){
            TurtorialDialog tutorialDialog =new TurtorialDialog();
            tutorialDialog.show(getFragmentManager(),"dialog");
            Settings.setFirstTimeRegisterInApp(context,false);
        }
    }

    /**
     * For two live bets of 10 and 5, the items become WalletHeader, Live(10), Live(5), Header,
     * NoBetsItem, and the in-play total is 15. If the first bet is history, a NoBetsItem follows
     * the wallet header instead.
     */
    public void addItems(PicksAdapter adapter){
        gamesInPLay=0f;
        ArrayList <UserBet> userBets=(ArrayList<UserBet>)MyApplication.getInstance().get("userBets");
        adapter.addItem(new WalletHeaderItem());
        if(userBets.get(0).getIsHistory()==1){
            adapter.addItem(new NoBetsItem());

        }


        if(userBets!=null){
            boolean toCall=true;
            for(int x=0;x<userBets.size();x++){
                if(userBets.get(x).getIsHistory()==0){
                    adapter.addItem(new LiveItem(userBets.get(x)));
                    // The amount goes through Float.valueOf before it is added to the running
                    // total.
                    gamesInPLay=gamesInPLay +Float.valueOf(userBets.get(x).getBetAmount());
                    if(x==userBets.size()+1){
                        adapter.addItem(new HeaderItem());
                    }
                }else if(userBets.get(x).getIsHistory()==1){
                    historyExists=true;
                // The toCall flag allows only one HeaderItem, placed before the first history bet.
                if(toCall==true){
                    adapter.addItem(new HeaderItem());
                    toCall=false;
                }
                    adapter.addItem(new HistoryItem(userBets.get(x)));
                }

            }
            // A live bet in the last position closes the list with a header and a NoBetsItem,
            // which marks an empty history section.
            if(userBets.get(userBets.size()-1).getIsHistory()==0){
                adapter.addItem(new HeaderItem());
                adapter.addItem(new NoBetsItem());

            }
        }
        // The total is pushed only after every item has been added, so the adapter receives the
        // full sum once.
        adapter.changeInPlayGames(gamesInPLay);

    }

    /**
     * Shows the error banner with the "networkProblem" term or a fallback text. It reads the
     * height and text size from MyApplication, so those keys must be set before this is called.
     */
    public void noInternetConnection() {
        ((MainActivity)context).notification.setVisibility(View.VISIBLE);
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,context,((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem")==null?
                "Sin conexión a internet...":((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), ((Long) MyApplication.getInstance().get("notificationHeight")),((Integer) MyApplication.getInstance().get("tNoteSize")),((MainActivity)context).notification,2000,500);

        // The handler is bound to the calling thread's looper and hides the banner 2000 ms later,
        // so the call must come from a thread with a looper, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ((MainActivity)context).notification.setVisibility(View.GONE);
            }
        }, 2000);
    }



}
