/*
 * Plain ViewHolder for the players grid; the binding code finds child views through itemView.
 */
package com.velvitix.adapters.players;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }
}
