/*
 * Shows players in a grid fed by one ordered list of entries that mixes section headers with
 * player cards (ChildItem). Span size, view type and binding all read the entry at the given
 * position, so the list order is the on-screen order. Entries arrive through addItem, and each one
 * triggers a full rebind. refresh empties the list and asks the PlayersFragment held in the
 * MyApplication registry to refill it from the stored sections map. Tapping a card opens a player
 * details fragment in the main container.
 */
package com.velvitix.adapters.players;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.velvitix.R;
import com.velvitix.data.objectclasses.Player;
import com.velvitix.fragments.playersmanagers.PlayerDetailsFragment;
import com.velvitix.fragments.playersmanagers.PlayersFragment;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<Holder> {

    private final Context mContext;
    /**
     * Ordered entries behind every adapter position; refresh swaps in a fresh empty list before it
     * is refilled.
     */
    private List<Item> mItemList = new ArrayList<>();
    private ArrayList<Player> players;
    private final FragmentManager fragmentManager;
    private Fragment fragment;


    public RecyclerAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager fragmentManager) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        players = (ArrayList<Player>) MyApplication.getInstance().get("playerArrayList");
        // The lookup reads mItemList, so it must only be asked about positions already in the
        // list; headers take two spans and cards one, so in a two-span grid each header fills its
        // own row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (isHeaderType(position)) ? 2 : 1;
            }
        });
    }

    private boolean isHeaderType(int position) {
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // viewType comes from getItemViewType, which yields only TYPE_HEADER or TYPE_ITEM;
        // anything but a header gets the card layout.
        if (viewType == Item.TYPE_HEADER) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recylerview_player_header, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recylerview_player_grid_layout, viewGroup, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        if (isHeaderType(i)) {
            bindHeaderItem(holder, i);
        } else {
            bindGridItem(holder, i);
        }
    }

    private void bindGridItem(Holder holder, int i) {
        ImageView thumbnail = holder.itemView.findViewById(R.id.player_picture);
        // Any non-header entry must be a ChildItem, or this cast throws ClassCastException.
        final ChildItem item = (ChildItem) mItemList.get(i);

        if(mItemList.size()>0) {
            // A null image path skips the URL build below, and the player placeholder is set for
            // both loading and failure.
            if (((ChildItem) mItemList.get(i)).getPlayerImage() ==null ){
                Glide.with(mContext).load("")
                        .placeholder(R.drawable.player_placeholder)
                        .error(R.drawable.player_placeholder)
                        .into(thumbnail);
            }else {
                // The timestamp goes into both the URL and the cache signature, so a new timestamp
                // gives a new cache key and the picture is fetched again; for example, path p.jpg
                // with timestamp 42 loads p.jpg?pic42.
                Glide.with(mContext).load((item.getPlayerImage())+"?pic"+(item.getTimeStamp()))
                        .placeholder(R.drawable.player_placeholder)
                        .error(R.drawable.player_placeholder)
                        .signature(new StringSignature((item.getTimeStamp())))
                        .dontAnimate()
                        .diskCacheStrategy( DiskCacheStrategy.SOURCE )
                        .into(thumbnail);
            }
        }
        final TextView playerNumber = holder.itemView.findViewById(R.id.number);
        // Typefaces come from the MyApplication registry under fixed keys and must be stored there
        // as Typeface objects.
        playerNumber.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        playerNumber.setText(((ChildItem) mItemList.get(i)).getPlayerNumber());

        final TextView childText = holder.itemView.findViewById(R.id.player_name);
        childText.setText(((ChildItem) mItemList.get(i)).getPlayerName());
        childText.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        // The listener captures this entry, so a recycled view gets a fresh listener on every
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment = new PlayerDetailsFragment();
                Bundle args = new Bundle();
                // The details screen receives the entry's own position value as a string, not the
                // adapter position.
                args.putString("playerID", String.valueOf(item.getPosition()));
                fragment.setArguments(args);
                // replace swaps out whatever is in fragment_main, and addToBackStack lets Back
                // return to the grid.
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            }
        });
    }

    private void bindHeaderItem(Holder holder, int i) {

        TextView header = holder.itemView.findViewById(R.id.header_text);
        header.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        // Text and image are reset first because holders are recycled; a title that matches none
        // of the four checks keeps the dash and the default logo instead of a previous header's.
        header.setText("-");

        ImageView headerImage = holder.itemView.findViewById(R.id.header_image);
        headerImage.setImageResource(R.drawable.header_logo);
        // The checks are case-sensitive substring tests in a fixed order, and the first hit wins;
        // a title such as Defensas shows DEFENSAS with the defenders image.
        if (((HeaderItem) mItemList.get(i)).getHeaderText().contains("Arquero")){
            header.setText((((HeaderItem) mItemList.get(i)).getHeaderText()).toUpperCase());
            headerImage.setImageResource(R.drawable.header_goalkeppers);
        }else if (((HeaderItem) mItemList.get(i)).getHeaderText().contains("Defens")){
            header.setText((((HeaderItem) mItemList.get(i)).getHeaderText()).toUpperCase());
            headerImage.setImageResource(R.drawable.header_defenders);
        }else if (((HeaderItem) mItemList.get(i)).getHeaderText().contains("Volante")){
            header.setText((((HeaderItem) mItemList.get(i)).getHeaderText()).toUpperCase());
            headerImage.setImageResource(R.drawable.header_midfielders);
        }else if (((HeaderItem) mItemList.get(i)).getHeaderText().contains("Delantero")){
            header.setText((((HeaderItem) mItemList.get(i)).getHeaderText()).toUpperCase());
            headerImage.setImageResource(R.drawable.header_attackers);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry type other than TYPE_HEADER maps to TYPE_ITEM.
        if (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) {
            return Item.TYPE_HEADER;
        } else {
            return Item.TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void addItem(Item item) {
        mItemList.add(item);
        // Each add rebinds the whole list, so adding n entries in a row causes n full
        // notifications.
        notifyDataSetChanged();
    }

    public void removeItem(Item item) {
        // Removes the first entry equal to item, and notifies even if nothing was removed.
        mItemList.remove(item);
        notifyDataSetChanged();
    }

    private void addHeader(String headerText) {
        addItem(new HeaderItem(headerText));
    }

    public void refresh() {
        // Empties the list and replaces it with a new one, then has the PlayersFragment stored
        // under the fragment key refill it from the allPlayerSections map; both stored values must
        // have the cast types.
        mItemList.clear();
        mItemList = null;
        mItemList = new ArrayList<>();
        ((PlayersFragment) MyApplication.getInstance().get("fragment")).addRecyclerItems((LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("allPlayerSections"));
    }
}
