/*
 * Drives the home, news and video screens under Robolectric as a guest user. Each test starts the
 * app through AppDriver, taps the guest button, follows into MainActivity, then clicks rows and
 * checks which fragment or activity opens and what it shows. Sections are opened by number through
 * openFragment: 10 is the news list and 20 the video list. Some tests change stored data in
 * MyApplication and call Redownload.processFinish so the home list rebuilds from it. The tall
 * screen qualifier lets the rows under test lay out, so findViewHolderForAdapterPosition finds
 * them without scrolling.
 */
package com.velvitix.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.commericalmeritum.pojo.Banner;
import com.esports.service.settings.Settings;
import com.google.android.youtube.player.YouTubePlayerView;
import com.velvitix.AppDriver;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.activities.QuizActivity;
import com.velvitix.activities.YoutubeActivity;
import com.velvitix.adapters.NewsAdapter;
import com.velvitix.adapters.TvAdapter;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.fragments.HomeNewsDetailsFragment;
import com.velvitix.fragments.NewsDetailsFragment;
import com.velvitix.fragments.NewsFragment;
import com.velvitix.fragments.TvFragment;
import com.velvitix.fragments.home_swipe.NewsHomeFragment;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import stubserver.Services;
import stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Run from the start as a guest: the home rows and what they open, the news
 * list and detail, the video list and the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class HomeNewsVideoTest {

    private AppDriver app;
    private MainActivity main;

    @Before
    public void enterAsGuest() {
        // The request log is static, so it is cleared before start. That way the banner check
        // reads only this test's requests.
        StubServer.requests.clear();
        app = AppDriver.start();
        app.activity().findViewById(R.id.guestButton).performClick();
        // follow returns the activity that the guest tap started.
        main = (MainActivity) app.follow();
    }

    @Test
    public void homeRowsOpenTheirNewsVideoAndQuiz() {
        assertTrue(shown() instanceof NewsHomeFragment);
        RecyclerView list = main.findViewById(R.id.lvHomeScreenNews);
        // Header, quiz, two news, the position-4 banner, then the rest of the news and videos.
        int[] types = {0, 5, 1, 1, 3, 1, 1, 1, 1};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], list.getAdapter().getItemViewType(i));
        }
        // The count must equal the nine types listed, so no extra row may follow.
        assertEquals(types.length, list.getAdapter().getItemCount());
        // The header shows the home match odds in home, draw and away order, one per line.
        assertTrue(AppDriver.texts(row(list, 0)).contains("1.85\n3.30\n4.20"));
        // Three top news pages sit in the header's pager.
        assertEquals(3, ((ViewPager) row(list, 0).findViewById(R.id.top_news_pager)).getAdapter().getCount());
        // The banner row shows the banner of its position (banner_2; the header's is banner_1).
        assertTrue(StubServer.requests.toString().contains("/banners/banner_2.png"));

        // Each news row opens its own article; the second tap works too.
        row(list, 2).performClick();
        // idle lets the fragment transaction started by the click run before the shown fragment is
        // checked.
        AppDriver.idle();
        assertTrue(shown() instanceof HomeNewsDetailsFragment);
        assertEquals("Entradas a la venta para recibir a Juventud Pampeana", title());
        main.onBackPressed();
        AppDriver.idle();
        // The list is found again from main after going back, rather than reusing the earlier
        // reference.
        row(main.findViewById(R.id.lvHomeScreenNews), 3).performClick();
        AppDriver.idle();
        assertEquals("Las divisiones inferiores cierran el año con tres títulos", title());
        main.onBackPressed();
        AppDriver.idle();

        // A top news page opens the news detail.
        ViewPager pager = row(main.findViewById(R.id.lvHomeScreenNews), 0).findViewById(R.id.top_news_pager);
        // The first page of the pager is tapped on its background picture.
        pager.getChildAt(0).findViewById(R.id.ivBackgroundPicture).performClick();
        AppDriver.idle();
        assertTrue(shown() instanceof NewsDetailsFragment);
        main.onBackPressed();
        AppDriver.idle();

        // The quiz row asks a guest to register, and opens the quiz for a logged-in user.
        list = main.findViewById(R.id.lvHomeScreenNews);
        row(list, 1).performClick();
        // A guest sees a dialog offering registration instead of the quiz.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("REGISTRATE"));
        ShadowDialog.getLatestDialog().dismiss();
        // The logged-in flag is set only for the second tap and cleared again right after.
        Settings.setLoggedIn(main, true);
        row(list, 1).performClick();
        // The started intent is checked rather than followed, so QuizActivity is never launched.
        assertEquals(QuizActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Settings.setLoggedIn(main, false);

        // With a pre-roll every second video, the first video plays after its pre-roll banner.
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        // The first banner gets a pre-roll count of "2", and a second banner with page index "1"
        // and type "3" is added before row 5 is tapped.
        banners.get(0).setPreRollBetwenCount("2");
        Banner preRoll = new Banner();
        preRoll.setAppPageIndex("1");
        preRoll.setBannerType("3");
        banners.add(preRoll);
        row(list, 5).performClick();
        // Only the KEY_VIDEO_ID extra of the started activity is checked, so the first video's ID
        // survives the pre-roll step.
        assertEquals("Rc01dEmO2aA", shadowOf(main).getNextStartedActivity().getStringExtra("KEY_VIDEO_ID"));

        // Row 7 holds the second video. It is followed straight into YoutubeActivity, and the
        // video ID loaded by its player is read.
        row(list, 7).performClick();
        YoutubeActivity player = (YoutubeActivity) app.follow();
        assertEquals("Rc02dEmO3bB", ((YouTubePlayerView) player.findViewById(R.id.youTubePlayerView)).getPlayer().getVideoId());
    }

    @Test
    public void newsListOpensDetailThatCountsAndShares() throws Exception {
        main.openFragment("10", main.findViewById(R.id.fragment_main));
        AppDriver.idle();
        assertTrue(shown() instanceof NewsFragment);
        RecyclerView list = main.findViewById(R.id.lvNewsItems);
        // Four news and the news page's banner at position 2.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(3, list.getAdapter().getItemViewType(2));
        // Row text is day, three-letter month and title, each followed by a newline.
        assertEquals("15\nDec\nEntradas a la venta para recibir a Juventud Pampeana\n", AppDriver.texts(row(list, 0)));
        assertTrue(AppDriver.texts(row(list, 4)).startsWith("06\nDec\nRío Ceibo venció"));

        // Read before the tap. A null means no view has been counted yet, so the expected count is
        // 1; otherwise it is one more.
        Integer views = Services.newsViews.get("101");
        row(list, 4).performClick();
        AppDriver.idle();
        Fragment detail = shown();
        assertTrue(detail instanceof NewsDetailsFragment);
        assertEquals("Río Ceibo venció a Puerto Alto y sigue en lo más alto", title());
        // The detail picture's height is the same stored placeholder height the list rows use.
        assertEquals(MyApplication.getInstance().get("placeholderHeightForNewsPictures"),
                detail.getView().findViewById(R.id.ivNewsDetail).getLayoutParams().height);
        // The article body is loaded as a web page whose query carries the news ID, 101 here.
        assertEquals("https://www.feed-server.example/esports/content/news/news.html?id=101",
                shadowOf((WebView) detail.getView().findViewById(R.id.wvNewsDescription)).getLastLoadedUrl());
        assertEquals(views == null ? 1 : views + 1, (int) Services.newsViews.get("101"));

        // Share sends the downloaded picture through the app's FileProvider.
        detail.getView().findViewById(R.id.share_icon).performClick();
        // Sharing starts a chooser, and the ACTION_SEND intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.velvitix.fileprovider", picture.getAuthority());
        // read returns -1 at end of stream, so a result of 0 or more shows that the content URI
        // opens onto at least one byte.
        assertTrue(main.getContentResolver().openInputStream(picture).read() >= 0);
    }

    @Test
    public void articlePagesFollowRedirectsAndLinksReloadTheArticle() {
        row(main.findViewById(R.id.lvHomeScreenNews), 2).performClick();
        AppDriver.idle();
        assertTrue(shown() instanceof HomeNewsDetailsFragment);
        // Run once for the home detail screen and once for the news list's detail screen, since
        // they are different fragments.
        followsRedirects();
        main.openFragment("10", main.findViewById(R.id.fragment_main));
        AppDriver.idle();
        row(main.findViewById(R.id.lvNewsItems), 0).performClick();
        AppDriver.idle();
        assertTrue(shown() instanceof NewsDetailsFragment);
        followsRedirects();
    }

    private void followsRedirects() {
        // For the article shown: a redirect on the feed host returns false so the WebView follows
        // it. A tapped link to another host returns true. Afterwards the last loaded URL is the
        // article again.
        WebView web = shown().getView().findViewById(R.id.wvNewsDescription);
        String article = shadowOf(web).getLastLoadedUrl();
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://www.feed-server.example/moved.html", true)));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://www.example.org/", false)));
        assertEquals(article, shadowOf(web).getLastLoadedUrl());
    }

    /** A main-frame GET request for the page, as a redirect or as a tapped link. */
    public static android.webkit.WebResourceRequest request(String url, boolean redirect) {
        // hasGesture is true only when isRedirect is false, so a request is either a redirect or a
        // user tap, never both.
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return redirect; }
            public boolean hasGesture() { return !redirect; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    @Test
    public void videoListPlaysTheVideo() {
        main.openFragment("20", main.findViewById(R.id.fragment_main));
        AppDriver.idle();
        assertTrue(shown() instanceof TvFragment);
        RecyclerView list = main.findViewById(R.id.lvTvItems);
        // The video list has one row per stored video, two here.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(row(list, 1)).contains("Los goles ante Monte Verde"));

        row(list, 1).performClick();
        YoutubeActivity player = (YoutubeActivity) app.follow();
        YouTubePlayerView view = player.findViewById(R.id.youTubePlayerView);
        // Checks the developer key the player view was initialised with, and that tapping row 1
        // loads the second video.
        assertEquals("YOUR_YOUTUBE_API_KEY", view.getDeveloperKey());
        assertEquals("Rc02dEmO3bB", view.getPlayer().getVideoId());
    }

    @Test
    public void listsFollowTheDataTheyAreGiven() {
        // Data downloaded again: Redownload refreshes the shown home list from it.
        ArrayList<HomeScreenNews> news = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
        // Keeps only the first home news item and drops the rest.
        news.subList(1, news.size()).clear();
        ((AllLinks) MyApplication.getInstance().get("allLinks")).setTopNewsLimit(0);
        // processFinish with "OK" makes the shown home list rebuild from the changed stored data.
        MyApplication.getInstance().getRedownload().processFinish("OK");
        AppDriver.idle();
        RecyclerView list = main.findViewById(R.id.lvHomeScreenNews);
        // Three rows remain once the news is cut down to one item.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.top_news_pager).getVisibility());

        // No news: placeholder rows that open nothing.
        ((ArrayList<?>) MyApplication.getInstance().get("newses")).clear();
        main.openFragment("10", main.findViewById(R.id.fragment_main));
        AppDriver.idle();
        list = main.findViewById(R.id.lvNewsItems);
        // Ten placeholder rows fill the empty list, and the first has no click listener.
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(row(list, 0).hasOnClickListeners());
    }

    @Test
    public void newsAndVideoListAdaptersBindEachRow() {
        ArrayList<HomeScreenNews> news = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newses");
        // getView needs a parent, and a plain ListView serves for building rows outside any
        // screen.
        ListView parent = new ListView(main);

        // Made with no news, then given the news: a row opens its own article.
        MyApplication.getInstance().set("newses", new ArrayList<HomeScreenNews>());
        NewsAdapter newsAdapter = new NewsAdapter(main, main.getSupportFragmentManager());
        newsAdapter.refresh(news);
        newsAdapter.getView(1, null, parent).performClick();
        AppDriver.idle();
        assertEquals(news.get(1).getNewsTitle(), title());

        // A placeholder row's view used again for a news shows its title and date at full height.
        ArrayList<HomeScreenNews> rows = Util.emptyHomeNewsList(new ArrayList<HomeScreenNews>());
        rows.set(1, news.get(0));
        newsAdapter.refresh(rows);
        // Position 0's placeholder view is passed back as convertView for position 1, so binding a
        // real item has to restore the title, date and picture height that the placeholder
        // changed.
        View row = newsAdapter.getView(1, newsAdapter.getView(0, null, parent), parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvTitleHomeScreen).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.llDateOfNews).getVisibility());
        assertEquals(MyApplication.getInstance().get("placeholderHeightForNewsPictures"), row.findViewById(R.id.ivBackgroundPicture).getLayoutParams().height);

        // Under 50 MiB free, two news give two rows.
        ReflectionHelpers.setField(newsAdapter, "memory", 10L);
        newsAdapter.refresh(new ArrayList<>(news.subList(0, 2)));
        assertEquals(2, newsAdapter.getCount());

        // The video list: placeholders before the videos are stored, none after they are dropped.
        ArrayList<HomeScreenNews> videos = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("youtubeNews");
        MyApplication.getInstance().set("youtubeNews", null);
        TvAdapter tvAdapter = new TvAdapter(main);
        // Built while youtubeNews is null, the video adapter shows ten placeholder rows.
        assertEquals(10, tvAdapter.getCount());
        MyApplication.getInstance().set("youtubeNews", videos);
        tvAdapter.refresh();
        // The news date splits on "-" into year, month and day. The expected row is the day, the
        // first three letters of the month name, and the title, each ending in a newline.
        String[] date = videos.get(1).getNewsDate().split("-");
        assertEquals(date[2] + "\n" + Util.getNameOfMonthFromInteger(Integer.parseInt(date[1])).substring(0, 3) + "\n" + videos.get(1).getNewsTitle() + "\n",
                AppDriver.texts(tvAdapter.getView(1, null, parent)));
        MyApplication.getInstance().set("youtubeNews", null);
        tvAdapter.refresh();
        // After refresh with youtubeNews null again, no rows are shown at all, not placeholders.
        assertEquals(0, tvAdapter.getCount());
    }

    @Test
    public void withoutAHomeMatchTheHeaderShowsNoWidget() {
        ((AllLinks) MyApplication.getInstance().get("allLinks")).setHomeMatchID("");
        MyApplication.getInstance().getRedownload().processFinish("OK");
        AppDriver.idle();
        View header = row(main.findViewById(R.id.lvHomeScreenNews), 0);
        // Both the web widget and the odds block are hidden.
        assertEquals(View.GONE, header.findViewById(R.id.wvWeb).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.live_odds).getVisibility());
    }

    private Fragment shown() {
        // The fragment currently in the main container, replaced by each openFragment or row tap.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    private String title() {
        // web_header is the detail screen's title view, read from the shown fragment's view.
        return ((TextView) shown().getView().findViewById(R.id.web_header)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Returns the bound row view, and only for positions currently laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
