package com.velvitix.settings;

import android.app.Application;
import android.graphics.Typeface;

import com.velvitix.data.download.Redownload;
import com.velvitix.data.objectclasses.AllLinks;
import com.velvitix.quiz.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The application: holds the process-wide key/value store that every screen reads its data from
 * (terms, main data, pictures, the user's bets, ...), the shared Redownload and the quiz question.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private final HashMap<String, Object> values = new HashMap<>();
    private Redownload redownload;
    private boolean youtubeActive;
    private Question question;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Keys that are read before anything else sets them.
        set("redownloadData", false);
        set("userBets", new ArrayList<>());
        set("betMatchIds", new LinkedHashMap<String, String>());
        set("gameShowed", false);
        set("bariol", Typeface.createFromAsset(getAssets(), "fonts/bariol_regular.ttf"));
        set("bariolBold", Typeface.createFromAsset(getAssets(), "fonts/bariol_bold.ttf"));

        redownload = new Redownload();
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public Redownload getRedownload() {
        return redownload;
    }

    /**
     * The tournament of the home match, whose schedule file holds the home match odds.
     */
    public String getHomeMatchTourID() {
        AllLinks allLinks = (AllLinks) get("allLinks");
        return allLinks == null ? "" : allLinks.getHomeMatchTourId();
    }

    public boolean isYoutubeActive() {
        return youtubeActive;
    }

    public void setYoutubeActive(boolean youtubeActive) {
        this.youtubeActive = youtubeActive;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }
}
