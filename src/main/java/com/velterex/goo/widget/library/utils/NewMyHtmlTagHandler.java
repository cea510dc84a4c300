package com.velterex.goo.widget.library.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html 自定义标签：处理 tagName 标签（如把 font 改名的 myfont）的 color 与 size 属性，
 * size 以 px 计
 */
public class NewMyHtmlTagHandler implements Html.TagHandler, ContentHandler {

    private final String tagName;
    /**
     * Html's own content handler. It stays null until the first handleTag call, and every SAX
     * event this class does not handle goes to it.
     */
    private ContentHandler wrapped;
    /**
     * The text Html is building. Span start and end offsets are its lengths when the tag opens and
     * closes.
     */
    private Editable text;
    /**
     * Opening offsets and attributes are pushed together and popped together, so nested tags of
     * this name pair with their own closing tag.
     */
    private final Deque<int[]> starts = new ArrayDeque<>();
    private final Deque<String[]> attributes = new ArrayDeque<>();

    public NewMyHtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    /**
     * On the first tag the handler puts itself between the reader and Html's own content handler,
     * so that it sees the attributes of its tag, which handleTag does not pass on (callers put an
     * "<html>" first, so the swap happens before their first tag). A tag of this name met before
     * the swap is kept without attributes.
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // After the swap, later handleTag calls for other unknown tags are ignored.
        if (wrapped == null) {
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            if (opening && tagName.equalsIgnoreCase(tag)) {
                starts.push(new int[]{output.length()});
                // No attributes are known for this first tag, so its closing tag adds no span.
                attributes.push(new String[]{null, null});
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // Tags of this name are kept from Html's handler, so Html adds nothing of its own for
        // them.
        if (tagName.equalsIgnoreCase(localName)) {
            starts.push(new int[]{text.length()});
            attributes.push(new String[]{atts.getValue("color"), atts.getValue("size")});
        } else {
            wrapped.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (tagName.equalsIgnoreCase(localName)) {
            // A closing tag with no matching opening tag is ignored.
            if (starts.isEmpty()) {
                return;
            }
            int start = starts.pop()[0];
            String[] attrs = attributes.pop();
            int end = text.length();
            // A tag with no text between its opening and closing gets no span.
            if (start >= end) {
                return;
            }
            String color = attrs[0];
            if (!TextUtils.isEmpty(color)) {
                try {
                    // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and a few colour names.
                    // Anything else throws and is skipped.
                    text.setSpan(new ForegroundColorSpan(Color.parseColor(color.trim())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IllegalArgumentException e) {
                    // 颜色无法解析时不着色
                }
            }
            String size = attrs[1];
            if (!TextUtils.isEmpty(size)) {
                try {
                    // "14px" and "14" both give 14. AbsoluteSizeSpan(int) takes pixels.
                    int px = Integer.parseInt(size.trim().replace("px", ""));
                    text.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (NumberFormatException e) {
                    // 字号无法解析时不改字号
                }
            }
        } else {
            wrapped.endElement(uri, localName, qName);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        // All remaining events pass through unchanged, so ordinary tags and text still reach
        // Html's handler.
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        wrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
