/*
 * Stand-in for the commercial module's banner loader (com.commericalmeritum, not served by any
 * registry). A picture or video banner shows the banner's picture in its view; a click counts
 * the click, marks the banner clicked and hands the banner to OpenWeb. Ads are not rebuilt: a
 * pre-roll goes straight to the video (the app's YoutubeActivity), an interstitial and a stream
 * show nothing.
 */
package com.commericalmeritum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;

import java.io.InputStream;
import java.net.URL;

public class Commercial {

    private Context context;
    private final Banner banner;
    private ImageView view;
    private OpenWeb openWeb;
    private String videoID;
    /** Where a video banner's video stands; kept only, no video plays here. */
    private int stopPosition;
    private boolean addClicked;

    /** A picture banner. */
    public Commercial(Context context, Banner banner, PictureBanner view, OpenWeb openWeb) {
        this.context = context;
        this.banner = banner;
        this.view = view;
        this.openWeb = openWeb;
    }

    /** A video banner in a list. */
    public Commercial(Context context, Banner banner, VideoBanner view, OpenWeb openWeb, RecyclerView recyclerView,
                      Activity activity, int stopPosition) {
        this(context, banner, view, openWeb);
        this.stopPosition = stopPosition;
    }

    /** A pre-roll before the video videoID. */
    public Commercial(Context context, Banner banner, Activity activity, String gcmKey, String videoID) {
        this.context = context;
        this.banner = banner;
        this.videoID = videoID;
    }

    /** An interstitial. */
    public Commercial(FragmentManager fragmentManager, Banner banner) {
        this.banner = banner;
    }

    /** A live stream banner in a YouTube thumbnail view. */
    public Commercial(Context context, Banner banner, View thumbnail, String gcmKey) {
        this.banner = banner;
    }

    /** Shows the banner (the callers' number, 0, 1 or 5, is not needed here). */
    public void loadData(int count) {
        if (videoID != null) {
            context.startActivity(new Intent().setClassName(context, "com.velvitix.activities.YoutubeActivity")
                    .putExtra("KEY_VIDEO_ID", videoID));
        }
        if (view == null) {
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try (InputStream in = new URL(banner.getPictureUrl()).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap picture) {
                view.setImageBitmap(picture);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClicked = true;
                Util.collectImpressionsOrClicks(context, banner, "4");
                openWeb.openLink(banner);
            }
        });
    }

    /** Shows a video banner again, its video at stopPosition. */
    public void refresh(int stopPosition) {
        this.stopPosition = stopPosition;
        loadData(0);
    }

    /** True after a click (or setAddVisible(true)): the list binds the banner again. */
    public boolean isAddClicked() {
        return addClicked;
    }

    public void setAddVisible(boolean addVisible) {
        addClicked = addVisible;
    }
}
