/*
 * Builds the live scores list, which mixes league headers, tournament rows and several kinds of ad
 * rows, all held in one flat mItemList. refreashList flattens an ordered map of league name to
 * tournaments into that list and puts banner and AdMob items before the matching league's header.
 * getItemViewType turns each item's type constant into a view type code, and onCreateViewHolder
 * and onBindViewHolder both switch on that code. Tapping a tournament row that has games slides
 * the row aside and downloads a gzip schedule on a background thread. On success the details
 * fragment opens; on failure noDataAvailable shakes the row back into place.
 */
package com.velvitix.adapters.livescores;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.commericalmeritum.settings.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.adapters.players.Holder;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.Tournament;
import com.velvitix.data.parsers.ParseLiveScores;
import com.velvitix.fragments.livescores.LiveScoresDetailsFragmentReclyerView;
import com.velvitix.fragments.livescores.LiveScoresFragment;
import com.velvitix.settings.MyApplication;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class LiveScoresRecyclerAdapter extends RecyclerView.Adapter<Holder> {

    // Flags
    private boolean videoCreated = false;
    private boolean rowAnimated = false;
    /**
     * Adapter-wide tap lock: set on a row tap and cleared in onPostExecute, so only one schedule
     * download runs at a time across all rows.
     */
    private boolean rowClicked = false;
    /**
     * Flat display list; an index here is an adapter position. Header, child and ad items are
     * interleaved in display order.
     */
    private final List<Item> mItemList = new ArrayList<>();

    private Context mContext;
    /**
     * Last map given to refreashList; the map's key order sets the order of the leagues on screen.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;
    private MyApplication myApp = MyApplication.getInstance();
    private ArrayList<Banner> banners;
    /**
     * Video commercial built once by setupVideoCommercial and reused on later binds. It is set
     * back to null when the network is down, so the next bind builds it again.
     */
    private Commercial commercial;
    private RecyclerView recyclerView;
    private Bundle bundle;
    private Fragment fragment;
    private AllLinks allLinks;
    private final FragmentManager fragmentManager;
    /**
     * Replaced by a new Commercial on every picture banner bind.
     */
    private Commercial pictureCommercial;
    private LiveScoresFragment liveScoresFragment;
    /**
     * Key passed to the stream Commercial; it stays the empty string when no AllLinks object is
     * stored.
     */
    private String gcmKey = "";
    private VideoBanner videoBanner;

    public LiveScoresRecyclerAdapter(Context context, RecyclerView recyclerView, FragmentManager fragmentManager, LiveScoresFragment liveScoresFragment) {
        this.liveScoresFragment = liveScoresFragment;
        mContext = context;
        this.recyclerView = recyclerView;
        this.fragmentManager = fragmentManager;
        // Precondition: MyApplication must hold a "banners" list here, because the loop below
        // reads its size without a null check.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

        commercial = null;

        // Runs once per adapter construction, not once per bind, so each matching banner is
        // counted whether or not its row is ever shown. For example, a type "1" banner at position
        // "0" passes, and a type "2" banner at "0" is skipped.
        for (int j = 0; j < banners.size(); j++) {
            // Report page 50 banners, except type 3 and non-picture banners at position 0.
            if (banners.get(j).getAppPageIndex().equals("50") && !banners.get(j).getBannerType().equals("3")
                    && (banners.get(j).getBannerType().equals("1") || !banners.get(j).getPosition().equals("0"))) {

                Util.collectImpressionsOrClicks(mContext, banners.get(j), "3");

            }
        }

        // Load links from MyApplication.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns view type codes, not the item constants. Any other item type gives -1, which no
        // branch in onCreateViewHolder or onBindViewHolder handles.
        int viewType;
        if (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) {
            viewType = 0;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_CHILD) {
            viewType = 1;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_BANNER) {
            viewType = 2;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_VIDEO_BANNER) {
            viewType = 3;
         } else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            viewType = 8;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_LARGE_BANNER) {
            viewType = 7;
        }else if (mItemList.get(position).getTypeItem() == Item.TYPE_STREAM_BANNER) {
            viewType = 5;
        } else {
            viewType = -1;
        }
        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_league, parent, false);
        } else if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leagues_child, parent, false);
        } else if (viewType == 2) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);
        } else if (viewType == 3) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_video_view, parent, false);
        } else if (viewType == 8) {
            // Both AdMob view types share one layout; the ad itself is added into ad_view_holder
            // at bind time.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == 7) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == 5) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_stream, parent, false);
        }
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        switch (getItemViewType(position)) {
            case 0:
                bindHeaderItem(holder, position);
                break;
            case 1:
                bindGridItem(holder, position);
                break;
            case 2:
                bindPictureBanner(holder, position);
                break;
            case 3:
                bindVideoBanner(holder, position);
                break;
            case 7:
                bindAdMobLargeItem(holder, position);
                break;
            case 8:
                bindAdMobVideoItem(holder, position);
                break;
            case 5:
                bindStreamVideo(holder, position);
                break;
        }
    }

    /**
     * Ignores the item's own banner and binds the first page "50", type "5" banner in the list. An
     * empty banner list collapses the row to zero height. A non-empty list with no match leaves
     * the row at full height with nothing loaded.
     */
    private void bindStreamVideo(Holder holder, int position) {

        View item = holder.itemView;

        YouTubeThumbnailView bannerResults = item.findViewById(R.id.stream_youtube);

        if (banners.size() > 0) {

            for (int i = 0; i < banners.size(); i++) {

                // Check for YouTube Type
                if (banners.get(i).getBannerType().equals("5") && banners.get(i).getAppPageIndex().equals("50")) {

                    new Commercial(mContext, banners.get(i), bannerResults, gcmKey);
                    break;
                }
            }
        } else {
            item.getLayoutParams().height = 0;
        }
    }

    /**
     * Builds a new AdView on every bind, using the unit id stored in the AdMobLargeBanner item.
     */
    private void bindAdMobLargeItem(Holder holder, int position) {
        final RelativeLayout adViewHolder = holder.itemView.findViewById(R.id.ad_view_holder);
        final AdMobLargeBanner adMobLargeBanner = (AdMobLargeBanner) mItemList.get(position);

        final AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(adMobLargeBanner.getUnitId());

        // When the item gave no unit id, this fixed unit id is used instead.
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        }

        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Clearing first keeps a recycled holder from stacking several AdViews. The old ad
                // stays visible until the new one has loaded.
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
    }

    private void bindAdMobVideoItem(Holder holder, int position) {
        RelativeLayout adViewHolder = holder.itemView.findViewById(R.id.ad_view_holder);
    }

    /**
     * The first bind builds the commercial. Later binds only refresh it from Util.stopPosition
     * when the ad-clicked flag is set, and then clear that flag.
     */
    private void bindVideoBanner(Holder holder, int position) {
        final View item = holder.itemView;

        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            setupVideoCommercial(item);
        }

        // Dropping the commercial while offline makes the next bind go through
        // setupVideoCommercial again.
        if (!com.velvitix.settings.Util.isNetworkConnected(mContext)) {
            commercial = null;
        }
    }

    private void bindPictureBanner(Holder holder, int position) {
        PictureBanner bannerResults = holder.itemView.findViewById(R.id.banner_picture);
        BannerItem item = (BannerItem) mItemList.get(position);
        // Uses the banner stored in this BannerItem. The cast means mContext must be a
        // MainActivity.
        pictureCommercial = new Commercial(mContext, item.banner, bannerResults, ((MainActivity) mContext).openWeb);
        pictureCommercial.loadData(5);
    }

    /**
     * Picks the first banner for page "50" with type "2", not the bound item's banner. It passes
     * the list view, the host activity and the shared Util.stopPosition to the Commercial. An
     * empty banner list collapses the row to zero height.
     */
    private void setupVideoCommercial(View item) {
        videoBanner = item.findViewById(R.id.video_banner);

        if (banners.size() > 0) {

            for (int i = 0; i < banners.size(); i++) {

                if (banners.get(i).getAppPageIndex().equals("50") && banners.get(i).getBannerType().equals("2") && banners.get(i).getAppPageIndex().equals("50")) {

                    commercial = new Commercial(mContext, banners.get(i), videoBanner, ((MainActivity) mContext).openWeb, recyclerView, ((MainActivity) mContext).activity, Util.stopPosition);
                    commercial.loadData(1);
                    break;
                }
            }
        } else {
            item.getLayoutParams().height = 0;
        }
    }

    private void bindGridItem(Holder holder, int position) {
        View item = holder.itemView;
        final ChildItemLS childItem = (ChildItemLS) mItemList.get(position);

        final View blackLine = item.findViewById(R.id.black_line_league);
        // Holders are recycled and an earlier bind may have hidden the divider, so it is shown
        // again before the checks at the end of this method.
        blackLine.setVisibility(View.VISIBLE);

        ImageView tournamentImageIcon = item.findViewById(R.id.country_image_1);
        final ImageView arrowRight = item.findViewById(R.id.arrov_new_right);
        TextView tournamentName = item.findViewById(R.id.league_name);
        final RelativeLayout row = item.findViewById(R.id.row);

        final AVLoadingIndicatorView animation = item.findViewById(R.id.animation);

        tournamentName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        // Check if we can show pictures or not
        String clubPic = "";

        // A tournament icon URL is built only when the club icon setting is "2" or "3". It uses
        // the tournament UID plus its timestamp as a query value.
        if (allLinks != null && (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))) {
            clubPic = "http://www.scores-cdn.example/esports/gfx/app_icons/tournaments_unique/" + String.valueOf(childItem.getTourObject().getTourUID()) + ".png?pic=" + childItem.getTourObject().getTs();
        }

        Glide
                .with(mContext)
                .load(clubPic)
                .placeholder(R.drawable.crest_x1)
                .signature(new StringSignature(childItem.getTourObject().getTs()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(tournamentImageIcon);

        tournamentName.setText(childItem.getTourObject().getTournamentName());

        // Rows with games get a tap handler and full styling. Rows with no games are dimmed, which
        // is reapplied on every bind because holders are reused.
        if (childItem.getTourObject().getGameCount() != 0) {

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!rowClicked) {

                            rowClicked = true;

                            // Slides the row left by movePxAnim pixels over 200 ms. fillAfter
                            // keeps it shifted until noDataAvailable moves it back or the fragment
                            // is replaced.
                            TranslateAnimation anim = new TranslateAnimation(0, -com.velvitix.settings.Util.movePxAnim(mContext), 0, 0);
                            anim.setDuration(200);
                            anim.setFillAfter(true);

                            row.startAnimation(anim);
                            animation.setVisibility(View.VISIBLE);

                            downloadData("https://www.scores-cdn.example/esports/content/schedule1/schedule_" + childItem.getTourObject().getTourUID() + ".gz", childItem, row, animation);

                            rowAnimated = true;
                        }
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
            });

            arrowRight.setVisibility(View.VISIBLE);
            tournamentImageIcon.setAlpha(1.0f);
            tournamentName.setTextColor(ContextCompat.getColor(mContext, R.color.main_color_white));

        } else {
            tournamentImageIcon.setAlpha(0.2f);
            arrowRight.setVisibility(View.INVISIBLE);
            tournamentName.setTextColor(Color.parseColor("#30c7c7c7"));
            item.setClickable(false);
        }

        // Hide the divider before a header or banner and after the last item.
        int nextPosition = position + 1;

        // Example: for a child at position 4 followed by a header at 5, the divider is hidden. A
        // stream or AdMob item after it is not in this check, so the divider stays.
        if (nextPosition < mItemList.size() && (mItemList.get(nextPosition).getTypeItem() == Item.TYPE_HEADER || mItemList.get(nextPosition).getTypeItem() == Item.TYPE_BANNER || mItemList.get(nextPosition).getTypeItem() == Item.TYPE_VIDEO_BANNER)) {
            blackLine.setVisibility(View.INVISIBLE);
        }

        // nextPosition equal to the list size means this is the last item.
        if (nextPosition == mItemList.size()) {
            blackLine.setVisibility(View.INVISIBLE);
        }
    }

    private void bindHeaderItem(Holder holder, int position) {
        View item = holder.itemView;

        TextView headerText = item.findViewById(R.id.league_header_tekst);

        HeaderItemLS headerItem = (HeaderItemLS) mItemList.get(position);

        // The header typeface is read from MyApplication under "bariolBold".
        headerText.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        headerText.setText(headerItem.getHeaderText());
    }

    /**
     * The bundle is kept in a field and read later in onPostExecute. The adapter-wide rowClicked
     * lock keeps a second download from overwriting it mid-flight. The "link" entry is built from
     * the tournament UID the same way the caller builds Url.
     */
    private void downloadData(String Url, final ChildItemLS childItem, final RelativeLayout row, final AVLoadingIndicatorView animation) {
        // Create bundle with the schedule link and league data
        bundle = new Bundle();
        bundle.putString("link", "https://www.scores-cdn.example/esports/content/schedule1/schedule_" + childItem.getTourObject().getTourUID() + ".gz");
        bundle.putString("league_name", childItem.getTourObject().getTournamentName());
        bundle.putString("league_id", String.valueOf(childItem.getTourObject().getTourUID()));

        // Init AsycnTask
        (new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Stays "Error" unless the connection, gzip read and parse all complete. Any
                // exception is swallowed, and onPostExecute then shakes the row.
                String returnValue = "Error";

                try {
                    URL url = new URL(Url);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(10000 /* milliseconds */);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("http.agent", "Unknown");
                    conn.setDoInput(true);

                    conn.connect();

                    StringBuffer buffer = new StringBuffer();

                    try {
                        InputStream inputStream = conn.getInputStream();

                        // The response body is gzip-compressed text. Lines are joined with no
                        // separator between them.
                        BufferedReader r = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream)));

                        String line;

                        while ((line = r.readLine()) != null) {
                            buffer.append(line);
                        }

                        inputStream.close();
                        r.close();
                    } finally {
                        // Also closes what a failed read left open.
                        conn.disconnect();
                    }

                    // Parsing runs here so that a parse failure turns into "Error"; its output is
                    // not read in this method.
                    ParseLiveScores parseResults = new ParseLiveScores();
                    parseResults.parseScores(buffer);

                    returnValue = "OK";

                } catch (Exception e) {
                }

                return returnValue;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // On success the details fragment replaces fragment_main with the schedule bundle
                // as arguments and goes on the back stack. commitAllowingStateLoss lets this
                // commit even after the activity has saved its state.
                if (result.equals("OK")) {
                    fragment = new LiveScoresDetailsFragmentReclyerView();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commitAllowingStateLoss();
                } else {
                    noDataAvailable(row, animation);
                }

                // The lock is released on both outcomes, so the user can tap again after a
                // failure.
                rowClicked = false;
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Moves the row back from -movePx to 0 over 300 ms and hides the loader. It then plays four
     * 100 ms nudges starting at 300, 400, 500 and 600 ms. These go to -movePxAnim, back to 0, out
     * again and back, so the row ends at offset 0 at about 700 ms.
     */
    public void noDataAvailable(final RelativeLayout row, final AVLoadingIndicatorView loader) {
        rowAnimated = true;

        TranslateAnimation anim = new TranslateAnimation(-com.velvitix.settings.Util.movePx(mContext), 0, 0, 0);
        anim.setDuration(300);
        anim.setFillAfter(true);
        row.startAnimation(anim);
        loader.setVisibility(View.INVISIBLE);

        rowAnimated = false;

        // Handler() uses the calling thread's looper; this is called from onPostExecute on the
        // main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation t = new TranslateAnimation(0, -com.velvitix.settings.Util.movePxAnim(mContext), 0, 0);
                t.setDuration(100);
                t.setFillAfter(true);
                row.startAnimation(t);
            }
        }, 300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation t = new TranslateAnimation(-com.velvitix.settings.Util.movePxAnim(mContext), 0, 0, 0);
                t.setDuration(100);
                t.setFillAfter(true);
                row.startAnimation(t);
            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation t = new TranslateAnimation(0, -com.velvitix.settings.Util.movePxAnim(mContext), 0, 0);
                t.setDuration(100);
                t.setFillAfter(true);
                row.startAnimation(t);
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation t = new TranslateAnimation(-com.velvitix.settings.Util.movePxAnim(mContext), 0, 0, 0);
                t.setDuration(100);
                t.setFillAfter(true);
                row.startAnimation(t);
            }
        }, 600);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Calls notifyDataSetChanged on every add, unlike the direct mItemList.add calls made in
     * refreashList.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the raw item type constant, not the view type code. A position past the end returns
     * 0.
     */
    public int getItemType(int pos) {
        if (pos > mItemList.size() - 1) {
            return 0;
        }

        return mItemList.get(pos).getTypeItem();
    }

    /**
     * Rebuilds the whole list and reloads links and banners from MyApplication. An empty map
     * leaves only an empty list.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Tournament>> leagueSection) {
        mItemList.clear();
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

        liveScoresLeagues = leagueSection;

        if (!leagueSection.isEmpty()) {

            // The position of a key in this list is the league's zero-based index i, which banner
            // positions are compared against.
            List<String> leagueNames = new ArrayList<>();

            for (Map.Entry<String, ArrayList<Tournament>> entry : liveScoresLeagues.entrySet()) {
                leagueNames.add(entry.getKey());
            }

            for (int i = 0; i < leagueNames.size(); i++) {
                String googleAdMobStatus = "";

                // Finds the map entry for league i, so that entry's ads, header and rows are
                // appended in that order.
                for (Map.Entry<String, ArrayList<Tournament>> entry : liveScoresLeagues.entrySet()) {
                    if (entry.getKey().equals(leagueNames.get(i))) {

                        for (int j = 0; j < banners.size(); j++) {

                            // Overwritten for every banner, so after the loop it holds the status
                            // of the last banner in the list.
                            googleAdMobStatus = banners.get(j).getGoogleAdMobStatus();

                            // Example: a type "1" banner for page "50" at position "2" is inserted
                            // just before the third league's header. Position "0" never matches,
                            // because of the last condition and because i == 0 is the only index
                            // it could equal.
                            if (banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("1") && i == Integer.parseInt(banners.get(j).getPosition()) && !banners.get(j).getPosition().equals("0")) {
                                addItem(new BannerItem(banners.get(j)));
                            }

                            if (banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("2") && i == Integer.parseInt(banners.get(j).getPosition()) && !banners.get(j).getPosition().equals("0")) {
                                addItem(new BannerVideoItem(banners.get(j)));
                            }

                            if (banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("5") && i == Integer.parseInt(banners.get(j).getPosition()) && !banners.get(j).getPosition().equals("0")) {
                                addItem(new BannerStreamItem(banners.get(j)));
                            }
                        }

                        // When the last banner's status is "1", AdMob items go before the leagues
                        // at indexes 1, 3, 5 and 8. The last-item checks stop an AdMob item from
                        // directly following a video banner (index 1) or a picture banner (the
                        // other indexes).
                        if (banners != null && banners.size() > 0 && googleAdMobStatus.equals("1")) {

                            if (i == 1) {
                                // At i == 1 the list already holds at least the first league's
                                // header, so the last index is valid.
                                if (mItemList.get(getItemCount() - 1).getTypeItem() != Item.TYPE_VIDEO_BANNER) {
                                    addItem(new AdMobVideoItem());
                                }
                            } else if (i == 3) {
                                if (mItemList.get(getItemCount() - 1).getTypeItem() != Item.TYPE_BANNER) {
                                    addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000001"));
                                }
                            } else if (i == 5) {
                                if (mItemList.get(getItemCount() - 1).getTypeItem() != Item.TYPE_BANNER) {
                                    addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000002"));
                                }
                            } else if (i == 8) {
                                if (mItemList.get(getItemCount() - 1).getTypeItem() != Item.TYPE_BANNER) {
                                    addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000003"));
                                }
                            }
                        }

                        ArrayList<Tournament> data = entry.getValue();

                        // Headers and rows are added without a notify; the single
                        // notifyDataSetChanged at the end covers them.
                        mItemList.add(new HeaderItemLS(leagueNames.get(i)));

                        fillChildData(data);
                    }
                }
            }
        }

        // Resets the shared playback position and marks the video ad visible before the list is
        // redrawn.
        Util.stopPosition = 0;
        setAddClickdFlag(true);
        notifyDataSetChanged();
    }

    public boolean getAddClickedFlag() {
        // True only when a video commercial exists and reports a click.
        if (commercial != null && commercial.isAddClicked()) {
            return commercial.isAddClicked();
        }
        return false;
    }

    public void setAddClickdFlag(boolean isVisible) {
        if (commercial != null) {
            commercial.setAddVisible(isVisible);
        }
    }

    private void fillChildData(ArrayList<Tournament> tData) {
        for (Tournament tourObject : tData) {
            if (mItemList != null) {
                // Each tournament becomes one child row; the second argument is always 0 here.
                mItemList.add(new ChildItemLS(tourObject, 0));
            }
        }
    }

    public void removeItem(Item item) {
        mItemList.remove(item);
        // Removing an item also resets the shared video position to 0.
        Util.stopPosition = 0;
        notifyDataSetChanged();
    }
}
