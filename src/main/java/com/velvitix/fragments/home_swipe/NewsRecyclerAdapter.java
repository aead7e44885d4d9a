/*
 * Binds the home rows through the superclass, then fills the header row (view type 0) with a
 * ViewPager of top news. The news comes from the shared store key "homeScreenArrayList", and its
 * count is capped by the limit in "allLinks". The header stays as the superclass left it until
 * "allLinks" is present.
 */
package com.velvitix.fragments.home_swipe;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvitix.R;
import com.velvitix.adapters.homescreenadapter.HomeScreenRecyclerAdapter;
import com.velvitix.adapters.players.Holder;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.quiz.QuizLoginDialog;
import com.velvitix.settings.MyApplication;

import java.util.ArrayList;

/**
 * The home list: the rows of HomeScreenRecyclerAdapter, with the top news pager (SwipeAdapter)
 * in the header row. The pager shows the first getTopNewsLimit() items of "homeScreenArrayList";
 * a limit of 0 or less hides it.
 */
public class NewsRecyclerAdapter extends HomeScreenRecyclerAdapter {

    /**
     * Own references to the context and fragment manager, used to build the top news pager in
     * onBindViewHolder.
     */
    private Context context;
    private FragmentManager fragmentManager;

    public NewsRecyclerAdapter(ArrayList<HomeScreenNews> homeScreenNewses, Context context, FragmentManager fragmentManager,
                               QuizLoginDialog quizLoginDialog, RecyclerView recyclerView) {
        super(homeScreenNewses, context, fragmentManager, quizLoginDialog, recyclerView);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Rebuilds the rows from the "homeScreenArrayList" just downloaded.
     */
    public void refresh() {
        // Hands the superclass's refresh overload whatever list the store holds at this moment.
        refresh((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The superclass binds every row first. Only the header gets the extra pager work below.
        super.onBindViewHolder(holder, position);
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        if (getItemViewType(position) == 0 && allLinks != null) {
            ArrayList<HomeScreenNews> news = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
            // Clamps the limit to 0 through the list size. A limit of 5 with 3 news gives 3, and a
            // limit of -1 gives 0, which hides the pager and yields an empty subList(0, 0).
            int sizeOfTopNews = Math.max(0, Math.min(allLinks.getTopNewsLimit(), news.size()));
            ViewPager topNews = holder.itemView.findViewById(R.id.top_news_pager);
            topNews.setVisibility(sizeOfTopNews > 0 ? View.VISIBLE : View.GONE);
            // A new SwipeAdapter is made on each bind. It gets a copy of the sublist rather than a
            // view backed by the shared list.
            topNews.setAdapter(new SwipeAdapter(context, new ArrayList<>(news.subList(0, sizeOfTopNews)), sizeOfTopNews, fragmentManager));
        }
    }
}
