/*
 * Shows one team's overall standing as a list of labelled statistic rows with icons. onCreateView
 * reads the Standing from the fragment arguments, fills the points list through preparedata() the
 * first time, and hands that list to a PointsAdapter on the pointlist ListView. Labels come from
 * the app-wide "appTerms" map held by MyApplication. Each number is read from the Standing, except
 * the last row, which is computed here.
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

public class OverallFragment extends Fragment {
    /**
     * Kept on the fragment instance, not on the view, so it outlives a destroyed view; the adapter
     * is given this same list object.
     */
    private final List<PointData> points = new ArrayList<PointData>();

    /**
     * Set on every onCreateView from the arguments; preparedata() reads it, so it must be assigned
     * before that call.
     */
    private Standing participiant;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_overall, container, false);

        // Arguments must be set and hold a Standing under "participiant"; a missing key yields
        // null here, and preparedata() then throws on the first getter.
        participiant = (Standing) getArguments().getSerializable("participiant");

        // Rows are built only while the list is empty, so a recreated view reuses the existing
        // rows instead of appending a second set of nine; those rows keep the values from the
        // first Standing read.
        if (points.size() == 0) {
            preparedata();
        }
        ListView listView = v.findViewById(R.id.pointlist);
        // The adapter reads from the field list, which is already filled at this point.
        PointsAdapter pointsAdapter = new PointsAdapter(v.getContext(), points);
        listView.setAdapter(pointsAdapter);
        return v;
    }

    /**
     * Row order here is display order: position, points, played, won, draw, lost, scored,
     * conceded, difference. Every label comes from the "appTerms" map, so a missing key makes
     * getTerm() throw. getActivity() is used for resources, so the fragment must be
     * attached.
     */
    private void preparedata() {

        PointData data = new PointData();
        // Each row decodes its own icon from the drawable resources and stores that bitmap on the
        // row.
        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.position);
        data.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankPositionT")).getTerm());
        data.setPoints(participiant.getPosition());
        data.setPicture(bitmap);
        points.add(data);

        data = new PointData();
        bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.total_points);
        // From the second row on, the label is the "rankTotalT" term, a space, then the row's own
        // term, so both keys must exist in the map.
        data.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankPointsT")).getTerm());
        data.setPoints(participiant.getTotalPoints());
        data.setPicture(bitmap);
        points.add(data);

        data = new PointData();
        bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.played);
        data.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankPlayedT")).getTerm());
        data.setPoints(participiant.getTotalPlayed());
        data.setPicture(bitmap);
        points.add(data);

        data = new PointData();
        bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.victory);
        data.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankWonT")).getTerm());
        data.setPoints(participiant.getTotalWon());
        data.setPicture(bitmap);
        points.add(data);

        data = new PointData();
        bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.emapte);
        data.setPicture(bitmap);
        data.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankDrawT")).getTerm());
        data.setPoints(participiant.getTotalDraw());
        points.add(data);

        data = new PointData();
        bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.lost);
        data.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankLostT")).getTerm());
        data.setPicture(bitmap);
        data.setPoints(participiant.getTotalLost());
        points.add(data);

        data = new PointData();
        bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.goals);
        data.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankScoredT")).getTerm());
        data.setPicture(bitmap);
        data.setPoints(participiant.getTotalScored());
        points.add(data);

        data = new PointData();
        bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.conceeded);
        data.setPicture(bitmap);
        data.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankConcededT")).getTerm());
        data.setPoints(participiant.getTotalConceded());
        points.add(data);

        data = new PointData();
        data.setPicture(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.difference));
        data.setDescription(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm() + " " + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankDifferenceT")).getTerm());
        // The difference is computed rather than read from the Standing: 30 scored and 18 conceded
        // give 12, and conceding more gives a negative value, e.g. 10 and 15 give -5.
        data.setPoints(participiant.getTotalScored() - participiant.getTotalConceded());
        points.add(data);
    }
}
