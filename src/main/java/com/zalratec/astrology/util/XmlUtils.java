package com.zalratec.astrology.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the XML answers of the chart servers (saved charts, save chart).
 */
public final class XmlUtils {

    private XmlUtils() {
    }

    /** The DOM of an XML text; throws IllegalArgumentException when the text is not XML. */
    public static Document parseXml(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            throw new IllegalArgumentException("Not XML", e);
        }
    }

    public static Document parseDocument(String xml) {
        return parseXml(xml);
    }

    /**
     * The text of the element when it is the named one, else of its first descendant of that
     * name; null when it has none.
     */
    public static String getElementValue(Element element, String name) {
        if (element.getTagName().equals(name)) {
            return element.getTextContent();
        }
        if (element.getElementsByTagName(name).getLength() == 0) {
            return null;
        }
        return element.getElementsByTagName(name).item(0).getTextContent();
    }

    public static String getTagValue(Element element, String name) {
        return getElementValue(element, name);
    }
}
