/*
 * Card payment screen: the flags and header are set up as in the sibling screens, and the "click
 * here" text becomes a link. Tapping it fades the text, then builds a WebPdfFragment with the URL
 * from Constants.preguntasLink as an argument. That fragment replaces the content of fragment_main
 * and is added to the back stack, so Back returns to this screen.
 */
package com.velvitix.fragments.socios;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvitix.R;
import com.velvitix.fragments.web.WebPdfFragment;
import com.velvitix.settings.Constants;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

public class TarjetaFragment extends Fragment {


    public TarjetaFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tarjeta, container, false);
        ImageView flagDown = view.findViewById(R.id.flag_down);
        flagDown.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_down_x4), (int) MyApplication.getInstance().get("screenWidth") / 5, false));
        ImageView flagUp = view.findViewById(R.id.flag_up);
        flagUp.setImageBitmap(Util.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4), (int) MyApplication.getInstance().get("screenWidth") / 5, false));

        TextView headerName = view.findViewById(R.id.header_name_new);
        headerName.setText("PAGÁ TU CUOTA CON TARJETA");

        TextView clickAqui = view.findViewById(R.id.clik_aqui);
        clickAqui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new fade instance, from full opacity to 0.2, is created on every tap rather
                // than shared.
                AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);
                v.startAnimation(buttonClick);
                Fragment fragment = new WebPdfFragment();
                String link = Constants.preguntasLink;
                // The URL travels in the arguments Bundle under the key "link", not through a
                // constructor, so it survives the framework recreating the fragment; the key must
                // match the one WebPdfFragment reads.
                Bundle bundle = new Bundle();
                bundle.putString("link", link);
                // Arguments are attached before the transaction, because a fragment's arguments
                // are meant to be set before it is added.
                fragment.setArguments(bundle);
                // Replace fragments
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            }
        });

        return view;
    }


}
