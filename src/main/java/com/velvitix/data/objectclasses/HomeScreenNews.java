package com.velvitix.data.objectclasses;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A news item of the main data: own news (type "1"), a Facebook post ("2"), a YouTube video
 * ("3"), a row without picture ("4") or the quiz row ("5"), with its pictures in several sizes.
 * recyclerType is the row kind of the home list and starts as 1, a news row. dayOfMonth -1 and
 * nameOfMonth null mean "not worked out yet from newsDate" ("yyyy-MM-dd").
 * youtubeListPosition is a video's place among the videos, counted from 0.
 */
public class HomeScreenNews implements Serializable {

    private String newsID;
    private String newsType;
    private String newsTitle;
    private String newsDate;
    private String newsBodyURL;
    private String newsYoutubeURL;
    private ArrayList<NewsPicture> newsPictures = new ArrayList<>();
    private int recyclerType = 1;
    private int dayOfMonth = -1;
    private String nameOfMonth;
    private int youtubeListPosition;

    public String getNewsID() {
        return newsID;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsBodyURL() {
        return newsBodyURL;
    }

    public void setNewsBodyURL(String newsBodyURL) {
        this.newsBodyURL = newsBodyURL;
    }

    public String getNewsYoutubeURL() {
        return newsYoutubeURL;
    }

    public void setNewsYoutubeURL(String newsYoutubeURL) {
        this.newsYoutubeURL = newsYoutubeURL;
    }

    public ArrayList<NewsPicture> getNewsPictures() {
        return newsPictures;
    }

    public int getRecyclerType() {
        return recyclerType;
    }

    public void setRecyclerType(int recyclerType) {
        this.recyclerType = recyclerType;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public String getNameOfMonth() {
        return nameOfMonth;
    }

    public void setNameOfMonth(String nameOfMonth) {
        this.nameOfMonth = nameOfMonth;
    }

    public int getYoutubeListPosition() {
        return youtubeListPosition;
    }

    public void setYoutubeListPosition(int youtubeListPosition) {
        this.youtubeListPosition = youtubeListPosition;
    }
}
