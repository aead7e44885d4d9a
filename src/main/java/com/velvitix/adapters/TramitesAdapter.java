/*
 * Feeds an expandable list in which each header string is one group with a single child that shows
 * the text stored in the map under that header. The headers list fixes group count and order, and
 * the map is only read by key, so each key must equal its header string exactly. Headers show as
 * given, not upper-cased, next to an arrow that follows the expanded state. Every row is inflated
 * anew on each call.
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

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TramitesAdapter extends BaseExpandableListAdapter {
    /**
     * The default instance is replaced by the caller's map in the constructor.
     */
    private LinkedHashMap<String, String> tramiterLinkedHashMap = new LinkedHashMap<>();
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> headers = new ArrayList<String>();
    private AlphaAnimation alphaAnimation;

    public TramitesAdapter(Context context, LinkedHashMap<String, String> tramiterLinkedHashMap, ArrayList<String> headers) {
        this.tramiterLinkedHashMap = tramiterLinkedHashMap;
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
        // Each group has exactly one child, the text for that header.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child item is the constant 1; the text itself is read from the map in getChildView.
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

    /**
     * This still implements the BaseExpandableListAdapter method because its signature matches;
     * without the annotation, the compiler just does not check it.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Inflated without a parent and without reusing convertView, so each call builds a fresh
        // header view.
        final View myView = inflater.inflate(R.layout.tramites_header, null);
        TextView textView = myView.findViewById(R.id.header_tramites);
        textView.setText(headers.get(groupPosition));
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
        final View myViewCild = inflater.inflate(R.layout.tramites_child, null);
        TextView textView = myViewCild.findViewById(R.id.tramites_child_text);
        // The lookup uses the header string at this group position, so the child shows the value
        // stored under exactly that key.
        textView.setText(tramiterLinkedHashMap.get(headers.get(groupPosition)));
        return myViewCild;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The text row is not selectable, so it triggers no child-click handling.
        return false;
    }

}
