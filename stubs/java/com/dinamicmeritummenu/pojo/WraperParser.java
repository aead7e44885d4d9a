/*
 * Stand-in for the drawer menu module's menu data (com.dinamicmeritummenu, not served by any
 * registry): reads the <menu> of the main data, whose <menuItem> elements give a section id (the
 * id HandleFragments.openFragment receives) and the term id of its title; a menuItem inside
 * another is one of its sub-entries.
 */
package com.dinamicmeritummenu.pojo;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.SAXParserFactory;

public class WraperParser extends DefaultHandler {

    /** One menu entry. */
    public static class Item {
        public String id;
        public String termID;
        public final ArrayList<Item> children = new ArrayList<>();
    }

    private final ArrayList<Item> items = new ArrayList<>();
    private final Deque<Item> open = new ArrayDeque<>();

    /** Reads the menu of the main data; returns this. */
    public WraperParser parseXml(StringBuffer xml) {
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            spf.newSAXParser().parse(new InputSource(new StringReader(xml.toString())), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /** The top-level entries, in file order. */
    public ArrayList<Item> getItems() {
        return items;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equals("menuItem")) {
            Item item = new Item();
            item.id = attributes.getValue("id");
            item.termID = attributes.getValue("termID");
            (open.isEmpty() ? items : open.peek().children).add(item);
            open.push(item);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (localName.equals("menuItem")) {
            open.pop();
        }
    }
}
