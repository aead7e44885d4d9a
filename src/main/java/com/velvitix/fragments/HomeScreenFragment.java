/*
 * Builds the home feed and shows it in a RecyclerView. onCreateView copies the news list kept in
 * the MyApplication store. When that copy has items, prepareData rebuilds it with a leading row of
 * recycler type 0, an optional quiz row and banner rows at their configured indices; an empty list
 * is replaced by Util.emptyHomeNewsList instead. The fragment then registers itself and its
 * adapter in the store under "fragment" and "adapter", keys NewsFragment also writes, so the store
 * holds whichever of the two was created last. onResume rebinds the rows when the adapter's
 * add-clicked flag is set and reports a usage statistic.
 */
package com.velvitix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.pojo.Banner;
import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.adapters.homescreenadapter.HomeScreenRecyclerAdapter;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.fragments.home_swipe.NewsRecyclerAdapter;
import com.velvitix.quiz.QuizLoginDialog;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.io.File;
import java.util.ArrayList;

public class HomeScreenFragment extends Fragment {

    private Fragment fragment = null;
    private QuizLoginDialog quizLoginDialog;
    private HomeScreenNews homeScreenNews = null;
    /**
     * Rows handed to the adapter. They are replaced by a copy of the stored list, so edits here
     * leave the stored list as it was.
     */
    ArrayList<HomeScreenNews> homeScreenNewses = new ArrayList<>();
    private String tempURL;
    private ArrayList<Banner> banners;
    private Context context;
    private boolean noData = false;
    File file;
    private FragmentManager fragmentManager;
    private View  header;
    private RecyclerView recyclerView;
    private HomeScreenRecyclerAdapter homeScreenRecyclerAdapter;
    private ListView lvHomeScreenNews;
    public HomeScreenFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_home_screen_news,container,false);


        // The cast needs the hosting activity to be a MainActivity, or a ClassCastException is
        // thrown.
        quizLoginDialog = new QuizLoginDialog((MainActivity) view.getContext());
        this.context = view.getContext();
        // Read before prepareData, which loops over it, so it must be non-null whenever the stored
        // news list has items.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

        if((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList") !=null){
            homeScreenNewses = new ArrayList<HomeScreenNews>((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"));
        }

        if (homeScreenNewses == null){
            homeScreenNewses = new ArrayList<>();
        }

        // Only a non-empty list gets the header, quiz and banner rows. Otherwise the adapter
        // receives the placeholder list, and noData records that case.
        if(homeScreenNewses.size() > 0){
            prepareData();
        }
        else{
            homeScreenNewses = Util.emptyHomeNewsList(homeScreenNewses);
            noData = true;
        }


        fragmentManager = getFragmentManager();
        recyclerView = view.findViewById(R.id.lvHomeScreenNews);
        homeScreenRecyclerAdapter = new NewsRecyclerAdapter(homeScreenNewses,getContext(),fragmentManager,quizLoginDialog,recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(homeScreenRecyclerAdapter);

        MyApplication.getInstance().set("lvHomeScreenNews",lvHomeScreenNews);
        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",homeScreenRecyclerAdapter);

        return view;
    }

    /**
     * Clears the copy and refills it in a fixed order: header row, quiz row when enabled, every
     * stored news item, then banner rows inserted by index.
     */
    private void prepareData(){

        HomeScreenNews homeScreenNews = new HomeScreenNews();
        homeScreenNews.setRecyclerType(0);
        homeScreenNewses.clear();
        homeScreenNewses.add(homeScreenNews);


        if(MyApplication.getInstance().get("allLinks") !=null){
            if(((AllLinks)MyApplication.getInstance().get("allLinks")).getQuiz().equals("1")){
                HomeScreenNews news = new HomeScreenNews();
                news.setNewsType("5");
                news.setRecyclerType(5);
                homeScreenNewses.add(news);
            }
        }

        // Reads the stored list again rather than the copy, because the copy was just cleared.
        homeScreenNewses.addAll((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"));



        // Banner positions count rows of the growing list, including the header, the quiz row and
        // earlier banners. Example: with rows [header, quiz, n1, n2], a type "1" banner at
        // position 2 is inserted when i is 2, giving [header, quiz, banner, n1, n2]; the loop then
        // goes on at i 3, which now holds n1. Each index is visited once, so each matching banner
        // is inserted once. Two banners with one position both go there, the later one ending up
        // first.
        for (int i = 0 ; i < homeScreenNewses.size() ; i++){
            for(int j = 0; j<banners.size() ; j++){
                // Only banners whose page index is "1" apply. Type "1" becomes recycler type 3 and
                // is never placed at position 0, so it cannot go above the header. getPosition
                // must parse as an integer, or NumberFormatException is thrown.
                if(banners.get(j).getAppPageIndex().equals("1") && Integer.parseInt(banners.get(j).getPosition()) == i && Integer.parseInt(banners.get(j).getPosition()) != 0 && banners.get(j).getBannerType().equals("1")){
                    HomeScreenNews bannerRow = new HomeScreenNews();
                    bannerRow.setRecyclerType(3);
                    homeScreenNewses.add(i,bannerRow);
                }
                else if(banners.get(j).getAppPageIndex().equals("1") && Integer.parseInt(banners.get(j).getPosition()) == i && banners.get(j).getBannerType().equals("2")){
                    HomeScreenNews bannerRow = new HomeScreenNews();
                    bannerRow.setRecyclerType(4);
                    homeScreenNewses.add(i,bannerRow);
                }
            }
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // When the adapter reports its add-clicked flag, the shared stop position is reset to 0
        // and every row is rebound.
        if(homeScreenRecyclerAdapter !=null && homeScreenRecyclerAdapter.getAddClickedFlag()){
            com.commericalmeritum.settings.Util.stopPosition = 0;
            homeScreenRecyclerAdapter.notifyDataSetChanged();
        }
        // Logged-in users are reported with getUserR. Other users are reported with getUserD, and
        // only while the stored "redownloadData" flag is false.
        if (Settings.isLoggedIn(this.context))
            com.commericalmeritum.settings.Util.collectUserStats(this.context, "7", Settings.getUserR(this.context), "1");
        else if(!(boolean)MyApplication.getInstance().get("redownloadData"))
            com.commericalmeritum.settings.Util.collectUserStats(this.context, "7", Settings.getUserD(this.context), "1");

    }
}
