package com.velvitix.data.parsers;

import com.velvitix.data.objectclasses.AppTerm;
import com.velvitix.settings.Constants;
import com.velvitix.settings.MyApplication;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.LinkedHashMap;

/**
 * Reads the terms feed, the app's texts in the user's language:
 * {@code <terms><term termID="holaGuest" term="..."/>...</terms>}.
 */
public class TermsParser extends FeedParser {

    private final LinkedHashMap<String, AppTerm> appTerms = new LinkedHashMap<>();

    /**
     * Stores the terms as "appTerms", keyed by term id, and the no-internet dialog's four texts
     * under their own ids, where the start reads them. A feed that cannot be read, an empty one
     * too, gives no terms and stores nothing.
     */
    public void parseXmlFile(StringBuffer xml) {
        try {
            parse(xml);
        } catch (Exception e) {
            e.printStackTrace();
            appTerms.clear();
        }
        if (appTerms.isEmpty()) {
            return;
        }
        MyApplication.getInstance().set("appTerms", appTerms);
        for (String termID : new String[] {Constants.noInternet1, Constants.noInternet2, Constants.retryTxt, Constants.quitTxt}) {
            if (appTerms.get(termID) != null) {
                MyApplication.getInstance().set(termID, appTerms.get(termID).getTerm());
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equals("term")) {
            AppTerm term = fill(new AppTerm(), attributes);
            appTerms.put(term.getTermID(), term);
        }
    }
}
