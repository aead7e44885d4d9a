/*
 * Shows football academy information in an expandable list with one group per header and exactly
 * one child per group. The child shows the FootballAcademy stored under that header: first text
 * and first picture always, and second text and second picture only when they are non-null.
 * headers sets group order and supplies the map keys, so each header needs a map entry. Group rows
 * swap a down or right arrow with expansion, and all rows are inflated fresh on each call.
 */
package com.velvitix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvitix.R;
import com.velvitix.data.objectclasses.FootballAcademy;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * FootballAcademyAdapter prikazuje podatke o akademiji u expandable listi.
 * Vrlo slican adapter kao i amater adapter.
 */
public class FootballAcademyAdapter extends BaseExpandableListAdapter {

    private LinkedHashMap<String,FootballAcademy> footballAcademyLinkedHashMap = new LinkedHashMap<String, FootballAcademy>();
    private ArrayList<String> headers = new ArrayList<String>();
    private Context context;
    private LayoutInflater inflater;
    private AlphaAnimation alphaAnimation;


    public FootballAcademyAdapter(Context context, LinkedHashMap<String,FootballAcademy> footballAcademyLinkedHashMap,
                          ArrayList<String> headers){

        // The caller's map and header list themselves are stored, so later changes to them show up
        // in the list.
        this.footballAcademyLinkedHashMap = footballAcademyLinkedHashMap;
        this.context = context;
        this.headers = headers;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // One child per group, holding all of that academy's texts and pictures.
        return 1;
    }


    @Override
    public Object getGroup(int i) {
        return headers.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return 1;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // The header layout's text view is found under the id header_amaters.
        convertView = inflater.inflate(R.layout.football_academy_headers, null);

        TextView header = convertView.findViewById(R.id.header_amaters);
        header.setText(headers.get(groupPosition));

        ImageView imageView = convertView.findViewById(R.id.imageView);


        if (isExpanded) {

            imageView.setImageResource(R.drawable.arrow_down_x4);

        } else {
            imageView.setImageResource(R.drawable.right_arrow_x4);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.football_academy_child, null);
        convertView.setAnimation(alphaAnimation);


        ImageView childImage = convertView.findViewById(R.id.firstPicture);
        ImageView secondPicture = convertView.findViewById(R.id.secondPicture);
        TextView first_child = convertView.findViewById(R.id.textFirstDescription);
        TextView second_child = convertView.findViewById(R.id.textSecondDescription);

        first_child.setText(footballAcademyLinkedHashMap.get(headers.get(groupPosition)).getFirstText());

        // The second text view is only switched to visible here; since each call inflates a fresh
        // view, visibility from an earlier group never carries over.
        if(footballAcademyLinkedHashMap.get(headers.get(groupPosition)).getSecondText() !=null){
            second_child.setVisibility(View.VISIBLE);
            second_child.setText(footballAcademyLinkedHashMap.get(headers.get(groupPosition)).getSecondText());
        }

        // Likewise the second picture appears only when a bitmap exists for this header.
        if(footballAcademyLinkedHashMap.get(headers.get(groupPosition)).getSecondPicture() !=null){
            secondPicture.setVisibility(View.VISIBLE);
            secondPicture.setImageBitmap(footballAcademyLinkedHashMap.get(headers.get(groupPosition)).getSecondPicture());
        }

        // The first picture is set unconditionally, with no null check.
        childImage.setImageBitmap(footballAcademyLinkedHashMap.get(headers.get(groupPosition)).getFirstPicture());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
