/*
 * Shows the same screen as FootballAcademyFragment, with two differences: the header title also
 * gets the "bariol" typeface from the application store, and the first section opens expanded. The
 * header with flags, banner and logo is built first, each image scaled from "screenWidth".
 * prepareAcademyData then fills the ordered titles and the title-keyed content, and both go to
 * FootballAcademyAdapter inside an ExpandableListView.
 */
package com.velvitix.fragments.academy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvitix.R;
import com.velvitix.adapters.FootballAcademyAdapter;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.FootballAcademy;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FootballAcademyFragmentReclyerView extends Fragment {

    /**
     * Ordered section titles; position i here is group i in the list.
     */
    private ArrayList<String> headers = new ArrayList<>();
    /**
     * Section content, keyed by the same title strings that headers holds.
     */
    private  LinkedHashMap<String, FootballAcademy> footballAcademyLinkedHashMap = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_football_academy, container, false);
        // Inflated with no parent because addHeaderView attaches it to the list later.
        View headerList = inflater.inflate(R.layout.header_amaters, null);
        ImageView flag = headerList.findViewById(R.id.flag_down);
        Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4);
        // Flags are sized to a fifth of the stored screen width, for example 720 / 5 = 144 pixels;
        // the stored value must be an Integer for the unboxing cast.
        Bitmap scale = Util.scaleDown(pic, (int) MyApplication.getInstance().get("screenWidth") / 5, false);
        flag.setImageBitmap(scale);
        flag = headerList.findViewById(R.id.flag_up);
        pic = BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4);
        scale = Util.scaleDown(pic, (int) MyApplication.getInstance().get("screenWidth") / 5, false);
        flag.setImageBitmap(scale);
        ImageView topChampionImage = headerList.findViewById(R.id.top_champion_image);
        pic = BitmapFactory.decodeResource(getResources(), R.drawable.champion_top);
        // The banner uses the full screen width; the logo below gets a third, for example 1080 / 3
        // = 360.
        scale = Util.scaleDown(pic, (int) MyApplication.getInstance().get("screenWidth"), false);
        topChampionImage.setImageBitmap(scale);

        ImageView headerChampLogo = headerList.findViewById(R.id.header_champ_logo);
        pic = BitmapFactory.decodeResource(getResources(), R.drawable.logo_loading);
        scale = Util.scaleDown(pic, (int) MyApplication.getInstance().get("screenWidth") / 3, false);
        headerChampLogo.setImageBitmap(scale);
        TextView headerNameView = headerList.findViewById(R.id.header_name_new);
        // Falls back to the built-in title only when "menuAcademia" has no entry.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAcademia") == null) {
            headerNameView.setText("DIVISIONES INFERIORES");
        } else {
            headerNameView.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAcademia").getTerm());
        }
        // The stored "bariol" object must be a Typeface or the cast throws a ClassCastException.
        Typeface bariol =  (Typeface) MyApplication.getInstance().get("bariol");
        headerNameView.setTypeface(bariol);
        // Fills headers and the map before the adapter is constructed with them.
        prepareAcademyData();

        ExpandableListView expandableListView = view.findViewById(R.id.footballAcademy);
        FootballAcademyAdapter footballAcademyAdapter = new FootballAcademyAdapter(view.getContext(), footballAcademyLinkedHashMap, headers);
        // The header is added before the adapter is set, as older platform versions require for
        // list header views.
        expandableListView.addHeaderView(headerList);
        expandableListView.setAdapter(footballAcademyAdapter);
        // Group 0 is "El Método Central, inferiores en crecimiento"; this runs after setAdapter,
        // so the group already exists to expand.
        expandableListView.expandGroup(0);

        return view;
    }

    private void prepareAcademyData() {
        // Clearing stops a second onCreateView on the same instance from growing the list to ten
        // titles. The map keeps five entries because put with an existing title replaces the value
        // in place.
        headers.clear();
        FootballAcademy footballAcademy = new FootballAcademy();
        headers.add("El Método Central, inferiores en crecimiento");
        footballAcademy.setFirstText(getString(R.string.football_academy_first_description));
        footballAcademy.setFirstPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.football_academy_1_image), (int) MyApplication.getInstance().get("screenWidth"), false));
        // Keys are read back from headers, so each map key is the same string object as its list
        // entry.
        footballAcademyLinkedHashMap.put(headers.get(0), footballAcademy);

        headers.add("Infraestructura");
        footballAcademy = new FootballAcademy();
        footballAcademy.setFirstText(getString(R.string.football_academy_second_description));
        footballAcademy.setFirstPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.football_academy_2_image), (int) MyApplication.getInstance().get("screenWidth"), false));
        footballAcademy.setSecondText(getString(R.string.football_academy_thirt_description));
        // Only this section gets a second picture.
        footballAcademy.setSecondPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.football_academy_3_image), (int) MyApplication.getInstance().get("screenWidth"), false));
        footballAcademyLinkedHashMap.put(headers.get(1), footballAcademy);

        headers.add("Visión");
        footballAcademy = new FootballAcademy();
        footballAcademy.setFirstText(getString(R.string.football_academy_fourth_description));
        footballAcademy.setFirstPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.football_academy_4_image), (int) MyApplication.getInstance().get("screenWidth"), false));
        footballAcademyLinkedHashMap.put(headers.get(2), footballAcademy);

        headers.add("Una estructura de nivel");
        footballAcademy = new FootballAcademy();
        footballAcademy.setFirstText(getString(R.string.football_academy_fifth_description));
        footballAcademy.setFirstPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.football_academy_5_image), (int) MyApplication.getInstance().get("screenWidth"), false));
        footballAcademy.setSecondText(getString(R.string.football_academy_sixst_description));
        // Sets a second text here without a second picture.
        footballAcademyLinkedHashMap.put(headers.get(3), footballAcademy);

        headers.add("Metodologías de trabajo");
        footballAcademy = new FootballAcademy();
        footballAcademy.setFirstText(getString(R.string.football_academy_seventh_description));
        footballAcademy.setFirstPicture(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.football_academy_6_image), (int) MyApplication.getInstance().get("screenWidth"), false));
        footballAcademy.setSecondText(getString(R.string.football_academy_eight_description));
        // The last of five groups; headers.get(4) is valid only because exactly five titles were
        // added after the clear.
        footballAcademyLinkedHashMap.put(headers.get(4), footballAcademy);
    }
}
