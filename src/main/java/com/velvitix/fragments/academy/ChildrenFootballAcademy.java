/*
 * Builds a static header screen. It inflates a layout and fills four image views with bundled
 * drawables, each scaled to a fraction of the screen width held in the application-wide store. It
 * then sets the title from the "appTerms" map, using a built-in fallback.
 */
package com.velvitix.fragments.academy;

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
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.LinkedHashMap;

public class ChildrenFootballAcademy extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_children_football_academy, container, false);
        ImageView flag =  view.findViewById(R.id.flag_down);
        Bitmap pic =  BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4);
        // The width comes from MyApplication's shared store under "screenWidth" and must be an
        // Integer. The cast unboxes it before the division, so on a 1080-pixel screen the flags
        // get 1080 / 5 = 216.
        Bitmap scale = Util.scaleDown(pic, (int) MyApplication.getInstance().get("screenWidth") / 5, false);
        flag.setImageBitmap(scale);
        flag =  view.findViewById(R.id.flag_up);
        pic =  BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4);
        scale = Util.scaleDown(pic, (int) MyApplication.getInstance().get("screenWidth") / 5, false);
        flag.setImageBitmap(scale);
        ImageView topChampionImage = view.findViewById(R.id.top_champion_image);
        pic = BitmapFactory.decodeResource(getResources(), R.drawable.champion_top);
        // The champion banner gets the full screen width, unlike the flags and the logo.
        scale = Util.scaleDown(pic, (int) MyApplication.getInstance().get("screenWidth"), false);
        topChampionImage.setImageBitmap(scale);

        ImageView headerChampLogo = view.findViewById(R.id.header_champ_logo);
        pic = BitmapFactory.decodeResource(getResources(), R.drawable.logo_loading);
        scale = Util.scaleDown(pic, (int) MyApplication.getInstance().get("screenWidth") / 3, false);
        headerChampLogo.setImageBitmap(scale);
        TextView headerNameView = view.findViewById(R.id.header_name_new);
        // Only a missing "menuAcademia2" entry falls back to the fixed title; the "appTerms" value
        // itself must be a map or the cast throws.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAcademia2") == null) {
            headerNameView.setText("FÚTBOL INFANTIL");
        } else {
            headerNameView.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAcademia2").getTerm());
        }

        return view;
    }
}
