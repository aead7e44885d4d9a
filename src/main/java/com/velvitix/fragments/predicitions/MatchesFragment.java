/*
 * Hosts two tabs in one holder: the left button shows LiveMatchesFragment and the right one
 * LiveScoresPreditcionFragment, each swapped in through the child fragment manager. Two flags
 * record which child is open and stop a child that is already shown from being replaced.
 * onDestroyView copies the flags into savedState, a Bundle kept on this fragment object.
 * onCreateView reads that Bundle to reopen the same tab when the view is rebuilt.
 */
package com.velvitix.fragments.predicitions;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;

import java.util.LinkedHashMap;

@SuppressWarnings("all")
public class MatchesFragment extends Fragment {

    private Context context;
    private FragmentManager fragmentManager;

    private Button start,league;

    private FrameLayout frameLayout;

    /**
     * True while the left tab's child is in the holder; at most one of the two flags is true at a
     * time.
     */
    private boolean firstFragmentOpened = false;
    private boolean secondFragmentOpened = false;


    /**
     * Not the system's saved instance state: it lives on this object, survives only as long as the
     * instance does, and is null until the first onDestroyView.
     */
    private Bundle savedState;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_matches, container, false);

        context = v.getContext();
        // This fragment's child manager does the replacing, since the holder is in its own view.
        fragmentManager =getChildFragmentManager();

        start = v.findViewById(R.id.left_button);
        league = v.findViewById(R.id.right_button);
        league.setTextColor(ContextCompat.getColor(context,R.color.main_color_black));

        start.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        league.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        // Button labels come from the "aboutToStart" and "leaguesTxt" terms, upper-cased, with
        // English fallbacks.
        if(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("aboutToStart")!=null){
            start.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("aboutToStart").getTerm().toUpperCase());
        }
        else{
            start.setText("ABOUT TO START");
        }

        if(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("leaguesTxt")!=null){
            league.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("leaguesTxt").getTerm().toUpperCase());
        }
        else{
            league.setText("LEAGUES");
        }

        frameLayout = v.findViewById(R.id.frament_matches_holder);

        // A saved tab is reopened and the buttons are restyled to match; if neither saved flag is
        // true, no child is placed. On first creation the left tab opens with the layout's own
        // button styles.
        if(savedState!=null){
            if(savedState.getBoolean("firstFragment",false)){
                setupFirstFragment();
                firstButtonClicked();
            }
            else{

                if(savedState.getBoolean("secondFragment",false)){

                    setupSecondFragment();
                    secondButtonClicked();
                }

            }
        }
        else{
            setupFirstFragment();
        }

        setupButtons();
        return v;
    }

    @Override
    public void onDestroyView() {


        // Created once and reused, so each later onDestroyView overwrites both keys.
        if(savedState==null){
            savedState = new Bundle();
        }

        savedState.putBoolean("firstFragment",firstFragmentOpened);
        savedState.putBoolean("secondFragment",secondFragmentOpened);

        // The reset lets the open guards in setupFirstFragment and setupSecondFragment pass again
        // when the view is rebuilt. Without it, the recreated holder would stay empty.
        firstFragmentOpened = false;
        secondFragmentOpened = false;

        super.onDestroyView();
    }

    /**
     * Each click restyles both buttons and asks for its tab; the setup guard leaves the holder
     * untouched when the tapped tab is already open.
     */
    private void setupButtons(){
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                start.setBackground(ContextCompat.getDrawable(context,R.drawable.left_button));
                start.setTextColor(ContextCompat.getColor(context,R.color.main_color_white));

                league.setBackground(ContextCompat.getDrawable(context,R.drawable.right_button));
                league.setTextColor(ContextCompat.getColor(context,R.color.main_color_black));

                setupFirstFragment();

            }
        });

        league.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                start.setBackground(ContextCompat.getDrawable(context,R.drawable.left_button_white));
                start.setTextColor(ContextCompat.getColor(context,R.color.main_color_black));

                league.setBackground(ContextCompat.getDrawable(context,R.drawable.right_button_blue));
                league.setTextColor(ContextCompat.getColor(context,R.color.main_color_white));

                setupSecondFragment();

            }
        });
    }

    /**
     * Restyles both buttons for the left tab without touching the holder; called only when
     * restoring.
     */
    private void firstButtonClicked(){
        start.setBackground(ContextCompat.getDrawable(context,R.drawable.left_button));
        start.setTextColor(ContextCompat.getColor(context,R.color.white_color));

        league.setBackground(ContextCompat.getDrawable(context,R.drawable.right_button));
        league.setTextColor(ContextCompat.getColor(context,R.color.main_color_black));

    }

    private void secondButtonClicked(){
        start.setBackground(ContextCompat.getDrawable(context,R.drawable.left_button_white));
        start.setTextColor(ContextCompat.getColor(context,R.color.main_color_black));

        league.setBackground(ContextCompat.getDrawable(context,R.drawable.right_button_blue));
        league.setTextColor(ContextCompat.getColor(context,R.color.white_color));
    }


    /**
     * Replaces the holder's content with a new LiveMatchesFragment unless that tab is already
     * open. The replace is not added to the back stack, so the old child is removed, and switching
     * back builds a new instance.
     */
    private void setupFirstFragment(){
        if(firstFragmentOpened==false) {

            firstFragmentOpened = true;
            secondFragmentOpened = false;

            fragmentManager.beginTransaction()
                    .replace(R.id.frament_matches_holder, new LiveMatchesFragment())
                    .commit();
        }
    }

    /**
     * Mirrors setupFirstFragment for the right tab; clearing the other flag lets a later tap on
     * the left tab open it again.
     */
    private void setupSecondFragment(){
        if(secondFragmentOpened==false) {

            secondFragmentOpened = true;
            firstFragmentOpened = false;

            fragmentManager.beginTransaction()
                    .replace(R.id.frament_matches_holder, new LiveScoresPreditcionFragment())
                    .commit();
        }
    }

}
