/*
 * Builds the static "how to join the club" screen: the layout is inflated, two flag images and a
 * full-width picture are filled with bitmaps sized from the screen width kept in the application
 * singleton, and the header title is set.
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

public class AsociarmeFragment extends Fragment {

    public AsociarmeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_asociarme, container, false);

        ImageView flagDown = view.findViewById(R.id.flag_down);
        // The flags get a fifth of the stored width by integer division, e.g. 1080 / 5 = 216
        // pixels; the stored value must unbox to an Integer or this cast throws.
        flagDown.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4), (int) MyApplication.getInstance().get("screenWidth") / 5, false));
        ImageView flagUp = view.findViewById(R.id.flag_up);
        flagUp.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4), (int) MyApplication.getInstance().get("screenWidth") / 5, false));
        ImageView showImage = view.findViewById(R.id.show);
        // The picture is given the full stored width, with no division.
        showImage.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.show), (int) MyApplication.getInstance().get("screenWidth"), false));
        TextView headerName = view.findViewById(R.id.header_name_new);
        headerName.setText("¿CÓMO ASOCIARME AL CLUB?");
        return view;
    }

}
