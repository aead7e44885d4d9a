/*
 * Holds link, sponsor, bet-game, maintenance and version values as plain fields behind getters and
 * setters, with no logic of its own. Each setter overwrites its field and each getter returns it
 * as stored, so there is no required call order. Most text fields start as empty strings and most
 * int fields start at 0, so a fresh instance can be read before anything is set.
 */
package com.velvitix.data.objectclasses;

public class AllLinks {

    private String temporary;
    /**
     * Link fields start as empty strings rather than null. A getter returns null only if its
     * setter was handed null, since no setter checks its argument.
     */
    private String FacebookURL = "";
    private String twitterURL = "";
    private String storeURL = "";
    private String ticketsURL = "";
    private String instagramURL = "";
    private String youtubeUrl = "";
    private String magazineUrl = "";

    /**
     * Identifiers and switches in this group are kept as text, so any comparison or number parsing
     * happens in the caller; nothing here converts or checks them.
     */
    private String homeMatchID = "";
    private String droidBetPopup = "";
    private String droidConfBetPopup = "";
    private String homeMatchTourId = "";
    /**
     * Unlike the fields around them, betGameIcons and betGameUnregMenu start as the string "0"
     * rather than empty. On a fresh instance a comparison against "0" matches, while an equals("")
     * test does not.
     */
    private String betGameIcons = "0";
    private String betGameUnregMenu = "0";
    private String tutorialImg = "";
    private String tutorialImgTs = "";
    private String eclecticaLink = "";
    private String betGameDollarEnabled = "";
    private String betGameBirthScroll = "";

    /**
     * This field is public and is also wrapped by getAppMaintenanceOff and setAppMaintenanceOff,
     * so it can change without passing through the setter. Both routes read and write this one
     * field.
     */
    public int appMaintenanceOff;

    /**
     * These two have no initializer, so Java starts them at 0 until their setters run.
     */
    private int appMaintenance;
    private int appVersionProtect;
    /**
     * Initialized to 0 explicitly, the same value an int field gets anyway.
     */
    private int oddBoost = 0;

    /**
     * Starts at -1, the only negative default in the class, and stays -1 until setTopNewsLimit is
     * called. A caller that uses the value as a count must handle the negative case.
     */
    private int topNewsLimit = -1;


    /**
     * Sponsor dialog and home-screen values; like most strings here, they default to empty text.
     */
    private String sponsor24Dialog = "";
    private String sponsorDlgTopIcon = "";
    private String sponsorDlgButton = "";
    private String sponsorHomeBg = "";
    private String sponsorHomeLogo = "";
    /**
     * Kept alongside the sponsor values as text. It is not parsed or compared here, so its format
     * is whatever the setter received.
     */
    private String bannerTimeStamp = "";


    private String sponsor_api_integration = "";
    /**
     * Stored and returned like any other text field, with no checks in this class.
     */
    private String gcmApiKey = "";
    private String clubIcons = "";
    private String quiz = "";
    private String quizTimeStamp = "";
    private String droidBetGameEnabled = "";
    private String homeTournamentName = "";

    private String sponsorId = "";
    private String sponsorTitle = "";
    private String sponsorName = "";
    private String sponsorUrl = "";
    private String sponsorBannerLink = "";


    /**
     * Real-bet settings, including a from-date, are held as unparsed strings; any date parsing or
     * comparison happens outside this class.
     */
    private String droidRealBet = "";
    private String activeRealBetSafary = "";
    private String activeRealBetFromDate = "";
    private String sponsorBannerLinkTimeStamp = "";


    /**
     * Every accessor follows one pattern: the getter returns the field unchanged and the setter
     * replaces it with no validation or notification. Callers therefore see exactly the last value
     * set.
     */
    public String getGcmApiKey() {
        return gcmApiKey;
    }

    public void setGcmApiKey(String gcmApiKey) {
        this.gcmApiKey = gcmApiKey;
    }

    public String getSponsor24Dialog() {
        return sponsor24Dialog;
    }

    public void setSponsor24Dialog(String sponsor24Dialog) {
        this.sponsor24Dialog = sponsor24Dialog;
    }

    public String getSponsorDlgTopIcon() {
        return sponsorDlgTopIcon;
    }

    public void setSponsorDlgTopIcon(String sponsorDlgTopIcon) {
        this.sponsorDlgTopIcon = sponsorDlgTopIcon;
    }

    public String getSponsorDlgButton() {
        return sponsorDlgButton;
    }

    public void setSponsorDlgButton(String sponsorDlgButton) {
        this.sponsorDlgButton = sponsorDlgButton;
    }

    public String getSponsorHomeBg() {
        return sponsorHomeBg;
    }

    public void setSponsorHomeBg(String sponsorHomeBg) {
        this.sponsorHomeBg = sponsorHomeBg;
    }

    public String getSponsorHomeLogo() {
        return sponsorHomeLogo;
    }

    public void setSponsorHomeLogo(String sponsorHomeLogo) {
        this.sponsorHomeLogo = sponsorHomeLogo;
    }

    public String getBannerTimeStamp() {
        return bannerTimeStamp;
    }

    public void setBannerTimeStamp(String bannerTimeStamp) {
        this.bannerTimeStamp = bannerTimeStamp;
    }

    public String getSponsor_api_integration() {
        return sponsor_api_integration;
    }

    public void setSponsor_api_integration(String sponsor_api_integration) {
        this.sponsor_api_integration = sponsor_api_integration;
    }

    public String getEclecticaLink() {
        return eclecticaLink;
    }

    public void setEclecticaLink(String eclecticaLink) {
        this.eclecticaLink = eclecticaLink;
    }

    public String getBetGameDollarEnabled() {
        return betGameDollarEnabled;
    }

    public void setBetGameDollarEnabled(String betGameDollarEnabled) {
        this.betGameDollarEnabled = betGameDollarEnabled;
    }

    public String getBetGameBirthScroll() {
        return betGameBirthScroll;
    }

    public void setBetGameBirthScroll(String betGameBirthScroll) {
        this.betGameBirthScroll = betGameBirthScroll;
    }

    public int getOddBoost() {
        return oddBoost;
    }

    /**
     * Accepts any int, including negatives; no range is enforced.
     */
    public void setOddBoost(int oddBoost) {
        this.oddBoost = oddBoost;
    }

    public int getTopNewsLimit() {
        return topNewsLimit;
    }

    /**
     * Overwrites the -1 default with whatever is passed, including 0 or another negative number.
     */
    public void setTopNewsLimit(int topNewsLimit) {
        this.topNewsLimit = topNewsLimit;
    }

    public String getClubIcons() {
        return clubIcons;
    }

    public void setClubIcons(String clubIcons) {
        this.clubIcons = clubIcons;
    }

    public String getBetGameIcons() {
        return betGameIcons;
    }

    /**
     * Replacing the "0" default with null or empty text here changes the result of later equality
     * checks against "0".
     */
    public void setBetGameIcons(String betGameIcons) {
        this.betGameIcons = betGameIcons;
    }

    public String getBetGameUnregMenu() {
        return betGameUnregMenu;
    }

    public void setBetGameUnregMenu(String betGameUnregMenu) {
        this.betGameUnregMenu = betGameUnregMenu;
    }

    public String getTutorialImg() {
        return tutorialImg;
    }

    public void setTutorialImg(String tutorialImg) {
        this.tutorialImg = tutorialImg;
    }

    public String getTutorialImgTs() {
        return tutorialImgTs;
    }

    public void setTutorialImgTs(String tutorialImgTs) {
        this.tutorialImgTs = tutorialImgTs;
    }

    public String getHomeMatchTourId() {
        return homeMatchTourId;
    }

    public void setHomeMatchTourId(String homeMatchTourId) {
        this.homeMatchTourId = homeMatchTourId;
    }

    public String getQuiz() {
        return quiz;
    }

    public void setQuiz(String quiz) {
        this.quiz = quiz;
    }

    public String getQuizTimeStamp() {
        return quizTimeStamp;
    }

    public void setQuizTimeStamp(String quizTimeStamp) {
        this.quizTimeStamp = quizTimeStamp;
    }

    public String getDroidBetGameEnabled() {
        return droidBetGameEnabled;
    }

    public void setDroidBetGameEnabled(String droidBetGameEnabled) {
        this.droidBetGameEnabled = droidBetGameEnabled;
    }

    public String getDroidBetPopup() {
        return droidBetPopup;
    }

    public void setDroidBetPopup(String droidBetPopup) {
        this.droidBetPopup = droidBetPopup;
    }

    public String getDroidConfBetPopup() {
        return droidConfBetPopup;
    }

    public void setDroidConfBetPopup(String droidConfBetPopup) {
        this.droidConfBetPopup = droidConfBetPopup;
    }

    /**
     * Returns the same field that callers can also read directly through the public member.
     */
    public int getAppMaintenanceOff() {
        return appMaintenanceOff;
    }

    public void setAppMaintenanceOff(int appMaintenanceOff) {
        this.appMaintenanceOff = appMaintenanceOff;
    }


    public int getAppMaintenance() {
        return appMaintenance;
    }

    public void setAppMaintenance(int appMaintenance) {
        this.appMaintenance = appMaintenance;
    }

    public int getAppVersionProtect() {
        return appVersionProtect;
    }

    public void setAppVersionProtect(int appVersionProtect) {
        this.appVersionProtect = appVersionProtect;
    }

    public String getHomeMatchID() {
        return homeMatchID;
    }

    public void setHomeMatchID(String homeMatchID) {
        this.homeMatchID = homeMatchID;
    }

    /**
     * Reads the capitalised FacebookURL field, unlike the lower-case names of the other link
     * fields.
     */
    public String getFacebookURL() {
        return FacebookURL;
    }

    /**
     * Writes the lower-case parameter into the capitalised FacebookURL field.
     */
    public void setFacebookURL(String facebookURL) {
        this.FacebookURL = facebookURL;
    }

    public String getInstagramURL() {
        return instagramURL;
    }

    public void setInstagramURL(String instagramURL) {
        this.instagramURL = instagramURL;
    }

    public String getStoreURL() {
        return storeURL;
    }

    public void setStoreURL(String storeURL) {
        this.storeURL = storeURL;
    }

    public String getTicketsURL() {
        return ticketsURL;
    }

    public void setTicketsURL(String ticketsURL) {
        this.ticketsURL = ticketsURL;
    }

    public String getTwitterURL() {
        return twitterURL;
    }

    public void setTwitterURL(String twitterURL) {
        this.twitterURL = twitterURL;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getMagazineUrl() {
        return magazineUrl;
    }

    public void setMagazineUrl(String magazineUrl) {
        this.magazineUrl = magazineUrl;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsorTitle() {
        return sponsorTitle;
    }

    public void setSponsorTitle(String sponsorTitle) {
        this.sponsorTitle = sponsorTitle;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getSponsorUrl() {
        return sponsorUrl;
    }

    public void setSponsorUrl(String sponsorUrl) {
        this.sponsorUrl = sponsorUrl;
    }

    public String getSponsorBannerLink() {
        return sponsorBannerLink;
    }

    public void setSponsorBannerLink(String sponsorBannerLink) {
        this.sponsorBannerLink = sponsorBannerLink;
    }

    public String getDroidRealBet() {
        return droidRealBet;
    }

    public void setDroidRealBet(String droidRealBet) {
        this.droidRealBet = droidRealBet;
    }

    public String getActiveRealBetSafary() {
        return activeRealBetSafary;
    }

    public void setActiveRealBetSafary(String activeRealBetSafary) {
        this.activeRealBetSafary = activeRealBetSafary;
    }

    public String getHomeTournamentName() {
        return homeTournamentName;
    }

    public void setHomeTournamentName(String homeTournamentName) {
        this.homeTournamentName = homeTournamentName;
    }

    /**
     * Returns the stored text as is; no date format is checked when it is set.
     */
    public String getActiveRealBetFromDate() {
        return activeRealBetFromDate;
    }

    public void setActiveRealBetFromDate(String activeRealBetFromDate) {
        this.activeRealBetFromDate = activeRealBetFromDate;
    }

    /**
     * Like the other accessors, this pair neither trims nor validates the timestamp text.
     */
    public String getSponsorBannerLinkTimeStamp() {
        return sponsorBannerLinkTimeStamp;
    }

    public void setSponsorBannerLinkTimeStamp(String sponsorBannerLinkTimeStamp) {
        this.sponsorBannerLinkTimeStamp = sponsorBannerLinkTimeStamp;
    }
}
