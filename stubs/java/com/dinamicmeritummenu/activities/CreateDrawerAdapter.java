/*
 * Stand-in for the drawer menu module's adapter (com.dinamicmeritummenu, not served by any
 * registry): builds the menu read by WraperParser as a list at the end of the drawer's start
 * panel, one row per entry titled with the term of its termID (the termID when there is no such
 * term), sub-entries indented under their parent. A click on a row calls
 * HandleFragments.openFragment(entry id, row). Building it again replaces the previous list.
 */
package com.dinamicmeritummenu.activities;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.dinamicmeritummenu.pojo.AppTerm;
import com.dinamicmeritummenu.pojo.HandleFragments;
import com.dinamicmeritummenu.pojo.WraperParser;

import java.util.LinkedHashMap;

public class CreateDrawerAdapter {

    private static final String TAG = "drawer_menu";

    private final Activity activity;
    private final LinkedHashMap<String, AppTerm> terms;
    private final HandleFragments handleFragments;

    public CreateDrawerAdapter(WraperParser wraperParser, Activity activity, DrawerLayout drawer,
                               LinkedHashMap<String, AppTerm> terms, FragmentManager fragmentManager,
                               HandleFragments handleFragments) {
        this.activity = activity;
        this.terms = terms;
        this.handleFragments = handleFragments;

        ViewGroup panel = startPanel(drawer);
        View old = panel.findViewWithTag(TAG);
        if (old != null) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (WraperParser.Item item : wraperParser.getItems()) {
            addRows(list, item, 0);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.setTag(TAG);
        scroll.addView(list);
        panel.addView(scroll, panel instanceof LinearLayout
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The child of the drawer that slides in from the start edge. */
    private static ViewGroup startPanel(DrawerLayout drawer) {
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View child = drawer.getChildAt(i);
            int gravity = Gravity.getAbsoluteGravity(((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity, drawer.getLayoutDirection());
            if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
                return (ViewGroup) child;
            }
        }
        return null;
    }

    /** Adds the row of an entry, then those of its sub-entries one step further in. */
    private void addRows(LinearLayout list, final WraperParser.Item item, int depth) {
        AppTerm term = terms.get(item.termID);
        float dp = activity.getResources().getDisplayMetrics().density;
        TextView row = new TextView(activity);
        row.setText(term != null ? term.getTerm() : item.termID);
        row.setTextSize(16);
        row.setPadding((int) ((16 + 16 * depth) * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFragments.openFragment(item.id, v);
            }
        });
        list.addView(row);
        for (WraperParser.Item child : item.children) {
            addRows(list, child, depth + 1);
        }
    }
}
