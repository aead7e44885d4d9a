package com.velvitix.data.objectclasses;

/**
 * What the app knows of a team beside its id (the key of "teamTermses"): the time its crest last
 * changed, "" when it has none.
 */
public class TeamTerms {

    private String ts = "";

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
