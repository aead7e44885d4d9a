package com.velvitix.data.objectclasses;

/**
 * The name of a tournament, keyed by its id in "tournamentTermses".
 */
public class TournamentTerms {

    private String term;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
