/*
 * Supplies a two-level menu in which each group is a MenuItem header and its children are the
 * MenuItem list mapped to that header in childs. A header can expand only when its isArrow flag is
 * set, and its arrow image switches with the expanded state. Group and child rows are recycled
 * through convertView and rebound on every call.
 */
package com.velvitix.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvitix.R;
import com.velvitix.data.objectclasses.MenuItem;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private List<MenuItem> headers = new ArrayList<MenuItem>();
    /**
     * Keyed by header objects, so lookups depend on MenuItem's equals and hashCode. Every header
     * whose arrow flag is set needs an entry here.
     */
    private HashMap<MenuItem, List<MenuItem>> childs = new HashMap<MenuItem, List<MenuItem>>();

    public MenuAdapter(Context context, List<MenuItem> headers, HashMap<MenuItem, List<MenuItem>> childs) {
        this.context = context;
        this.headers = headers;
        this.childs = childs;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean islastchild, View view, ViewGroup parent) {

        // Recycled row views are reused, and a row is inflated only when none is passed in.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_menu_child, null);
        }
        TextView textview = view.findViewById(R.id.child_name);
        textview.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ImageView child_Icon = view.findViewById(R.id.icon_menu_child);

        // The name and icon come from the child at this position under the group's header.
        textview.setText(childs.get(headers.get(groupPosition)).get(childPosition).getName().toString());
        child_Icon.setImageBitmap(childs.get(headers.get(groupPosition)).get(childPosition).getIcon());
        return view;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Headers without the arrow flag report no children, so they cannot expand even if childs
        // holds a list for them. For example, an arrow header mapped to 4 items shows 4, while a
        // plain header shows 0.
        if (headers.get(groupPosition).isArrow() == true) {
            return childs.get(headers.get(groupPosition)).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View view, ViewGroup parent) {


        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_menu_header, null);
        }

        TextView textview = view.findViewById(R.id.header_name);
        textview.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        ImageView parent_Icon = view.findViewById(R.id.icon_menu1);
        ImageView arrow = view.findViewById(R.id.arrow_down1);
        // Because rows are recycled, both visibility and image are set on every bind, so a reused
        // view does not keep another header's arrow.
        if (headers.get(groupPosition).isArrow() == true) {
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.INVISIBLE);
        }
        // Expanded groups show the right-arrow image, and collapsed groups show the down-arrow
        // image.
        if (isExpanded == true) {
            arrow.setImageResource(R.drawable.right_arrow_x4);
        } else {
            arrow.setImageResource(R.drawable.arrow_down_x4);
        }

        textview.setText(headers.get(groupPosition).getName());
        parent_Icon.setImageBitmap(headers.get(groupPosition).getIcon());
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the list's child-click callback fires for them.
        return true;
    }

}
