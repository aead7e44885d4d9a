/*
 * Stand-in for the drawer menu module's term (com.dinamicmeritummenu, not served by any registry):
 * a term id and its text, the titles of the menu entries.
 */
package com.dinamicmeritummenu.pojo;

public class AppTerm {
    private String termID;
    private String term;

    public String getTermID() { return termID; }
    public void setTermID(String termID) { this.termID = termID; }
    public String getTerm() { return term; }
    public void setTerm(String term) { this.term = term; }
}
