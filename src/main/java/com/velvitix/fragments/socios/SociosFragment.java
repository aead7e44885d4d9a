/*
 * Members menu that leads to the detail screens in this package. It builds a header from the
 * stadium image, the logo and two flags, all sized from the screen width stored in the application
 * singleton, and takes its title from the app terms map. Five tappable rows each fade briefly,
 * then replace the content of fragment_main with one detail screen. Each replacement goes on the
 * back stack, so Back returns to this menu and its view is built again.
 */
package com.velvitix.fragments.socios;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velvitix.R;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.LinkedHashMap;

public class SociosFragment extends Fragment {

    /**
     * Both fields are overwritten by every row click, so they only hold the destination and
     * manager of the latest navigation.
     */
    private Fragment fragment;
    private FragmentManager fragmentManager;

    public SociosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // One fade instance, from full opacity to 0.2, is shared by all five row listeners below.
        final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);
        View view = inflater.inflate(R.layout.fragment_socios, container, false);

        ImageView flagDown = view.findViewById(R.id.flag_down);
        flagDown.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4), (int) MyApplication.getInstance().get("screenWidth") / 5, false));
        ImageView flagUp = view.findViewById(R.id.flag_up);
        flagUp.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4), (int) MyApplication.getInstance().get("screenWidth") / 5, false));
        ImageView headerImage = view.findViewById(R.id.top_champion_image);
        // The header image takes the full stored width, while the logo takes a third of it, e.g.
        // 1080 / 3 = 360 pixels.
        headerImage.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.stadium_header), (int) MyApplication.getInstance().get("screenWidth"), false));

        ImageView headerLogo = view.findViewById(R.id.header_champ_logo);
        headerLogo.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.logo_loading), (int) MyApplication.getInstance().get("screenWidth") / 3, false));

        TextView headerName = view.findViewById(R.id.header_name_new);

        // The title comes from the "menuSecretary" term when the map holds that key; a missing key
        // makes get return null, so the fixed text "SOCIOS" is shown instead. The unchecked cast
        // assumes the stored object is this map type.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSecretary") == null)
            headerName.setText("SOCIOS");
        else
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSecretary").getTerm());



        RelativeLayout relativeOne = view.findViewById(R.id.relative_one);
        RelativeLayout relativeThird = view.findViewById(R.id.relative_third);
        RelativeLayout relativeFourth = view.findViewById(R.id.relative_fourth);
        RelativeLayout relativeFifth = view.findViewById(R.id.relative_fifth);
        RelativeLayout relativeSixth = view.findViewById(R.id.relative_sixth);


        // Opens the join screen.
        relativeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);

                // Replace fragments
                fragment = new AsociarmeFragment();
                fragmentManager = getFragmentManager();
                // setCustomAnimations only applies to operations added after it, so it must come
                // before replace; addToBackStack(null) lets Back undo the replace, and commit
                // schedules the change rather than running it at once.
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            }
        });


        // Opens the card payment screen, which in turn links to a web page.
        relativeThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);

                // Replace fragments
                fragment = new TarjetaFragment();
                fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            }
        });


        // Opens the screen about where to pay the fee, using the same transaction pattern.
        relativeFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);

                // Replace fragments
                fragment = new PagarCuotaFragment();
                fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            }
        });


        // Opens the members' services screen, using the same transaction pattern.
        relativeFifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);

                // Replace fragments
                fragment = new ServiciosFragment();
                fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            }
        });

        // Same transaction pattern as the other rows, here opening TramitesFragment.
        relativeSixth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);

                // Replace fragments
                fragment = new TramitesFragment();
                fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            }
        });

        return view;
    }





}
