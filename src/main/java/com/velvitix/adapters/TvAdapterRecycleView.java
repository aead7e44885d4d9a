package com.velvitix.adapters;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.R;
import com.velvitix.activities.YoutubeActivity;
import com.velvitix.adapters.newsadapter.NewsRecyclerAdapter;
import com.velvitix.data.objectclasses.HomeScreenNews;

import java.util.ArrayList;

/**
 * Video list of the video screen: the rows of NewsRecyclerAdapter in listrow_tv, with the
 * banners of page "20". A row plays its video in YoutubeActivity.
 */
public class TvAdapterRecycleView extends NewsRecyclerAdapter {

    public TvAdapterRecycleView(ArrayList youtubeNews, Context context, FragmentManager fragmentManager, RecyclerView recyclerView) {
        super(youtubeNews, context, fragmentManager, recyclerView, "20", R.layout.listrow_tv);
    }

    /**
     * The video id is the text after "watch?v=": ".../watch?v=abc123" gives "abc123".
     */
    @Override
    protected void open(HomeScreenNews news) {
        Intent intent = new Intent(context, YoutubeActivity.class);
        intent.putExtra("KEY_VIDEO_ID", news.getNewsYoutubeURL().split("watch\\?v=")[1]);
        context.startActivity(intent);
    }
}
