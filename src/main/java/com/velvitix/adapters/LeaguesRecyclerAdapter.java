/*
 * Turns a map of category name to tournaments into one flat row list and binds each row kind in
 * the standings grid. refreashList builds mItemList, mixing banner and AdMob rows with header and
 * tournament rows, using banners and links read from the app-wide MyApplication store.
 * getItemViewType then picks a layout and onBindViewHolder fills it, with bindChildItem linking a
 * tournament row to RankingsFragment. The rows and the single video Commercial are kept between
 * binds, so getAddClickedFlag always reports on that one commercial. The Context must be a
 * MainActivity, since banner binds cast it to read openWeb and activity.
 */
package com.velvitix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.adapters.livescores.AdMobLargeBanner;
import com.velvitix.adapters.livescores.AdMobVideoItem;
import com.velvitix.adapters.livescores.BannerItem;
import com.velvitix.adapters.livescores.BannerStreamItem;
import com.velvitix.adapters.livescores.BannerVideoItem;
import com.velvitix.adapters.livescores.ChildItemLS;
import com.velvitix.adapters.livescores.HeaderItemLS;
import com.velvitix.adapters.livescores.Item;
import com.velvitix.adapters.players.Holder;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.Tournament;
import com.velvitix.fragments.standings.RankingsFragment;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Standings list: tournaments under their category headers, with the banner and AdMob rows of
 * page "740" between the categories. A tournament with standings opens its table.
 */
public class LeaguesRecyclerAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Rows in display order. getItemViewType, onBindViewHolder and getItemCount all index into
     * this list, so every change to it must be followed by a notify call.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    private final RecyclerView recyclerView;
    private ArrayList<Banner> banners;
    private AllLinks allLinks;
    private Commercial commercial;
    /**
     * One fade shared by every tournament row; it is started on the tapped view before the
     * fragment swap.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    public LeaguesRecyclerAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager, RecyclerView recyclerView) {
        mContext = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        // Both values come from the app-wide store and can be replaced there later, so
        // refreashList reads them again before each rebuild. allLinks may be null, and both the
        // stream row and bindChildItem test for that before using it.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    }

    /**
     * Appends one row and redraws the whole list. The banner and AdMob placement rules of
     * refreashList are not applied here.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * The type of the row at pos, -1 when there is no such row (an empty list).
     */
    public int getItemType(int pos) {
        // Callers use this to look at neighbouring rows. On an empty list, mItemList.size() - 1
        // gives -1, and position + 1 past the last row also gives -1; neither value matches a row
        // type.
        return pos >= 0 && pos < mItemList.size() ? mItemList.get(pos).getTypeItem() : -1;
    }

    /**
     * True after the video banner was clicked; LeaguesFragment then redraws the rows.
     */
    public boolean getAddClickedFlag() {
        return commercial != null && commercial.isAddClicked();
    }

    /**
     * Rebuilds the rows from newly downloaded data, in the order LeaguesFragment.addLSItems uses:
     * for category k the banners at position k, an AdMob row at k 1, 3, 5 or 8 (when the last
     * banner's AdMob status is "1"), the header if the category has tournaments, the tournaments.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Tournament>> leagueSection) {
        // The list is cleared first, so a repeated refresh replaces the rows instead of appending
        // to them; the whole build ends in a single notifyDataSetChanged.
        mItemList.clear();
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // k is the category's index in the map's insertion order, and it is compared with each
        // banner's position.
        int k = 0;
        for (Map.Entry<String, ArrayList<Tournament>> entry : leagueSection.entrySet()) {
            // adMobStatus ends as the status of the last banner in the list, whatever that
            // banner's page, and stays "" when there are no banners, in which case no AdMob row is
            // added.
            String adMobStatus = "";
            for (Banner banner : banners) {
                adMobStatus = banner.getGoogleAdMobStatus();
                // A position of "0" is never placed. Example: a page-740 banner at "2" goes after
                // the rows of categories 0 and 1 and before the header of category 2. A position
                // that is not a whole number makes Integer.parseInt throw NumberFormatException.
                if (banner.getAppPageIndex().equals("740") && !banner.getPosition().equals("0") && k == Integer.parseInt(banner.getPosition())) {
                    // Banner types other than "1", "2" and "5" add no row.
                    if (banner.getBannerType().equals("1")) mItemList.add(new BannerItem(banner));
                    if (banner.getBannerType().equals("2")) mItemList.add(new BannerVideoItem(banner));
                    if (banner.getBannerType().equals("5")) mItemList.add(new BannerStreamItem(banner));
                }
            }
            if (adMobStatus.equals("1")) {
                // The check on the row just added keeps an AdMob row from sitting directly under a
                // banner of the matching kind. At k 1, a video banner placed for category 1
                // suppresses the AdMob video row; the last tournament of category 0 does not.
                if (k == 1 && getItemType(mItemList.size() - 1) != Item.TYPE_VIDEO_BANNER) {
                    mItemList.add(new AdMobVideoItem());
                } else if ((k == 3 || k == 5 || k == 8) && getItemType(mItemList.size() - 1) != Item.TYPE_BANNER) {
                    // The unit id suffix follows k: k 3 gives 1, k 5 gives 2 and k 8 gives 3.
                    mItemList.add(new AdMobLargeBanner("YOUR_ADMOB_LARGE_BANNER_UNIT_ID_" + (k == 3 ? 1 : k == 5 ? 2 : 3)));
                }
            }
            // An empty category adds no header and no rows, but k still advances, so banner
            // positions keep counting it.
            if (entry.getValue().size() > 0) {
                mItemList.add(new HeaderItemLS(entry.getKey()));
            }
            for (Tournament tournament : entry.getValue()) {
                mItemList.add(new ChildItemLS(tournament, 0));
            }
            k++;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getTypeItem();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case Item.TYPE_HEADER: layout = R.layout.header_league; break;
            case Item.TYPE_CHILD: layout = R.layout.leagues_child_new; break;
            case Item.TYPE_BANNER: layout = R.layout.banner_view; break;
            case Item.TYPE_VIDEO_BANNER: layout = R.layout.banner_video_view; break;
            case Item.TYPE_STREAM_BANNER: layout = R.layout.banner_stream; break;
            // The AdMob types 7 and 8, and any other value, share the AdMob holder layout.
            default: layout = R.layout.ad_mob_holder;
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View item = holder.itemView;
        switch (getItemViewType(position)) {
            case Item.TYPE_HEADER:
                TextView headerText = item.findViewById(R.id.league_header_tekst);
                headerText.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
                headerText.setText(((HeaderItemLS) mItemList.get(position)).getHeaderText());
                break;
            case Item.TYPE_CHILD:
                bindChildItem(item, position);
                break;
            case Item.TYPE_BANNER:
                // A new Commercial is made on every bind of a picture banner row, so scrolling a
                // banner back into view loads it again.
                new Commercial(mContext, ((BannerItem) mItemList.get(position)).getBanner(), (PictureBanner) item.findViewById(R.id.banner_picture), ((MainActivity) mContext).openWeb).loadData(5);
                break;
            case Item.TYPE_VIDEO_BANNER:
                // One video commercial serves the list; after a click it is shown again from
                // where its video stood.
                if (commercial == null) {
                    // This is the first page-740 video banner in the list, which need not be the
                    // banner stored in the BannerVideoItem.
                    Banner banner = firstBanner("2");
                    commercial = new Commercial(mContext, banner, (VideoBanner) item.findViewById(R.id.video_banner), ((MainActivity) mContext).openWeb, recyclerView, ((MainActivity) mContext).activity, Util.stopPosition);
                    commercial.loadData(1);
                } else if (commercial.isAddClicked()) {
                    commercial.refresh(Util.stopPosition);
                    commercial.setAddVisible(false);
                }
                break;
            case Item.TYPE_STREAM_BANNER:
                // The stream commercial is built again on each bind; without allLinks it gets an
                // empty key.
                new Commercial(mContext, firstBanner("5"), item.findViewById(R.id.stream_youtube), allLinks == null ? "" : allLinks.getGcmApiKey());
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                final RelativeLayout adViewHolder = item.findViewById(R.id.ad_view_holder);
                // A fresh AdView is made on each bind. It replaces the holder's children only once
                // an ad has loaded, so a recycled holder keeps showing its earlier ad until then,
                // and nothing changes if loading fails.
                final AdView adView = new AdView(mContext);
                adView.setAdSize(AdSize.LARGE_BANNER);
                adView.setAdUnitId(((AdMobLargeBanner) mItemList.get(position)).getUnitId());
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adViewHolder.removeAllViews();
                        adViewHolder.addView(adView);
                    }
                });
                adView.loadAd(new AdRequest.Builder().build());
                break;
        }
    }

    /**
     * The first banner of page "740" of the given type (the video and stream rows show it).
     */
    private Banner firstBanner(String type) {
        // Scans the list in order and returns the first match, or null when no page-740 banner has
        // that type.
        for (Banner banner : banners) {
            if (banner.getAppPageIndex().equals("740") && banner.getBannerType().equals(type)) {
                return banner;
            }
        }
        return null;
    }

    private void bindChildItem(View item, int position) {
        // The row at position must be a ChildItemLS; onBindViewHolder calls this only for
        // TYPE_CHILD, which guarantees it.
        final Tournament tournament = ((ChildItemLS) mItemList.get(position)).getTourObject();
        ImageView icon = item.findViewById(R.id.country_image_1);
        TextView name = item.findViewById(R.id.league_name);
        ImageView arrowRight = item.findViewById(R.id.arrov_new_right);

        // The divider shows only between two tournaments.
        item.findViewById(R.id.black_line_league).setVisibility(getItemType(position + 1) == Item.TYPE_CHILD ? View.VISIBLE : View.INVISIBLE);

        // The icon URL is built only when the club icon setting is "2" or "3".
        String iconUrl = "";
        if (allLinks != null && (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))) {
            iconUrl = "http://www.scores-cdn.example/esports/gfx/app_icons/tournaments_unique/" + tournament.getTourUID() + ".png?pic=" + tournament.getTs();
        }
        // The tournament's ts is both the ?pic= query and the cache signature, so a new ts loads a
        // fresh icon instead of the cached one.
        Glide.with(mContext).load(iconUrl).placeholder(R.drawable.crest_x1).error(R.drawable.crest_x1)
                .signature(new StringSignature(tournament.getTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);

        name.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        name.setText(tournament.getTournamentName());

        // Only tournaments with standings open their table; the others are dimmed.
        if (tournament.getStandings().size() > 0) {
            // Alpha, arrow, colour and listener are set in both branches because holders are
            // recycled: a dimmed row reused for a tournament with standings must be restored, and
            // the reverse.
            icon.setAlpha(1f);
            arrowRight.setVisibility(View.VISIBLE);
            name.setTextColor(ContextCompat.getColor(mContext, R.color.main_color_white));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(animation);
                    Bundle bundle = new Bundle();
                    // RankingsFragment receives the whole Tournament serialized, plus its name as
                    // a separate string.
                    bundle.putSerializable("tournament", tournament);
                    bundle.putString("league_name", tournament.getTournamentName());
                    Fragment fragment = new RankingsFragment();
                    fragment.setArguments(bundle);
                    // The replace is added to the back stack, so the back key returns to this
                    // list.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            });
        } else {
            icon.setAlpha(0.4f);
            arrowRight.setVisibility(View.INVISIBLE);
            name.setTextColor(Color.parseColor("#30c7c7c7"));
            // Clearing the listener stops a recycled row from opening the table of the tournament
            // it showed before.
            item.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }
}
