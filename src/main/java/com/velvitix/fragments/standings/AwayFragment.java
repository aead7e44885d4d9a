/*
 * Shows a team's away results as eight rows in a ListView: points, played, won, draw, lost,
 * scored, conceded and goal difference. onCreateView reads a serialized Standing from the
 * "participiant" argument, fills the points list through preparedata while that list is still
 * empty, and hands the list to a PointsAdapter. Each row pairs an icon decoded from a drawable, a
 * label joined from two AppTerm entries of the shared "appTerms" map, and a number taken from the
 * Standing. The arguments bundle must be set, because getArguments() is used without a null check.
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

public class AwayFragment extends Fragment {

    /**
     * Lives as long as the fragment instance, not its view, so the rows survive a view rebuild;
     * the empty check in onCreateView stops a second set of eight rows from being appended.
     */
    private final List<PointData> points = new ArrayList<>();
    private Standing participiant;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_away, container, false);
        ListView listView = rootView.findViewById(R.id.away_list);
        // Must be assigned before preparedata runs, because every row reads its number from this
        // Standing; a missing key leaves it null and the first getter call throws.
        participiant = (Standing) getArguments().getSerializable("participiant");

        // Rows are built once per instance; later view rebuilds reuse them without reading the
        // Standing again.
        if (points.size() == 0) {
            preparedata();
        }

        PointsAdapter adapter = new PointsAdapter(rootView.getContext(), points);

        listView.setAdapter(adapter);

        return rootView;
    }

    /**
     * Appends rows in a fixed order, and that order is the order the list shows them.
     * getActivity() must be non-null, which holds while onCreateView runs on an attached fragment.
     */
    private void preparedata() {
        PointData point1 = new PointData();
        Bitmap bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.total_points);
        // The label is the "rankAwayT" term, a space, then the stat term; if either key is missing
        // from "appTerms", get returns null and getTerm throws. Every row below repeats this
        // pattern with its own stat key.
        point1.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankPointsT")).getTerm());
        point1.setPoints(participiant.getAwayPoints());
        point1.setPicture(bm);
        points.add(point1);

        PointData point2 = new PointData();
        bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.played);
        point2.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankPlayedT")).getTerm());
        point2.setPoints(participiant.getAwayPlayed());
        point2.setPicture(bm);
        points.add(point2);

        PointData point3 = new PointData();
        bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.victory);
        point3.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankWonT")).getTerm());
        point3.setPoints(participiant.getAwayWon());
        point3.setPicture(bm);
        points.add(point3);

        PointData point4 = new PointData();
        bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.emapte);
        point4.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankDrawT")).getTerm());
        point4.setPoints(participiant.getAwayDraw());
        point4.setPicture(bm);
        points.add(point4);

        PointData point5 = new PointData();
        point5.setPicture(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.lost));
        point5.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankLostT")).getTerm());
        point5.setPoints(participiant.getAwayLost());
        points.add(point5);

        PointData point6 = new PointData();
        bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.goals);
        point6.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankScoredT")).getTerm());
        point6.setPicture(bm);
        point6.setPoints(participiant.getAwayScored());
        points.add(point6);

        PointData point7 = new PointData();
        bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.conceeded);
        point7.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankConcededT")).getTerm());
        point7.setPicture(bm);
        point7.setPoints(participiant.getAwayConceded());
        points.add(point7);

        PointData point8 = new PointData();
        point8.setPicture(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.difference));
        point8.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankAwayT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankDifferenceT")).getTerm());
        // Not read from the Standing but derived here: 12 scored and 15 conceded gives -3.
        point8.setPoints(participiant.getAwayScored() - participiant.getAwayConceded());
        points.add(point8);
    }

}
