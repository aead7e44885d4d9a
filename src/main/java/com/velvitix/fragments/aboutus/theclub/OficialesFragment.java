/*
 * Builds the official stores screen. It scales the header, flag and logo drawables against the
 * stored screen width, writes a fixed title, and wires one text view as a link. Tapping the link
 * fades the view and replaces the main container's fragment with WebSocialFragment, passing it a
 * social page address under the key link. The transaction goes on the back stack, so Back returns
 * to this screen.
 */
package com.velvitix.fragments.aboutus.theclub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velvitix.R;
import com.velvitix.fragments.web.WebSocialFragment;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

public class OficialesFragment extends Fragment {

    /**
     * These three fields are written only inside the click listener and hold the latest tap's
     * bundle, fragment and manager. Nothing else in this class reads them.
     */
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private Bundle bundle;

    public OficialesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_oficiales, container, false);

        // Fades from full opacity to 20 percent. It is final so the anonymous listener can capture
        // it.
        final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);

        ImageView flagDown = rootView.findViewById(R.id.flag_down);
        ImageView flagUp = rootView.findViewById(R.id.flag_up);
        ImageView headerImage = rootView.findViewById(R.id.top_champion_image);
        ImageView headerLogo = rootView.findViewById(R.id.header_champ_logo);

        Bitmap headerBitMap = Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable
                .oficiales_top), ((Integer) MyApplication.getInstance().get("screenWidth")), false);

        // Integer division of the stored width: 1080 gives 216 for each flag and 360 for the logo,
        // while the header above takes the full 1080.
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
        headerText.setText("TIENDAS OFICIALES");

        // LINK TO THE STORE'S FACEBOOK PAGE
        TextView clickAqui = rootView.findViewById(R.id.click_aqui);
        clickAqui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(buttonClick);
                // A new bundle and fragment are built on every tap, so repeated taps each commit
                // their own transaction and push separate entries onto the back stack.
                bundle = new Bundle();
                bundle.putString("link", "http://www.facebook.com/examplestore");
                fragment = new WebSocialFragment();
                fragment.setArguments(bundle);
                fragmentManager = getFragmentManager();
                // The custom animations are set before replace so they apply to this transaction:
                // the new screen enters from the right while this one exits to the left.
                fragmentManager.beginTransaction().setCustomAnimations(R.anim
                        .enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            }
        });

        return rootView;
    }
}
