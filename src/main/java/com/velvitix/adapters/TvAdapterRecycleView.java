package com.velvitix.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.adapters.players.Holder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// SKELETON: to be written.
public class TvAdapterRecycleView extends RecyclerView.Adapter<Holder> {
    public TvAdapterRecycleView(ArrayList list, Context context, FragmentManager fragmentManager, RecyclerView recyclerView) {
    }

    public boolean getAddClickedFlag() {
        return false;
    }

    public void refresh(ArrayList list) {
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
