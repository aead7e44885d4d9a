/*
 * Keeps one mixed row list in which a HomeScreenNews is a news row and a Banner is an ad row.
 * getItemViewType tells them apart by class and banner type, onCreateViewHolder picks a layout,
 * and onBindViewHolder fills it. The constructor fixes the page index and the news row layout:
 * "10" with listrow_normal_news by default, and other values for subclasses such as
 * TvAdapterRecycleView, which also replaces open. refresh rebuilds the list from scratch. The
 * Context must be a MainActivity, since binding casts it.
 */
package com.velvitix.adapters.newsadapter;

import android.content.Context;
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
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.adapters.players.Holder;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.data.objectclasses.NewsPicture;
import com.velvitix.fragments.NewsDetailsFragment;
import com.velvitix.fragments.home_swipe.Item;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.util.ArrayList;

/**
 * News list of the news screen: one row per news item (picture of "bestPictureIndex", day, month
 * and title), with the picture ("1") and video ("2") banners of its page put in at their
 * positions. A row opens NewsDetailsFragment with the item under "NEWS". An empty list shows
 * placeholder rows; rows of type "4" have no picture, title or date and open nothing.
 */
public class NewsRecyclerAdapter extends RecyclerView.Adapter<Holder> {

    protected Context context;
    private FragmentManager fragmentManager;
    private RecyclerView recyclerView;
    private String page;
    private int rowLayout;
    /**
     * Holds HomeScreenNews and Banner objects side by side; refresh replaces the whole list rather
     * than editing it.
     */
    private ArrayList<Object> rows;
    /**
     * The Commercial of the video banner bound last; getAddClickedFlag reads only this one.
     */
    private Commercial videoCommercial;

    public NewsRecyclerAdapter(ArrayList newses, Context context, FragmentManager fragmentManager, RecyclerView recyclerView) {
        this(newses, context, fragmentManager, recyclerView, "10", R.layout.listrow_normal_news);
    }

    protected NewsRecyclerAdapter(ArrayList newses, Context context, FragmentManager fragmentManager, RecyclerView recyclerView,
                                  String page, int rowLayout) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        this.page = page;
        this.rowLayout = rowLayout;
        // refresh runs inside the constructor, so the rows exist before the adapter is attached.
        refresh(newses);
    }

    /**
     * Builds the rows again from the given news and the "banners"; each banner shown counts an
     * impression.
     */
    public void refresh(ArrayList newses) {
        // The news are copied into a new list, so banners can be inserted without changing the
        // caller's list. An empty input is replaced by the rows of Util.emptyHomeNewsList.
        rows = new ArrayList<Object>(newses.size() > 0 ? newses : Util.emptyHomeNewsList(new ArrayList<HomeScreenNews>()));

        for (Banner banner : (ArrayList<Banner>) MyApplication.getInstance().get("banners")) {
            // No banner is inserted when newses is empty, so placeholder rows show on their own.
            if (newses.size() > 0 && banner.getAppPageIndex().equals(page)
                    && (banner.getBannerType().equals("1") || banner.getBannerType().equals("2"))) {
                // Positions are clamped to the end of the list, and each insert shifts the rows
                // after it. Example: with news n0 n1 n2, banner A at "1" gives n0 A n1 n2; a later
                // banner B also at "1" then gives n0 B A n1 n2, and a banner at "9" goes last.
                rows.add(Math.min(Integer.parseInt(banner.getPosition()), rows.size()), banner);
                com.commericalmeritum.settings.Util.collectImpressionsOrClicks(context, banner, "3");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * True after the video banner was clicked: the screen then binds the rows again.
     */
    public boolean getAddClickedFlag() {
        return videoCommercial != null && videoCommercial.isAddClicked();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a Banner, including the placeholder rows, is a news row.
        if (!(rows.get(position) instanceof Banner)) {
            return Item.TYPE_NEWS;
        }
        // Only types "1" and "2" enter the list, so any type other than "2" is a picture banner.
        return ((Banner) rows.get(position)).getBannerType().equals("2") ? Item.TYPE_BANNER_VIDEO : Item.TYPE_BANNER;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == Item.TYPE_BANNER ? R.layout.banner_view
                : viewType == Item.TYPE_BANNER_VIDEO ? R.layout.banner_video_view : rowLayout;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View v = holder.itemView;
        MainActivity mainActivity = (MainActivity) context;

        // Banner rows return early because they use none of the news views below.
        if (getItemViewType(position) == Item.TYPE_BANNER) {
            new Commercial(context, (Banner) rows.get(position), (PictureBanner) v.findViewById(R.id.banner_picture),
                    mainActivity.openWeb).loadData(5);
            return;
        } else if (getItemViewType(position) == Item.TYPE_BANNER_VIDEO) {
            // Each bind makes a new Commercial and overwrites videoCommercial. The stop position
            // comes from the commercial library's Util, which is why that class is named in full
            // next to this package's Util.
            videoCommercial = new Commercial(context, (Banner) rows.get(position), (VideoBanner) v.findViewById(R.id.video_banner),
                    mainActivity.openWeb, recyclerView, mainActivity.activity, com.commericalmeritum.settings.Util.stopPosition);
            videoCommercial.loadData(5);
            return;
        }

        final HomeScreenNews news = (HomeScreenNews) rows.get(position);
        ImageView picture = v.findViewById(R.id.ivBackgroundPicture);
        TextView title = v.findViewById(R.id.tvTitleHomeScreen);
        View date = v.findViewById(R.id.llDateOfNews);
        int height = (Integer) MyApplication.getInstance().get("placeholderHeightForNewsPictures");

        title.setText(news.getNewsTitle());
        if (news.getNewsType().equals("4")) {
            // Example: a placeholder height of 400 gives a row picture of 200.
            picture.getLayoutParams().height = height / 2;
            picture.setImageResource(R.drawable.back_news);
            title.setVisibility(View.INVISIBLE);
            date.setVisibility(View.INVISIBLE);
            v.setOnClickListener(null);
            return;
        }

        // Height, title and date are restored on every full row, because the holder may last have
        // shown a type "4" row that halved the picture and hid the title and date.
        picture.getLayoutParams().height = height;
        title.setVisibility(View.VISIBLE);
        date.setVisibility(View.VISIBLE);
        // "yyyy-MM-dd": "2026-12-06" shows day "06" and the first three letters of December.
        String[] day = Util.splitDate(news.getNewsDate());
        ((TextView) v.findViewById(R.id.tvDayOfMonth)).setText(day[2]);
        ((TextView) v.findViewById(R.id.tvNameOfMonth)).setText(Util.getNameOfMonthFromInteger(Integer.parseInt(day[1])).substring(0, 3));

        // bestPictureIndex must be below this item's picture count. The change time is used in
        // both the query and the signature, so a changed picture is loaded again.
        NewsPicture best = news.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex"));
        Glide.with(context).load(best.getPicURL() + "?pic=" + best.getPicChangeTime()).placeholder(R.drawable.back_news)
                .signature(new StringSignature(best.getPicChangeTime())).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(picture);

        // The click goes through open, so a subclass can change what a row opens without changing
        // the binding.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(news);
            }
        });
    }

    /**
     * Opens the news in NewsDetailsFragment, on the back stack.
     */
    protected void open(HomeScreenNews news) {
        Fragment fragment = new NewsDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("NEWS", news);
        fragment.setArguments(bundle);
        // The back stack entry lets the back key return to the news list.
        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
