package com.velvitix.data.parsers;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.SAXParserFactory;

/**
 * Base of the feed parsers: reads a feed with SAX and fills the app's data objects from the
 * attributes of its elements, each attribute named like the field it gives.
 */
abstract class FeedParser extends DefaultHandler {

    void parse(StringBuffer xml) throws Exception {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Without it the JVM's parser (under Robolectric) leaves localName empty.
        spf.setNamespaceAware(true);
        spf.newSAXParser().parse(new InputSource(new StringReader(xml.toString())), this);
    }

    /**
     * Sets each attribute through the object's setter of the same name (set + the name, its first
     * letter upper-cased unless the second one is), whose parameter is an int, a Date
     * ("yyyy-MM-dd HH:mm:ss") or a String. Attributes without a setter are left out.
     */
    static <T> T fill(T object, Attributes attributes) throws SAXException {
        try {
            for (int i = 0; i < attributes.getLength(); i++) {
                String name = attributes.getLocalName(i);
                String value = attributes.getValue(i);
                String setter = "set" + (name.length() > 1 && Character.isUpperCase(name.charAt(1))
                        ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1));
                for (Method method : object.getClass().getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                        Class<?> type = method.getParameterTypes()[0];
                        method.invoke(object, type == int.class ? Integer.parseInt(value)
                                : type == Date.class ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value) : value);
                    }
                }
            }
        } catch (Exception e) {
            throw new SAXException(e);
        }
        return object;
    }
}
