/*
 * Shows a team's home results as eight ListView rows, laid out like the away screen but reading
 * the Standing's home getters and the "rankHomeT" term. onCreateView takes the Standing from the
 * "participiant" argument, builds the rows once through preparedata, and binds them with a
 * PointsAdapter. Each row holds an icon decoded from a drawable, a label made of two terms from
 * the shared "appTerms" map, and a number.
 */
package com.velvitix.fragments.standings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.velvitix.R;
import com.velvitix.adapters.PointsAdapter;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.PointData;
import com.velvitix.data.objectclasses.Standing;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeStandingsFragment extends Fragment {

    /**
     * Belongs to the fragment instance, so the rows outlive a destroyed view and are reused when
     * onCreateView runs again.
     */
    private final List<PointData> points = new ArrayList<>();
    /**
     * Reassigned from the arguments on every onCreateView, but read only when preparedata runs.
     */
    private Standing participiant;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_standings, container, false);
        ListView listView = view.findViewById(R.id.home_list);
        // Throws if the fragment was created without arguments, and the cast fails if the stored
        // value is not a Standing.
        participiant = (Standing) getArguments().getSerializable("participiant");
        // Without this check each view rebuild would append eight more rows to the same list.
        if(points.size()==0){
            preparedata();
        }

        PointsAdapter adapter = new PointsAdapter(view.getContext(), points);

        listView.setAdapter(adapter);

        return  view;
    }

    /**
     * Row order here sets the display order: points, played, won, draw, lost, scored, conceded,
     * difference. getActivity() must be non-null for the icon decoding.
     */
    private void preparedata() {
        PointData point1 = new PointData();
        Bitmap bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.total_points);
        // Each label looks up "appTerms" twice; a missing key makes get return null and getTerm
        // throw. The home term comes first, then a space, then the stat term.
        point1.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()+" "+((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankPointsT")).getTerm());
        point1.setPoints(participiant.getHomePoints());
        point1.setPicture(bm);
        points.add(point1);

        PointData point2 = new PointData();
        bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.played);
        point2.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()+" "+((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankPlayedT")).getTerm());
        point2.setPoints(participiant.getHomePlayed());
        point2.setPicture(bm);
        points.add(point2);

        PointData point3 = new PointData();
        bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.victory);
        point3.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()+" "+((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankWonT")).getTerm());
        point3.setPoints(participiant.getHomeWon());
        point3.setPicture(bm);
        points.add(point3);

        PointData point4 = new PointData();
        bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.emapte);
        point4.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()+" "+((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankDrawT")).getTerm());
        point4.setPoints(participiant.getHomeDraw());
        point4.setPicture(bm);
        points.add(point4);

        PointData point5 = new PointData();
        point5.setPicture(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.lost));
        point5.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()+" "+((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankLostT")).getTerm());
        point5.setPoints(participiant.getHomeLost());
        points.add(point5);

        PointData point6 = new PointData();
        bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.goals);
        point6.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()+" "+((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankScoredT")).getTerm());
        point6.setPicture(bm);
        point6.setPoints(participiant.getHomeScored());
        points.add(point6);

        PointData point7 = new PointData();
        bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.conceeded);
        point7.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()+" "+((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankConcededT")).getTerm());
        point7.setPicture(bm);
        point7.setPoints(participiant.getHomeConceded());
        points.add(point7);

        PointData point8 = new PointData();
        point8.setPicture(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.difference));
        point8.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()+" "+((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankDifferenceT")).getTerm());
        // Goal difference is computed rather than read: 20 scored and 9 conceded shows 11.
        point8.setPoints(participiant.getHomeScored()-participiant.getHomeConceded());
        points.add(point8);
    }

}
