/*
 * Shows one player's details: an image, name, number, age and labelled nationality, weight,
 * position and height rows. The "playerID" argument is used as an index into the stored
 * "playerArrayList". Labels come from "appTerms" with English fallbacks, and an empty number,
 * nation or position shows "-". Weight and height values are not read from direct getters but from
 * the player's extra info entries, matched by term ID.
 */
package com.velvitix.fragments.playersmanagers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Player;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PlayerDetailsFragment extends Fragment {
    /**
     * Set once in each onCreateView to the list entry picked by the argument.
     */
    private Player player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_details, container, false);
        // The ID is used as a list position. The default "0" selects the first player, and "3" the
        // fourth; getArguments() must be non-null, and a non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        String playerID = getArguments().getString("playerID", "0");

        player = ((ArrayList<Player>) MyApplication.getInstance().get("playerArrayList")).get(Integer.valueOf(playerID));


        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4);

        ImageView ivTopPicture = view.findViewById(R.id.ivTopPicture);


        ivTopPicture.setImageBitmap(Util.scaleDown(myBitmap, (Integer) MyApplication.getInstance().get("screenWidth") / 5, false));


        Bitmap myBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4);

        ImageView ivBottomPicture = view.findViewById(R.id.ivBottomPicture);


        // Top and bottom flags use the same size; a screenWidth of 1080 gives 216 for each.
        ivBottomPicture.setImageBitmap(Util.scaleDown(myBitmap2, (Integer) MyApplication.getInstance().get("screenWidth") / 5, false));

        ImageView playerPlaceholder = view.findViewById(R.id.player_placeholder);


        // An empty picture list shows the static placeholder. Otherwise the shared
        // "bestPictureIndex" selects the picture, and it must be within this player's list.
        if (player.getPlayerPictures().size() == 0) {
            playerPlaceholder.setImageResource(R.drawable.player_placeholder);
        } else {
            // The change time is appended to the URL and used as signature so updated pictures bypass the cache
            Glide.with(MyApplication.getInstance().getApplicationContext())
                    .load(player.getPlayerPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicURL() + "?pic" + player.getPlayerPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime())
                    .placeholder(R.drawable.player_placeholder)
                    .signature(new StringSignature(player.getPlayerPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime()))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(playerPlaceholder);

        }

        TextView playerName = view.findViewById(R.id.player_name);
        playerName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        playerName.setText(player.getPlayerName());

        Button playerNumber = view.findViewById(R.id.btPlayerNumber);
        playerNumber.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        // An empty number shows "-"; a null number would throw here because equals is called on
        // it.
        if (player.getPlayerNumber().equals("")) {
            playerNumber.setText("-");
        } else {
            playerNumber.setText(player.getPlayerNumber());
        }


        TextView ageNumber = view.findViewById(R.id.player_age);
        ageNumber.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        // Age is shown as stored, with no "-" fallback for an empty value.
        ageNumber.setText(player.getPlayerAge());

        TextView nation = view.findViewById(R.id.nationality);
        TextView nationvalue = view.findViewById(R.id.nationality_text);
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality") == null) {
            nation.setText("Nationality");
        } else {
            nation.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality").getTerm());
        }

        // The view with id "age" holds the weight label, and "age_text" holds its value.
        TextView weight = view.findViewById(R.id.age);

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_weight") == null) {
            weight.setText("Weight");
        } else {
            weight.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_weight").getTerm());
        }
        // Set only by the extra-info loop below; without a "player_weight" entry it keeps the
        // layout's text.
        TextView weightvalue = view.findViewById(R.id.age_text);


        TextView position = view.findViewById(R.id.position);
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position") == null) {
            position.setText("Position");
        } else {
            position.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position").getTerm());
        }
        TextView positionvalue = view.findViewById(R.id.position_text);


        nation.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        weight.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        position.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        nationvalue.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        weightvalue.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        positionvalue.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));


        // These labels are set again only when their terms exist; otherwise the fallbacks above
        // stay.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality") != null)
            nation.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality").getTerm());
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position") != null)
            position.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position").getTerm());

        // Nation and position use the same empty-string rule as the number.
        if (player.getPlayerNation().equals("")) {
            nationvalue.setText("-");
        } else {
            nationvalue.setText(player.getPlayerNation());
        }

        if (player.getPlayerPosition().equals("")) {
            positionvalue.setText("-");
        } else {
            positionvalue.setText(player.getPlayerPosition());
        }

        // "player_height" receives the height value, while "width" holds its label.
        TextView height = view.findViewById(R.id.player_height);
        height.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView bodyHeight = view.findViewById(R.id.width);
        bodyHeight.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_height") == null) {
            bodyHeight.setText("Height");
        } else {
            bodyHeight.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_height").getTerm());
        }


        // Only entries with term IDs "player_weight" or "player_height" are used, and later
        // duplicates overwrite earlier ones. Entries for weight "72 kg" and height "1.80 m" fill
        // both rows.
        for (int i = 0; i < player.getExtraInfoPlayer().size(); i++) {
            if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_weight")) {

                weightvalue.setText(player.getExtraInfoPlayer().get(i).getInfoValue());
            } else if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_height")) {

                height.setText(player.getExtraInfoPlayer().get(i).getInfoValue());

            }
        }

        return view;
    }


}
