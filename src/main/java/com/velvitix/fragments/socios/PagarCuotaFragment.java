/*
 * Shows the static "where to pay the fee" screen: the layout is inflated, both flag decorations
 * get bitmaps sized to a fifth of the stored screen width, and the header text is set.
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

public class PagarCuotaFragment extends Fragment {


    /**
     * Kept without arguments because the framework recreates the fragment by reflection when it
     * restores state.
     */
    public PagarCuotaFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_pagar_cuota, container, false);
        ImageView flagDown = view.findViewById(R.id.flag_down);
        flagDown.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4), (int) MyApplication.getInstance().get("screenWidth") / 5, false));
        ImageView flagUp = view.findViewById(R.id.flag_up);
        flagUp.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4), (int) MyApplication.getInstance().get("screenWidth") / 5, false));
        // Every screen in this package fills the same header_name_new view with its own title, so
        // the title is set here rather than in the layout.
        TextView headerName = view.findViewById(R.id.header_name_new);
        headerName.setText("¿DÓNDE PAGAR LA CUOTA?");

        return view;
    }

}
