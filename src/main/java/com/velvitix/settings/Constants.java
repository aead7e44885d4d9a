/*
 * Gathers the app's fixed values into one class of static fields: web addresses, numeric section
 * and type codes kept as Strings, pixel widths, ad identifiers, directory fragments, Spanish month
 * names and a long run of text keys. Most String fields hold exactly their own field name, so
 * renaming a field leaves its value alone, while editing a value changes what every reader of that
 * field gets. Static final fields with constant initializers are compile-time constants that Java
 * copies into each class that uses them, so a changed value reaches those classes only once they
 * are recompiled too. A few fields are not final and act as process-wide state that any code may
 * overwrite. Several codes share a value with another constant, so comparisons cannot tell those
 * pairs apart.
 */
package com.velvitix.settings;

/**
 * Declares only static fields and no constructor, so Java supplies a public no-argument one. An
 * instance would carry no state of its own, since every field belongs to the class and is read as
 * Constants.name.
 */
public class Constants {

    /**
     * None of the addresses in this group ends with a slash, so a path appended to one must start
     * with its own slash; for example, banco plus /info gives the host followed by /info with a
     * single separator.
     */
    public static final String sintePlast = "http://www.sinteplast.com/ar/es";
    public static final String banco = "https://www.bmros.com.ar";
    public static final String autoCredito = "http://www.autocredito.com";
    public static final String empresa = "http://www.empresaargentina.com.ar";
    public static final String nike = "http://www.nike.com/ar/es_ar";
    public static final String linkedIn = "http://www.linkedin.com/company/example-club";
    /**
     * Its value is its own name spelled exactly, underscores and case included. Since
     * String.equals is case-sensitive, text compared against it must match character for
     * character, and Over_18_msg would not match.
     */
    public static final String over_18_msg = "over_18_msg";
    public static final String filiales = "http://www.vendor.example/esports/content/special/club/filiales/filiales.html";
    /**
     * Wraps one address inside another: the outer viewer address carries two query parameters,
     * embedded=true and url=, and the inner document address follows url= without
     * percent-encoding. That works only because the inner address has no ? or & of its own; one
     * added there would be read as a parameter of the outer address and would cut the inner one
     * short.
     */
    public static final String preguntasLink = "http://drive.google.com/viewerng/viewer?embedded=true&url=http://www.club.example/files/content/26/26377/PREGUNTASFRECUENTES.pdf";

    /**
     * Starts false and, not being final, can be reassigned by any code. As a static field it is
     * one value shared by every caller and thread for as long as the class stays loaded. Nothing
     * in this class sets or resets it, so code that changes it has to restore it itself if the
     * change should not outlast its use.
     */
    public static boolean THREAD_BREAK = false;

    // Your ID
    public static final String APP_ID = "7";

    public static final String logoutQuestion = "logoutQuestion";


    /**
     * Unlike noData further down, noData1 and noData2 are not final, so a reader gets whatever was
     * last assigned, which may differ from the initial text. Because they are not compile-time
     * constants, readers see reassignments without being recompiled.
     */
    public static String noData1 = "noData1";
    public static String noData2 = "noData2";

    //SCREEN WIDTH
    public static String screenWidthType = "screenWidthType";
    /**
     * Final, while screenWidthType just above is not. Both start out holding their own names, but
     * only screenWidthType can be swapped for another value at runtime.
     */
    public static final String screenWidth = "screenWidth";


    public static final String conf_email = "conf_email";
    public static final String noInternet1 = "noInternet1";
    public static final String noInternet2 = "noInternet2";
    public static final String logoutUser = "logoutUser";
    public static final String mandatoryFields = "mandatoryFields";
    public static final String err_wrong_emailpass = "err_wrong_emailpass";
    public static final String err_user_notf = "err_user_notf";
    public static final String err_not_confirmed = "err_not_confirmed";
    public static final String conf_ok = "conf_ok";
    public static final String conf_err = "conf_err";
    public static final String dim_contact_empty = "dim_contact_empty";
    public static final String amountEmpty = "amountEmpty";
    public static final String amountBiggerWallet = "amountBiggerWallet";
    public static final String betInsertNickName = "betInsertNickName";
    public static final String betAlreadyExists = "betAlreadyExists";
    public static final String nickNameGuest = "nickNameGuest";





    // Main Ads
    public static final String appAdMobId = "YOUR_ADMOB_APP_ID";

    // Home Screen Ads
    public static final String homeHeaderBannerId = "YOUR_HOME_HEADER_BANNER_ID"; // main banner
    /**
     * Unlike the banner identifier fields around them, this field and the next hold their own
     * names rather than identifier strings, so they have the same form as the text keys elsewhere,
     * despite where they are declared.
     */
    public static final String homeMatchOdds = "homeMatchOdds";
    public static final String homeGameBetInfo = "homeGameBetInfo";
    public static final String homeSixthPlaceLargeBannerId = "YOUR_HOME_SIXTH_PLACE_BANNER_ID";
    public static final String homeNinthPlaceLargeBannerId = "YOUR_HOME_NINTH_PLACE_BANNER_ID";
    public static final String homeFourthPlaceLargeBannerId = "YOUR_HOME_FOURTH_PLACE_BANNER_ID";

    // Live Score Screen Ads
    public static final String liveScoresHeaderBannerId = "YOUR_LIVE_SCORES_HEADER_BANNER_ID";
    public static final String liveScoresSixthBannerId = "YOUR_LIVE_SCORES_SIXTH_BANNER_ID";
    public static final String liveScoresNinthBannerId = "YOUR_LIVE_SCORES_NINTH_BANNER_ID";
    public static final String liveScoresFourthBannerId = "YOUR_LIVE_SCORES_FOURTH_BANNER_ID";
    // Live Score details screen ads
    public static final String liveScoresDetailsInterstitialBannerId = "YOUR_LIVE_SCORES_DETAILS_INTERSTITIAL_BANNER_ID";
    public static final String liveScoresDetailsUpcomingBannerId = "YOUR_LIVE_SCORES_DETAILS_UPCOMING_BANNER_ID";

    // Ranking screen ads
    public static final String rankingHeaderBannerId = "YOUR_RANKING_HEADER_BANNER_ID";
    public static final String rankingSixthBannerId = "YOUR_RANKING_SIXTH_BANNER_ID";
    public static final String rankingNinthBannerId = "YOUR_RANKING_NINTH_BANNER_ID";
    public static final String rankingFourthBannerId = "YOUR_RANKING_FOURTH_BANNER_ID";

    // News
    public static final String newsSixthPlaceLargeBannerId = "YOUR_NEWS_SIXTH_PLACE_BANNER_ID";
    public static final String newsNinthPlaceLargeBannerId = "YOUR_NEWS_NINTH_PLACE_BANNER_ID";
    // News Video
    public static final String newsVideoBannerId = "YOUR_NEWS_VIDEO_BANNER_ID";
    public static final String newsFourthPlaceLargeBannerId = "YOUR_NEWS_FOURTH_PLACE_BANNER_ID";

    // SportsRadar
    public static final String sportsRadarInterstitialBannerId = "YOUR_SPORTS_RADAR_INTERSTITIAL_BANNER_ID";
    public static final String sportsRadarSmallBannerId = "YOUR_SPORTS_RADAR_SMALL_BANNER_ID";


    // Videos
    public static final String videoSixthPlaceLargeBannerId = "YOUR_VIDEO_SIXTH_PLACE_BANNER_ID";
    public static final String videoNinthPlaceLargeBannerId = "YOUR_VIDEO_NINTH_PLACE_BANNER_ID";
    public static final String videoFourthPlaceLargeBannerId = "YOUR_VIDEO_FOURTH_PLACE_BANNER_ID";
    public static final String videoVideoBannerId = "YOUR_VIDEO_VIDEO_BANNER_ID";

    // LiveScores
    public static final String liveScoresVideoBannerId = "YOUR_LIVE_SCORES_VIDEO_BANNER_ID";

    // Ranking
    public static final String rankingVideoBannerId = "YOUR_RANKING_VIDEO_BANNER_ID";

    // Home video
    public static final String homeVideoBannerId = "YOUR_HOME_VIDEO_BANNER_ID";

    // Click Ads
    public static final String liveScoreDetailsInterstitialClickBannerId = "YOUR_LIVE_SCORE_DETAILS_INTERSTITIAL_CLICK_BANNER_ID";
    /**
     * Holds a value separate from sportsRadarInterstitialBannerId, just as the field above is
     * separate from liveScoresDetailsInterstitialBannerId. Passing the plain interstitial field
     * where the click one is expected selects a different identifier and raises no error.
     */
    public static final String sportRadarInterstitialClickBannerId = "YOUR_SPORT_RADAR_INTERSTITIAL_CLICK_BANNER_ID";


    /**
     * The five int codes here take each value from 1 to 5 exactly once: teamCategory1 = 1,
     * teamTerms1 = 2, torunamentTerms1 = 3, appTerms1 = 4, tournamentUnique = 5. A new code needs
     * a value outside that range, such as 6, to stay distinct from them.
     */
    public static final int appTerms1 = 4;
    public static final int teamTerms1 = 2;
    public static final int teamCategory1 = 1;
    public static final int torunamentTerms1 = 3;
    public static final int tournamentUnique = 5;

    public static final String quitTxt = "quitTxt";
    public static final String retryTxt = "retryTxt";

    public static final String app_permission_title = "app_permission_title";
    public static final String app_permission_text = "app_permission_text";
    public static final String app_permisison_refused = "app_permisison_refused";

    public static final String noData = "noData";
    /**
     * Not final, so it is not a compile-time constant: readers fetch its current value each time,
     * and any code may change it. Its initial "2" equals FACEBOOK_NEWS, so an equals check between
     * the two succeeds until C_DTYPE is reassigned.
     */
    public static String C_DTYPE = "2";

    /**
     * Section codes are Strings, not ints, so they must be compared with equals. Comparing with ==
     * can fail for a code built at runtime, and only the exact text matches: "341" matches TICKET,
     * but "0341" or " 341" does not. Every code in this group is a multiple of ten except TICKET,
     * which is one above SOCIAL_TICKETS.
     */
    public static final String TICKET = "341";
    public static final String CONTACT = "130";
    public static final String SOCIAL_STORE = "300";
    public static final String SOCIAL_TICKETS = "340";
    public static final String HEROIS = "480";
    public static final String PLANS = "360";
    public static final String ORGANIZATION = "270";
    public static final String STADIUM = "160";

    // Home Sections
    public static final String HOME = "1";       // home
    public static final String COMMERCIAL = "4";    // agreement box
    public static final String QUIZ = "5";          // quiz
    public static final String MOBILE_ADS = "6";    // mobile ad box
    public static final String NEWS = "10";      // news
    public static final String VIDEO = "20";       // videos
    public static final String MAGAZIN = "30";      // magacin
    public static final String LIVESCORES = "50";       // livescores
    public static final String PARTNERS = "70";       // asociarte
    /**
     * NORMAL_NEWS, FACEBOOK_NEWS and YOUTUBE_NEWS form their own series from 1 to 3, which
     * overlaps the section codes because NORMAL_NEWS equals HOME ("1"). A bare value of "1"
     * therefore cannot tell a home section from a normal news item; the surrounding context has to
     * say which set it belongs to.
     */
    public static final String FACEBOOK_NEWS = "2";      // facebook news
    public static final String YOUTUBE_NEWS = "3";      // youtube news
    public static final String NORMAL_NEWS = "1";
    public static final String MANAGERS = "200";      // managers
    public static final String PLAYERS = "190";      // players
    public static final String CLUB = "250";      // club
    public static final String TITLES = "460";      // titles
    public static final String HISTORY = "140";      // history
    public static final String DIRECTIVE = "170";      // directive
    public static final String GIVEAWAY = "510";      // giveaway
    public static final String TORCIDA = "490";      // torcida
    public static final String PREDICITONS = "620";      // predictions
    public static final String SOCIAL_TWITTER = "220";      // twitter
    public static final String SOCIAL_INSTAGRAM = "230";      // instagram
    public static final String SOCIAL_FACEBOOK = "210";      // facebook
    public static final String SOCIAL_YOUTUBE = "240";      // youtube
    /**
     * Equal to MAGAZIN ("30"). Because both are String constant variables, a switch on a String
     * cannot list them as two case labels, since Java rejects duplicate labels, and an equals test
     * against either one accepts the same input.
     */
    public static final String SOCIAL_MAGAZINE = "30";      // magacin
    public static final String SYMBOLS = "290";      // symbols
    public static final String SPORTS_RADAR_HOME = "700";      // sports radar
    /**
     * Holds the same "700" as SPORTS_RADAR_HOME, with the same consequence: one case label or
     * equals check covers both names.
     */
    public static final String SPORTS_RADAR_FRAGMENT = "700";      // sports radar
    public static final String RANKINGS = "740";      // rankings
    public static final String ACADEMY = "180";      // football academy
    public static final String SOCIOS = "260";      // members
    public static final String AMATERS = "280";      // amateur sports
    public static final String CENTRO = "310";      // high performance centre
    public static final String MARKETING = "320";      // marketing
    public static final String OFICIALES = "330";      // official stores
    public static final String CHILDREN_ACADEMY = "350";      // children's football
    public static final String ACADEMY_LIST = "370";      // football academy, first group open

    // constants
    public static final String nickNameGood = "nickNameGood";
    public static final String nickNameEmpty = "nickNameEmpty";


    // Directories
    public static final String MAIN_DIRECTORY_FOR_SAVING_FILES_OF_APP = "/Android/data/com.exampleclub/ExampleClub";
    /**
     * Each subdirectory starts with a slash and the main directory has none at its end, so
     * concatenation joins them with exactly one separator: MAIN_DIRECTORY_FOR_SAVING_FILES_OF_APP
     * + DIRECTORY_FOR_NEWS ends in /ExampleClub/News. The main path also begins with a slash, so
     * it joins cleanly only to a root path without a trailing slash; a root that has one would
     * give a double slash.
     */
    public static final String DIRECTORY_FOR_NEWS = "/News";
    public static final String DIRECTORY_FOR_PARTNERS = "/Partners";
    public static final String DIRECTORY_FOR_PLAYERS = "/Players";
    public static final String DIRECTORY_FOR_MANAGERS = "/Managers";

    // Constant for percentage
    public static final float SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG = 0.85F;

    // TutorialScreen width constants
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_FIRST = 320;
    /**
     * The four widths step by 320: FIRST is 320, SECOND 640, THIRD 960 and FOURTH 1280, that is,
     * one to four times FIRST. A screen 700 wide, for example, falls between SECOND and THIRD.
     */
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_SECOND = 640;
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_THIRD = 960;
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_FOURTH = 1280;

    // TutorialScreen Fragment indicators
    public static final int INSIDE_HOME_PAGE = 0;



    /**
     * INSIDE_HOME_PAGE through INSIDE_NEWS run from 0 to 4 without gaps. INSIDE_ROW and
     * INSIDE_YOUTUBE below restart at 0 and 1, so those two values mean something only once it is
     * known which series is in use.
     */
    public static final int INSIDE_CELL = 1;
    public static final int INSIDE_PLAYERS = 2;
    public static final int INSIDE_MANAGMENT = 3;
    public static final int INSIDE_NEWS = 4;
    /**
     * Holds the same 0 as INSIDE_HOME_PAGE, and INSIDE_YOUTUBE repeats INSIDE_CELL's 1. An int
     * switch therefore cannot hold case labels from both series at once without a duplicate-label
     * error.
     */
    public static final int INSIDE_ROW = 0;
    public static final int INSIDE_YOUTUBE = 1;

    // KEYS for MESSAGE TABLE
    public static final String MSG_KEY_APP_VERSION_PROTECT = "app_version_protect";
    /**
     * Both keys are snake_case text, unlike their upper-case field names. APP_VERSION_PROTECT
     * below is the int 3, a separate value and not the text of MSG_KEY_APP_VERSION_PROTECT.
     */
    public static final String MSG_KEY_APP_MAINTENANCE_MODE = "app_maintenance_mode";

    // MESSAGE TABLE values
    public static final int APP_VERSION_PROTECT = 3;
    /**
     * Widths ascend as 768, 1080, 1280 and 1536, and the last is exactly twice the first.
     * NEWS_PICTURE_WIDTH_THIRT equals PROGNOSTICOS_TUTORIAL_WIDTH_FOURTH at 1280, but the two
     * series are separate fields, and changing one does not change the other.
     */
    public static final int NEWS_PICTURE_WIDTH_FIRST = 768;
    public static final int NEWS_PICTURE_WIDTH_SECOND = 1080;
    public static final int NEWS_PICTURE_WIDTH_THIRT = 1280;
    public static final int NEWS_PICTURE_WIDTH_FOURTH = 1536;


    // Calendar Transferred values
    public static final String APRIL_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "ABRIL";
    /**
     * Values are upper-case Spanish month names, declared in alphabetical order of the English
     * name rather than calendar order, so field order cannot serve as a month index. Mapping month
     * 1 to ENERO, for instance, has to name JANUAR_MONTH_NAME_IN_COLOMBIAN_LANGUAGE explicitly.
     * Comparisons are case-sensitive, so Enero would not match.
     */
    public static final String AUGUST_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "AGOSTO";
    public static final String DECEMBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "DICIEMBRE";
    public static final String FEBRUAR_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "FEBRERO";
    public static final String JANUAR_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "ENERO";
    public static final String JULY_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "JULIO";
    public static final String JUNE_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "JUNIO";
    public static final String MARCH_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "MARZO";
    public static final String MAY_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "MAYO";
    public static final String NOVEMBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "NOVIEMBRE";
    public static final String OCTOBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "OCTUBRE";
    public static final String SEPTEMBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "SEPTIEMBRE";

    // Registration
    public static final String Reg1Btn = "Reg1Btn";
    public static final String Reg1Email = "Reg1Email";
    public static final String Reg1FirstName = "Reg1FirstName";
    public static final String Reg1LastName = "Reg1LastName";
    public static final String Reg1Mobile = "Reg1Mobile";
    public static final String Reg1OptionText = "Reg1OptionText";
    public static final String Reg1Pass = "Reg1Pass";
    public static final String Reg1Title = "Reg1Title";
    public static final String Reg2Add1 = "Reg2Add1";
    public static final String Reg2Add2 = "Reg2Add2";
    public static final String Reg2City = "Reg2City";
    public static final String Reg2Province = "Reg2Province";

    // Forgot Password
    public static final String passRecTitle = "passRecTitle";
    /**
     * From here down to the stadium block the fields mix many kinds of keys, and most again hold
     * exactly their own name. The exceptions include the service addresses, userLoginScriptKey,
     * the widget pieces, the wn= parameters, the two bet dialog keys, and mainData and mainTerms;
     * for those, the name says nothing about the value.
     */
    public static final String pass_recover_sent = "pass_recover_sent";
    public static final String err_conf_email = "err_conf_email";
    public static final String err_acc_exist = "err_acc_exist";
    public static final String err_acc_youhave = "err_acc_youhave";
    public static final String err_wrong_email = "err_wrong_email";
    public static final String err_pass_alpha = "err_pass_alpha";
    public static final String err_pass_format = "err_pass_format";
    public static final String err_create_user = "err_create_user";
    public static final String err_deletePlayer = "err_deletePlayer";
    public static final String err_enter_userpass = "err_enter_userpass";
    public static final String err_insertPlayer = "err_insertPlayer";
    public static final String err_mandatory = "err_mandatory";
    public static final String err_updatePlayer = "err_updatePlayer";
    public static final String err_wrong_confirmation = "err_wrong_confirmation";
    public static final String ok_deletePlayer = "ok_deletePlayer";
    public static final String ok_insertPlayer = "ok_insertPlayer";
    public static final String ok_updatePlayer = "ok_updatePlayer";
    public static final String appTerms = "appTerms";
    public static final String accountTxt = "accountTxt";
    public static final String aboutTitle = "aboutTitle";
    public static final String basicErrorTxt = "basicErrorTxt";
    public static final String bonusTitle = "bonusTitle";
    public static final String btnHomeTitle = "btnHomeTitle";
    public static final String btnDrawTitle = "btnDrawTitle";
    public static final String btnAwayTitle = "btnAwayTitle";
    public static final String btnProceed = "btnProceed";
    public static final String titleUsername = "titleUsername";
    public static final String titlePassword = "titlePassword";
    public static final String titleLogin = "titleLogin";
    public static final String helpTxt = "helpTxt";
    public static final String noDataList = "noDataList";
    public static final String historyTitle = "historyTitle";
    public static final String contactName = "contactName";
    public static final String contactSubj = "contactSubj";
    public static final String contactEmail = "contactEmail";
    public static final String contactTel = "contactTel";
    public static final String contactMessage = "contactMessage";
    public static final String contactTitle = "contactTitle";
    public static final String contactAddr = "contactAddr";
    public static final String contactWeb = "contactWeb";
    public static final String errLogin1 = "errLogin1";
    public static final String errLogin2 = "errLogin2";
    public static final String errLogin3 = "errLogin3";
    public static final String errLogin4 = "errLogin4";
    public static final String errLogin5 = "errLogin5";
    public static final String forgotPass = "forgotPass";
    public static final String canceltxt = "canceltxt";
    public static final String sendBtn = "sendBtn";
    public static final String passBtn = "passBtn";
    public static final String tNoteSize = "tNoteSize";
    public static final String regAccount = "regAccount";
    public static final String regGuest = "regGuest";
    public static final String regFB = "regFB";
    public static final String regEmail = "regEmail";
    public static final String regClub = "regClub";
    public static final String regQuote = "regQuote";
    public static final String fantasyRegTxt = "fantasyRegTxt";
    public static final String squadTitle = "squadTitle";
    public static final String symbolsTitle = "symbolsTitle";
    public static final String partnersTitle = "partnersTitle";
    public static final String staffTitle = "staffTitle";
    public static final String leaguesTitle = "leaguesTitle";
    public static final String storeTitle = "storeTitle";
    public static final String liveScoreTitle = "liveScoreTitle";
    public static final String fbGender = "fbGender";
    public static final String fbLocation = "fbLocation";
    public static final String fbBirthday = "fbBirthday";
    public static final String fbNameSurname = "fbNameSurname";
    public static final String conf_text = "conf_text";
    public static final String networkProblem = "networkProblem";
    public static final String serverIssue = "serverIssue";
    public static final String rankingTitle = "rankingTitle";
    public static final String rankingsTitle = "rankingsTitle";
    public static final String rankingDetailTitle = "rankingDetailTitle";
    public static final String rankingLeagueTitle = "rankingLeagueTitle";
    public static final String player_name = "player_name";
    public static final String player_number = "player_number";
    public static final String player_birth = "player_birth";
    public static final String player_height = "player_height";
    public static final String player_weight = "player_weight";
    public static final String player_position = "player_position";
    public static final String player_nationality = "player_nationality";
    public static final String player_age = "player_age";
    public static final String playerArrayList = "playerArrayList";
    public static final String homeScreenArrayList = "homeScreenArrayList";
    public static final String rankPositionT = "rankPositionT";
    public static final String rankTotalT = "rankTotalT";
    public static final String rankHomeT = "rankHomeT";
    public static final String rankAwayT = "rankAwayT";
    public static final String rankDrawT = "rankDrawT";
    public static final String rankWonT = "rankWonT";
    public static final String rankLostT = "rankLostT";
    public static final String rankDifferenceT = "rankDifferenceT";
    public static final String rankScoredT = "rankScoredT";
    public static final String rankPlayedT = "rankPlayedT";
    public static final String rankPointsT = "rankPointsT";
    public static final String rankConcededT = "rankConcededT";
    public static final String rankOverallT = "rankOverallT";
    public static final String rankWeeks = "rankWeeks";
    public static final String rankMonth = "rankMonth";
    public static final String teamRank = "teamRank";
    public static final String stringTournamentUniqueLinkedHashMap = "stringTournamentUniqueLinkedHashMap";
    public static final String liveScoresLink = "liveScoresLink";
    public static final String userLogin = "https://www.vendor.example/esports/service/user_login.php";
    /** The predictions game's services: the bet user (nickname), a bet, the user's bets, the ranking. */
    public static final String betUserRegisterUrl = "https://www.vendor.example/esports/service/bet_user_register.php";
    public static final String placeBetUrl = "https://www.vendor.example/esports/service/bet_place.php";
    public static final String userBetsUrl = "https://www.vendor.example/esports/service/bet_user_bets.php";
    public static final String betRankingUrl = "https://www.vendor.example/esports/service/bet_ranking.php";
    public static final String tournamentIconURL = "tournamentIconURL";
    public static final String tournamentUniqueId = "tournamentUniqueId";
    public static final String userLoginScriptKey = "YOUR_USER_LOGIN_SCRIPT_KEY";
    public static final String teamCategories = "teamCategories";
    public static final String allLinks = "allLinks";
    /**
     * Ends in ?, and widgetKey ends in &, so the pieces join by plain concatenation into one query
     * string: widget + widgetKey + main gives this address followed by key=…&wn=0. Only one wn=
     * piece should follow widgetKey, since appending two would repeat the wn parameter.
     */
    public static final String widget = "http://www.vendor.example/esports/service/srwidgets.php?";
    public static final String widgetKey = "key=YOUR_WIDGET_KEY&";
    /**
     * Each wn= field, here and at news_sports, statistics, lineUps, headToHead and commentary,
     * carries a distinct number: 0, 1, 4, 5, 6 and 7. None holds 2 or 3, and a new one needs a
     * number outside these six to stay distinct from them.
     */
    public static final String main = "wn=0";
    public static final String news_sports = "wn=1";
    public static final String wParser = "wParser";
    public static final String teamIconUrl = "teamIconUrl";
    public static final String tutorial1Title = "tutorial1Title";
    public static final String tutorial1Text = "tutorial1Text";
    public static final String tutorial1Subtitle = "tutorial1Subtitle";
    public static final String tutorial2Title = "tutorial2Title";
    public static final String tutorial3Title = "tutorial3Title";
    public static final String tutorial4Title = "tutorial4Title";
    public static final String tutorial4Text = "tutorial4Text";
    public static final String tutorial4Btn = "tutorial4Btn";
    public static final String loginTitle = "loginTitle";
    public static final String buttonLogin = "buttonLogin";
    public static final String loginTwtError = "loginTwtError";
    public static final String loginFBError = "loginFBError";
    public static final String aboutToStart = "aboutToStart";
    public static final String fragment = "fragment";
    public static final String liveScoreTournaments = "liveScoreTournaments";
    public static final String managerses = "managerses";
    public static final String newses = "newses";
    public static final String shareFile = "shareFile";
    public static final String standingsTournaments = "standingsTournaments";
    public static final String diagonalInches = "diagonalInches";
    public static final String notificationHeight = "notificationHeight";
    public static final String redownloadData = "redownloadData";
    public static final String redownloadStarted = "redownloadStarted";
    public static final String menuHome = "menuHome";
    public static final String menuNews = "menuNews";
    public static final String menuVideos = "menuVideos";
    public static final String menuLive = "menuLive";
    public static final String menuStadium = "menuStadium";
    public static final String menuManag = "menuManag";
    public static final String menuBetPredictions = "menuBetPredictions";
    public static final String menuBetRank = "menuBetRank";
    public static final String menuContact = "menuContact";
    public static final String menuAcademia = "menuAcademia";
    public static final String menuAmaters = "menuAmaters";
    public static final String menuTecnico = "menuTecnico";
    public static final String menuInferiores = "menuInferiores";
    public static final String menuEstadistica = "menuEstadistica";
    public static final String menuChamps = "menuChamps";
    public static final String menuClub = "menuClub";
    public static final String menuSquad = "menuSquad";
    public static final String menuGestion = "menuGestion";
    public static final String menuHistory = "menuHistory";
    public static final String menuAcademy = "menuAcademy";
    public static final String menuAbout = "menuAbout";
    public static final String menuPlayers = "menuPlayers";
    public static final String menuSponsors = "menuSponsors";
    public static final String menuSymbols = "menuSymbols";
    public static final String menuSecretary = "menuSecretary";
    public static final String menuSocio = "menuSocio";
    public static final String menuSocial = "menuSocial";
    public static final String menuVideo = "menuVideo";
    public static final String menuPartners = "menuPartners";
    public static final String menuAcademia2 = "menuAcademia2";
    public static final String menuBetPicks = "menuBetPicks";
    public static final String menuConcoce = "menuConcoce";
    public static final String champs = "champs";
    public static final String walletTxt = "walletTxt";
    public static final String logoHome = "logoHome";
    public static final String holaGuest = "holaGuest";
    public static final String oddTxt = "oddTxt";
    public static final String inPlayTxt = "inPlayTxt";
    public static final String betPlaced = "betPlaced";
    public static final String betOnTeam = "betOnTeam";
    public static final String betWin = "betWin";
    public static final String betPending = "betPending";
    public static final String betUnregular = "betUnregular";
    public static final String betVSTxt = "betVSTxt";
    public static final String betClose = "betClose";
    public static final String betCancel = "betCancel";
    public static final String betConfirm = "betConfirm";
    public static final String oddWithChance = "oddWithChance";
    public static final String betAmountTxt = "betAmountTxt";
    public static final String toWinTxt = "toWinTxt";
    public static final String holaUser = "holaUser";
    public static final String myAccount = "myAccount";
    public static final String betHistory = "betHistory";
    public static final String betLost = "betLost";
    public static final String betDraw = "betDraw";
    public static final String betPush = "betPush";
    public static final String betWelcomeBonus = "betWelcomeBonus";
    public static final String betuserslist = "betuserslist";
    public static final String matchesTxt = "matchesTxt";
    public static final String leaguesTxt = "leaguesTxt";
    public static final String rankingsTxt = "rankingsTxt";
    public static final String popInfoHistory = "popInfoHistory";
    public static final String popInfoWin = "popInfoWin";
    public static final String popInfoLost = "popInfoLost";
    public static final String popInfoDraw = "popInfoDraw";
    public static final String popInfoSponsorMsg = "popInfoSponsorMsg";
    public static final String popInfoSponsorBtn = "popInfoSponsorBtn";
    public static final String popInfoTitle = "popInfoTitle";
    public static final String facebookHome = "facebookHome";
    public static final String youtubeHome = "youtubeHome";
    public static final String youtubeNews = "youtubeNews";
    public static final String noBetsYet = "noBetsYet";
    public static final String noBetsHist = "noBetsHist";
    public static final String registerBetuser = "registerBetuser";
    public static final String loginUser = "loginUser";
    public static final String nickNameCharacters = "nickNameCharacters";
    public static final String whoWillWinn = "whoWillWinn";
    public static final String betMatchIds = "betMatchIds";
    public static final String betNickName = "betNickName";
    /**
     * Unlike most keys, the value here differs from the field name: bet_dialog_hedear holds
     * betDlg24Title, and bet_dialog_body below holds betDlg24Text. Searching for the field name
     * will not find the text these stand for, and both values are distinct from betDlgTitle and
     * betDlgText.
     */
    public static final String bet_dialog_hedear = "betDlg24Title";
    public static final String bet_dialog_body = "betDlg24Text";
    public static final String realMoneyPopupText = "realMoneyPopupText";
    public static final String betDlgTitle = "betDlgTitle";
    public static final String betDlgText = "betDlgText";
    public static final String betDlgBtnReal = "betDlgBtnReal";
    public static final String betDlgBtnGame = "betDlgBtnGame";
    public static final String betConfirmationTitle = "betConfirmationTitle";
    public static final String betVerificationTitle = "betVerificationTitle";
    public static final String betVerificationText = "betVerificationText";
    public static final String realMoneySecondPopUpText = "realMoneySecondPopUpText";
    public static final String mostReadNews = "mostReadNews";
    public static final String historyMenu = "historyMenu";
    public static final String topNews = "topNews";
    public static final String topNewsHeader = "topNewsHeader";
    public static final String topNewsList = "topNewsList";
    public static final String histHead1 = "histHead1";
    public static final String histHead2 = "histHead2";
    public static final String histHead3 = "histHead3";
    public static final String histHead4 = "histHead4";
    public static final String histHead5 = "histHead5";
    public static final String histHead6 = "histHead6";
    public static final String histHead7 = "histHead7";
    public static final String histHead8 = "histHead8";
    public static final String histHead9 = "histHead9";
    public static final String histHead10 = "histHead10";
    public static final String histHead11 = "histHead11";
    public static final String histHead12 = "histHead12";
    public static final String histHead13 = "histHead13";
    public static final String bonusMessage = "bonusMessage";
    /**
     * teamTerms, teamCategory and torunamentTerms, like appTerms above, share names with the int
     * codes teamTerms1, teamCategory1, torunamentTerms1 and appTerms1, less the trailing 1. These,
     * however, are Strings holding their own names, and the compiler rejects one type where the
     * other is expected, so the two sets cannot be swapped by accident.
     */
    public static final String teamTerms = "teamTerms";
    public static final String teamCategory = "teamCategory";
    public static final String torunamentTerms = "torunamentTerms";
    public static final String tournamentTermses = "tournamentTermses";
    public static final String guestContext = "guestContext";
    public static final String userBets = "userBets";
    public static final String lvHomeScreenNews = "lvHomeScreenNews";
    public static final String teamTermses = "teamTermses";
    /**
     * Holds no leading & or ?, so it has to come after a piece that ends in one, such as
     * widgetKey. The same holds for the three fields below.
     */
    public static final String statistics = "wn=4";
    public static final String lineUps = "wn=7";
    public static final String headToHead = "wn=6";
    public static final String commentary = "wn=5";
    public static final String upcomingGames = "upcomingGames";
    public static final String liveGames = "liveGames";
    public static final String livescoreGames = "livescoreGames";
    public static final String livescoreOrRankingsFirstScreen = "livescoreOrRankingsFirstScreen";
    public static final String livescoreOrRankingsSecondScreen = "livescoreOrRankingsSecondScreen";
    public static final String commingFromSportsRadar = "commingFromSportsRadar";
    public static final String completedTournamentses = "completedTournamentses";
    public static final String quizRegisterTxt = "quizRegisterTxt";
    public static final String quizTryAgain = "quizTryAgain";
    public static final String quizCorrectAnswer = "quizCorrectAnswer";
    public static final String quizWrongAnswer = "quizWrongAnswer";
    public static final String quizLoading = "quizLoading";
    public static final String quizClose = "quizClose";
    public static final String quizAlreadyPlayed = "quizAlreadyPlayed";
    public static final String placeHolderPlayers = "placeHolderPlayers";
    public static final String standingsLivescorePlaceholder = "standingsLivescorePlaceholder";
    public static final String standingsLivescoreTopLayoutPicture = "standingsLivescoreTopLayoutPicture";
    public static final String adapter = "adapter";
    public static final String rViewAdapter = "rViewAdapter";
    public static final String nickName10Chars = "nickName10Chars";
    public static final String bestPictureIndex = "bestPictureIndex";
    public static final String allPlayerSections = "allPlayerSections";
    public static final String placeholderHeightForNewsPictures = "placeholderHeightForNewsPictures";
    public static final String banners = "banners";
    public static final String loadingPage = "loadingPage";
    public static final String gameShowed = "gameShowed";
    public static final String lastKnownPosition = "lastKnownPosition";
    public static final String noOddToBet = "noOddToBet";
    public static final String liveMatchBet = "liveMatchBet";
    public static final String latestNews = "latestNews";
    public static final String bariol = "bariol";
    public static final String bariolBold = "bariolBold";
    /**
     * A full address with no trailing slash or file extension, unlike the key strings around it,
     * so anything appended as a path needs its own leading slash. It names the host without www,
     * while mainTerms below includes it.
     */
    public static final String mainData = "http://vendor.example/esports/content/main_data_new";
    public static final String mainTerms = "http://www.vendor.example/esports/content/terms";
    public static final String allMyBets = "allMyBets";
    public static final String clickInterstitialAdCounter = "clickInterstitialAdCounter";

    // Stadium sections
    public static final String stadiumOne = "stadiumOne";
    /**
     * The stadium keys hold spelled-out names, not numbers. Code that turns a position such as 2
     * into a key must map it explicitly to stadiumTwo, because no arithmetic leads from the index
     * to the value.
     */
    public static final String stadiumTwo = "stadiumTwo";
    public static final String stadiumThree = "stadiumThree";
    public static final String stadiumFour = "stadiumFour";

}
