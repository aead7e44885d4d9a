/*
 * Shows a sponsors page made of the inflated layout, scaled header images and a title from the
 * term map, and reports a usage statistic on each resume. All setup happens in onCreateView, which
 * also stores the context that onResume needs.
 */
package com.velvitix.fragments.aboutus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.esports.service.settings.Settings;
import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.fragments.web.WebSocialFragment;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.LinkedHashMap;

public class PartnersFragment extends Fragment {

    private Fragment fragment = null;
    private AlphaAnimation animation;
    private FragmentManager fragmentManager;
    private Bundle bundle;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View returnView = inflater.inflate(R.layout.fragment_partners, container, false);
        animation = new AlphaAnimation(1F, 0.2F);
        bundle = null;
        bundle = new Bundle();
        fragment = new WebSocialFragment();
        fragmentManager = getFragmentManager();
        // Captured here so that onResume has a context for the statistics call.
        context = returnView.getContext();

        ImageView flagDown = returnView.findViewById(R.id.flag_down);
        // The stored screenWidth is unboxed and then integer-divided. For 720 pixels, the flags
        // get 144, the top image 720 and the logo 240.
        Bitmap  flagDownImage = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4), (int)MyApplication.getInstance().get("screenWidth")/5, false);
        flagDown.setImageBitmap(flagDownImage);
        ImageView flagUp = returnView.findViewById(R.id.flag_up);
        Bitmap flagUpImage = Util.scaleDown(BitmapFactory.decodeResource(getResources(),R.drawable.flag_up_x4),(int)MyApplication.getInstance().get("screenWidth")/5, false);
        flagUp.setImageBitmap(flagUpImage);

        ImageView topChampionImage = returnView.findViewById(R.id.top_champion_image);
        Bitmap topChampionBmp = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.champion_top),(int)MyApplication.getInstance().get("screenWidth"), false);
        topChampionImage.setImageBitmap(topChampionBmp);
        ImageView topChampionLogo = returnView.findViewById(R.id.header_champ_logo);
        Bitmap champLogoBmp = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.logo_loading),(int)MyApplication.getInstance().get("screenWidth")/3, false);
        topChampionLogo.setImageBitmap(champLogoBmp);

        TextView headerName=returnView.findViewById(R.id.header_name_new);
        // The bold typeface is applied before the text is chosen; this order is harmless because
        // setText keeps the current typeface.
        headerName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        // Uses the fixed "Sponsors" text when appTerms has no menuSponsors entry; appTerms itself
        // must be in the store or this line throws NullPointerException.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSponsors") == null) {
            headerName.setText("Sponsors");
        } else {
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSponsors").getTerm());
        }
        return returnView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged-in users are reported with getUserR and others with getUserD; the last argument
        // is "70" in both branches.
        if (Settings.isLoggedIn(context)) {
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserR(context), "70");
        } else {
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", Settings.getUserD(context), "70");
        }
    }
}
