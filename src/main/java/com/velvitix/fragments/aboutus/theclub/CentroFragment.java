/*
 * Shows a static page with a fixed title, using the same flag icons, stadium banner and logo as
 * the amateur sports screen. Each image is scaled from the shared "screenWidth" value.
 */
package com.velvitix.fragments.aboutus.theclub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvitix.R;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

public class CentroFragment extends Fragment {
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The header widgets live inside this fragment's own layout, so every lookup goes through
        // view. The flags get a fifth of the screen width (1080 gives 216), and the logo a third.
        View view = inflater.inflate(R.layout.fragment_centro, container, false);
        
        ImageView iconDown = view.findViewById(R.id.flag_down);
        Bitmap flagDown = BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4);
        flagDown = Util.scaleDown(flagDown, (Integer) MyApplication.getInstance().get("screenWidth") / 5, false);
        iconDown.setImageBitmap(flagDown);
        
        ImageView iconUp = view.findViewById(R.id.flag_up);
        Bitmap flagUp = BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4);
        flagUp = Util.scaleDown(flagUp, (Integer) MyApplication.getInstance().get("screenWidth") / 5, false);
        iconUp.setImageBitmap(flagUp);
        
        ImageView topChampionImage = view.findViewById(R.id.top_champion_image);
        topChampionImage.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.stadium_header), (Integer) MyApplication.getInstance().get("screenWidth"), false));
        
        ImageView headerImage = view.findViewById(R.id.header_champ_logo);
        headerImage.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.logo_loading), (Integer) MyApplication.getInstance().get("screenWidth") / 3, false));
        
        TextView titleInHeader = view.findViewById(R.id.header_name_new);
        // The title is fixed text; no "appTerms" lookup is made, so it never changes with the
        // shared terms map.
        titleInHeader.setText("CENTRO DE ALTO RENDIMIENTO");
        
        return view;
    }
}
