/*
 * Builds the stadium screen. The header, flags and logo are decoded and scaled against the stored
 * screen width, while the four gallery pictures are read as ready-made bitmaps from the
 * MyApplication map. The title comes from the appTerms entry menuStadium, or the fixed name El
 * Gigante when that entry is absent. Finally, every TextView child of the main RelativeLayout gets
 * a typeface chosen by its child index.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.LinkedHashMap;

public class StadiumFragment extends Fragment {

    public StadiumFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_stadium, container, false);

        ImageView flagDown = rootView.findViewById(R.id.flag_down);
        ImageView flagUp = rootView.findViewById(R.id.flag_up);
        ImageView headerImage = rootView.findViewById(R.id.top_champion_image);
        ImageView headerLogo = rootView.findViewById(R.id.header_champ_logo);

        Bitmap headerBitMap = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                .stadium_header), ((Integer) MyApplication.getInstance().get("screenWidth")), false);

        // Integer division by 5 and by 3: a stored width of 1080 yields 216 for each flag and 360
        // for the logo, while the header above takes the full 1080.
        Bitmap flagDownScaled = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                .flag_down_x4), ((Integer) MyApplication.getInstance().get("screenWidth") / 5), false);
        Bitmap flagUpScaled = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4),
                ((Integer) MyApplication.getInstance().get("screenWidth") / 5), false);
        Bitmap headerLogoBitmap = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                        .logo_loading),
                ((Integer) MyApplication.getInstance().get("screenWidth") / 3), false);

        flagDown.setImageBitmap(flagDownScaled);
        flagUp.setImageBitmap(flagUpScaled);
        headerImage.setImageBitmap(headerBitMap);
        headerLogo.setImageBitmap(headerLogoBitmap);

        TextView headerText = rootView.findViewById(R.id.header_name_new);
        headerText.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        // A null menuStadium entry selects the fallback. A null appTerms map would instead throw
        // on this get.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                .get("menuStadium") == null) {

            headerText.setText("El Gigante");
        } else {
            headerText.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get
                    ("appTerms")).get("menuStadium").getTerm());
        }

        ImageView pictureOne = rootView.findViewById(R.id.picture_one_stadium);
        ImageView pictureTwo = rootView.findViewById(R.id.picture_two_stadium);
        ImageView pictureThree = rootView.findViewById(R.id.picture_three_stadium);
        ImageView pictureFour = rootView.findViewById(R.id.picture_four_stadium);

        // These bitmaps are not decoded or scaled here, so they show at whatever size the stored
        // objects have. If get yields null for a key, setImageBitmap receives null and the view
        // shows no image.
        pictureOne.setImageBitmap((Bitmap) MyApplication.getInstance().get("stadiumOne"));
        pictureTwo.setImageBitmap((Bitmap) MyApplication.getInstance().get("stadiumTwo"));
        pictureThree.setImageBitmap((Bitmap) MyApplication.getInstance().get("stadiumThree"));
        pictureFour.setImageBitmap((Bitmap) MyApplication.getInstance().get("stadiumFour"));

        RelativeLayout mainRelative = rootView.findViewById(R.id.main_relative);

        // Children at positions 2, 9 and 12 are the section titles
        for (int i = 0; i < mainRelative.getChildCount(); i++) {

            View child = mainRelative.getChildAt(i);
            if (child instanceof TextView) {
                // Every other TextView child gets the regular face, and children that are not text
                // views keep their appearance unchanged.
                if (i == 2 || i == 9 || i == 12) {
                    ((TextView) child).setTypeface((Typeface) (MyApplication.getInstance()).get
                            ("bariolBold"));
                } else {
                    ((TextView) child).setTypeface((Typeface) (MyApplication.getInstance()).get
                            ("bariol"));
                }
            }
        }

        return rootView;
    }
}
