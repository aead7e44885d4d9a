/*
 * Fills a RecyclerView with a league's games and picks one of four row kinds from each Games
 * object's flag. Finished games show their date and final score, and live games show the score and
 * a localized match state. Upcoming games show the kickoff time and, when enabled, bet buttons,
 * while flag 3 rows hold a banner. The constructor reads shared links, terms, team terms and
 * banners from the MyApplication key-value store and decides once which banner to use. Row clicks
 * bump an interstitial counter kept in that store, then push SportsRadarFragment into
 * fragment_main on the back stack; bet buttons go through placeBet, and refusals appear in
 * MainActivity's notification view.
 */
package com.velvitix.adapters.livescoredetails;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.adapters.players.Holder;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Games;
import com.velvitix.data.objectclasses.TeamTerms;
import com.velvitix.fantasygame.GameBetDialog;
import com.velvitix.fantasygame.PlaceBetDialog;
import com.velvitix.fantasygame.Verification18Dialog;
import com.velvitix.fragments.livescores.SportsRadarFragment;
import com.velvitix.settings.DateConverterUtil;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * The adapter casts its Context to MainActivity wherever it needs notification, openWeb or the age
 * dialog. It expects the MyApplication store to already hold every key it reads, because the casts
 * that unbox to int, long and boolean throw a NullPointerException when a key is absent.
 */
public class LiveScoresDetailsReclcyerAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * View type ids returned by getItemViewType; they equal the Games flag values 0 to 3, so a
     * game's flag is its row kind directly.
     */
    private static final int HISTORY_GAME_TYPE = 0;
    private static final int LIVE_GAME_TYPE = 1;
    private static final int UPCOMING_GAME_TYPE = 2;
    private static final int BANNER_TYPE = 3;

    /**
     * Holds every row, banner rows included, so adapter positions index straight into it; the
     * constructor and refresh store the caller's list reference itself.
     */
    private ArrayList<Games> allGames = new ArrayList<>();
    private AllLinks allLinks;
    private final LinkedHashMap<String, AppTerm> appTerms;
    private final LayoutInflater inflater;
    private ArrayList<Games> historyGames;
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * Scanned by the constructor for the inline banner and by addClickInterstitialBanner for
     * interstitial entries.
     */
    private ArrayList<Banner> banners;
    /**
     * True only when no inline banner matched and the last banner scanned has AdMob status "1";
     * fixed at construction and read in bindBannerItem.
     */
    private boolean adMobBanner = false;
    /**
     * The matched inline banner, or null when none matched; bindBannerItem prefers it over AdMob.
     */
    private Banner banner;
    private final Context context;
    /**
     * Replaced by the Commercial created on each banner bind.
     */
    private Commercial commercial = null;
    private String leagueName;
    private String leagueId;
    private MyApplication myApp;
    private FragmentManager fragmentManager;
    /**
     * Written only by the finished-game click handler, which then reads the game back through it.
     */
    private int gamesPosition;
    private GameBetDialog gameBetDialog;
    private PlaceBetDialog placeBetDialog;
    private Verification18Dialog verification18Dialog;



    /**
     * The store reads below are one-time snapshots, so later changes to terms, team terms or
     * banners in the store do not reach these fields; refresh re-reads allLinks only.
     */
    public LiveScoresDetailsReclcyerAdapter(Context context, ArrayList<Games> games,
                                            FragmentManager fragmentManager, String leagueName, String leagueId) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        allGames = games;
        this.context = context;
        this.myApp = MyApplication.getInstance();
        this.fragmentManager = fragmentManager;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        // shared data cached in the application
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        historyGames = (ArrayList<Games>) MyApplication.getInstance().get("livescoreGames");
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        // googleAdMob ends up holding the status of the last banner examined, so when nothing
        // matches, the AdMob fallback depends only on the list's final entry. Example: banner A
        // with type "4" and status "1", then banner B with type "1", page "5001", position "1" and
        // status "0", give no match and a last status of "0", so adMobBanner stays false.
        String googleAdMob = "";
        boolean find = false;
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                googleAdMob = banners.get(i).getGoogleAdMobStatus();
                // Cleared on every pass, so banner is non-null only for the entry that ends the
                // loop through break.
                banner = null;
                // The first entry with type "1", page index "5001" and position "0" wins; later
                // matches are never examined.
                if (banners.get(i).getBannerType().equals("1") &&
                        banners.get(i).getAppPageIndex().equals("5001") &&
                        banners.get(i).getPosition().equals("0")) {
                    banner = banners.get(i);
                    adMobBanner = false;
                    find = true;
                    break;
                }
            }
            // With a null or empty banner list this whole block is skipped, banner stays null and
            // adMobBanner stays false, so banner rows bind nothing.
            if (!find && googleAdMob.equals("1")) {
                adMobBanner = true;
            }
        }
    }



    /**
     * Runs at the start of every row click to count clicks in the shared store and, at a set
     * count, show a full-screen commercial. The count lives under "clickInterstitialAdCounter" and
     * must already be an Integer there. Nothing in this method resets it, so as the count only
     * grows each threshold matches at most once here.
     */
    private void addClickInterstitialBanner() {
        int clickInterstitialAdCounter = (int) MyApplication.getInstance().get("clickInterstitialAdCounter");
        clickInterstitialAdCounter++;
        // The new count is written back before any banner check, so clicks are counted even when
        // the banner list is null or empty.
        MyApplication.getInstance().set("clickInterstitialAdCounter", clickInterstitialAdCounter);
        boolean find = false;
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                String googleAdMob = banners.get(i).getGoogleAdMobStatus();
                // Only entries of type "4" for page index "5001" take part; find turns true for
                // any such entry, even one whose threshold is not reached, and that blocks the
                // fallback below.
                if (banners.get(i).getBannerType().equals("4") &&
                        banners.get(i).getAppPageIndex().equals("5001")) {
                    find = true;
                    // closeDelay is the click number that triggers the commercial. With closeDelay
                    // "3", clicks 1 and 2 do nothing and click 3 loads it; a non-numeric
                    // closeDelay throws NumberFormatException.
                    if (clickInterstitialAdCounter == Integer.parseInt(banners.get(i).getCloseDelay())) {
                        // "gameShowed" must be a Boolean in the store; when true the commercial is
                        // suppressed, but the loop still stops at the matching entry.
                        if (!(boolean) MyApplication.getInstance().get("gameShowed")) {
                            Commercial comercial = new Commercial(fragmentManager, banners.get(i));
                            comercial.loadData(0);
                        }
                        break;
                    }
                }
            }
            // With no type "4" entry for this page, the fallback fires on exactly the fourth
            // counted click, again only while "gameShowed" is false.
            if (!find && clickInterstitialAdCounter == 4) {
                if (!(boolean) MyApplication.getInstance().get("gameShowed")) {
                    loadAdMob();
                }
            }
        }
    }



    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Live and upcoming rows inflate the same layout; their bind methods differ in which views
        // they show and what text goes where.
        if (viewType == HISTORY_GAME_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_live_scores_details_row, parent, false);
        } else if (viewType == LIVE_GAME_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_scores_details_row, parent, false);
        } else if (viewType == UPCOMING_GAME_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_scores_details_row, parent, false);
        } else if (viewType == BANNER_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_holder, parent, false);
        }
        return new Holder(view);
    }

    /**
     * Binds a finished game. In this layout game_result carries the date and game_minute carries
     * the final score at a larger size, the reverse of how bindLiveItem uses them. Both team ids
     * are looked up in teamTerms before the listener is set, so the row becomes clickable only
     * when both have entries.
     */
    public void bindHistoryItem(Holder holder, int position) {
        View view = holder.itemView;
        TextView firstTeamName = view.findViewById(R.id.first_club_name);
        firstTeamName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView secondTeamName = view.findViewById(R.id.second_club_name);
        secondTeamName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        View liteLine = view.findViewById(R.id.litle_line);
        TextView gameResult = view.findViewById(R.id.game_result);
        gameResult.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        TextView gameMinute = view.findViewById(R.id.game_minute);
        gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        ImageView firstTeamImage = view.findViewById(R.id.first_club_image);
        ImageView secondTeamImage = view.findViewById(R.id.second_club_image);
        TextView dateOfGame = view.findViewById(R.id.date_of_game);

        String firstTeamNameString = allGames.get(position).getHomeName();
        String secondTeamNameString = allGames.get(position).getAwayName();
        firstTeamName.setText(firstTeamNameString);
        secondTeamName.setText(secondTeamNameString);
        // The timestamp is written out as "yyyy-MM-dd HH:mm:ss" text and passed to Util for time
        // zone conversion; day and month are then read from the converted Date with the device
        // calendar.
        Date date = allGames.get(position).getDtime();
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        Date convertedDate = Util.convertDateWithTimezoneToDate(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(convertedDate);
        int month = (calendar.get(Calendar.MONTH)) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayString = "";
        // Day and month are padded to two digits, so 5 March renders as "05 / 03".
        if (day < 10) {
            dayString = "0" + String.valueOf(day);
        } else {
            dayString = String.valueOf(day);
        }
        String monthString = "";
        if (month < 10) {
            monthString = "0" + String.valueOf(month);
        } else {
            monthString = String.valueOf(month);
        }

        // The crests are reset before loading, so a recycled row does not show the previous game's
        // crests while Glide works or when the try below bails out.
        firstTeamImage.setImageResource(R.drawable.crest_x1);
        secondTeamImage.setImageResource(R.drawable.crest_x1);
        String firstTeamId = allGames.get(position).getHomeID();
        String secondTeamId = allGames.get(position).getAwayID();

        // For finished games the date line and divider stay hidden; the date is shown in
        // gameResult instead.
        liteLine.setVisibility(View.INVISIBLE);
        dateOfGame.setVisibility(View.INVISIBLE);
        gameResult.setTextColor(Color.parseColor("#99ffffff"));
        gameResult.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        gameResult.setText(dayString + " / " + monthString);
        // Scores are joined home first, so 2 and 1 give "2 : 1".
        gameMinute.setText(allGames.get(position).getHomeScore() + " : " + allGames.get(position).getAwayScore());
        gameMinute.setTextColor(Color.WHITE);

        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        float textSize = context.getResources().getDimension(R.dimen.big_game_result);
        gameMinute.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        try {
            // A team id with no entry in teamTerms throws here, and the catch skips the crests and
            // clears the click listener.
            String updateImage = teamTerms.get(String.valueOf(firstTeamId)).getTs();
            // ts is appended to the icon URL and used as Glide's cache signature, so a new ts
            // gives a new cache key and a fresh download.
            String firstStringUrl = "";
            String secondStringUrl = "";
            // URLs are built only when clubIcons is "2" or "3", e.g. teamIconUrl + "42" +
            // ".png?pic=" + ts; otherwise they stay empty, and both the placeholder and the error
            // image of each load are crest_x1.
            if (allLinks != null && (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))) {
                firstStringUrl = ((String) MyApplication.getInstance().get("teamIconUrl")) + firstTeamId + ".png?pic=" + teamTerms.get(String.valueOf(firstTeamId)).getTs();
                secondStringUrl = ((String) MyApplication.getInstance().get("teamIconUrl")) + secondTeamId + ".png?pic=" + teamTerms.get(String.valueOf(secondTeamId)).getTs();
            }
            // An empty ts skips the signature and the disk strategy; with a ts, SOURCE keeps the
            // downloaded original on disk under that signature.
            if (teamTerms.get(String.valueOf(firstTeamId)).getTs().equals("")) {
                Glide.with(context).load(firstStringUrl)
                        .placeholder(R.drawable.crest_x1)
                        .error(R.drawable.crest_x1)
                        .into(firstTeamImage);
            } else {
                Glide.with(context).load(firstStringUrl)
                        .placeholder(R.drawable.crest_x1)
                        .error(R.drawable.crest_x1)
                        .signature(new StringSignature(updateImage))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(firstTeamImage);
            }
            String updateImage2 = teamTerms.get(String.valueOf(secondTeamId)).getTs();
            if (teamTerms.get(String.valueOf(secondTeamId)).getTs().equals("")) {
                Glide.with(context).load(secondStringUrl)
                        .placeholder(R.drawable.crest_x1)
                        .error(R.drawable.crest_x1)
                        .into(secondTeamImage);
            } else {

                Glide.with(context).load(secondStringUrl)
                        .placeholder(R.drawable.crest_x1)
                        .error(R.drawable.crest_x1)
                        .signature(new StringSignature(updateImage2))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(secondTeamImage);
            }
            //set onclick listener to the whole row!!
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row click is counted toward interstitials before navigation starts.
                    addClickInterstitialBanner();
                    // position is the value captured at bind time; refresh calls
                    // notifyDataSetChanged, which rebinds rows so the captured value follows the
                    // new list.
                    gamesPosition = position;
                    String matchIdForDetails = "0";
                    Games game = new Games();
                    game = allGames.get(gamesPosition);
                    matchIdForDetails = String.valueOf(game.getMatchID());
                    Bundle args = new Bundle();
                    args.putString("game", matchIdForDetails);
                    args.putSerializable("full_game", game);
                    args.putSerializable("league_name", leagueName);
                    Fragment fragment = new SportsRadarFragment();
                    fragment.setArguments(args);
                    // The detail screen receives the match id string under "game", the full Games
                    // object under "full_game" and the league name under "league_name"; replace
                    // plus addToBackStack lets Back return to this list.
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.setCustomAnimations(R.anim.enter_from_right_for_livescore, R.anim.exit_to_left_for_livescore);
                    ft.replace(R.id.fragment_main, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            });

        } catch (Exception e) {
            // Dropping the listener keeps a recycled row from holding a previous game's click
            // target when team terms are missing.
            view.setOnClickListener(null);
        }
    }

    /**
     * Binds a game in progress, shown on a dark blue row with yellow text: the date sits above a
     * divider, the score goes in game_result and the localized match state in game_minute. Any
     * failure inside the try is only logged.
     */
    public void bindLiveItem(Holder holder, int position) {
        View view = holder.itemView;
        TextView firstTeamName = view.findViewById(R.id.first_club_name);
        TextView secondTeamName = view.findViewById(R.id.second_club_name);
        View liteLine = view.findViewById(R.id.litle_line);
        TextView dateOfGame = view.findViewById(R.id.date_of_game);
        TextView gameResult = view.findViewById(R.id.game_result);
        TextView gameMinute = view.findViewById(R.id.game_minute);
        ImageView firstTeamImage = view.findViewById(R.id.first_club_image);
        ImageView secondTeamImage = view.findViewById(R.id.second_club_image);
        LinearLayout liveOdds = view.findViewById(R.id.live_odds);
        // The odds strip is used only by upcoming games, so live rows always hide it.
        liveOdds.setVisibility(View.GONE);

        TextView selecione = view.findViewById(R.id.selecione);
        // Falls back to "Who will win?" when the "whoWillWinn" term is absent; when the whole
        // terms map is missing, the view keeps its layout text.
        if (MyApplication.getInstance().get("appTerms") != null) {
            selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn").getTerm() : "Who will win?");
        }

        String firstTeamNameString = allGames.get(position).getHomeName();
        String secondTeamNameString = allGames.get(position).getAwayName();
        firstTeamName.setText(firstTeamNameString);
        secondTeamName.setText(secondTeamNameString);
        Date date = allGames.get(position).getDtime();
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        Date convertedDate = DateConverterUtil.convertDateWithTimezoneToDate(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(convertedDate);
        int month = (calendar.get(Calendar.MONTH)) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayString = "";
        if (day < 10) {
            dayString = "0" + String.valueOf(day);
        } else {
            dayString = String.valueOf(day);
        }
        String monthString = "";
        if (month < 10) {
            monthString = "0" + String.valueOf(month);
        } else {
            monthString = String.valueOf(month);
        }

        // Parsing drops leading zeros, so an id of "0042" makes teamTerms be queried and the URL
        // be built with "42"; an id that is not an integer throws here, before the try.
        String firstTeamId = String.valueOf(Integer.parseInt(allGames.get(position).getHomeID()));
        String secondTeamId = String.valueOf(Integer.parseInt(allGames.get(position).getAwayID()));

        try {
            String firstStringUrl = "";
            String secondStringUrl = "";
            // A team with no teamTerms entry throws a NullPointerException here or in the checks
            // below, which skips the rest of the bind, the click listener included.
            if (allLinks != null && (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))) {
                firstStringUrl = ((String) MyApplication.getInstance().get("teamIconUrl")) + firstTeamId + ".png?pic=" + teamTerms.get(String.valueOf(firstTeamId)).getTs();
                secondStringUrl = ((String) MyApplication.getInstance().get("teamIconUrl")) + secondTeamId + ".png?pic=" + teamTerms.get(String.valueOf(secondTeamId)).getTs();
            }
            // With an empty ts the crest is loaded too, falling back to crest_x1, so a recycled
            // row does not keep the previous team's crest.
            if (!teamTerms.get(String.valueOf(firstTeamId)).getTs().equals("")) {
                Glide.with(context).load(firstStringUrl)
                        .placeholder(R.drawable.crest_x1)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(firstTeamImage);
            } else {
                Glide.with(context).load(firstStringUrl).placeholder(R.drawable.crest_x1).error(R.drawable.crest_x1).into(firstTeamImage);
            }
            if (!teamTerms.get(String.valueOf(secondTeamId)).getTs().equals("")) {
                Glide.with(context).load(secondStringUrl)
                        .placeholder(R.drawable.crest_x1)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(secondTeamImage);
            } else {
                Glide.with(context).load(secondStringUrl).placeholder(R.drawable.crest_x1).error(R.drawable.crest_x1).into(secondTeamImage);
            }

            // Visibility and colors are set again on every bind because the row view may be
            // recycled from another game.
            dateOfGame.setVisibility(View.VISIBLE);
            liteLine.setVisibility(View.VISIBLE);
            dateOfGame.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            dateOfGame.setTextColor(Color.parseColor("#99ffffff"));
            firstTeamName.setTextColor(Color.parseColor("#F8DF32"));
            secondTeamName.setTextColor(Color.parseColor("#F8DF32"));
            dateOfGame.setVisibility(View.VISIBLE);
            dateOfGame.setText(dayString + " / " + monthString);

            // The match state is a key in appTerms. A state missing there shows no text.
            String matchState = allGames.get(position).getMatchState();
            // The terms map is read fresh from the store here rather than from the appTerms field;
            // a missing map throws and ends up in the catch below.
            AppTerm stateTerm = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(matchState);
            gameMinute.setText(stateTerm != null ? stateTerm.getTerm() : "");
            gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            gameMinute.setTextColor(ContextCompat.getColor(this.context, R.color.main_color_yellow));
            gameResult.setTextColor(Color.parseColor("#F8DF32"));
            gameResult.setText(allGames.get(position).getHomeScore() + " : " + allGames.get(position).getAwayScore());
            liteLine.setBackgroundColor(Color.parseColor("#F8DF32"));
            view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.dark_blue));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The game is fetched from allGames at click time using the position captured
                    // at bind time.
                    Games game = allGames.get(position);
                    addClickInterstitialBanner();
                    myApp.set("livescoreOrRankingsSecondScreen", position);
                    MyApplication.getInstance().set("lastKnownPosition", position);
                    MyApplication.getInstance().set("rViewAdapter", null);
                    Bundle args = new Bundle();
                    args.putString("game", String.valueOf(game.getMatchID()));
                    args.putSerializable("full_game", game);
                    args.putSerializable("league_name", leagueName);
                    Fragment fragment = new SportsRadarFragment();
                    fragment.setArguments(args);
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // Live and upcoming clicks slide in with enter_from_right and exit_to_left,
                    // while finished-game clicks use the livescore-specific pair.
                    ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                    ft.replace(R.id.fragment_main, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds a game not yet started: the date goes in game_result and the 24-hour kickoff time in
     * game_minute. When betting is enabled in allLinks it also adds three bet buttons for home,
     * draw and away, and each button either explains why no bet is possible or calls placeBet with
     * option 1 for home, 3 for draw and 2 for away.
     */
    public void bindUpcomingGame(Holder holder, int position) {
        View view = holder.itemView;
        TextView firstTeamName = view.findViewById(R.id.first_club_name);
        TextView secondTeamName = view.findViewById(R.id.second_club_name);
        View liteLine = view.findViewById(R.id.litle_line);
        LinearLayout live_odds = view.findViewById(R.id.live_odds);

        RelativeLayout oddHomeButton = view.findViewById(R.id.home_odd_button);
        RelativeLayout oddXButton = view.findViewById(R.id.x_odd_button);
        RelativeLayout oddAwayButton = view.findViewById(R.id.away_odd_button);
        TextView oddHome = view.findViewById(R.id.odd_home);
        TextView oddX = view.findViewById(R.id.odd_x);
        TextView oddAway = view.findViewById(R.id.odd_away);

        TextView dateOfGame = view.findViewById(R.id.date_of_game);
        TextView gameResult = view.findViewById(R.id.game_result);
        TextView gameMinute = view.findViewById(R.id.game_minute);
        ImageView firstTeamImage = view.findViewById(R.id.first_club_image);
        ImageView secondTeamImage = view.findViewById(R.id.second_club_image);

        TextView homeGameBetInfo = view.findViewById(R.id.selecione);
        if (MyApplication.getInstance().get("appTerms") != null) {
            // Shows an empty string when "homeGameBetInfo" has no term.
            homeGameBetInfo.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : "");
        }

        // "1" turns the bet buttons on; any other value hides the odds strip and the info line.
        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            live_odds.setVisibility(View.VISIBLE);
            oddHome.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
            oddX.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
            oddAway.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
            // Listeners, colors and alpha are reset first, so a recycled row starts clean before
            // each button's state is chosen below.
            oddHomeButton.setOnClickListener(null);
            oddXButton.setOnClickListener(null);
            oddAwayButton.setOnClickListener(null);
            float alpha = 1.0f;
            oddHome.setAlpha(alpha);
            oddX.setAlpha(alpha);
            oddAway.setAlpha(alpha);
            // Button labels are the short team names and the draw term, not the odds; the draw
            // label is uppercased and falls back to "DRAW".
            oddHome.setText(allGames.get(position).getHomeShortName());
            if (MyApplication.getInstance().get("appTerms") != null) {
                oddX.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW");
            }
            oddAway.setText(allGames.get(position).getAwayShortName());

            // An odd of "-" means no price for that outcome, and the button then only shows the
            // "noOddToBet" message.
            if (allGames.get(position).getHomeOdd().equals("-")) {
                oddHome.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                oddHomeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message = appTerms.get("noOddToBet") == null ? "No odds to bet!" : appTerms.get("noOddToBet").getTerm();
                        showDefaultNotification(message, GFMinimalNotificationStyle.DEFAULT);
                    }
                });
            } else {
                // "betMatchIds" is a store map keyed by match id, and it must be present because
                // containsKey is called on it directly. A match already in it dims each priced
                // button to 0.4 alpha, and a tap then shows "betAlreadyExists" instead of betting.
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds"))
                        .containsKey(String.valueOf(allGames.get(position).getMatchID()).toString())) {
                    oddHome.setAlpha(0.4f);
                    oddHomeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String message = appTerms.get("betAlreadyExists") == null ? "Bet already placed!" : appTerms.get("betAlreadyExists").getTerm();
                            showDefaultNotification(message, GFMinimalNotificationStyle.DEFAULT);
                        }
                    });

                } else {
                    oddHomeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Option 1 is the home win.
                            placeBet(position, 1);
                        }
                    });
                }
            }
            if (allGames.get(position).getxOdd().equals("-")) {
                oddX.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                oddXButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message = appTerms.get("noOddToBet") == null ? "No odds to bet!" : appTerms.get("noOddToBet").getTerm();
                        showDefaultNotification(message, GFMinimalNotificationStyle.DEFAULT);
                    }
                });
            } else {
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds"))
                        .containsKey(String.valueOf(allGames.get(position).getMatchID()).toString())) {
                    oddX.setAlpha(0.4f);
                    oddXButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String message = appTerms.get("betAlreadyExists") == null ? "Bet already placed!" : appTerms.get("betAlreadyExists").getTerm();
                            showDefaultNotification(message, GFMinimalNotificationStyle.DEFAULT);
                        }
                    });

                } else {
                    oddXButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The draw is option 3, not 2.
                            placeBet(position, 3);
                        }
                    });
                }
            }

            if (allGames.get(position).getAwayOdd().equals("-")) {
                oddAway.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                oddAwayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message = appTerms.get("noOddToBet") == null ? "No odds to bet!" : appTerms.get("noOddToBet").getTerm();
                        showDefaultNotification(message, GFMinimalNotificationStyle.DEFAULT);
                    }
                });
            } else {
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds"))
                        .containsKey(String.valueOf(allGames.get(position).getMatchID()).toString())) {
                    oddAway.setAlpha(0.4f);
                    oddAwayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String message = appTerms.get("betAlreadyExists") == null ? "Bet already placed!" : appTerms.get("betAlreadyExists").getTerm();
                            showDefaultNotification(message, GFMinimalNotificationStyle.DEFAULT);
                        }
                    });
                } else {
                    oddAwayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Option 2 is the away win.
                            placeBet(position, 2);
                        }
                    });
                }
            }
        } else {
            // With betting off, the info line and odds strip are hidden.
            homeGameBetInfo.setVisibility(View.GONE);
            live_odds.setVisibility(View.GONE);
        }


        String firstTeamNameString = allGames.get(position).getHomeName();
        String secondTeamNameString = allGames.get(position).getAwayName();
        firstTeamName.setText(firstTeamNameString);
        secondTeamName.setText(secondTeamNameString);
        Date date = allGames.get(position).getDtime();
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        Date convertedDate = DateConverterUtil.convertDateWithTimezoneToDate(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(convertedDate);
        int month = (calendar.get(Calendar.MONTH)) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayString = "";
        if (day < 10) {
            dayString = "0" + String.valueOf(day);
        } else {
            dayString = String.valueOf(day);
        }
        String monthString = "";
        if (month < 10) {
            monthString = "0" + String.valueOf(month);
        } else {
            monthString = String.valueOf(month);
        }

        // Same normalization as in bindLiveItem; a non-integer id throws before the try.
        String firstTeamId = String.valueOf(Integer.parseInt(allGames.get(position).getHomeID()));
        String secondTeamId = String.valueOf(Integer.parseInt(allGames.get(position).getAwayID()));

        try {
            String firstStringUrl = "";
            String secondStringUrl = "";
            if (allLinks != null && (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))) {
                firstStringUrl = ((String) MyApplication.getInstance().get("teamIconUrl")) + firstTeamId + ".png?pic=" + teamTerms.get(String.valueOf(firstTeamId)).getTs();
                secondStringUrl = ((String) MyApplication.getInstance().get("teamIconUrl")) + secondTeamId + ".png?pic=" + teamTerms.get(String.valueOf(secondTeamId)).getTs();
            }
            if (!teamTerms.get(String.valueOf(firstTeamId)).getTs().equals("")) {
                Glide.with(context).load(firstStringUrl)
                        .placeholder(R.drawable.crest_x1)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(firstTeamImage);
            } else {
                Glide.with(context).load(firstStringUrl).placeholder(R.drawable.crest_x1).error(R.drawable.crest_x1).into(firstTeamImage);
            }
            if (!teamTerms.get(String.valueOf(secondTeamId)).getTs().equals("")) {
                Glide.with(context).load(secondStringUrl)
                        .placeholder(R.drawable.crest_x1)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(secondTeamImage);
            } else {
                Glide.with(context).load(secondStringUrl).placeholder(R.drawable.crest_x1).error(R.drawable.crest_x1).into(secondTeamImage);
            }

            gameMinute.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
            gameResult.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
            gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
            gameResult.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            // Unlike live rows, the date goes into gameResult, while dateOfGame and the divider
            // stay hidden.
            dateOfGame.setVisibility(View.INVISIBLE);
            gameResult.setTextColor(Color.parseColor("#99ffffff"));
            liteLine.setVisibility(View.INVISIBLE);
            gameResult.setText(dayString + " / " + monthString);
            Log.d("Game result",gameResult.getText().toString());
            // Hour and minute come from the converted calendar, so kickoff shows in the converted
            // zone as 24-hour "HH:mm"; 9:05 becomes "09:05".
            int minute = calendar.get(Calendar.MINUTE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            String minuteString = "";
            String hourString = "";
            if (minute < 10) {
                minuteString = "0" + String.valueOf(minute);
            } else {
                minuteString = String.valueOf(minute);
            }
            if (hour < 10) {
                hourString = "0" + String.valueOf(hour);
            } else {
                hourString = String.valueOf(hour);
            }
            gameMinute.setText(hourString + ":" + minuteString);
            Log.d("Game hours: ", gameMinute.getText().toString());

            // Same navigation as a live row, including the store writes and the animation pair.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Games game = allGames.get(position);
                    addClickInterstitialBanner();
                    myApp.set("livescoreOrRankingsSecondScreen", position);
                    MyApplication.getInstance().set("lastKnownPosition", position);
                    MyApplication.getInstance().set("rViewAdapter", null);
                    Bundle args = new Bundle();
                    args.putString("game", String.valueOf(game.getMatchID()));
                    args.putSerializable("full_game", game);
                    args.putSerializable("league_name", leagueName);
                    Fragment fragment = new SportsRadarFragment();
                    fragment.setArguments(args);
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                    ft.replace(R.id.fragment_main, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatches on the view type; a type of -1 from an unknown flag matches no case and binds
     * nothing.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        switch (getItemViewType(position)) {
            case HISTORY_GAME_TYPE:
                bindHistoryItem(holder, position);
                break;
            case LIVE_GAME_TYPE:
                bindLiveItem(holder, position);
                break;
            case UPCOMING_GAME_TYPE:
                bindUpcomingGame(holder, position);
                break;
            case BANNER_TYPE:
                bindBannerItem(holder, position);
        }
    }

    /**
     * Fills a banner row with whichever ad the constructor chose: the matched inline banner
     * through a Commercial bound to the PictureBanner view, or an AdMob LARGE_BANNER when
     * adMobBanner is set. With no banners, or neither choice made, the row stays as inflated.
     */
    private void bindBannerItem(Holder holder, int position) {
        View view = holder.itemView;
        PictureBanner bannnerPicture = view.findViewById(R.id.banner_picture);
        final RelativeLayout adspace = view.findViewById(R.id.adspace);
        if (banners != null && banners.size() > 0) {
            // A new AdView is created on every bind; only the AdMob branch puts it into the
            // layout, and only after it loads.
            final AdView homeHeaderAdMob = new AdView(view.getContext());
            if (banner != null) {
                bannnerPicture.setVisibility(View.VISIBLE);
                // The Commercial receives MainActivity's openWeb, so this path needs the Context
                // to be a MainActivity.
                commercial = new Commercial(context, banner, bannnerPicture, ((MainActivity) context).openWeb);
                commercial.loadData(5);
            } else if (adMobBanner) {
                bannnerPicture.setVisibility(View.GONE);
                adspace.setVisibility(View.VISIBLE);
                homeHeaderAdMob.setAdSize(AdSize.LARGE_BANNER);
                homeHeaderAdMob.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                // The AdView reaches adspace only through onAdLoaded, so a failed load leaves the
                // space as it was.
                homeHeaderAdMob.loadAd(new AdRequest.Builder().build());
                homeHeaderAdMob.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Clearing adspace first keeps a rebound row from stacking one AdView per
                        // bind.
                        adspace.removeAllViews();
                        adspace.addView(homeHeaderAdMob);
                    }
                });
            }
        }
    }



    /**
     * Opens the bet dialog for one game and outcome, where 1 is home, 2 is away and 3 is draw. A
     * user value of "0" from Settings.getUserR always leads to PlaceBetDialog. Any other value
     * first needs a nickname, after which the popup setting chooses between GameBetDialog and
     * PlaceBetDialog. Apart from the age dialog for a missing nickname, nothing opens when
     * droidRealBet is neither "0" nor "1".
     */
    public void placeBet(int position, int betOption) {
        String imei = Settings.getUserR(context);
        // Both outcomes of the date test in this branch open a PlaceBetDialog; only the first
        // keeps it in placeBetDialog.
        if (imei.equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                // activeRealBetFromDate is parsed as "yyyy-MM-dd" in the default time zone, giving
                // midnight at the start of that day. A parse failure is swallowed and leaves date1
                // at the time of the call, and an empty string counts as already active.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = new Date();
                Calendar.getInstance();
                Date date2 = new Date();
                try {
                    date1 = formatter.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                }
                // date2 is the current time, so the real-bet period counts as started once that
                // midnight has passed; a from-date of today passes for the rest of the day.
                if (allLinks.getActiveRealBetFromDate().equals("") || date2.after(date1)) {
                    placeBetDialog = new PlaceBetDialog(context, allGames.get(position), teamTerms, betOption, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    new PlaceBetDialog(context, allGames.get(position), teamTerms, betOption, leagueName, leagueId).showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                PlaceBetDialog b = new PlaceBetDialog(context, allGames.get(position), teamTerms, betOption, leagueName, leagueId);
                b.showDialog();
            }

        } else if (!imei.equals("0")) {
            String name = Settings.getNickName(context);
            // An empty nickname sends the user to the age verification dialog with the same bet
            // arguments, whatever the bet flags say; this needs a MainActivity context.
            if (name.equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) context, allGames.get(position), teamTerms, betOption, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date date1 = new Date();
                    Calendar.getInstance();
                    Date date2 = new Date();
                    try {
                        date1 = formatter.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                    }
                    if (allLinks.getActiveRealBetFromDate().equals("") || date2.after(date1)) {
                        // droidBetPopup "1" always opens GameBetDialog and "0" always opens
                        // PlaceBetDialog; any other value is read as a threshold on the user's bet
                        // count.
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(context, allGames.get(position), teamTerms, betOption, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                            placeBetDialog = new PlaceBetDialog(context, allGames.get(position), teamTerms, betOption, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
                            gameBetDialog = new GameBetDialog(context, allGames.get(position), teamTerms, betOption, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
                            placeBetDialog = new PlaceBetDialog(context, allGames.get(position), teamTerms, betOption, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        }
                    } else {
                        // Before the from-date is reached, PlaceBetDialog is used whatever the
                        // popup setting is.
                        new PlaceBetDialog(context, allGames.get(position), teamTerms, betOption, leagueName, leagueId).showDialog();
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) {
                    PlaceBetDialog b = new PlaceBetDialog(context, allGames.get(position), teamTerms, betOption, leagueName, leagueId);
                    b.showDialog();
                }
            }
        }
    }



    /**
     * Shows a short message in MainActivity's shared notification view. A message that arrives
     * while the view is still visible is dropped, not queued.
     */
    public void showDefaultNotification(String message, GFMinimalNotificationStyle type) {
        // GONE serves as the free flag: the view is shown here and set back to GONE 2500 ms later
        // by the posted Runnable.
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(type, context, message,
                    (long) ((Long) MyApplication.getInstance().get("notificationHeight")),
                    (int) MyApplication.getInstance().get("tNoteSize"), ((MainActivity) context).notification, 2000, 500);
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread that delivers clicks.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }



    /**
     * Maps the game's flag to a row kind: 0 finished, 1 live, 2 upcoming, 3 banner; any other flag
     * yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        if (allGames.get(position).getFlag() == 0) {
            type = HISTORY_GAME_TYPE;
        } else if (allGames.get(position).getFlag() == 1) {
            type = LIVE_GAME_TYPE;
        } else if (allGames.get(position).getFlag() == 2) {
            type = UPCOMING_GAME_TYPE;
        } else if (allGames.get(position).getFlag() == 3) {
            type = BANNER_TYPE;
        }
        return type;
    }

    /**
     * Counts every entry, banner rows included.
     */
    @Override
    public int getItemCount() {
        return allGames.size();
    }

    /**
     * Swaps in a new list and re-reads allLinks, so bet and icon settings follow the store, while
     * terms, team terms and banners keep their constructor snapshot. notifyDataSetChanged rebinds
     * the visible rows, which also renews the positions their click listeners captured.
     */
    public void refresh(ArrayList<Games> data) {
        allGames = data;
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        notifyDataSetChanged();
    }

    private void loadAdMob() {
    }

}
