package com.velvitix.fragments.home_swipe;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.adapters.players.Holder;

// SKELETON: to be written.
public class NewsRecyclerAdapter extends RecyclerView.Adapter<Holder> {
    public void refresh() {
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
