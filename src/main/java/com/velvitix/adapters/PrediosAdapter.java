/*
 * Feeds an expandable list in which each header string is one group with exactly one child, whose
 * text and bitmap come from the Predios stored in the map under that same header. The headers list
 * fixes group count and order, while the map is only looked up by key. Group rows show the header
 * upper-cased next to an arrow that follows the expanded state. Every row view is inflated anew on
 * each call, and convertView is never reused.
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
import com.velvitix.data.objectclasses.Predios;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PrediosAdapter extends BaseExpandableListAdapter {
    /**
     * Keyed by header text; the constructor replaces this default instance with the caller's map.
     */
    private LinkedHashMap<String, Predios> prediosLinkedHashMap = new LinkedHashMap<>();
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> headers = new ArrayList<String>();
    private AlphaAnimation alphaAnimation;

    public PrediosAdapter(Context context, LinkedHashMap<String, Predios> prediosLinkedHashMap, ArrayList<String> headers) {
        this.prediosLinkedHashMap = prediosLinkedHashMap;
        this.context = context;
        this.headers = headers;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group always has a single child, the Predios detail row for that header.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child item is the constant 1; getChildView reads its data from the map instead.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Inflated without a parent and without convertView, so each call builds a new header
        // view.
        final View myView = inflater.inflate(R.layout.amaters_header, null);
        TextView textView = myView.findViewById(R.id.header_amaters);
        // The header is upper-cased with the default locale, so "lote a" shows as "LOTE A".
        textView.setText(headers.get(groupPosition).toUpperCase());

        final ImageView arrowImage = myView.findViewById(R.id.imageView);

        // The arrow points down while the group is expanded and right while it is collapsed.
        if (isExpanded) {
            arrowImage.setImageResource(R.drawable.arrow_down_x4);
        } else {
            arrowImage.setImageResource(R.drawable.right_arrow_x4);
        }

        return myView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final View myViewCild = inflater.inflate(R.layout.predios_child, null);
        final ImageView childImage = myViewCild.findViewById(R.id.child_amater_image);
        TextView textView = myViewCild.findViewById(R.id.text_amater_child_two);

        // Every header needs a map entry, because a missing key makes get return null and this
        // call then throws.
        textView.setText(prediosLinkedHashMap.get(headers.get(groupPosition)).getPrediosText());
        childImage.setImageBitmap(prediosLinkedHashMap.get(headers.get(groupPosition)).getPrediosPicture());

        return myViewCild;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so tapping the detail row does not count as a child
        // click.
        return false;
    }

}
