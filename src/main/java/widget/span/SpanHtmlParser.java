package widget.span;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;

/**
 * Turns a post's HTML text into styled text like Html.fromHtml, handing each tag with its
 * attributes to a TagHandler first; the tags it takes (at, game, nlink) never reach Html's own
 * handling.
 */
public class SpanHtmlParser implements Html.TagHandler, ContentHandler {

    /** Gets every tag before Html does; true means the tag was handled here. */
    public interface TagHandler {
        boolean handleTag(boolean isOpen, String nameLow, Editable output, Attributes attributes);
    }

    /** Html calls back with this unknown tag first, which lets the parser take over the reader. */
    private static final String START_TAG = "span_html_parser_start";

    private final TagHandler handler;
    private ContentHandler wrapped;
    private Editable text;
    private final ArrayDeque<Boolean> handled = new ArrayDeque<>();

    private SpanHtmlParser(TagHandler handler) {
        this.handler = handler;
    }

    public static Spanned buildSpannedText(String html, TagHandler handler) {
        return Html.fromHtml("<" + START_TAG + "></" + START_TAG + ">" + html, Html.FROM_HTML_MODE_LEGACY, null,
                new SpanHtmlParser(handler));
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (wrapped == null) {
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // The start tag's own end element reaches endElement below.
            handled.addLast(Boolean.FALSE);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        boolean taken = handler.handleTag(true, localName.toLowerCase(), text, attributes);
        handled.addLast(taken);
        if (!taken) {
            wrapped.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        Boolean taken = handled.isEmpty() ? Boolean.FALSE : handled.removeLast();
        if (taken) {
            handler.handleTag(false, localName.toLowerCase(), text, null);
        } else {
            wrapped.endElement(uri, localName, qName);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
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
