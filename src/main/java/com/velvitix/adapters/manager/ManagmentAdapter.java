package com.velvitix.adapters.manager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.adapters.players.Holder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// SKELETON: to be written.
public class ManagmentAdapter extends RecyclerView.Adapter<Holder> {
    public ManagmentAdapter(Context context, ArrayList list, FragmentManager fragmentManager) {
    }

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
