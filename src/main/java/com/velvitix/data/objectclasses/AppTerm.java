package com.velvitix.data.objectclasses;

/**
 * One text of the app in the user's language, read from the terms feed: the term id (the key
 * of "appTerms") and its text.
 */
public class AppTerm {

    private String termID;
    private String term;

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
