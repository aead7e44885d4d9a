/*
 * Stand-in for the commercial module's banner (com.commericalmeritum, not served by any registry):
 * one banner of the main data, read by CommercialParser from its <banner> element, whose
 * attributes are named like these fields.
 */
package com.commericalmeritum.pojo;

import java.io.Serializable;

public class Banner implements Serializable {

    /** The screen the banner belongs to: a drawer section id ("1" home, "50" live scores, ...). */
    private String appPageIndex = "";
    /** "1" picture, "2" video, "3" pre-roll before a video. */
    private String bannerType = "";
    /** The row the banner takes in its screen's list; "0" is the screen's header. */
    private String position = "0";
    private String openInApp = "";
    private String targetUrl = "";
    private String pictureUrl = "";
    private String closeDelay = "0";
    private String googleAdMobStatus = "0";
    private String preRollBetwenCount = "0";

    public String getAppPageIndex() { return appPageIndex; }
    public void setAppPageIndex(String appPageIndex) { this.appPageIndex = appPageIndex; }
    public String getBannerType() { return bannerType; }
    public void setBannerType(String bannerType) { this.bannerType = bannerType; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getOpenInApp() { return openInApp; }
    public void setOpenInApp(String openInApp) { this.openInApp = openInApp; }
    public String getTargetUrl() { return targetUrl; }
    public void setTargetUrl(String targetUrl) { this.targetUrl = targetUrl; }
    public String getPictureUrl() { return pictureUrl; }
    public void setPictureUrl(String pictureUrl) { this.pictureUrl = pictureUrl; }
    public String getCloseDelay() { return closeDelay; }
    public void setCloseDelay(String closeDelay) { this.closeDelay = closeDelay; }
    public String getGoogleAdMobStatus() { return googleAdMobStatus; }
    public void setGoogleAdMobStatus(String googleAdMobStatus) { this.googleAdMobStatus = googleAdMobStatus; }
    public String getPreRollBetwenCount() { return preRollBetwenCount; }
    public void setPreRollBetwenCount(String preRollBetwenCount) { this.preRollBetwenCount = preRollBetwenCount; }
}
