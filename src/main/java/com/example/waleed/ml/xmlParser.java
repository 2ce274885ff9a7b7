package com.example.waleed.ml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the web service replies; tags are matched by their plain names.
 */
public class xmlParser {

    /**
     * Parses a reply, or returns null when it is missing or is not XML.
     */
    public Document getDomElement(String xml) {
        try {
            // A null xml throws inside this block and so also yields null. The factory is not
            // namespace-aware by default, so tags keep any prefix as written.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Text of the first element named tag under item, or "" when there is none.
     */
    public String getValue(Element item, String tag) {
        NodeList n = item.getElementsByTagName(tag);
        if (n.getLength() == 0)
            return "";
        // getTextContent joins the text of all descendants, so an element with children yields
        // their text run together.
        return n.item(0).getTextContent();
    }
}
