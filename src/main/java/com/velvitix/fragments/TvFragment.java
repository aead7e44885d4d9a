/*
 * Shows the video news list in a vertical RecyclerView and reports a usage statistic each time the
 * screen resumes. onCreateView reads the list, the bold typeface and the term map from the
 * MyApplication key-value store. It then writes this fragment and its adapter back to the store
 * under "fragment" and "adapter", where other code can fetch them. onResume relies on the adapter
 * and context that onCreateView sets.
 */
package com.velvitix.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.adapters.TvAdapterRecycleView;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TvFragment extends Fragment {

    private Context context;
    private Bundle bundle;
    /**
     * Set to true in onCreateView when the shared news list holds no items; otherwise it stays
     * false.
     */
    private boolean noData = false;
    private TvAdapterRecycleView tvAdapterRecycleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View returnView = inflater.inflate(R.layout.fragment_tv, container, false);
        RecyclerView recycle = returnView.findViewById(R.id.lvTvItems);
        context = returnView.getContext();
        // The adapter receives the very object stored under youtubeNews; the raw ArrayList cast
        // throws ClassCastException if another type is stored there.
        tvAdapterRecycleView = new TvAdapterRecycleView((ArrayList) MyApplication.getInstance().get("youtubeNews"), getContext(), getFragmentManager(), recycle);

        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.setAdapter(tvAdapterRecycleView);

        TextView headerName=returnView.findViewById(R.id.header_name);
        headerName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        // Falls back to the fixed "VIDEO" text when appTerms has no menuVideo entry; appTerms
        // itself must already be in the store or this line throws NullPointerException.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuVideo") == null) {
            headerName.setText("VIDEO");
        } else {
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuVideo").getTerm());
        }
        if (((ArrayList)MyApplication.getInstance().get("youtubeNews")).size()<=0){
            noData = true;
        }

        // Each new view creation overwrites these two store entries with the current fragment and
        // adapter.
        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter", tvAdapterRecycleView);

        return returnView;
    }

    @Override
    public void onResume(){
        super.onResume();
        if (tvAdapterRecycleView != null) {
            // When the adapter reports its add-clicked flag, Util.stopPosition is reset to 0 and
            // every row is rebound.
            if (tvAdapterRecycleView.getAddClickedFlag()) {
                Util.stopPosition = 0;
                tvAdapterRecycleView.notifyDataSetChanged();
            }
        }

        // Logged-in users are reported with getUserR and others with getUserD; the remaining
        // arguments are identical.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "7", Settings.getUserR(context), "20");
        } else {
            Util.collectUserStats(context, "7", Settings.getUserD(context), "20");
        }
    }
}
