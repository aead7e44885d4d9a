/*
 * Feeds a RecyclerView with match rows from a list of Item objects, where each item's getTypeItem
 * value from 0 to 4 selects a header, league name, live game, upcoming game or no-games layout.
 * onCreateViewHolder inflates a layout by that type, and onBindViewHolder sends each position to
 * one bind method per type, which looks up its views again on every bind. Live and upcoming rows
 * share loadPictures, which loads both crests with Glide and makes the row open a
 * SportsRadarFragment through the FragmentManager passed in. Upcoming rows can show three odds
 * buttons whose clicks either show a short banner through showDefaultNotification or go through
 * placeBet, which picks a bet dialog from user settings and AllLinks flags. Terms, bet match ids,
 * typefaces and banner sizes come from the MyApplication store at bind or click time, and the
 * banner and verification paths cast the context to MainActivity.
 */
package com.velvitix.fragments.predicitions.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.velvitix.R;
import com.velvitix.activities.MainActivity;
import com.velvitix.adapters.homematchesadapter.GameLiveItem;
import com.velvitix.adapters.homematchesadapter.GameUpcomingItem;
import com.velvitix.adapters.homematchesadapter.HeaderLUItem;
import com.velvitix.adapters.players.Holder;
import com.velvitix.adapters.homematchesadapter.Item;
import com.velvitix.adapters.homematchesadapter.LeagueName;
import com.velvitix.adapters.homematchesadapter.NoGameItem;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.data.objectclasses.Games;
import com.velvitix.data.objectclasses.TeamTerms;
import com.velvitix.fantasygame.GameBetDialog;
import com.velvitix.fantasygame.PlaceBetDialog;
import com.velvitix.fantasygame.Verification18Dialog;
import com.velvitix.fragments.livescores.SportsRadarFragment;
import com.velvitix.settings.MyApplication;
import com.velvitix.settings.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Rows are bound from itemArrayList by position, so each Item must be the subclass matching its
 * type code: GameUpcomingItem for 3, GameLiveItem for 2, LeagueName for 1, HeaderLUItem for 0 and
 * NoGameItem for 4. Otherwise the cast in its bind method throws ClassCastException.
 */
public class PredictionMatchesAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Backing list for every position. addItem appends to it and refresh swaps in the caller's
     * list by reference, so later changes the caller makes to that list reach the adapter without
     * a notify call.
     */
    private ArrayList<Item> itemArrayList;
    /**
     * Used for Glide, colour lookups and the dialogs, and cast to MainActivity in
     * showDefaultNotification and for Verification18Dialog, so it must be that activity on those
     * paths.
     */
    private Context context;
    /**
     * Feature flags read once in the constructor; a new AllLinks object put into the store later
     * is not seen by this adapter.
     */
    private AllLinks allLinks;
    /**
     * Each of the three dialog fields only holds the most recent dialog of its type that placeBet
     * stored; some placeBet paths use a local variable instead and leave these fields unchanged.
     */
    private GameBetDialog gameBetDialog;
    private Verification18Dialog verification18Dialog;
    private PlaceBetDialog placeBetDialog;
    /**
     * Used only by the row click in loadPictures to replace the main container with the match
     * details fragment.
     */
    private FragmentManager fragmentManager;

    /**
     * Team id to TeamTerms map, fetched once at construction. loadPictures reads each team's getTs
     * value from it for the crest URL and the cache signature.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms;


    /**
     * Starts with an empty list. Rows appear only after addItem or refresh.
     */
    public PredictionMatchesAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        itemArrayList = new ArrayList<>();
        // Both lookups cast the stored objects without checking them; a missing key leaves the
        // field null.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");

        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Type codes 0 to 4 are returned unchanged, and any other code gives -1.
        if (itemArrayList.get(position).getTypeItem() == 0) {
            viewType = 0;
        } else if (itemArrayList.get(position).getTypeItem() == 1) {
            viewType = 1;
        } else if (itemArrayList.get(position).getTypeItem() == 2) {
            viewType = 2;
        } else if (itemArrayList.get(position).getTypeItem() == 3) {
            viewType = 3;
        } else if (itemArrayList.get(position).getTypeItem() == 4) {
            viewType = 4;
        } else {
            viewType = -1;
        }

        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // Each branch inflates without attaching to the parent, as RecyclerView requires; the
        // parent adds the view itself.
        if (viewType == 0) {//header live upcoming game
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_league, parent, false);
        } else if (viewType == 1) {//league names
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_league_name_matches, parent, false);
        } else if (viewType == 2) {//live game
            // Live and upcoming rows share live_scores_details_row; the bind methods differ in
            // which of its date, line and time views they show and what they put in them.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_scores_details_row, parent, false);
        } else if (viewType == 3) {//upcoming Game
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_scores_details_row, parent, false);
        } else if (viewType == 4) {//no upcoming games
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_games, parent, false);
        }

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The type is read again from the list for this position, then the matching bind method
        // fills the row.
        int viewType = getItemViewType(position);

        if (viewType == 0) {//header live upcoming game
            bindLiveUpcoming(holder, position);
        } else if (viewType == 1) {//league names
            bindLeagueName(holder, position);
        } else if (viewType == 2) {//live game
            bindLiveGame(holder, position);
        } else if (viewType == 3) {//upcoming Game
            bindUpcomingGame(holder, position);
        } else if (viewType == 4) {//no upcoming games
            bindNoData(holder, position);
        }
    }

    private void bindNoData(Holder holder, int position) {
        View view = holder.itemView;
        TextView noData = view.findViewById(R.id.no_data);

        // The cast relies on type code 4 always being carried by a NoGameItem.
        NoGameItem noGameItem = (NoGameItem) itemArrayList.get(position);

        noData.setText(noGameItem.getHeader());
    }

    /**
     * Fills an upcoming row. It sets the club names and crests, shows the odds buttons when the
     * bet game flag is "1", and puts the match date in the score slot and the kick-off time in the
     * minute slot.
     */
    private void bindUpcomingGame(Holder holder, int position) {
        View view = holder.itemView;
        TextView firstClubNme = view.findViewById(R.id.first_club_name);
        // The typeface is fetched from the application store on every bind. A missing entry gives
        // null, which leaves the default typeface.
        firstClubNme.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        TextView secondClubNme = view.findViewById(R.id.second_club_name);
        secondClubNme.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        TextView timeOfGame = view.findViewById(R.id.date_of_game);
        TextView gameScore = view.findViewById(R.id.game_result);
        View litleLine = view.findViewById(R.id.litle_line);
        TextView gameMinute = view.findViewById(R.id.game_minute);
        ImageView firstClubImage = view.findViewById(R.id.first_club_image);
        ImageView secondClubImage = view.findViewById(R.id.second_club_image);

        //live odds
        LinearLayout liveOdds = view.findViewById(R.id.live_odds);
        RelativeLayout buttonOddHome = view.findViewById(R.id.home_odd_button);
        RelativeLayout buttonOddX = view.findViewById(R.id.x_odd_button);
        RelativeLayout buttonOddAway = view.findViewById(R.id.away_odd_button);
        TextView oddHome = view.findViewById(R.id.odd_home);
        TextView oddX = view.findViewById(R.id.odd_x);
        TextView oddAway = view.findViewById(R.id.odd_away);
        // The label above the odds reads the homeGameBetInfo term. It is set to an empty string
        // when that term is missing, and left as it was when the whole appTerms map is missing.
        TextView click = view.findViewById(R.id.selecione);

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) != null) {
            click.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo")).getTerm() : "");
        }

        final GameUpcomingItem gameUpcomingItem = (GameUpcomingItem) itemArrayList.get(position);

        // Odds buttons appear only when getDroidBetGameEnabled is exactly "1"; any other value
        // hides the whole odds row.
        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            liveOdds.setVisibility(View.VISIBLE);
            // Alpha is reset and all three listeners cleared before the branches below. A recycled
            // holder could otherwise keep the dimmed look or the click action of the match it
            // showed before.
            oddHome.setAlpha((float) 1.0);
            oddX.setAlpha((float) 1.0);
            oddAway.setAlpha((float) 1.0);

            buttonOddHome.setOnClickListener(null);
            buttonOddAway.setOnClickListener(null);
            buttonOddX.setOnClickListener(null);

            // An odd of "-" means there is nothing to bet on. The label turns blue, and a click
            // shows the noOddToBet term or "No odds to bet!" when that term is missing.
            if (gameUpcomingItem.getGame().getHomeOdd().equals("-")) { //if home Odd is -
                oddHome.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                buttonOddHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message;
                        message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet")).getTerm();
                        showDefaultNotification(message);
                    }
                });
            } else {
                // betMatchIds is keyed by match id as a string. If this match is already there,
                // the label is dimmed to 0.3 and a click shows the betAlreadyExists message
                // instead of opening a dialog.
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(gameUpcomingItem.getGame().getMatchID()))) {
                    oddHome.setAlpha((float) 0.3);
                    buttonOddHome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String message;
                            message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                            showDefaultNotification(message);
                        }
                    });
                } else {
                    // Only a real odd on a match with no recorded bet reaches placeBet, here with
                    // bet type 1 for the home side.
                    buttonOddHome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(gameUpcomingItem, 1);
                        }
                    });

                }

            }

            // The draw button follows the same three cases as the home button.
            if (gameUpcomingItem.getGame().getxOdd().equals("-")) { //if x Odd is -
                oddX.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                buttonOddX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message;
                        message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet")).getTerm();
                        showDefaultNotification(message);
                    }
                });
            } else {
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(gameUpcomingItem.getGame().getMatchID()))) {
                    oddX.setAlpha((float) 0.3);
                    buttonOddX.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String message;
                            message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                            showDefaultNotification(message);
                        }
                    });
                } else {
                    buttonOddX.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Draw is sent as bet type 3 and away as type 2, so the codes do not
                            // follow the button order on screen: home 1, draw 3, away 2.
                            placeBet(gameUpcomingItem, 3);
                        }
                    });
                }

            }

            // The away button repeats the same checks on getAwayOdd.
            if (gameUpcomingItem.getGame().getAwayOdd().equals("-")) { //if away Odd is -
                oddAway.setTextColor(ContextCompat.getColor(context, R.color.main_color_blue));
                buttonOddAway.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String message;
                        message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet")).getTerm();
                        showDefaultNotification(message);
                    }
                });
            } else {
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(gameUpcomingItem.getGame().getMatchID()))) {
                    oddAway.setAlpha((float) 0.3);
                    buttonOddAway.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String message;
                            message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists")).getTerm();
                            showDefaultNotification(message);
                        }
                    });
                } else {
                    buttonOddAway.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(gameUpcomingItem, 2);
                        }
                    });
                }

            }

            // The buttons show the teams' short names and a draw word, not the odd values
            // themselves.
            oddHome.setText(gameUpcomingItem.getGame().getHomeShortName());

            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")) != null) {
                // Falls back to "DRAW" when the betDraw term is missing. When appTerms itself is
                // null the draw label keeps its previous text.
                oddX.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw")).getTerm().toUpperCase() : "DRAW");
            }

            oddAway.setText(gameUpcomingItem.getGame().getAwayShortName());
        } else {
            // GONE also removes the odds row's space, so rows with betting off are shorter.
            liveOdds.setVisibility(View.GONE);
        }

        firstClubNme.setText(gameUpcomingItem.getGame().getHomeName());
        secondClubNme.setText(gameUpcomingItem.getGame().getAwayName());

        // The same loader as the live rows, so an upcoming row is also clickable into the match
        // details.
        loadPictures(gameUpcomingItem.getGame(), view, position, firstClubImage, secondClubImage);

        Date dateOfMatch = null;

        // The Date is printed in the device's default zone as yyyy-MM-dd HH:mm:ss. That text goes
        // to Util.convertDateWithTimezoneToDate, and the Date it returns supplies every field
        // shown below.
        Date dt = gameUpcomingItem.getGame().getDtime();

        //format the match date as text
        String dateWithoutTimezoneNew = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dt);

        //convert the date with timezone
        dateOfMatch = Util.convertDateWithTimezoneToDate(dateWithoutTimezoneNew);


        //convert date to calendar
        Calendar dateOfMatchCalendar = Calendar.getInstance();
        // A null result from the conversion would make setTime throw, so the conversion has to
        // give a Date for every match.
        dateOfMatchCalendar.setTime(dateOfMatch);

        // Calendar.MONTH counts from 0, hence the +1. For example, a MONTH of 2 and a day of 5
        // come out below as "05 / 03".
        int month = dateOfMatchCalendar.get(Calendar.MONTH) + 1;
        int day = dateOfMatchCalendar.get(Calendar.DAY_OF_MONTH);

        String dayInString = "";
        String monthInString = "";

        // Day and month are padded by hand to two digits, so both always have two characters.
        if (day < 10) {
            dayInString = "0" + String.valueOf(day);
        } else {
            dayInString = String.valueOf(day);
        }

        if (month < 10) {
            monthInString = "0" + String.valueOf(month);
        } else {
            monthInString = String.valueOf(month);
        }

        gameMinute.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
        gameScore.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));

        gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        gameScore.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        // In an upcoming row the separate date view and the small line are hidden, and the score
        // view shows the date in translucent white instead.
        timeOfGame.setVisibility(View.INVISIBLE);
        gameScore.setTextColor(Color.parseColor("#99ffffff"));
        litleLine.setVisibility(View.INVISIBLE);
        // The date is written in day-first order, such as "05 / 03".
        gameScore.setText(dayInString + " / " + monthInString);

        //minute
        String minuteString = "";
        String hourString = "";

        // HOUR_OF_DAY gives the 24-hour clock, so the minute view shows, for example, hour 9 and
        // minute 7 as "09:07" and hour 21 as "21:07".
        int minutes = dateOfMatchCalendar.get(Calendar.MINUTE);
        int hour = dateOfMatchCalendar.get(Calendar.HOUR_OF_DAY);

        if (minutes < 10) {
            minuteString = "0" + String.valueOf(minutes);
        } else {
            minuteString = String.valueOf(minutes);
        }

        if (hour < 10) {
            hourString = "0" + String.valueOf(hour);
        } else {
            hourString = String.valueOf(hour);
        }

        gameMinute.setText(hourString + ":" + minuteString);

    }

    /**
     * Chooses and shows a bet dialog for one odds button. betType is 1 home, 2 away or 3 draw. The
     * choice depends on getUserR, the nickname, getDroidRealBet, the real bet start date and
     * getDroidBetPopup.
     */
    private void placeBet(GameUpcomingItem gameUpcomingItem, int betType) {
        // getUserR of "0" takes the first branch. Here every case that opens something opens a
        // PlaceBetDialog, and a getDroidRealBet value other than "1" or "0" opens nothing.
        if (Settings.getUserR(context).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {  // real bet activated
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date givenDate = new Date();
                Calendar calendar = Calendar.getInstance();
                Date dateNow = new Date();

                // The start date is parsed as yyyy-MM-dd. On a parse failure the stack trace is
                // printed and givenDate keeps the Date made above.
                try {
                    givenDate = simpleDateFormat.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // An empty start date short-circuits the test, so after() is reached only when the
                // date string has text.
                if (allLinks.getActiveRealBetFromDate().equals("") || dateNow.after(givenDate)) {  // real bet active from date is empty or already passed
                    // Only this branch stores the dialog in the placeBetDialog field; the else
                    // branch keeps it in a local.
                    placeBetDialog = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, betType, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                    placeBetDialog.showDialog();
                } else {
                    PlaceBetDialog placeBet = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, betType, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                    placeBet.showDialog();
                }

            } else if (allLinks.getDroidRealBet().equals("0")) { // real bet deactivated
                PlaceBetDialog placeBet = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, betType, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                placeBet.showDialog();
            }

        } else if (!Settings.getUserR(context).equals("0")) { // user is register
            // An empty nickname sends the user to Verification18Dialog with the same match and bet
            // type, before any real bet flag is checked.
            if (Settings.getNickName(context).equals("")) {
                // The context is cast to MainActivity here, so this path throws ClassCastException
                // for any other context.
                verification18Dialog = new Verification18Dialog((MainActivity) context, gameUpcomingItem.getGame(), teamTerms, betType, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                verification18Dialog.showDialog();
            } else {
                // With a nickname set, the flow matches the first branch except for the popup
                // choice below.
                if (allLinks.getDroidRealBet().equals("1")) {  // real bet activated
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date givenDate = new Date();
                    Calendar calendar = Calendar.getInstance();
                    Date dateNow = new Date();

                    try {
                        givenDate = simpleDateFormat.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (allLinks.getActiveRealBetFromDate().equals("") || dateNow.after(givenDate)) {  // real bet active from date is empty or already passed
                        // getDroidBetPopup works as a switch: "1" always gives GameBetDialog and
                        // "0" always gives PlaceBetDialog. Any other value is read as a number and
                        // compared with the user's bet count.
                        if (allLinks.getDroidBetPopup().equals("1")) { //real bet popup activated
                            gameBetDialog = new GameBetDialog(context, gameUpcomingItem.getGame(), teamTerms, betType, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) { //real bet popup deactivated
                            placeBetDialog = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, betType, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                            placeBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
                            gameBetDialog = new GameBetDialog(context, gameUpcomingItem.getGame(), teamTerms, betType, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                            gameBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.velvitix.settings.Settings.getNUmberUserBets(context))) {
                            placeBetDialog = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, betType, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                            placeBetDialog.showDialog();
                        }
                    } else {
                        PlaceBetDialog placeBet = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, betType, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                        placeBet.showDialog();
                    }

                } else if (allLinks.getDroidRealBet().equals("0")) { // real bet deactivated
                    PlaceBetDialog placeBet = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, betType, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                    placeBet.showDialog();
                }
            }
        }
    }

    /**
     * Fills a live row. It shows the club names in yellow, the date above the score, the home and
     * away scores, the match state term in the minute slot, and a dark blue background.
     */
    private void bindLiveGame(Holder holder, int position) {
        View view = holder.itemView;
        TextView firstClubName = view.findViewById(R.id.first_club_name);
        TextView secondClubName = view.findViewById(R.id.second_club_name);
        View littleLine = view.findViewById(R.id.litle_line);
        TextView timeOfGame = view.findViewById(R.id.date_of_game);
        TextView gameResult = view.findViewById(R.id.game_result);
        TextView gameMinute = view.findViewById(R.id.game_minute);
        ImageView firstClubImage = view.findViewById(R.id.first_club_image);
        ImageView secondClubImage = view.findViewById(R.id.second_club_image);

        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        gameResult.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        // The item is final because loadPictures receives its Games for the row click.
        final GameLiveItem gameLiveItem = (GameLiveItem) itemArrayList.get(position);

        firstClubName.setText(gameLiveItem.getGame().getHomeName());
        secondClubName.setText(gameLiveItem.getGame().getAwayName());


        // The crests load before the date work, so a failure in the date conversion below does not
        // stop the images.
        loadPictures(gameLiveItem.getGame(), view, position, firstClubImage, secondClubImage);

        //date and time
        Date dateOfMatch = null;
        // The date goes through the same text form and zone conversion as in bindUpcomingGame, and
        // is padded in the same way.
        Date dt = gameLiveItem.getGame().getDtime();

        //format the match date as text
        String dateWithoutTimezoneNew = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dt);

        //convert the date with timezone
        dateOfMatch = Util.convertDateWithTimezoneToDate(dateWithoutTimezoneNew);

        Calendar dateOfMatchCalendar = Calendar.getInstance();
        dateOfMatchCalendar.setTime(dateOfMatch);

        int month = dateOfMatchCalendar.get(Calendar.MONTH) + 1;
        int day = dateOfMatchCalendar.get(Calendar.DAY_OF_MONTH);

        String dayInString = "";
        String monthInString = "";

        if (day < 10) {
            dayInString = "0" + String.valueOf(day);
        } else {
            dayInString = String.valueOf(day);
        }

        if (month < 10) {
            monthInString = "0" + String.valueOf(month);
        } else {
            monthInString = String.valueOf(month);
        }

        // The live layout shows the date view and the small line that bindUpcomingGame hides.
        timeOfGame.setVisibility(View.VISIBLE);
        littleLine.setVisibility(View.VISIBLE);
        timeOfGame.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        timeOfGame.setTextColor(Color.parseColor("#99ffffff"));
        firstClubName.setTextColor(Color.parseColor("#F8DF32"));
        secondClubName.setTextColor(Color.parseColor("#F8DF32"));
        timeOfGame.setVisibility(View.VISIBLE);
        // The date appears here as "dd / MM", while the score view below holds the score.
        timeOfGame.setText(dayInString + " / " + monthInString);

        // getMatchState is used only as a lookup key into appTerms; its own text is never
        // displayed.
        String translationPeriod = gameLiveItem.getGame().getMatchState();
        // The match state is used as a key into appTerms. A state missing there shows no text.
        AppTerm stateTerm = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(translationPeriod);
        gameMinute.setText(stateTerm != null ? stateTerm.getTerm() : "");
        gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        gameMinute.setTextColor(ContextCompat.getColor(context, R.color.main_color_yellow));
        // The yellow here is a parsed hex value, while the minute view uses the main_color_yellow
        // resource.
        gameResult.setTextColor(Color.parseColor("#F8DF32"));

        // The score is shown as home, then away, with " : " between them.
        gameResult.setText(gameLiveItem.getGame().getHomeScore() + " : " + gameLiveItem.getGame().getAwayScore());
        littleLine.setBackgroundColor(Color.parseColor("#F8DF32"));

        // The background is set in code on every live bind.
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_blue));
    }

    /**
     * Fills a league name header with the bold typeface from the application store.
     */
    private void bindLeagueName(Holder holder, int position) {
        View view = holder.itemView;
        TextView headerName = view.findViewById(R.id.header_name);

        // The cast relies on type code 1 always being carried by a LeagueName.
        LeagueName leagueName = (LeagueName) itemArrayList.get(position);

        headerName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        headerName.setText(leagueName.getHeader());
    }

    /**
     * Fills the header row for type 0 with the item's header text.
     */
    private void bindLiveUpcoming(Holder holder, int position) {
        View view = holder.itemView;
        TextView header = view.findViewById(R.id.league_header_tekst);
        // The cast relies on type code 0 always being carried by a HeaderLUItem.
        HeaderLUItem headerLuItem = (HeaderLUItem) itemArrayList.get(position);

        header.setText(headerLuItem.getHeader());

    }


    /**
     * notifyDataSetChanged rebinds every visible row after each single add, so adding n items one
     * at a time triggers n full refreshes.
     */
    public void addItem(Item item) {
        itemArrayList.add(item);
        notifyDataSetChanged();
    }

    /**
     * The count is read from whatever list is current, including one swapped in by refresh.
     */
    @Override
    public int getItemCount() {
        return itemArrayList.size();
    }

    /**
     * Shows a short banner in MainActivity's notification view and hides it again after 2500 ms.
     */
    public void showDefaultNotification(String title) {
        // A call made while the banner is visible does nothing, so messages from clicks within
        // about 2.5 seconds of each other are dropped.
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);

            // Banner height and text size are unboxed from the application store, so missing
            // entries there throw NullPointerException on unboxing.
            Utils.makeNotification(GFMinimalNotificationStyle.DEFAULT, context, title, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("tNoteSize"), ((MainActivity) context).notification, 2000, 500);

            // A Handler created without a Looper uses the calling thread's looper, which is the
            // main thread for these click callbacks. Hiding the view there sets it back to GONE so
            // the next banner can show.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);

        }

    }

    /**
     * Loads both team crests and makes the row open the match details screen. A team with no
     * entry in teamTerms leaves the row without them.
     */
    public void loadPictures(Games game, View view, int position, ImageView firstClubImage, ImageView secondClubImage) {
        // The ids are used as strings both in the icon URL and as teamTerms keys.
        String homeID = game.getHomeID();
        String awayID = game.getAwayID();

        String pathHome = "";
        String pathAway = "";

        // A team missing from teamTerms throws a NullPointerException inside this block. The catch
        // then skips the remaining crest loads and clears the row click listener for that row.
        try {
            // Remote crest paths are built only when getClubIcons is "2" or "3". For any other
            // value both paths stay empty strings and Glide falls back to the placeholder and
            // error drawable.
            if (allLinks != null && (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))) {
                // The URL is teamIconUrl, then the id, then ".png?pic=", then the team's ts value.
                // A changed ts therefore also changes the requested URL.
                pathHome = (String) MyApplication.getInstance().get("teamIconUrl") + homeID + ".png?pic=" + teamTerms.get(String.valueOf(homeID)).getTs();
                pathAway = (String) MyApplication.getInstance().get("teamIconUrl") + awayID + ".png?pic=" + teamTerms.get(String.valueOf(awayID)).getTs();
            }

            // An empty ts loads without a signature or explicit disk cache choice. A non-empty ts
            // is used as the Glide cache signature, so a new ts forces a fresh load instead of
            // reusing the cached crest.
            if (teamTerms.get(String.valueOf(homeID)).getTs().equals("")) {
                Glide.with(context)
                        .load(pathHome)
                        .placeholder(R.drawable.crest_x1)
                        .error(R.drawable.crest_x1)
                        .into(firstClubImage);
            } else {
                // DiskCacheStrategy.SOURCE keeps the downloaded source data on disk, and together
                // with the ts signature it is reused until ts changes.
                Glide.with(context)
                        .load(pathHome)
                        .placeholder(R.drawable.crest_x1)
                        .error(R.drawable.crest_x1)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(homeID)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(firstClubImage);
            }


            // The away crest follows the same ts rule as the home crest.
            if (teamTerms.get(String.valueOf(awayID)).getTs().equals("")) {
                Glide.with(context)
                        .load(pathAway)
                        .placeholder(R.drawable.crest_x1)
                        .error(R.drawable.crest_x1)
                        .into(secondClubImage);
            } else {
                Glide.with(context)
                        .load(pathAway)
                        .placeholder(R.drawable.crest_x1)
                        .error(R.drawable.crest_x1)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(awayID)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(secondClubImage);
            }


            // The listener is set only after both crest loads succeed, so a row whose team lookup
            // failed reaches the catch block and gets no click action.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details fragment receives the match id as a string, the whole Games
                    // object as a Serializable, and the league name.
                    Bundle bundleLeagueAndGame = new Bundle();
                    bundleLeagueAndGame.putString("game", String.valueOf(game.getMatchID()));
                    // putSerializable requires Games to be Serializable; the fragment gets the
                    // object through the Bundle rather than this adapter.
                    bundleLeagueAndGame.putSerializable("full_game", game);
                    bundleLeagueAndGame.putString("league_name", game.getLeagueName());

                    Fragment sportsRadarfragment = new SportsRadarFragment();
                    sportsRadarfragment.setArguments(bundleLeagueAndGame);

                    // replace with addToBackStack lets Back return to this list, and the custom
                    // animations slide the details in from the right.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, sportsRadarfragment).addToBackStack(null).commit();
                }
            });


        } catch (Exception e) {
            // Clearing the listener stops a recycled row from keeping the click that opened a
            // different match.
            view.setOnClickListener(null);
        }
    }

    /**
     * The new list is used by reference and every row is rebound. Callers should pass a list they
     * will not modify without calling refresh again.
     */
    public void refresh(ArrayList<Item> newList) {
        this.itemArrayList = newList;
        notifyDataSetChanged();
    }

}
