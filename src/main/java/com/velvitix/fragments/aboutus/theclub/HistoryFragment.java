/*
 * Builds the club history screen. It decodes five drawables, scales them against the stored screen
 * width and sets them into the layout's image views. It then styles the header and three text
 * blocks with typefaces from the MyApplication map. The header title comes from the appTerms entry
 * menuHistory, with the fixed word History used when that entry is absent. Every call decodes
 * fresh bitmaps, and nothing is kept in fields.
 */
package com.velvitix.fragments.aboutus.theclub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.LinkedHashMap;

public class HistoryFragment extends Fragment {

    public HistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_history, container, false);

        // INITIALIZE THE IMAGEVIEWS
        ImageView flagDown = rootView.findViewById(R.id.flag_down);
        ImageView flagUp = rootView.findViewById(R.id.flag_up);
        ImageView headerImage = rootView.findViewById(R.id.top_champion_image);
        ImageView headerLogo = rootView.findViewById(R.id.header_champ_logo);
        ImageView historyImage = rootView.findViewById(R.id.history_one);

        // OBTAIN THE BITMAPS
        Bitmap flagDownScaled = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                .flag_down_x4), ((Integer) MyApplication.getInstance().get("screenWidth") / 5), false);
        // Uses the same sizing rule as the down flag: integer division of the stored width, so
        // 1080 gives 216 here and 360 for the logo below.
        Bitmap flagUpScaled = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4),
                ((Integer) MyApplication.getInstance().get("screenWidth") / 5), false);
        // The header and the house picture use the full stored width, for example 1080 with no
        // division.
        Bitmap headerBitMap = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                .champion_top), ((Integer) MyApplication.getInstance().get("screenWidth")), false);
        Bitmap headerLogoBitmap = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                .logo_loading), ((Integer) MyApplication.getInstance().get("screenWidth") / 3), false);
        Bitmap historyImageScaled = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                        .history_house), ((Integer) MyApplication.getInstance().get("screenWidth")),
                false);

        // SET THE IMAGES
        flagDown.setImageBitmap(flagDownScaled);
        flagUp.setImageBitmap(flagUpScaled);
        headerImage.setImageBitmap(headerBitMap);
        headerLogo.setImageBitmap(headerLogoBitmap);
        historyImage.setImageBitmap(historyImageScaled);

        // DINAMIC HEADER TEXT
        TextView headerText = rootView.findViewById(R.id.header_name_new);
        headerText.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        // The appTerms map is read twice, once to test and once to set. A null for the key picks
        // the fallback, but a null map itself would throw on the first get.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                .get("menuHistory") == null) {

            headerText.setText("History");
        } else {
            headerText.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get
                    ("appTerms")).get("menuHistory").getTerm());
        }

        TextView historyOne = rootView.findViewById(R.id.history_one_text);
        TextView historyTwo = rootView.findViewById(R.id.history_second);
        TextView historyThree = rootView.findViewById(R.id.history_third);

        // Only the second text block gets the bold face while the first and third get the regular
        // one, so swapping these ids in the layout changes which text appears bold.
        historyOne.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        historyTwo.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        historyThree.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        return rootView;
    }
}
