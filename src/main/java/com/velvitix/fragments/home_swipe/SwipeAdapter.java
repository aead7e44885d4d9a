/*
 * Feeds a ViewPager of top news pages, each showing a news item's best picture and its title. A
 * tap opens the news details screen in place of the main fragment, or starts the video player. The
 * constructor walks the list once and stores a day number and a short month name on each item
 * whose news type is "1", derived from its date. instantiateItem builds pages on demand and
 * destroyItem removes them, with each page's view serving as its own key object.
 */
package com.velvitix.fragments.home_swipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.velvitix.R;
import com.velvitix.activities.YoutubeActivity;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.fragments.NewsDetailsFragment;
import com.velvitix.settings.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SwipeAdapter extends PagerAdapter {

    private Context context;
    private Fragment fragment;
    /**
     * Page count reported by getCount; instantiateItem reads childs at every position below it, so
     * it must not exceed childs.size() or get throws IndexOutOfBoundsException.
     */
    private int sizeOfTopNews;
    private FragmentManager fragmentManager;
    private ArrayList<HomeScreenNews> childs;
    private boolean shouldClick = false;

    public SwipeAdapter(Context context, ArrayList<HomeScreenNews> childs, int sizeOfTopNews, FragmentManager fragmentManager){
        this.context = context;
        this.childs = childs;
        this.sizeOfTopNews = sizeOfTopNews;
        this.fragmentManager = fragmentManager;

        if(childs.size() >= 0){
            for(int i = 0; i < childs.size(); i++){
                HomeScreenNews news = childs.get(i);
                // Only type "1" items get the derived day and month; the null check before equals
                // skips items without a type.
                if(news.getNewsType() != null && news.getNewsType().equals("1")){
                    news.setDayOfMonth(getDayOfMonth(news));
                    news.setNameOfMonth(getNameOfMonth(news));
                }
            }
        }
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the page view itself as its key, so a page matches its key only
        // by identity.
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
        final HomeScreenNews currentItem = childs.get(position);

        View newsItemView = inflater.inflate(R.layout.child_item_swiper, container,false);
        newsItemView.setId(position);

        ImageView backgroundPicture = newsItemView.findViewById(R.id.ivBackgroundPicture);
        TextView titleHomeScreen = newsItemView.findViewById(R.id.tvTitleHomeScreen);
        ImageView mediaImage = newsItemView.findViewById(R.id.media_image);

        if(currentItem.getNewsPictures().size() >= 1){

            int pictureIndex = Util.bestImageIndex(currentItem.getNewsPictures());
            // The picture change time is appended as a query parameter and also used as the Glide
            // signature, so a picture replaced under the same URL gets a new cache key and is
            // fetched again.
            String newsImageUrl = currentItem.getNewsPictures().get(pictureIndex).getPicURL()
                    + "?pic=" + childs.get(position).getNewsPictures().get(pictureIndex).getPicChangeTime();

            Glide.with(context).load(newsImageUrl)
                    .placeholder(R.drawable.placeholder_news_2)
                    .signature(new StringSignature(currentItem.getNewsPictures().get(pictureIndex).getPicChangeTime())).crossFade()
                    .into(backgroundPicture);
        }

        titleHomeScreen.setText(currentItem.getNewsTitle());
        Util.splitDate(currentItem.getNewsDate());

        // Types "1" and "2" both open NewsDetailsFragment with the item serialized under "NEWS"
        // and differ only in the badge drawn in mediaImage; type "3" opens the video screen; any
        // other type gets no tap handler and no badge.
        switch(childs.get(position).getNewsType()){
            case "1":
                backgroundPicture.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View arg0){
                        fragment = new NewsDetailsFragment();
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("NEWS", currentItem);

                        fragment.setArguments(bundle);

                        // replace swaps the content of fragment_main, and addToBackStack lets Back
                        // return to this pager.
                        fragmentManager.beginTransaction()
                                .replace(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .commit();
                    }
                });
                Glide.with(context).load(R.drawable.logo_home).into(mediaImage);
                break;
            case "2" :
                backgroundPicture.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View arg0){
                        fragment = new NewsDetailsFragment();
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("NEWS", currentItem);

                        fragment.setArguments(bundle);

                        fragmentManager.beginTransaction()
                                .replace(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .commit();
                    }
                });
                Glide.with(context).load(R.drawable.facebook_home).into(mediaImage);
                break;
            case "3" :
                backgroundPicture.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View arg0){
                        // Takes everything after "watch?v=", so a link ending in watch?v=abc123
                        // yields abc123; a link without that marker has no second element and the
                        // index throws.
                        String videoId = currentItem.getNewsYoutubeURL().split("watch\\?v=")[1];
                        runYoutubeScreen(videoId);
                    }
                });
                Glide.with(context).load(R.drawable.youtube_home).into(mediaImage);
                break;
            default:
        }

        // The pager shows only views added to the container, so the page is attached before it is
        // returned.
        container.addView(newsItemView);

        return newsItemView;
    }

    public void runYoutubeScreen(String videoId){
        Intent i = new Intent(context, YoutubeActivity.class);
        i.putExtra("KEY_VIDEO_ID", videoId);
        context.startActivity(i);
    }

    @Override
    public void destroyItem(ViewGroup container,int position,Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return sizeOfTopNews;
    }

    @Override
    public int getItemPosition(Object object){
        // The superclass returns POSITION_UNCHANGED, so notifyDataSetChanged keeps pages already
        // built instead of recreating them.
        return super.getItemPosition(object);

    }

    public int getDayOfMonth(HomeScreenNews news){
        String date = news.getNewsDate();
        String format = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // The current time is the fallback: if parsing fails, the empty catch leaves it in place
        // and today's day of month is returned.
        Date convertedDate = new Date();
        try {
            convertedDate = simpleDateFormat.parse(date);
        } catch (Exception e) {

        }

        // DateFormat gives the day as two digits, which parse to an int, so a day field of 07
        // becomes 7.
        return Integer.parseInt((String) DateFormat.format("dd", convertedDate));
    }

    public String getNameOfMonth(HomeScreenNews news){
        String date = news.getNewsDate();
        String format = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date convertedDate = new Date();
        try {
            convertedDate = simpleDateFormat.parse(date);
        } catch (Exception e) {

        }

        String monthString = (String) DateFormat.format("MM", convertedDate);
        int monthNumber = Integer.parseInt(monthString);
        // The month number, e.g. 03 parsed to 3, goes to Util.getNameOfMonthFromInteger and only
        // the first three characters of the name are kept, so that name must have at least three;
        // an unparsable date yields the current month.
        return Util.getNameOfMonthFromInteger(monthNumber).substring(0, 3);
    }
}
