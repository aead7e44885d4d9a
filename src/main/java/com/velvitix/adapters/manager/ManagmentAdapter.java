/*
 * Binds each Managers entry of a list to one grid cell: the picture through Glide, the name in the
 * bold face and the position in the regular face, with both faces taken from the MyApplication
 * store. The list starts as the one passed in, and refresh can swap it for the stored "managerses"
 * list. getItemCount and onBindViewHolder both read whichever list is current.
 */
package com.velvitix.adapters.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.velvitix.R;
import com.velvitix.adapters.players.Holder;
import com.velvitix.data.objectclasses.Managers;
import com.velvitix.data.objectclasses.PlayerPicture;
import com.velvitix.fragments.ManagmentDetailsFragment;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;

/**
 * Grid of the coaching staff: picture, name and position per cell. A cell opens the manager's
 * details.
 */
public class ManagmentAdapter extends RecyclerView.Adapter<Holder> {

    private final Context mContext;
    private ArrayList<Managers> managers;
    private final FragmentManager fragmentManager;

    public ManagmentAdapter(Context context, ArrayList list, FragmentManager fragmentManager) {
        this.mContext = context;
        // The caller's list is kept by reference, so changes made to it show after the next notify
        // call.
        this.managers = list;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Shows the "managerses" list downloaded again.
     */
    public void refresh() {
        // Replaces the list reference with the stored one and redraws every cell; after this, the
        // list given to the constructor is no longer read.
        managers = (ArrayList<Managers>) MyApplication.getInstance().get("managerses");
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.managment_grid_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Managers manager = managers.get(position);
        ImageView picture = holder.itemView.findViewById(R.id.manager_picture);
        // The picture is the one of the screen's best width; its change time is added to the URL
        // and is the cache signature, as on the details screen.
        if (manager.getManagerPictures().size() == 0) {
            picture.setImageResource(R.drawable.player_placeholder);
        } else {
            // bestPictureIndex must be below this manager's picture count, or get throws
            // IndexOutOfBoundsException; the size check above only covers an empty list.
            PlayerPicture pic = manager.getManagerPictures().get((int) MyApplication.getInstance().get("bestPictureIndex"));
            Glide.with(mContext).load(pic.getPicURL() + "?pic=" + pic.getPicChangeTime())
                    .placeholder(R.drawable.player_placeholder)
                    .error(R.drawable.player_placeholder)
                    .signature(new StringSignature(pic.getPicChangeTime()))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(picture);
        }

        TextView name = holder.itemView.findViewById(R.id.manager_name);
        name.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        name.setText(manager.getManagerName());
        TextView positionText = holder.itemView.findViewById(R.id.position_text);
        positionText.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        positionText.setText(manager.getManagerPosition());

        // The listener captures this cell's manager, so it is set on every bind to replace the one
        // left from the cell's previous use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new ManagmentDetailsFragment();
                Bundle args = new Bundle();
                // The whole Managers object travels serialized under "manager", and the details
                // fragment replaces fragment_main on the back stack.
                args.putSerializable("manager", manager);
                fragment.setArguments(args);
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return managers.size();
    }
}
