/*
 * Shows the static members' services screen, opened from the members menu: the layout is inflated,
 * the two flag images are filled with bitmaps scaled to a fifth of the stored screen width, and
 * the header title is set.
 */
package com.velvitix.fragments.socios;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvitix.R;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

public class ServiciosFragment extends Fragment {

    public ServiciosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_servicios, container, false);

        // The bitmaps are decoded on every view creation, which also happens again when the user
        // comes back to this screen from the back stack.
        ImageView flagDown = view.findViewById(R.id.flag_down);
        flagDown.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4), (int) MyApplication.getInstance().get("screenWidth") / 5, false));
        ImageView flagUp = view.findViewById(R.id.flag_up);
        flagUp.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4), (int) MyApplication.getInstance().get("screenWidth") / 5, false));

        TextView headerName = view.findViewById(R.id.header_name_new);
        headerName.setText("SERVICIOS PARA SOCIOS");

        return view;
    }



}
