/*
 * Shows the club page with scaled header images and a localized title, and turns three sections of
 * the layout into links to history, stadium and filiales screens. Each tap builds a new target
 * fragment and replaces whatever sits in the fragment_main container. The change is pushed onto
 * the back stack, so Back returns to this page. The fragment and fragmentManager fields are
 * overwritten on every tap. onResume gets its context through the view field filled in by
 * onCreateView.
 */
package com.velvitix.fragments.aboutus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.fragments.aboutus.theclub.FilialesFragment;
import com.velvitix.fragments.aboutus.theclub.HistoryFragment;
import com.velvitix.fragments.aboutus.theclub.StadiumFragment;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.LinkedHashMap;

public class ClubFragment extends Fragment {

    private Fragment fragment;
    private FragmentManager fragmentManager;
    /**
     * Holds the root inflated by the latest onCreateView, so that onResume can get a context from
     * it.
     */
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_club, container, false);

        // A single fade instance, from full opacity to 20%, shared by the history and stadium
        // listeners.
        final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);

        ImageView flagDown = view.findViewById(R.id.flag_down);
        // The stored value is unboxed and then integer-divided. A 1080-pixel screenWidth gives 216
        // for the flags, 1080 for the stadium image and 360 for the logo.
        Bitmap  flagDownImage = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4), (int)MyApplication.getInstance().get("screenWidth")/5, false);
        flagDown.setImageBitmap(flagDownImage);
        ImageView flagUp = view.findViewById(R.id.flag_up);
        Bitmap flagUpImage = Util.scaleDown(BitmapFactory.decodeResource(getResources(),R.drawable.flag_up_x4),(int)MyApplication.getInstance().get("screenWidth")/5, false);
        flagUp.setImageBitmap(flagUpImage);

        ImageView topChampionImage = view.findViewById(R.id.top_champion_image);
        Bitmap topChampionBmp = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.stadium_header), (int)MyApplication.getInstance().get("screenWidth"), false);
        topChampionImage.setImageBitmap(topChampionBmp);
        ImageView topChampionLogo = view.findViewById(R.id.header_champ_logo);
        Bitmap champLogoBmp = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.logo_loading), (int)MyApplication.getInstance().get("screenWidth") / 3, false);
        topChampionLogo.setImageBitmap(champLogoBmp);

        TextView headerName=view.findViewById(R.id.header_name_new);
        // Falls back to "The Club" when appTerms has no menuClub entry.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuClub") == null) {
            headerName.setText("The Club");
        } else {
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuClub").getTerm());
        }
        RelativeLayout clubHeaderLayout = view.findViewById(R.id.relative_one);
        RelativeLayout clubHeaderLayout4 = view.findViewById(R.id.relative_fourth);
        RelativeLayout clubHeaderLayout5 = view.findViewById(R.id.relative_fifth);

        clubHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(buttonClick);
                fragment = new HistoryFragment();
                fragmentManager = getFragmentManager();
                // The two-argument setCustomAnimations animates only enter and exit, so popping
                // back with Back uses no custom animation. addToBackStack(null) records the
                // transaction without a name.
                fragmentManager.beginTransaction().setCustomAnimations(  R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            }
        });

        clubHeaderLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                // Same transaction as the history tap, with a StadiumFragment as the target.
                fragment = new StadiumFragment();
                fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().setCustomAnimations(  R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            }
        });

        clubHeaderLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the other two sections, this tap starts no fade before switching.
                fragment = new FilialesFragment();
                fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().setCustomAnimations(  R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            }
        });


        return view;
    }

    @Override
    public void onResume(){
        super.onResume();

        // view.getContext() is read on every call, so view must already be set by onCreateView.
        // Only the user argument differs between the branches.
        if (Settings.isLoggedIn(view.getContext())) {
            com.commericalmeritum.settings.Util.collectUserStats(view.getContext(), "7", Settings.getUserR(view.getContext()), "250");
        } else {
            com.commericalmeritum.settings.Util.collectUserStats(view.getContext(), "7", Settings.getUserD(view.getContext()), "250");
        }
    }
}
