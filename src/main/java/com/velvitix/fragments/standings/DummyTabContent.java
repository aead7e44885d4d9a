/*
 * Gives every TabHost tab a new blank View built from the stored Context, whatever tag it is asked
 * for.
 */
package com.velvitix.fragments.standings;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

class DummyTabContent implements TabHost.TabContentFactory {
    private final Context mContext;

    public DummyTabContent(Context context) {
        mContext = context;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(mContext);
    }
}
