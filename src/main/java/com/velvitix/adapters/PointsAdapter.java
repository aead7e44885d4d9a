/*
 * Lists point entries, each row showing the description, the point count and the picture of the
 * PointData at that position. Rows are recycled through convertView and rebound on every call.
 */
package com.velvitix.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvitix.R;
import com.velvitix.data.objectclasses.PointData;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class PointsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Kept as given by the constructor and read on every count and bind.
     */
    private List<PointData> pointData = new ArrayList<>();
    private Typeface tfCocogoose;

    public PointsAdapter(Context context, List<PointData> pointData) {
        this.pointData = pointData;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return pointData.size();
    }

    @Override
    public Object getItem(int position) {
        return pointData.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = inflater.inflate(R.layout.point_data_row, null);
        }

        // Views are looked up and the typeface set on every bind, since no holder is kept on the
        // row.
        TextView descriptionpoints = row.findViewById(R.id.descriptionpoints);

        descriptionpoints.setTypeface((Typeface) MyApplication.getInstance()
                .get("bariol"));

        descriptionpoints.setText(pointData.get(position).getDescription());

        TextView number = row.findViewById(R.id.number);

        number.setTypeface((Typeface) MyApplication.getInstance().get(
                "bariol"));

        // The point count is turned into text before display.
        number.setText(String.valueOf(pointData.get(position).getPoints()));

        ImageView picture_tipe = row.findViewById(R.id.picture_tipe);

        picture_tipe.setImageBitmap(pointData.get(position).getPicture());

        // Minimum row height in pixels, applied on every bind.
        row.setMinimumHeight(50);


        return row;
    }

}
