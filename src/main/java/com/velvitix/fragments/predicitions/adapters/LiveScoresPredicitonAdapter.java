package com.velvitix.fragments.predicitions.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.adapters.players.Holder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// SKELETON: to be written.
public class LiveScoresPredicitonAdapter extends RecyclerView.Adapter<Holder> {
    public LiveScoresPredicitonAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager, RecyclerView recyclerView) {
    }

    public void addItem(com.velvitix.adapters.livescores.Item item) {
    }

    public int getItem(int position) {
        return 0;
    }

    public boolean getAddClickedFlag() {
        return false;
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
