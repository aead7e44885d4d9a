/*
 * Shows one manager's details, taken from the "manager" entry of the fragment arguments. The view
 * gets two flag images, a photo, and three label and value pairs, all using the "bariol" typeface
 * from the MyApplication store. Labels come from the stored "appTerms" map with English fallbacks,
 * and empty values show as "-". The photo is loaded by Glide from the picture list at the stored
 * "bestPictureIndex". When the list is empty, the stored placeholder bitmap is shown instead.
 */
package com.velvitix.fragments;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Managers;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.LinkedHashMap;

public class ManagmentDetailsFragment extends Fragment {

    /**
     * Holds the arguments. They must be non-null and carry a serializable Managers under
     * "manager", or onCreateView throws.
     */
    private Bundle bundle;
    public ManagmentDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_managment_details, container, false);
        bundle = getArguments();
        Managers manager = (Managers) bundle.getSerializable("manager");

        ImageView ivTop = view.findViewById(R.id.ivTopPicture);
        // Both flags are scaled to a size of one fifth of the stored screen width, e.g. 216 for a
        // width of 1080.
        ivTop.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(),R.drawable.flag_up_x4),(int)MyApplication.getInstance().get("screenWidth") / 5,false));
        ImageView ivBottom = view.findViewById(R.id.ivBottomPicture);
        ivBottom.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(),R.drawable.flag_down_x4),(int)MyApplication.getInstance().get("screenWidth") / 5,false));
        ImageView ivPlayerPic = view.findViewById(R.id.manager_placeholder);
        // The placeholder is set first, so the image is filled while Glide loads and stays filled
        // when there is no picture.
        ivPlayerPic.setImageBitmap((Bitmap)  MyApplication.getInstance().get("placeHolderPlayers"));

        if (manager.getManagerPictures().size() == 0) {
            ivPlayerPic.setImageBitmap((Bitmap) MyApplication.getInstance().get("placeHolderPlayers"));
        } else {
            // The picture's change time is appended as the "pic" query and also used as the cache
            // signature. A new change time therefore gives a new cache key and a fresh download,
            // while an unchanged one reuses the disk copy. The stored index must lie inside the
            // picture list.
            Glide.with(MyApplication.getInstance().getApplicationContext())
                    .load(manager.getManagerPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicURL()
                            + "?pic=" + manager.getManagerPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime())
                    .override((int) ((int) MyApplication.getInstance().get("screenWidth") * 0.5),
                            (int) ((int) MyApplication.getInstance().get("screenWidth") * 0.5))
                    .signature(new StringSignature(manager.getManagerPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime()))
                    .dontAnimate()
                    .placeholder(R.drawable.player_placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivPlayerPic);
        }

        TextView name = view.findViewById(R.id.manager_name);
        // The stored typeface is cast without a check, so the store must hold a Typeface under
        // "bariol" before this view is created.
        name.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        name.setText(manager.getManagerName());

        TextView nationality = view.findViewById(R.id.nationality);
        TextView nationalityDescription = view.findViewById(R.id.nationality_text);
        TextView age = view.findViewById(R.id.age);
        TextView ageDescription = view.findViewById(R.id.age_text);
        TextView position = view.findViewById(R.id.position);
        TextView positionDescription = view.findViewById(R.id.position_text);

        nationality.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        age.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        position.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        nationalityDescription.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ageDescription.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        positionDescription.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        // A missing term falls back to a fixed English label. The same pattern repeats for age and
        // position.
        if(((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("player_nationality") == null){

            nationality.setText("Nationality");
        }
        else{
            nationality.setText(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("player_nationality")).getTerm());
        }

        if(((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("player_age") == null){
            age.setText("Age");
        }
        else{
            age.setText(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("player_age")).getTerm());

        }

        if(((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("player_position") == null){
            position.setText("Position");
        }
        else{
            position.setText(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("player_position")).getTerm());
        }

        // An empty string shows "-". Values must be non-null, since equals is called on them
        // directly; the same rule holds for age and position.
        if(manager.getManagernation().equals("")) {
            nationalityDescription.setText("-");
        }
        else{
            nationalityDescription.setText(manager.getManagernation());
        }


        if (manager.getManagerAge().equals("")) {
            ageDescription.setText("-");
        }
        else {
            ageDescription.setText(String.valueOf(manager.getManagerAge()));
        }

        if(manager.getManagerPosition().equals("")) {
            positionDescription.setText("-");
        }
        else{
            positionDescription.setText(manager.getManagerPosition());
        }

        return view;
    }

}
