/*
 * Lists the news items kept in the MyApplication store under "newses" in a RecyclerView. The
 * header shows the stored "menuNews" term in upper case, or "NEWS" when the term is missing. The
 * fragment and its adapter are stored under "fragment" and "adapter", the keys HomeScreenFragment
 * also writes, so the store holds whichever was created last. onResume rebinds the rows when the
 * adapter's add-clicked flag is set and always reports a usage statistic: getUserR for logged-in
 * users, getUserD otherwise.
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.adapters.newsadapter.NewsRecyclerAdapter;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NewsFragment extends Fragment {

    private View view;
    private Context context;
    private RecyclerView lvNewsItems;
    private NewsRecyclerAdapter newsRecyclerAdapter;
    private FragmentManager fragmentManager;
    public NewsFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_news,null);
        this.context = view.getContext();


        TextView header = view.findViewById(R.id.header_name);
        header.setTypeface((Typeface)MyApplication.getInstance().get("bariolBold"));
        if(((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuNews") == null){
            header.setText("NEWS");
        }
        else{
            header.setText(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuNews")).getTerm().toUpperCase());
        }

        fragmentManager = getFragmentManager();
        lvNewsItems = view.findViewById(R.id.lvNewsItems);
        // The stored list goes to the adapter as it is; no header, quiz or banner rows are added
        // here.
        newsRecyclerAdapter = new NewsRecyclerAdapter((ArrayList) MyApplication.getInstance().get("newses"),getContext(),fragmentManager,lvNewsItems);
        lvNewsItems.setLayoutManager(new LinearLayoutManager(getContext()));
        lvNewsItems.setAdapter(newsRecyclerAdapter);
        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",newsRecyclerAdapter);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the add-clicked flag is set, the shared stop position returns to 0 and every row is
        // rebound.
        if(newsRecyclerAdapter !=null && newsRecyclerAdapter.getAddClickedFlag()){
            Util.stopPosition = 0;
            newsRecyclerAdapter.notifyDataSetChanged();
        }
        // Unlike the home feed, this reports for every user, whatever the "redownloadData" flag
        // holds.
        if (Settings.isLoggedIn(this.context))
            Util.collectUserStats(this.context, "7", Settings.getUserR(this.context), "10");
        else
            Util.collectUserStats(this.context, "7", Settings.getUserD(this.context), "10");
    }
}
