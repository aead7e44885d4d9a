/*
 * Plain ViewHolder for ranking rows; the binders find child views through itemView.
 */
package com.velvitix.adapters.prognosticosrankings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }
}
