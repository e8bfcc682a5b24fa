/*
 * Reads an XML program guide whose root element is "tv" and turns each "programme" element into an
 * EpgProgram holding its channel, start and stop attributes and its title text. Parsing is a
 * single forward pass with a pull parser. parse walks the top level and hands each programme
 * element to readProgram, and skip steps over everything else, including whole subtrees.
 */
package com.fenvodex.epgplayer;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class EpgParser {
    private final EpgProgram readProgram(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String channelId = xmlPullParser.getAttributeValue(null, "channel");
        String start = xmlPullParser.getAttributeValue(null, "start");
        String stop = xmlPullParser.getAttributeValue(null, "stop");
        String title = "";
        while (true) {
            if (xmlPullParser.next() == XmlPullParser.END_TAG) {
                // The first END_TAG seen here is the programme's own, because nested elements are
                // consumed completely by readText or skip. A missing channel, start or stop
                // attribute throws NullPointerException. The title stays "" when absent, and the
                // last title wins if there are several.
                return new EpgProgram(Objects.requireNonNull(channelId), title, Objects.requireNonNull(start), Objects.requireNonNull(stop));
            }
            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (Objects.equals(xmlPullParser.getName(), "title")) {
                title = this.readText(xmlPullParser);
                continue;
            }
            this.skip(xmlPullParser);
        }
    }

    private final String readText(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String value = "";
        // For an empty element such as <title></title>, the next event is the END_TAG, so "" is
        // returned with the parser left on that tag. Otherwise nextTag moves past the text onto
        // the closing tag.
        if(xmlPullParser.next() == XmlPullParser.TEXT) {
            value = xmlPullParser.getText();
            xmlPullParser.nextTag();
        }
        return value;
    }

    private final void skip(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        if(xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Counts nesting from the current start tag. Example: starting at <a> in <a><b/></a>, <b>
        // raises depth to 2, </b> lowers it to 1 and </a> to 0, leaving the parser on </a>.
        int depth = 1;
        while(depth != 0) {
            int eventType = xmlPullParser.next();
            if(eventType == XmlPullParser.START_TAG) {
                ++depth;
            } else if (eventType == XmlPullParser.END_TAG) {
                --depth;
            }
        }
    }

    public final List<EpgProgram> parse(InputStream inputStream) throws IOException, XmlPullParserException {
        ArrayList<EpgProgram> arrayList = new ArrayList<>();
        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        xmlPullParser.setInput(inputStream, null);
        xmlPullParser.nextTag();
        // require throws if the root is not a "tv" start tag. The closing </tv> later is passed
        // over as a non-start event.
        xmlPullParser.require(XmlPullParser.START_TAG, null, "tv");
        while(true) {
            if(xmlPullParser.next() == XmlPullParser.END_DOCUMENT) {
                return arrayList;
            }
            if(xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if(Objects.equals(xmlPullParser.getName(), "programme")) {
                arrayList.add(this.readProgram(xmlPullParser));
            } else {
                this.skip(xmlPullParser);
            }
        }
    }
}
