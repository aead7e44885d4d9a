/*
 * Builds a static championship page from decorative bitmaps scaled to fractions of the stored
 * screen width and a header taken from the term map, with an English fallback. Typefaces are then
 * applied by walking the layout tree. All setup happens once in onCreateView, and onResume only
 * reports a usage statistic with the context captured there.
 */
package com.velvitix.fragments.aboutus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.LinkedHashMap;

public class ChampionshipFragment extends Fragment {

    /**
     * Captured from the inflated root so that onResume has a context for the statistics call.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View returnView = inflater.inflate(R.layout.fragment_championship, container, false);
        context = returnView.getContext();

        ImageView flagDown = returnView.findViewById(R.id.flag_down);
        // The cast binds before the division, so the stored Integer is unboxed and then
        // integer-divided. A 1080 screenWidth gives 216 here, 1080 for the top image and 360 for
        // the logo.
        Bitmap  flagDownImage = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4), (int)MyApplication.getInstance().get("screenWidth")/5, false);
        flagDown.setImageBitmap(flagDownImage);
        ImageView flagUp = returnView.findViewById(R.id.flag_up);
        Bitmap flagUpImage = Util.scaleDown(BitmapFactory.decodeResource(getResources(),R.drawable.flag_up_x4),(int)MyApplication.getInstance().get("screenWidth")/5, false);
        flagUp.setImageBitmap(flagUpImage);

        ImageView topChampionImage = returnView.findViewById(R.id.top_champion_image);
        Bitmap topChampionBmp = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.champion_top), (int)MyApplication.getInstance().get("screenWidth"), false);
        topChampionImage.setImageBitmap(topChampionBmp);
        ImageView topChampionLogo = returnView.findViewById(R.id.header_champ_logo);
        Bitmap champLogoBmp = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.logo_loading), (int)MyApplication.getInstance().get("screenWidth") / 3, false);
        topChampionLogo.setImageBitmap(champLogoBmp);

        TextView headerName=returnView.findViewById(R.id.header_name_new);
        // Uses the fixed "Championship" text when appTerms lacks a menuChamps entry.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuChamps") == null) {
            headerName.setText("Championship");
        } else {
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuChamps").getTerm());
        }
        RelativeLayout masterRelative = returnView.findViewById(R.id.main_relative);

        // Bold font for section titles, regular font for texts inside nested linear layouts
        for (int i = 0; i < masterRelative.getChildCount(); i++) {
            // Only direct RelativeLayout children of main_relative are searched, and only two
            // levels below them. TextViews directly inside such a child get bold, and TextViews
            // inside one of its LinearLayout children get regular. Anything nested deeper, or
            // sitting directly in main_relative, keeps its font.
            if(masterRelative.getChildAt(i) instanceof RelativeLayout) {
                for (int k = 0; k < ((RelativeLayout) masterRelative.getChildAt(i)).getChildCount(); k++) {
                    // instanceof TextView also matches subclasses such as Button and EditText, so
                    // those receive the bold font too.
                    if (((RelativeLayout) masterRelative.getChildAt(i)).getChildAt(k) instanceof TextView) {
                        ((TextView) ((RelativeLayout) masterRelative.getChildAt(i)).getChildAt(k)).setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
                    }else if(((RelativeLayout) masterRelative.getChildAt(i)).getChildAt(k) instanceof LinearLayout){
                        for(int j = 0; j < ((LinearLayout)((RelativeLayout) masterRelative.getChildAt(i)).getChildAt(k)).getChildCount(); j++){
                            // Each matching child reads the regular bariol typeface from the store
                            // again.
                            if(((LinearLayout)((RelativeLayout) masterRelative.getChildAt(i)).getChildAt(k)).getChildAt(j) instanceof TextView){
                                ((TextView)((LinearLayout)((RelativeLayout) masterRelative.getChildAt(i)).getChildAt(k)).getChildAt(j)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
                            }
                        }
                    }
                }
            }
        }
        // Set after the walk, so the header ends up bold even if the walk reached it inside a
        // LinearLayout and gave it the regular font.
        headerName.setTypeface((Typeface)MyApplication.getInstance().get("bariolBold"));

        return returnView;
    }

    @Override
    public void onResume(){
        super.onResume();

        // Logged-in users are reported with getUserR and others with getUserD; only the user
        // argument differs between the branches.
        if (Settings.isLoggedIn(context)) {
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), "150");
        } else {
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), "150");
        }
    }
}
