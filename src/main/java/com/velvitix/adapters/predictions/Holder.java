/*
 * Bare ViewHolder for predictions rows, holding only the inflated row view.
 */
package com.velvitix.adapters.predictions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }
}
