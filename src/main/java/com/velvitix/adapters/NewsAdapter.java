/*
 * Shows the home-screen news list from the app-wide "newses" list, one row per item with a
 * picture, a day and month badge, and a title. When that list is empty at construction,
 * placeholder items from Util are shown and the rows get no click handler. refresh() swaps in a
 * new list and re-enables clicks. Tapping a row opens NewsDetailsFragment with the item passed as
 * a Serializable, while picture height, picture index and typefaces are read from MyApplication
 * during binding.
 */
package com.velvitix.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.velvitix.R;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.fragments.NewsDetailsFragment;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater mInflater;
    private ArrayList<HomeScreenNews> normalNews;
    /**
     * Free space on external storage in MiB (bytes divided by 1024 × 1024). It is measured once
     * when the adapter is created and used only to cap the row count.
     */
    private final File external = Environment.getExternalStorageDirectory();
    private final long memory = external.getFreeSpace() / 1048576;
    /**
     * True while placeholder items are shown; rows bound in that state get no click listener.
     */
    private boolean noData = false;
    private Bundle bundle = new Bundle();
    private FragmentManager fragmentManager;
    private Fragment fragment;

    public NewsAdapter(Context context, FragmentManager fragmentManager) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reads the shared list directly, through an unchecked cast.
        normalNews = (ArrayList<HomeScreenNews>) MyApplication.getInstance()
                .get("newses");

        this.context = context;

        this.fragmentManager = fragmentManager;

        // When the list is empty, Util.emptyHomeNewsList supplies the placeholder items and clicks
        // are disabled.
        if (normalNews.size() <= 0) {
            normalNews = Util.emptyHomeNewsList(normalNews);
            this.noData = true;
        }

    }

    @Override
    public int getCount() {

        // Under 50 MiB free at most 10 items are shown.
        if (memory < 50) {
            // For example, 30 items with 40 MiB free show 10, while with 120 MiB free all 30 show.
            return Math.min(10, normalNews.size());
        } else {
            return normalNews.size();
        }
    }

    @Override
    public Object getItem(final int position) {
        return normalNews.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Rows are recycled, so a row is inflated and its holder built only when there is no view
        // to reuse.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.listrow_normal_news, null);

            holder = new ViewHolder();


            holder.ivBackgroundPicture = convertView.findViewById(R.id.ivBackgroundPicture);

            // Height comes from the app-wide "placeholderHeightForNewsPictures" value, set when
            // a row is first inflated and again for each row that is not type "4".
            holder.ivBackgroundPicture.getLayoutParams().height = (Integer) MyApplication.getInstance().get("placeholderHeightForNewsPictures");

            holder.llDateOfNews = convertView.findViewById(R.id.llDateOfNews);

            holder.tvNameOfMonth = convertView.findViewById(R.id.tvNameOfMonth);

            holder.tvNameOfMonth.setTypeface((Typeface) MyApplication.getInstance()
                    .get("bariol"));

            holder.tvDayOfMonth = convertView.findViewById(R.id.tvDayOfMonth);

            holder.tvDayOfMonth.setTypeface((Typeface) MyApplication.getInstance()
                    .get("bariol"));


            holder.tvTitleHomeScreen = convertView.findViewById(R.id.tvTitleHomeScreen);

            holder.tvTitleHomeScreen.setTypeface((Typeface) MyApplication.getInstance()
                    .get("bariol"));


            // The holder travels with the view as its tag and is read back when the row is
            // recycled.
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception in the picture block is printed and skipped, so the date and title below
        // are still bound.
        try {
            //display categories with no picture at all
            if (!normalNews.get(position).getNewsType().equals("4")) {
                // A row recycled from a type "4" row gets its full height, title and date back.
                holder.ivBackgroundPicture.getLayoutParams().height = (Integer) MyApplication.getInstance().get("placeholderHeightForNewsPictures");
                holder.tvTitleHomeScreen.setVisibility(View.VISIBLE);
                holder.llDateOfNews.setVisibility(View.VISIBLE);

                // Items with at least one picture load the one at the app-wide "bestPictureIndex".
                if (holder.ivBackgroundPicture != null
                        && normalNews.get(position).getNewsPictures().size() >= 1) {

                    normalNews.get(position).getNewsID();
                    normalNews.get(position)
                            .getNewsPictures()
                            .get((Integer) MyApplication.getInstance().get("bestPictureIndex"))
                            .getPicChangeTime();


                    // The picture's change time is appended as the pic query value and used as the
                    // Glide signature, so a changed picture is fetched again instead of served
                    // from cache. SOURCE keeps the downloaded original on disk.
                    Glide.with(context).load(normalNews.get(position).getNewsPictures().get(((Integer) MyApplication.getInstance().get("bestPictureIndex")).intValue()).getPicURL()
                            + "?pic=" + normalNews.get(position).getNewsPictures().get(((Integer) MyApplication.getInstance().get("bestPictureIndex")).intValue()).getPicChangeTime()).placeholder(R.drawable.back_news)
                            .signature(new StringSignature(normalNews.get(position).getNewsPictures().get(((Integer) MyApplication.getInstance().get("bestPictureIndex")).intValue()).getPicChangeTime())).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.ivBackgroundPicture);

                } else {
                    // Clearing first cancels any load started for the row's previous item, so that
                    // load cannot overwrite the background set next.
                    Glide.clear(holder.ivBackgroundPicture);
                    holder.ivBackgroundPicture.setImageResource(R.drawable.back_news);
                }

            } else {

                // News type "4" has no picture. The image area is halved and shows the plain
                // background, and the title and date are hidden. Example: 400 becomes 200.
                holder.ivBackgroundPicture.getLayoutParams().height = ((Integer) MyApplication.getInstance().get("placeholderHeightForNewsPictures")).intValue() / 2;
                Glide.clear(holder.ivBackgroundPicture);
                holder.ivBackgroundPicture.setImageResource(R.drawable.back_news);

                holder.tvTitleHomeScreen.setVisibility(View.INVISIBLE);

                holder.llDateOfNews.setVisibility(View.INVISIBLE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A precomputed month name and day are used when present. A null name or a day of -1 means
        // they are derived from the news date instead.
        if (normalNews.get(position).getNameOfMonth() == null) {
            holder.tvNameOfMonth
                    .setText(getNameOfMonth(normalNews.get(position)));
        } else {
            holder.tvNameOfMonth.setText(normalNews.get(position)
                    .getNameOfMonth());
        }

        if (normalNews.get(position).getDayOfMonth() == -1) {
            holder.tvDayOfMonth.setText(getDayOfMonth(normalNews.get(position))
                    + "");
        } else {
            holder.tvDayOfMonth.setText(normalNews.get(position)
                    .getDayOfMonth() + "");
        }


        holder.tvTitleHomeScreen.setText(normalNews.get(position)
                .getNewsTitle());

        // Placeholder rows are not given a listener.
        if (!noData) {

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The listener captures position, so a tap opens the item this row was bound
                    // to.
                    fragment = new NewsDetailsFragment();

                    bundle = new Bundle();
                    bundle.putSerializable("NEWS", normalNews.get(position));
                    fragment.setArguments(bundle);

                    // Adding the transaction to the back stack lets Back return to the list.
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null).commit();
                }
            });

        }
        return convertView;
    }

    private class ViewHolder {
        ImageView ivBackgroundPicture;
        TextView tvNameOfMonth;
        TextView tvDayOfMonth;
        TextView tvTitleHomeScreen;
        LinearLayout llDateOfNews;
    }

    /**
     * Takes the list as given. Unlike the constructor, it does not replace an empty list with
     * placeholders, so its rows are clickable.
     */
    public void refresh(ArrayList<HomeScreenNews> newNews) {
        this.normalNews = newNews;
        this.noData = false;
        notifyDataSetChanged();
    }

    /**
     * Parses the news date as yyyy-MM-dd and formats its day with two digits. If parsing fails,
     * the current date is used instead.
     */
    private String getDayOfMonth(HomeScreenNews homeScreenNews) {

        String date = homeScreenNews
                .getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date1 = new Date();
        try {
            date1 = sdf.parse(date);
        } catch (Exception e) {
        }

        return (String) DateFormat.format("dd", date1); // 20
    }

    private String getNameOfMonth(HomeScreenNews homeScreenNews) {

        String date = homeScreenNews
                .getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date1 = new Date();
        try {
            date1 = sdf.parse(date);
        } catch (Exception e) {
        }

        // The month number, for example "06", is parsed to 6 and mapped to a name by Util, and
        // only the first three characters of that name are returned.
        String month = (String) DateFormat.format("MM", date1); // 06

        String monthName = Util.getNameOfMonthFromInteger(Integer
                .parseInt(month));

        return monthName.substring(0, 3);

    }
}
