/*
 * Stand-in for the drawer menu module's callback (com.dinamicmeritummenu, not served by any
 * registry), implemented by the activity that hosts the drawer.
 */
package com.dinamicmeritummenu.pojo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public interface HandleFragments {

    /** Opens the screen of a menu entry; v is the row that was clicked. */
    void openFragment(String id, View v);

    void refreashAdapter();

    void lockNavigationMenu(LinearLayout searchView);

    void dismisPopUp(PopupWindow pw);
}
