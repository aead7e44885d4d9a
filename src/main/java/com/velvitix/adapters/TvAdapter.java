/*
 * Lists video news items taken from shared application state under "youtubeNews". Each row shows
 * the title, the day of month, a three-letter month name and a background picture that Glide
 * loads. The constructor reads the list once, and refresh re-reads it and tells the list to
 * redraw. Rows reuse convertView through a ViewHolder kept in the view's tag, and dates are parsed
 * from "yyyy-MM-dd" strings.
 */
package com.velvitix.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.velvitix.R;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.data.objectclasses.NewsPicture;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TvAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * This initial empty list is always replaced in the constructor.
     */
    private ArrayList<HomeScreenNews> news = new ArrayList<>();
    private final Context context;

    public TvAdapter(Context context){
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // An empty list, or none stored yet, is replaced with Util.emptyHomeNewsList.
        news = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("youtubeNews");
        if (news != null) {
            if (news.size() <= 0) {
                news = Util.emptyHomeNewsList(news);
            }
        } else {
            news = Util.emptyHomeNewsList(new ArrayList<HomeScreenNews>());
        }
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Object getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id.
        return position;
    }

    private class ViewHolder {
        TextView tvTitleDimTv;
        TextView tvDayOfMonthDimTv;
        TextView tvNameOfMonthDimTv;
        ImageView ivBackgroundPictureDimTv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A holder is created only when a view is inflated, and it is stored as the tag; reused
        // views get it back without calling findViewById again.
        if (convertView==null) {
            //the view was null so inflate it
            convertView = mInflater.inflate(R.layout.listrow_tv, null);
            holder = new ViewHolder();
            holder.tvTitleDimTv = convertView.findViewById(R.id.tvTitleHomeScreen);
            holder.tvDayOfMonthDimTv = convertView.findViewById(R.id.tvDayOfMonth);
            holder.tvNameOfMonthDimTv = convertView.findViewById(R.id.tvNameOfMonth);
            holder.ivBackgroundPictureDimTv = convertView.findViewById(R.id.ivBackgroundPicture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitleDimTv.setText(news.get(position).getNewsTitle());
        holder.tvDayOfMonthDimTv.setText(getDayOfMonth(news.get(position)));
        holder.tvNameOfMonthDimTv.setText(getNameOfMonth(news.get(position)));
        // The picture at "bestPictureIndex"; a video without pictures shows the plain background.
        if (news.get(position).getNewsPictures().size() > 0) {
            // "bestPictureIndex" must be set and must fall inside the picture list of every item
            // that has pictures, or this unboxing or get throws.
            NewsPicture picture = news.get(position).getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex"));
            // The change time is used both as a query value and as the cache signature, so a new
            // change time gives a new cache key and the picture is fetched again.
            Glide.with(context).load(picture.getPicURL() + "?pic=" + picture.getPicChangeTime()).placeholder(R.drawable.back_news)
                    .signature(new StringSignature(picture.getPicChangeTime())).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.ivBackgroundPictureDimTv);
        } else {
            // Clearing cancels any pending load left on a recycled view, so an earlier picture
            // cannot replace the default background after this row is bound.
            Glide.clear(holder.ivBackgroundPictureDimTv);
            holder.ivBackgroundPictureDimTv.setImageResource(R.drawable.back_news);
        }

        return convertView;
    }

    private String getDayOfMonth(HomeScreenNews news){
        String date = news.getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            // If parsing fails, including for a null date caught as Throwable, d stays at the
            // current time and the row shows today's day.
            d = sdf.parse(date);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // "dd" gives a two-digit day, for example "07", and the CharSequence result is cast to
        // String.
        return (String) DateFormat.format("dd", d);
    }

    private String getNameOfMonth(HomeScreenNews news){
        String date = news.getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            // A date that cannot be parsed falls back to the current month, just as it does in
            // getDayOfMonth.
            d = sdf.parse(date);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // "MM" gives a two-digit month such as "03"; parseInt turns it into 3 before the name
        // lookup.
        String dateFormatted = (String) DateFormat.format("MM", d);
        String fullName = Util.getNameOfMonthFromInteger(Integer.parseInt(dateFormatted));
        // Only the first three letters of the month name are shown, so the name must be at least
        // three characters long or substring throws.
        return fullName.substring(0, 3);
    }

    /**
     * Re-reads the list without the empty-list substitution done in the constructor. A list not
     * stored yet shows no rows.
     */
    public void refresh(){
        news = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("youtubeNews");
        if (news == null) {
            news = new ArrayList<>();
        }
        // Makes the list rebuild its rows from the list just read.
        notifyDataSetChanged();
    }

}
