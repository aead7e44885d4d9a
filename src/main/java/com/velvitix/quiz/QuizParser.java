/*
 * Parses one quiz question from an XML string with SAX and hands the result to the application
 * object. The handler keeps the question being built, its answer list and a text buffer as fields:
 * each element start clears the buffer, character events fill it, and each element end reads it. A
 * questionData element creates the question, questionAnswers creates the list, and each answer
 * becomes an Anwser from its text and correct attributes. The closing tags attach the question
 * text and the list, and the finished question is then stored.
 */
package com.velvitix.quiz;

import com.velvitix.settings.MyApplication;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class QuizParser extends DefaultHandler {

    private Question question;
    private ArrayList<Anwser> anwsers;
    private Anwser anwser;
    StringBuilder sb = null;

    /**
     * Exceptions are printed and then rethrown, so callers still see any parse failure.
     */
    public void parseXMLFile(StringBuffer xml) throws Exception {
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // The handler compares localName, which only a namespace-aware parser fills in.
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // Do not resolve external entities; ignored where the parser does not support these features
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
            }
            xr.setContentHandler(this);
            InputSource ip = new InputSource(new StringReader(new String(xml)));
            xr.parse(ip);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // The buffer stays null until the first element starts, so no text is collected before
        // then.
        if (null != sb) {
            for (int i = start; i < (start + length); i++) {
                this.sb.append(ch[i]);
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // A fresh buffer at each element start means an element's text is what follows its last
        // start event; for questionText holding " Who won? " the trimmed result is "Who won?".
        sb = new StringBuilder();

        if (localName.equals("questionData")) {
            question = new Question();

        } else if (localName.equals("questionAnswers")){
            anwsers = new ArrayList<Anwser>();
        } else if (localName.equals("answer")) {
            anwser = new Anwser();
            anwser.setAnwserText(attributes.getValue("text"));
            anwser.setCorrect(attributes.getValue("correct"));
            anwsers.add(anwser);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (localName.equals("questionText")) {
            question.setQuestion(sb.toString().trim());
        } else if(localName.equals("questionAnswers")){
            question.setAnwsers(anwsers);
        } else if (localName.equals("questionData")) {
            // Publishing happens only at the closing questionData tag, after the text and answers
            // have been attached.
            MyApplication.getInstance().setQuestion(question);
        }
    }

}
