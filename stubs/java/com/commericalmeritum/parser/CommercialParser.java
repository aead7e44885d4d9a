/*
 * Stand-in for the commercial module's parser (com.commericalmeritum, not served by any registry):
 * reads the <banner> elements of the main data into Banners.
 */
package com.commericalmeritum.parser;

import com.commericalmeritum.pojo.Banner;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

public class CommercialParser extends DefaultHandler {

    private final ArrayList<Banner> banners = new ArrayList<>();

    /** The banners of the main data, in file order; none when it can't be read. */
    public ArrayList<Banner> parseXml(StringBuffer xml) {
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            spf.newSAXParser().parse(new InputSource(new StringReader(xml.toString())), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return banners;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (!localName.equals("banner")) {
            return;
        }
        Banner banner = new Banner();
        banner.setAppPageIndex(value(attributes, "appPageIndex", banner.getAppPageIndex()));
        banner.setBannerType(value(attributes, "bannerType", banner.getBannerType()));
        banner.setPosition(value(attributes, "position", banner.getPosition()));
        banner.setOpenInApp(value(attributes, "openInApp", banner.getOpenInApp()));
        banner.setTargetUrl(value(attributes, "targetUrl", banner.getTargetUrl()));
        banner.setPictureUrl(value(attributes, "pictureUrl", banner.getPictureUrl()));
        banner.setCloseDelay(value(attributes, "closeDelay", banner.getCloseDelay()));
        banner.setGoogleAdMobStatus(value(attributes, "googleAdMobStatus", banner.getGoogleAdMobStatus()));
        banner.setPreRollBetwenCount(value(attributes, "preRollBetwenCount", banner.getPreRollBetwenCount()));
        banners.add(banner);
    }

    private static String value(Attributes attributes, String name, String otherwise) {
        String value = attributes.getValue(name);
        return value == null ? otherwise : value;
    }
}
