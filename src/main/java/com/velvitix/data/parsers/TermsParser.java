package com.velvitix.data.parsers;

import com.velvitix.data.objectclasses.AppTerm;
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
     * Stores the terms as "appTerms", keyed by term id. A feed that cannot be read, an empty one
     * too, gives no terms.
     */
    public void parseXmlFile(StringBuffer xml) {
        try {
            parse(xml);
        } catch (Exception e) {
            e.printStackTrace();
            appTerms.clear();
        }
        MyApplication.getInstance().set("appTerms", appTerms);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equals("term")) {
            AppTerm term = fill(new AppTerm(), attributes);
            appTerms.put(term.getTermID(), term);
        }
    }
}
