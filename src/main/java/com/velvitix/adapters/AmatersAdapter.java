/*
 * Shows club information in an expandable list: one group per header string, each with exactly one
 * child showing the header text, body text and picture of the Amater stored under that header.
 * headers fixes the group order and supplies the map keys, so every header must have a map entry
 * or getChildView throws a NullPointerException. Group rows show an arrow that points down when
 * expanded and right when collapsed. Every row is inflated anew on each call instead of reusing
 * convertView.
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
import com.velvitix.data.objectclasses.Amater;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * AmatersAdapter prikazuje podatke koji su preuzeti o klubu.
 * Njih ima vise, pa zato koristimo expandable listu kako bi prikazali podatke.
 */
public class AmatersAdapter extends BaseExpandableListAdapter {

    /**
     * The empty map is replaced by the constructor's argument; the caller's map itself is kept.
     */
    private LinkedHashMap<String,Amater> amaterLinkedHashMap = new LinkedHashMap<String, Amater>();
    /**
     * Group order comes from this list; the caller's list itself is kept, so changing it changes
     * the groups.
     */
    private ArrayList<String> headers = new ArrayList<String>();
    private Context context;
    private LayoutInflater inflater;
    private AlphaAnimation alphaAnimation;


    public AmatersAdapter(Context context, LinkedHashMap<String,Amater> amaterLinkedHashMap,
                           ArrayList<String> headers){

        this.amaterLinkedHashMap = amaterLinkedHashMap;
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
        // Every group has exactly one child, whatever its position.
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
        // Ids are plain positions, which matches hasStableIds returning false.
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

        // A fresh header view is inflated each time, so the arrow and text never carry over from
        // another group.
        convertView = inflater.inflate(R.layout.amaters_header, null);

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
        convertView = inflater.inflate(R.layout.amater_child, null);
        convertView.setAnimation(alphaAnimation);


        ImageView childImage = convertView.findViewById(R.id.child_amater_image);
        TextView first_child = convertView.findViewById(R.id.text_amater_child_one);
        TextView second_child = convertView.findViewById(R.id.text_amater_child_two);

        // Group 0 reads headers.get(0) and looks that key up in the map; the same lookup is
        // repeated for the body and the picture.
        first_child.setText(amaterLinkedHashMap.get(headers.get(groupPosition)).getAmaterHeader());
        second_child.setText(amaterLinkedHashMap.get(headers.get(groupPosition)).getAmaterBody());
        childImage.setImageBitmap(amaterLinkedHashMap.get(headers.get(groupPosition)).getAmaterPicture());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so taps on the single child row do nothing.
        return false;
    }
}
