/*
 * Builds the board-of-directors screen. It inflates the layout, decodes five drawable resources,
 * scales each one against the value stored under screenWidth in the MyApplication map, and sets
 * the results into the layout's image views. The header title gets the bold typeface from that
 * same map and fixed Spanish text. Nothing is kept in fields, so every onCreateView call decodes
 * and scales all the bitmaps again.
 */
package com.velvitix.fragments.aboutus.theclub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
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

public class DirectivaFragment extends Fragment {

    public DirectivaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_directiva, container, false);

        ImageView flagDown = rootView.findViewById(R.id.flag_down);
        ImageView flagUp = rootView.findViewById(R.id.flag_up);
        ImageView headerImage = rootView.findViewById(R.id.top_champion_image);
        ImageView headerLogo = rootView.findViewById(R.id.header_champ_logo);
        ImageView directivaImage = rootView.findViewById(R.id.directiva_image);

        // The flags get a fifth and the logo a third of the stored width, both by integer
        // division. With screenWidth 1080 the flags get 216 and the logo 360, while the header and
        // directors picture get the full 1080. The value is unboxed from Integer, so if get yields
        // null this line throws.
        Bitmap flagDownScaled = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                .flag_down_x4), ((Integer) MyApplication.getInstance().get("screenWidth") / 5), false);
        Bitmap flagUpScaled = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4),
                ((Integer) MyApplication.getInstance().get("screenWidth") / 5), false);
        Bitmap headerBitMap = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                .directiva_header), ((Integer) MyApplication.getInstance().get("screenWidth")), false);
        Bitmap headerLogoBitmap = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                        .logo_loading), ((Integer) MyApplication.getInstance().get("screenWidth") / 3), false);

        Bitmap directivaImageScaled = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.directors),
                (Integer) MyApplication.getInstance().get("screenWidth"), false);

        flagDown.setImageBitmap(flagDownScaled);
        flagUp.setImageBitmap(flagUpScaled);
        headerImage.setImageBitmap(headerBitMap);
        headerLogo.setImageBitmap(headerLogoBitmap);
        directivaImage.setImageBitmap(directivaImageScaled);

        TextView headerText = rootView.findViewById(R.id.header_name_new);
        headerText.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        headerText.setText("COMISIÓN DIRECTIVA");

        return rootView;
    }
}
