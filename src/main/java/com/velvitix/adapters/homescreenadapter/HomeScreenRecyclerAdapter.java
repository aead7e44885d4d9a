/*
 * Drives the home-screen list: a header row with a live-match widget, three odds buttons and a
 * house picture banner, an optional quiz tile, news rows, a store tile, and picture or video ad
 * rows placed by banner position. refresh rebuilds the item list from the application-wide
 * MyApplication store. getItemViewType maps each item's recycler type to a layout in
 * onCreateViewHolder, and onBindViewHolder hands each row to one bind method per type. Banners,
 * links, terms and home-match odds are read from that shared store, often again at tap time, so
 * later store updates show on the next bind or tap. The video-banner Commercial in the commercial
 * field is shared by view creation, binding, the YouTube pre-roll click and refresh through its
 * clicked and visible flags, and every cast of context assumes a MainActivity.
 */
package com.velvitix.adapters.homescreenadapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.activities.QuizActivity;
import com.velvitix.activities.YoutubeActivity;
import com.velvitix.adapters.players.Holder;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Games;
import com.velvitix.data.objectclasses.HomeScreenNews;
import com.velvitix.data.objectclasses.TeamTerms;
import com.velvitix.fantasygame.FantasyLoginDialog;
import com.velvitix.fantasygame.GameBetDialog;
import com.velvitix.fantasygame.PlaceBetDialog;
import com.velvitix.fantasygame.Verification18Dialog;
import com.velvitix.fragments.HomeNewsDetailsFragment;
import com.velvitix.fragments.HomeScreenSR;
import com.velvitix.fragments.web.WebSocialFragment;
import com.velvitix.quiz.QuizLoginDialog;
import com.velvitix.settings.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class HomeScreenRecyclerAdapter extends RecyclerView.Adapter<Holder> {

	private Context context;
	private ArrayList<HomeScreenNews> homeScreenNewses;
	private Fragment fragment;
	private FragmentManager fragmentManager;
	private Bundle bundle;
	private QuizLoginDialog quizLoginDialog;
	/**
	 * Last transaction built by a news-item tap; it is only used inside those click handlers.
	 */
	FragmentTransaction ft;
	private RecyclerView recyclerView;
	/**
	 * WebView of the most recently bound header; MyWebViewClient checks this field rather than the
	 * view it is handed.
	 */
	private WebView wvWeb;
	private String noOddsToBet;
	/**
	 * Suffix from Utils.dayLightSavingTime, appended directly after the match ID in the widget URL
	 * with no separator added here.
	 */
	private String timeFinal = "";
	/**
	 * Read once in the constructor and handed unchanged to every bet and verification dialog.
	 */
	private LinkedHashMap<String, TeamTerms> teamTerms;
	private PlaceBetDialog placeBetDialog;
	private GameBetDialog gameBetDialog;
	private Verification18Dialog verification18Dialog;
	private VideoBanner videoBanner;
	/**
	 * Application-wide banner list, reread in refresh; the lookups in this class filter it by page
	 * index "1".
	 */
	ArrayList<Banner> banners;
	AllLinks allLinks;
	LinearLayout betOdds;
	private TextView explain;
	private Commercial videoCommercial;
	private String TAG = "smart_ad";
	/**
	 * Read once when the adapter is created; each lookup of this field falls back to built-in
	 * English text when a key is missing.
	 */
	LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
	/**
	 * Counts the pre-roll commercials started from news taps.
	 */
	private int youtubeCounter = 0;
	/**
	 * Reset at the start of each online YouTube tap and set once a pre-roll banner is found; while
	 * it stays false, the tap plays the video directly.
	 */
	private boolean commercialExists = false;
	/**
	 * Video-banner commercial for type 4 rows. It is null until a type 4 row is created or bound
	 * with a page-1 type "2" banner, and it is cleared on bind when offline.
	 */
	private Commercial commercial = null;
	/**
	 * Stays empty unless allLinks is present at construction; it is passed to each pre-roll
	 * commercial.
	 */
	private String gcmKey = "";

	/**
	 * Reads team terms, banners and links from the application store; the "banners" entry must
	 * hold a list, since the loop below calls size on it.
	 */
	public HomeScreenRecyclerAdapter(ArrayList<HomeScreenNews> homeScreenNewses, Context context, FragmentManager fragmentManager,
									 QuizLoginDialog quizLoginDialog, RecyclerView recyclerView) {
		this.homeScreenNewses = homeScreenNewses;
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.quizLoginDialog = quizLoginDialog;
		this.recyclerView = recyclerView;
		teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
		banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
		videoCommercial = null;

		// Records one event through Util.collectImpressionsOrClicks with code "3" for every page-1
		// banner except type "3", the type the news tap uses for YouTube pre-rolls. This runs once
		// per adapter, not once per bind.
		for (int i = 0; i < banners.size(); i++) {
			if (banners.get(i).getAppPageIndex().equals("1")) {
				if (!banners.get(i).getBannerType().equals("3")) {
					Util.collectImpressionsOrClicks(context, banners.get(i), "3");
				}
			}
		}

		// With no links stored, gcmKey stays empty and allLinks stays null until refresh or
		// refreshHomeOdds reloads it.
		allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
		if(allLinks != null){
			gcmKey = allLinks.getGcmApiKey();
		}
	}

	/**
	 * Returns the item's recycler type for 0 to 5 and -1 for any other value. refresh sets 0 for
	 * the header, 5 for the quiz, 3 for picture banners and 4 for video banners; copied news items
	 * keep whatever type they were stored with.
	 */
	@Override
	public int getItemViewType(int position) {
		int itemType = -1;


		if(homeScreenNewses.get(position).getRecyclerType() == 0){
			itemType = 0;
		}else if(homeScreenNewses.get(position).getRecyclerType() == 1){
			itemType = 1;
		}else if(homeScreenNewses.get(position).getRecyclerType() == 2) {
			itemType = 2;
		}else if(homeScreenNewses.get(position).getRecyclerType() == 5){
			itemType = 5;
		}else if(homeScreenNewses.get(position).getRecyclerType() == 3){
			itemType = 3;
		}else if(homeScreenNewses.get(position).getRecyclerType() == 4){
			itemType = 4;
		}


		return itemType;
	}

	/**
	 * Inflates one layout per view type. Types 2 and 5 share home_commercial and differ only in
	 * binding, and any other type leaves view null.
	 */
	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = null;

		if (viewType == 1) {
			view = LayoutInflater.from(context).inflate(R.layout.listrow_home_screen_news, parent, false); // NEWS ITEM
		} else if (viewType == 0) {
			view = LayoutInflater.from(context).inflate(R.layout.home_screen_header_with_game, parent, false); // header item
		} else if(viewType == 2){
			view = LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false); // Commercial item
		} else if(viewType == 5){
			view = LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false); // Quiz item
		} else if(viewType == 3) {
			view = LayoutInflater.from(context).inflate(R.layout.banner_view, parent, false); // Banner item
		} else if(viewType == 4) {
			view = LayoutInflater.from(context).inflate(R.layout.banner_video_view, parent, false); // Banner item
			// Type 4 builds the shared commercial as soon as its row is created, from the first
			// page-1 type "2" banner, resuming at Util.stopPosition; loadData gets 5 here and 1
			// for picture banners.
			videoBanner = view.findViewById(R.id.video_banner);

			if (banners.size() > 0) {
				for (int j = 0; j < banners.size(); j++) {
					if (banners.get(j).getAppPageIndex().equals("1")) {
						if (banners.get(j).getBannerType().equals("2")) {
							commercial = new Commercial(context, banners.get(j), videoBanner,
									((MainActivity) context).openWeb, recyclerView, ((MainActivity) context).activity, Util.stopPosition);
							commercial.loadData(5);
							break;
						}
					}
				}

			}else{
				// Zero height hides the row while it stays in the adapter, so the positions of
				// later rows do not change.
				view.getLayoutParams().height = 0;
			}
		}
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		// Uses the same type that chose the layout, so each bind method finds its layout's views;
		// type -1 binds nothing.
		switch (getItemViewType(position)) {
			case 1: // Bind news item
				bindNewsItem(holder, position);
				break;
			case 0: // Bind header item
				bindHeaderItem(holder, position);
				break;
			case 2: // Bind commercial item
				bindCommercialItem(holder, position);
				break;
			case 5: // Bind quiz item
				bindQuizItem(holder, position);
				break;
			case 3:
				bindBannerItem(holder, position);
				break;
			case 4:
				bindVideoBannerItem(holder, position);
				break;

		}
	}

	/**
	 * Reuses the shared commercial when it exists and reloads it only after getAddClickedFlag
	 * reports a click, resuming at Util.stopPosition and then clearing the visible flag. Without a
	 * commercial it builds one.
	 */
	private void bindVideoBannerItem(Holder holder, int position) {
		View v = holder.itemView;

		if (commercial != null) {
			if (getAddClickedFlag()) {
				commercial.refresh(Util.stopPosition);
				setAddClickdFlag(false);
			}
		}else{
			setupVideoCommercial(v);
		}

		// Offline, the commercial is dropped, so the next bind creates a fresh one through
		// setupVideoCommercial.
		if (!com.velvitix.settings.Util.isNetworkConnected(context)) {
			commercial = null;
		}
	}

	/**
	 * Same lookup as the type 4 branch of onCreateViewHolder: the first page-1 type "2" banner
	 * wins, and if none matches, commercial stays null.
	 */
	private void setupVideoCommercial(View v) {
		videoBanner = v.findViewById(R.id.video_banner);

		// An empty banner list collapses the row to zero height instead of leaving blank space.
		if (banners.size() > 0) {
			for (int j = 0; j < banners.size(); j++) {
				if (banners.get(j).getAppPageIndex().equals("1")) {
					if (banners.get(j).getBannerType().equals("2")) {
						commercial = new Commercial(context, banners.get(j), videoBanner,
								((MainActivity) context).openWeb, recyclerView, ((MainActivity) context).activity, Util.stopPosition);
						commercial.loadData(5);
						break;
					}
				}
			}
		}else{
			v.getLayoutParams().height = 0;
		}
	}


	/**
	 * Loads a picture banner into a type 3 row; videoCommercial is overwritten by each bind, so it
	 * holds only the last banner loaded.
	 */
	private void bindBannerItem(Holder holder, int position) {
		View v = holder.itemView;

		PictureBanner banner = v.findViewById(R.id.banner_picture);

		// Each picture-banner row loads the page-1 picture banner whose position produced the row.
		// At position 0 nothing is loaded.
		if (banners.size() > 0) {
			for (int c = 0; c < banners.size(); c++) {
				if (position != 0) {
					if (banners.get(c).getAppPageIndex().equals("1") && banners.get(c).getPosition().equals(String.valueOf(position))) {
						if (banners.get(c).getBannerType().equals("1")) {
							// The row lines up with its banner because refresh inserted it at the
							// index equal to the banner's position. A banner at "3" becomes row 3,
							// and binding row 3 finds that banner again.
							videoCommercial = new Commercial(context, banners.get(c), banner,
									((MainActivity) context).openWeb);
							videoCommercial.loadData(1);
							break;
						}
					}
				}
			}
		}else{
			// An empty banner list collapses the row.
			v.getLayoutParams().height = 0;
		}
	}

	private void bindQuizItem(Holder holder, int position) {
		View v = holder.itemView;
		ImageView commercialPicture = v.findViewById(R.id.commercial);

		// The quiz timestamp is both a query parameter and the Glide cache signature, so a new
		// timestamp forces a fresh download, while an unchanged one serves the cached image.
		Glide.with(context).load("http://www.sportsportal.example/esports/content/special/dim/quiz-banner.jpg?pic="
				+ ((AllLinks)MyApplication.getInstance().get("allLinks")).getQuizTimeStamp()).crossFade().
				signature(new StringSignature(((AllLinks)MyApplication.getInstance().get("allLinks")).getQuizTimeStamp())).into(commercialPicture);

		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Online taps open QuizActivity for a logged-in user and the quiz login dialog
				// otherwise; offline taps only show an error notification.
				if (com.velvitix.settings.Util.isNetworkConnected(context.getApplicationContext())) {

					if (Settings.isLoggedIn(context)) {
						context.startActivity(new Intent(context, QuizActivity.class));
					} else {
						quizLoginDialog.showDialog();
					}
				}else{
					((MainActivity)context).notification.setVisibility(View.VISIBLE);
					GFMinimalNotificationStyle style = GFMinimalNotificationStyle.ERROR;
					String text = appTerms.get("networkProblem") == null ? "No internet connection..." : appTerms.get("networkProblem").getTerm();

					Utils.makeNotification(style, context, text,
							(Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"),
							((MainActivity)context).notification, 2000, 500);

					// Hides the notification view 2000 ms later; unlike showDefaultNotification,
					// this path does not check whether a notification is already showing.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							((MainActivity)context).notification.setVisibility(View.GONE);
						}
					}, 2000);
				}
			}
		});
	}

	private void bindCommercialItem(Holder holder, int position) {
		View v = holder.itemView;
		final ImageView commercialPicture = v.findViewById(R.id.commercial);

		// Shows the bundled store picture; the store URL is read from the store at tap time, so a
		// links update after binding still applies.
		Glide.with(context).load(R.drawable.store_picture).crossFade().into(commercialPicture);

		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openWeb(((AllLinks)MyApplication.getInstance().get("allLinks")).getStoreURL(), context);
			}
		});


	}

	/**
	 * From API level N (24) up, opens the link in a Custom Tab with the app's toolbar colour and
	 * slide animations and marks MainActivity.openingWeb. Older versions load it in
	 * WebSocialFragment under the "link" argument, on the back stack, and close the drawer 100 ms
	 * later. The flag and the drawer use the adapter's own context; the tab uses the context
	 * passed in.
	 */
	public void openWeb(String link, Context context) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			((MainActivity) this.context).openingWeb = true;

			CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
			builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_blue));
			builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
			builder.build().launchUrl(context, Uri.parse(link));
		} else {

			bundle = new Bundle();
			fragment = new WebSocialFragment();
			bundle.putString("link", link);
			fragment.setArguments(bundle);
			fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					((MainActivity) HomeScreenRecyclerAdapter.this.context).closeDrawer();
				}
			}, 100);
		}
	}

	@Override
	public int getItemCount() {
		return homeScreenNewses.size();
	}

	private void bindNewsItem(Holder holder, int position) {
		View v = holder.itemView;
		LinearLayout date = v.findViewById(R.id.llDateOfNews);
		ImageView image = v.findViewById(R.id.ivBackgroundPicture);
		ImageView type = v.findViewById(R.id.ivTypeOfNews);
		TextView title = v.findViewById(R.id.tvTitleHomeScreen);
		RelativeLayout titleHolder = v.findViewById(R.id.rlTitleOfNews);

		if (homeScreenNewses.get(position).getNewsPictures().size() >= 1) {
			// The picture index comes from the shared "bestPictureIndex" entry and must be valid
			// for every news item's picture list. The picture's change time is the cache
			// signature, so an updated picture is fetched again.
			String link = homeScreenNewses.get(position).getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicURL();
			Glide.with(context)
					.load(link)
					.placeholder(R.drawable.placeholder_news_2)
					.signature(new StringSignature(homeScreenNewses.get(position).getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime()))
					.crossFade()
					.into(image);
		}

		// Type "2" and type "1" items open HomeNewsDetailsFragment with the item under "news", and
		// type "3" items open YouTube. Other types get no click handler.
		if (homeScreenNewses.get(position).getNewsType().equals("2")) {
			type.setImageResource(R.drawable.facebook_home);
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A new fragment is made on each tap, and the whole item is passed as a
					// Serializable under "news".
					fragment = new HomeNewsDetailsFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("news", homeScreenNewses.get(position));
					fragment.setArguments(bundle);
					if (fragment != null) {
						ft = fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment, "test");
						ft.addToBackStack(null);
						ft.commit();
					}
				}
			});
		} else if (homeScreenNewses.get(position).getNewsType().equals("1")) {
			type.setImageResource(R.drawable.logo_home);
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					fragment = new HomeNewsDetailsFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("news", homeScreenNewses.get(position));
					fragment.setArguments(bundle);
					if (fragment != null) {
						ft = fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment, "test");
						ft.addToBackStack(null);
						ft.commit();
					}
				}
			});
		} else if (homeScreenNewses.get(position).getNewsType().equals("3")) {
			type.setImageResource(R.drawable.youtube_home);
			// Plays the item's YouTube video, first showing a pre-roll commercial on every Nth
			// item, where N is preRollBetwenCount of the first banner in the list.
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					// Offline taps skip playback and show the network-problem notice for 2000 ms.
					if (com.velvitix.settings.Util.isNetworkConnected(context)) {
						commercialExists = false;
						int index;

						// Takes the text after "watch?v=": ".../watch?v=abc123" gives "abc123". A
						// URL without that marker has no element 1, and the split index throws.
						String videoID = homeScreenNewses.get(position).getNewsYoutubeURL().split("watch\\?v=")[1];

						if (banners.size() <= 0) {
							runYoutubeScreen(videoID);
						} else if (banners.size() > 0) {

							// A count of "0" turns pre-rolls off, which also keeps the modulo
							// below from dividing by zero.
							if (Integer.parseInt(banners.get(0).getPreRollBetwenCount()) == 0) {
								runYoutubeScreen(videoID);
							} else {

								// With a count of 3, list positions 0, 3 and 6 get a pre-roll,
								// while positions 1, 2 and 4 play at once.
								if (Integer.valueOf(homeScreenNewses.get(position).getYoutubeListPosition()) % Integer.parseInt(banners.get(0).getPreRollBetwenCount()) == 0) {

									for (index = 0; index < banners.size(); index++) {
										if (banners.get(index).getAppPageIndex().equals("1")) {
											if (banners.get(index).getBannerType().equals("3")) {
												// The first page-1 type "3" banner becomes the
												// pre-roll and receives gcmKey and the video ID;
												// runYoutubeScreen is not called on this path.
												// setAddClickdFlag(true) acts on the shared
												// video-banner commercial, not on this one.
												Commercial youtubeCommercial = new Commercial(context, banners.get(index), ((MainActivity) context).activity, gcmKey, videoID);
												youtubeCommercial.loadData(5);
												setAddClickdFlag(true);
												commercialExists = true;
												youtubeCounter++;
												break;
											}
										}
									}

									// No page-1 type "3" banner was found, so the video plays
									// directly.
									if (!commercialExists) {
										runYoutubeScreen(videoID);
									}
								} else {
									runYoutubeScreen(videoID);
								}
							}
						}
					}else{
						// Network problem
						((MainActivity)context).notification.setVisibility(View.VISIBLE);
						GFMinimalNotificationStyle style = GFMinimalNotificationStyle.ERROR;
						String text = appTerms.get("networkProblem") == null ? "No internet connection..." : appTerms.get("networkProblem").getTerm();

						Utils.makeNotification(style, context, text,
								(Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"),
								((MainActivity)context).notification, 2000, 500);

						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								((MainActivity)context).notification.setVisibility(View.GONE);
							}
						}, 2000);
					}
				}
			});
		}

		// Set for every news type, including types that got no click handler.
		title.setText(homeScreenNewses.get(position).getNewsTitle());
	}

	/**
	 * Starts YoutubeActivity with the ID under "KEY_VIDEO_ID".
	 */
	public void runYoutubeScreen(String videoID) {
		Intent intent = new Intent(context, YoutubeActivity.class);
		intent.putExtra("KEY_VIDEO_ID", videoID);
		context.startActivity(intent);
	}

	/**
	 * Fills the header from allLinks and the stored home-match odds; with allLinks null, only the
	 * house-banner part below runs.
	 */
	private void bindHeaderItem(Holder holder, int position) {
		View v = holder.itemView;

		if (allLinks != null) {

			// Any match ID other than "0" or "" shows the live-match widget and odds. For those
			// two the widget, explanation and odds are hidden.
			if (!allLinks.getHomeMatchID().equals("0") && !allLinks.getHomeMatchID().equals("")) {
				wvWeb = v.findViewById(R.id.wvWeb);
				wvWeb.setWebViewClient(new MyWebViewClient());
				wvWeb.setVisibility(View.VISIBLE);
				wvWeb.setBackgroundColor(16761615);
				timeFinal = Utils.dayLightSavingTime();

				// The match ID, the time suffix and the current language go into the widget URL.
				String urlWeb = "https://www.sportsportal.example/esports/service/srwidgets.php?key=YOUR_WIDGET_KEY&wn=2&match=" + allLinks.getHomeMatchID() + timeFinal + "&apid=7&lang=" + Settings.getLanguage(context);

				// The widget needs JavaScript; zoom controls are hidden in this 75 dp strip.
				wvWeb.getSettings().setJavaScriptEnabled(true);
				wvWeb.getSettings().setDisplayZoomControls(false);
				wvWeb.getSettings().setLightTouchEnabled(true);

				if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null) {
					noOddsToBet = "No odds to bet...";
				} else {
					noOddsToBet = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
				}

				wvWeb.loadUrl(urlWeb);
				// A tap on the home match widget opens the match centre of the home match.
				wvWeb.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							bundle = new Bundle();
							fragment = new HomeScreenSR();
							bundle.putString("game", allLinks.getHomeMatchID());
							fragment.setArguments(bundle);
							fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
						}
						// Returning true consumes every touch, so the WebView never scrolls or
						// follows links itself; only the finger lift opens the match centre.
						return true;
					}
				});

				// Fixes the widget at 75 dp converted to pixels: at density 2.0 that is 150 px,
				// and the int cast drops any fraction. The layout params must be RelativeLayout
				// params.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) wvWeb.getLayoutParams();
				float dpHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, context.getResources().getDisplayMetrics());
				layoutParams.height = (int) dpHeight;
				wvWeb.setLayoutParams(layoutParams);
				betOdds = v.findViewById(R.id.live_odds);

				RelativeLayout oHome = v.findViewById(R.id.home_odd_button);
				RelativeLayout oX = v.findViewById(R.id.x_odd_button);
				RelativeLayout oAway = v.findViewById(R.id.away_odd_button);

				TextView pHome = v.findViewById(R.id.odd_home);
				TextView pX = v.findViewById(R.id.odd_x);
				TextView pAway = v.findViewById(R.id.odd_away);
				explain = v.findViewById(R.id.explain);
				explain.setText(appTerms.get("homeGameBetInfo") != null ? appTerms.get("homeGameBetInfo").getTerm() : "Select the game results");

				// Odds appear only when odds are stored and bet games are enabled ("1"); otherwise
				// the explanation and the odds row are hidden.
				if (MyApplication.getInstance().get("homeMatchOdds") != null) {
					if (((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1")) {
						pHome.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd());
						pX.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd());
						pAway.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd());
						betOdds.setVisibility(View.VISIBLE);
						explain.setVisibility(View.VISIBLE);
						pHome.setAlpha(1);
						pAway.setAlpha(1);
						pX.setAlpha(1);

						// A "-" in any of the three odds hides the whole odds row; only the home
						// text is greyed, and the explanation stays visible.
						if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-")
								|| ((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-") || ((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-")) {
							pHome.setTextColor(ContextCompat.getColor(context, R.color.main_color_gray_transparent));
							betOdds.setVisibility(View.GONE);
						} else {

							// betMatchIds keys are match IDs as strings. For a match already bet
							// on, all three buttons dim to 0.4, and their taps only show the
							// "already placed" notice.
							if (((LinkedHashMap<?, ?>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(((Games) MyApplication.getInstance().get("homeMatchOdds")).getMatchID()))) {
								pHome.setAlpha((float) 0.4);
								oHome.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										String text = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
										showDefaultNotification(text);
									}
								});
								pAway.setAlpha((float) 0.4);
								oAway.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										String text = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
										showDefaultNotification(text);
									}
								});
								pX.setAlpha((float) 0.4);
								oX.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										String text = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
										showDefaultNotification(text);
									}
								});
							} else {

								// The home, X and away buttons run the same flow and differ only
								// in the outcome code they pass: 1 for home, 3 for X, 2 for away.
								oHome.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										// Checks run in order. A user flag of "0" gets
										// FantasyLoginDialog, an empty nickname gets
										// Verification18Dialog, and a match with flag 1 gets the
										// live-match notice. Only then is a bet dialog chosen.
										if (Settings.getUserR(context).equals("0")) {
											FantasyLoginDialog fantasyLoginDialog = new FantasyLoginDialog((MainActivity) context);
											fantasyLoginDialog.showDialog();
										} else if (!Settings.getUserR(context).equals("0")) {
											if (Settings.getNickName(context).equals("")) {
												verification18Dialog = new Verification18Dialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"),
														teamTerms, 1, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
														((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
												verification18Dialog.showDialog();
											} else {
												if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1) {
													// With real bets on ("1"), the dialog depends on the
													// activation date. With "0", PlaceBetDialog opens,
													// and any other value opens nothing.
													if (allLinks.getDroidRealBet().equals("1")) {
														//Check that date of bet opening is active.
														SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
														Date strDate = new Date();
														Calendar cal = Calendar.getInstance();
														Date currentDate = new Date();

														// Parses the activation date as yyyy-MM-dd. An empty
														// or malformed value throws, is caught and leaves
														// strDate at the time taken just before currentDate;
														// the empty case is settled by the equals check
														// below anyway.
														try {
															strDate = sdf.parse(allLinks.getActiveRealBetFromDate());
														} catch (Exception e) {
															e.printStackTrace();
														}

														// An empty date, or a current time past local
														// midnight of the parsed date, goes to the popup
														// choice; before that, PlaceBetDialog is used.
														if(allLinks.getActiveRealBetFromDate().equals("") || currentDate.after(strDate)){ // in case that bet date is not active
															// droidBetPopup "1" picks GameBetDialog and "0"
															// picks PlaceBetDialog. Any other number is compared
															// with the user's bet count: popup "5" with 7 bets
															// gives GameBetDialog (5 < 7), and with 3 bets gives
															// PlaceBetDialog. Non-numeric values throw
															// NumberFormatException.
															if (allLinks.getDroidBetPopup().equals("1")) {
																gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																		1, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																		((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
																gameBetDialog.showDialog();
															} else if (allLinks.getDroidBetPopup().equals("0")) {
																placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																		1, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																		((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
																placeBetDialog.showDialog();
															} else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
																gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																		1, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																		((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
																gameBetDialog.showDialog();
															} else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
																placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																		1, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																		((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
																placeBetDialog.showDialog();
															}
														}else { 	// In case that bet date is active always take real bets.
															new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,	1,
																	((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																	((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()).showDialog();
														}

													} else if (allLinks.getDroidRealBet().equals("0")) { 		// when real bets are disabled
														new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																1, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()).showDialog();
													}
												} else {
													// The stored match has flag 1, so no dialog opens,
													// only the live-match notice.
													String text = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null ? "Cannot bet on match that is live." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm();
													showDefaultNotification(text);
												}
											}
										}
									}
								});

								// X button: same flow with outcome code 3.
								oX.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										if (Settings.getUserR(context).equals("0")) {
											FantasyLoginDialog fantasyLoginDialog = new FantasyLoginDialog((MainActivity) context);
											fantasyLoginDialog.showDialog();
										} else if (!Settings.getUserR(context).equals("0")) {
											if (Settings.getNickName(context).equals("")) {
												verification18Dialog = new Verification18Dialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"),
														teamTerms, 3, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
														((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
												verification18Dialog.showDialog();
											} else {
												if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1) {
													if (allLinks.getDroidRealBet().equals("1")) {
														//Check that date of bet opening is active.
														SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
														Date strDate = new Date();
														Calendar cal = Calendar.getInstance();
														Date currentDate = new Date();

														try {
															strDate = sdf.parse(allLinks.getActiveRealBetFromDate());
														} catch (Exception e) {
															e.printStackTrace();
														}

														if(allLinks.getActiveRealBetFromDate().equals("") || currentDate.after(strDate)){ // in case that bet date is not active
															if (allLinks.getDroidBetPopup().equals("1")) {
																gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																		3, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																		((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
																gameBetDialog.showDialog();
															} else if (allLinks.getDroidBetPopup().equals("0")) {
																placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																		3, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																		((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
																placeBetDialog.showDialog();
															} else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
																gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																		3, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																		((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
																gameBetDialog.showDialog();
															} else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
																placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																		3, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																		((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
																placeBetDialog.showDialog();
															}
														}else { 	// In case that bet date is active always take real bets.
															new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,	3,
																	((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																	((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()).showDialog();
														}

													} else if (allLinks.getDroidRealBet().equals("0")) 	{ // when real bets are disabled
														new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																3, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()).showDialog();
													}
												} else {
													String text = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null ? "Cannot bet on match that is live." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm();
													showDefaultNotification(text);
												}
											}
										}
									}
								});

								// Away button: same flow with outcome code 2.
								oAway.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										if (Settings.getUserR(context).equals("0")) {
											FantasyLoginDialog fantasyLoginDialog = new FantasyLoginDialog((MainActivity) context);
											fantasyLoginDialog.showDialog();
										} else if (!Settings.getUserR(context).equals("0")) {
											if (Settings.getNickName(context).equals("")) {
												verification18Dialog = new Verification18Dialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"),
														teamTerms, 2, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
														((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
												verification18Dialog.showDialog();
											} else {
												if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1) {
													if (allLinks.getDroidRealBet().equals("1")) {
														//Check that date of bet opening is active.
														SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
														Date strDate = new Date();
														Calendar cal = Calendar.getInstance();
														Date currentDate = new Date();

														try {
															strDate = sdf.parse(allLinks.getActiveRealBetFromDate());
														} catch (Exception e) {
															e.printStackTrace();
														}

														if(allLinks.getActiveRealBetFromDate().equals("") || currentDate.after(strDate)){ // in case that bet date is not active
															if (allLinks.getDroidBetPopup().equals("1")) {
																gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																		2, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																		((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
																gameBetDialog.showDialog();
															} else if (allLinks.getDroidBetPopup().equals("0")) {
																placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																		2, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																		((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
																placeBetDialog.showDialog();
															} else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
																gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																		2, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																		((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
																gameBetDialog.showDialog();
															} else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
																placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																		2, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																		((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
																placeBetDialog.showDialog();
															}
														}else { 	// In case that bet date is active always take real bets.
															new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,	2,
																	((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																	((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()).showDialog();
														}

													} else if (allLinks.getDroidRealBet().equals("0")) {	// when real bets are disabled
														new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms,
																2, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(),
																((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()).showDialog();
													}
												} else {
													String text = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null ? "Cannot bet on match that is live." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm();
													showDefaultNotification(text);
												}
											}
										}
									}
								});
							}
						}
					} else {
						// Bet games are disabled: the explanation and the odds row are hidden.
						explain.setVisibility(View.GONE);
						betOdds.setVisibility(View.GONE);
					}
				} else {
					// No odds are stored: the explanation and the odds row are hidden.
					explain.setVisibility(View.GONE);
					betOdds.setVisibility(View.GONE);
				}

			} else if (allLinks.getHomeMatchID().equals("0") || allLinks.getHomeMatchID().equals("")) {
				wvWeb = v.findViewById(R.id.wvWeb);
				TextView explainText = v.findViewById(R.id.explain);
				LinearLayout liveOdds = v.findViewById(R.id.live_odds);
				explainText.setVisibility(View.GONE);
				liveOdds.setVisibility(View.GONE);
				wvWeb.setVisibility(View.GONE);
			}
		}

		// The house banner is the first banner at position "0" of type "1" on page "1"; this part
		// runs even when allLinks is null.
		PictureBanner banner = v.findViewById(R.id.banner_picture);

		if (banners.size() > 0) {
			boolean houseBannerFound = false;
			for (int d = 0; d < banners.size(); d++) {
				// Show house banner
				if (banners.get(d).getPosition().equals("0") && banners.get(d).getBannerType().equals("1")
						&& banners.get(d).getAppPageIndex().equals("1")) {
					houseBannerFound = true;
					banner.setVisibility(View.VISIBLE);
					videoCommercial = new Commercial(context, banners.get(d), banner,
							((MainActivity) context).openWeb);
					videoCommercial.loadData(1);
					break;
				}
			}

			// Banners exist but none is a house banner, so the view is removed from layout with
			// GONE.
			if (!houseBannerFound) {
				banner.setVisibility(View.GONE);
			}

		}else{
			// An empty banner list collapses the banner view to zero height.
			banner.getLayoutParams().height = 0;
		}
	}

	/**
	 * Ignores its argument and always enables stable IDs.
	 */
	@Override
	public void setHasStableIds(boolean hasStableIds) {
		super.setHasStableIds(true);
	}

	/**
	 * Rebuilds the whole list and redraws everything. The header goes at 0, the quiz at 1 when
	 * allLinks.getQuiz() is "1", then the stored news, then banner rows inserted at their
	 * configured positions.
	 */
	public void refresh(ArrayList<HomeScreenNews> newsAndGamesHomeScreen) {

		try {
			// Banners are reread first. If anything below throws, the catch swallows it: this new
			// banner list stays, the old items stay, and nothing is redrawn.
			banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
			ArrayList<HomeScreenNews> news = new ArrayList<>();
			HomeScreenNews header = new HomeScreenNews();
			header.setRecyclerType(0);
			news.add(header);

			// allLinks must be non-null here; a null ends refresh through the catch.
			if (allLinks.getQuiz().equals("1")) {
				HomeScreenNews quiz = new HomeScreenNews();
				quiz.setNewsType("5");
				quiz.setRecyclerType(5);
				news.add(quiz);
			}

			// Copies the first N items of the stored "homeScreenArrayList", where N is the
			// argument's size; the argument's own elements are not added.
			for (int k = 0; k < newsAndGamesHomeScreen.size(); k++) {
				news.add(((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(k));
			}

			// news grows while j walks it, so banners can sit anywhere up to the final length. A
			// page-1 banner whose position equals j is inserted at j, pushing that item down:
			// [header, quiz, A, B] with a picture banner at "2" becomes [header, quiz, banner, A,
			// B]. Picture rows skip position 0, but a video banner at "0" lands ahead of the
			// header.
			for (int j = 0; j < news.size(); j++) {
				for (int c = 0; c < banners.size(); c++) {
					if (banners.get(c).getAppPageIndex().equals("1") && Integer.parseInt(banners.get(c).getPosition()) == j
							&& Integer.parseInt(banners.get(c).getPosition()) != 0
							&& banners.get(c).getBannerType().equals("1")) {
						HomeScreenNews banner = new HomeScreenNews();
						banner.setRecyclerType(3);
						news.add(j, banner);
					} else if (banners.get(c).getAppPageIndex().equals("1") && Integer.parseInt(banners.get(c).getPosition()) == j
							&& banners.get(c).getBannerType().equals("2")) {
						HomeScreenNews banner = new HomeScreenNews();
						banner.setRecyclerType(4);
						news.add(j, banner);
					}
				}

			}

			// The new list replaces the old one only after every insertion has succeeded.
			homeScreenNewses = news;
			allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
			// Util.stopPosition is the start position given to new video commercials and to
			// commercial.refresh, so playback restarts at 0. The visible flag is set on the
			// existing commercial, if there is one.
			Util.stopPosition = 0;
			setAddClickdFlag(true);
			notifyDataSetChanged();

		} catch (Exception ex) {
		}
	}

	/**
	 * Rebinds only row 0, the header, after reloading allLinks; the header reads the odds from the
	 * store itself.
	 */
	public void refreshHomeOdds() {
		allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
		notifyItemChanged(0);
	}

	/**
	 * Shows text only when the notification view is hidden, so a second call while one is showing
	 * is dropped; the view is hidden again after 2500 ms.
	 */
	public void showDefaultNotification(String text) {
		if (((MainActivity) context).notification.getVisibility() == View.GONE) {
			((MainActivity) context).notification.setVisibility(View.VISIBLE);

			Utils.makeNotification(GFMinimalNotificationStyle.DEFAULT, context, text,
					(Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"),
					((MainActivity) context).notification, 2000, 500);

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					((MainActivity) context).notification.setVisibility(View.GONE);
				}
			}, 2500);
		}
	}

	/**
	 * Reports the shared commercial's clicked state, or false when no commercial exists.
	 */
	public boolean getAddClickedFlag() {
		if (commercial != null) {
			if (commercial.isAddClicked()) {
				return commercial.isAddClicked();
			}
		}
		return false;
	}

	/**
	 * Forwards to setAddVisible on the shared commercial; it does nothing until one exists.
	 */
	public void setAddClickdFlag(boolean flag) {
		if (commercial != null) {
			commercial.setAddVisible(flag);
		}
	}

	/**
	 * Shows the header widget when its page finishes and, only when offline, replaces a failed
	 * page with the network-problem message.
	 */
	class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			// Acts on the wvWeb field, the last bound header's WebView, not on the view passed in.
			if (wvWeb != null) {

				wvWeb.setVisibility(View.VISIBLE);
			}
			super.onPageFinished(view, url);
		}

		/**
		 * Older error callback: errors while online are left to the WebView's default handling.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			if (wvWeb != null) {

				if (!com.velvitix.settings.Util.isNetworkConnected(context)) {
					hideErrorPage(view);
				}
			}
		}

		/*This will be called on Android SDK version from M and above. */
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

			if (wvWeb != null) {

				if (!com.velvitix.settings.Util.isNetworkConnected(context)) {
					hideErrorPage(view);
				}
			}
		}

		/**
		 * Replaces the page content with the message wrapped in html tags, using the same fallback
		 * text as the other network notices.
		 */
		private void hideErrorPage(WebView view) {
			String message = appTerms.get("networkProblem") == null ? "No internet connection..." : appTerms.get("networkProblem").getTerm();
			view.loadData("<html>" + message + " </html>", "text/html; charset=utf-8", "UTF-8");
		}
	}

}
