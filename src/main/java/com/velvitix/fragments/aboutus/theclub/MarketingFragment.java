/*
 * Builds the marketing screen. It decodes four drawables, scales them against the stored screen
 * width and sets them into the header, flag and logo image views, then writes a fixed title. It
 * uses the same stadium_header drawable as StadiumFragment and keeps no state between calls.
 */
package com.velvitix.fragments.aboutus.theclub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvitix.R;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

public class MarketingFragment extends Fragment {

    public MarketingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_marketing, container, false);

        ImageView flagDown = rootView.findViewById(R.id.flag_down);
        ImageView flagUp = rootView.findViewById(R.id.flag_up);
        ImageView headerImage = rootView.findViewById(R.id.top_champion_image);
        ImageView headerLogo = rootView.findViewById(R.id.header_champ_logo);

        // The header takes the full stored width with no division, for example 1080.
        Bitmap headerBitMap = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                .stadium_header), ((Integer) MyApplication.getInstance().get("screenWidth")), false);

        // The flags take a fifth and the logo a third of the stored width by integer division, so
        // 1080 gives 216 and 360.
        Bitmap flagDownScaled = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                .flag_down_x4), ((Integer) MyApplication.getInstance().get("screenWidth") / 5), false);
        Bitmap flagUpScaled = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4),
                ((Integer) MyApplication.getInstance().get("screenWidth") / 5), false);
        Bitmap headerLogoBitmap = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                        .logo_loading),
                ((Integer) MyApplication.getInstance().get("screenWidth") / 3), false);

        flagDown.setImageBitmap(flagDownScaled);
        flagUp.setImageBitmap(flagUpScaled);
        headerImage.setImageBitmap(headerBitMap);
        headerLogo.setImageBitmap(headerLogoBitmap);

        TextView headerText = rootView.findViewById(R.id.header_name_new);
        // Unlike the sibling screens, no typeface is set here, so the title keeps whatever font
        // the layout declares.
        headerText.setText("MARKETING");

        return rootView;
    }
}
