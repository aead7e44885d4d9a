/*
 * Shows the "managerses" list from the MyApplication store in a two-column grid through
 * ManagmentAdapter. The title comes from the "menuTecnico" term, or "Managers", and is upper-cased
 * either way; the top flag is scaled to a fifth of "screenWidth". onCreateView publishes the
 * fragment and adapter to the store and saves the context. onResume then uses that context to
 * record stats event "7" for page "200".
 */
package com.velvitix.fragments.playersmanagers;

import android.content.Context;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.R;
import com.velvitix.adapters.manager.ManagmentAdapter;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ManagerFragment extends Fragment {
    /**
     * Set in onCreateView and read in onResume, which runs after the view exists.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_managment, container, false);


        context = rootView.getContext();
        final TextView tvManagerTitle = rootView.findViewById(R.id.tvManagerTitle);
        tvManagerTitle.setTypeface(((Typeface) MyApplication.getInstance().get("bariolBold")));

        // Both branches upper-case the text, so the fallback shows "MANAGERS" and a stored term
        // like "Técnicos" shows "TÉCNICOS".
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuTecnico") == null) {
            tvManagerTitle.setText("Managers".toUpperCase());
        } else {
            tvManagerTitle.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuTecnico").getTerm().toUpperCase());
        }

        // A raw list read from the store and handed straight to the adapter.
        ArrayList managerses = (ArrayList) MyApplication.getInstance().get("managerses");


        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flag_up_x4);

        ImageView ivTopPicture = rootView.findViewById(R.id.ivTopPicture);

        // A screenWidth of 1080 requests a size of 216.
        ivTopPicture.setImageBitmap(Util.scaleDown(bitmap, (Integer) MyApplication.getInstance().get("screenWidth") / 5, false));


        RecyclerView recyclerView = rootView.findViewById(R.id.managmentRecyclerView);
        // A span count of 2 places managers two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rootView.getContext(), 2);
        ManagmentAdapter mAdapter = new ManagmentAdapter(rootView.getContext(), managerses, getFragmentManager());

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);

        // Overwrites the entries LiveScoresFragment set; unlike that fragment, this one does not
        // set them again on resume.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", mAdapter);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (com.esports.service.settings.Settings.isLoggedIn(context)) {
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", com.esports.service.settings.Settings.getUserR(context), "200");
        } else {
            com.commericalmeritum.settings.Util.collectUserStats(context, "7", com.esports.service.settings.Settings.getUserD(context), "200");
        }
    }

}
