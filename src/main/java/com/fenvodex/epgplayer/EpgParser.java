package com.fenvodex.epgplayer;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Collects every <programme> under the root <tv> element. All other elements are skipped along
 * with their subtrees.
 */
public final class EpgParser {
    private final EpgProgram readProgram(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String channelId = xmlPullParser.getAttributeValue(null, "channel");
        String start = xmlPullParser.getAttributeValue(null, "start");
        String stop = xmlPullParser.getAttributeValue(null, "stop");
        String title = "";
        while (true) {
            // Nested elements are consumed by readText or skip, so an END_TAG here closes
            // <programme>. A missing channel, start or stop attribute throws here. The title stays
            // "" if there is no <title>.
            if (xmlPullParser.next() == 3) {
                String s = Objects.requireNonNull(channelId);
                String s1 = Objects.requireNonNull(start);
                String s2 = Objects.requireNonNull(stop);
                return new EpgProgram(s, title, s1, s2);
            }
            if (xmlPullParser.getEventType() != 2) {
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
        String text = "";
        String value = text;
        // Only a TEXT event yields a value. An empty <title/> returns "", and either way the
        // parser ends on the title's end tag.
        if(xmlPullParser.next() == 4) {
            value = xmlPullParser.getText();
            xmlPullParser.nextTag();
        }
        return value;
    }

    private final void skip(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        // Must start on a START_TAG. It counts depth until the matching end tag, consuming the
        // whole subtree.
        if(xmlPullParser.getEventType() != 2) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while(depth != 0) {
            int eventType = xmlPullParser.next();
            if(eventType == 2) {
                ++depth;
            } else if (eventType == 3) {
                --depth;
            }
        }
    }

    public final List<EpgProgram> parse(InputStream inputStream) throws IOException, XmlPullParserException {
        ArrayList<EpgProgram> arrayList = new ArrayList<>();
        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
        xmlPullParser.setInput(inputStream, null);
        xmlPullParser.nextTag();
        // A root other than <tv> throws XmlPullParserException.
        xmlPullParser.require(2, null, "tv");
        while(true) {
            // END_DOCUMENT is the only way out of the loop.
            if(xmlPullParser.next() == 1) {
                return arrayList;
            }
            if(xmlPullParser.getEventType() != 2) {
                continue;
            }
            if(Objects.equals(xmlPullParser.getName(), "programme")) {
                EpgProgram program = this.readProgram(xmlPullParser);
                arrayList.add(program);
            } else {
                this.skip(xmlPullParser);
            }
        }
    }
}
