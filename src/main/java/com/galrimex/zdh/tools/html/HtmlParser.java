/*
 * Parses HTML with Html.fromHtml while routing every start and end element through an
 * AbsTagHandler, so that custom tags receive their SAX attributes. buildSpannedText prepends an
 * empty tag, and Html's tag callback fires for it. handleTag then swaps the XMLReader's
 * ContentHandler for this object and keeps Html's own handler as wrapped. From then on each SAX
 * event reaches this class, which offers elements to the AbsTagHandler first and forwards
 * everything else to the wrapped handler.
 */
package com.galrimex.zdh.tools.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 用Html.fromHtml解析带自定义标签的文字。开头插入一个空标签，Html第一次回调handleTag时把解析器的
 * ContentHandler换成自己，这样自定义标签能拿到属性，其余标签仍交给Html处理。
 */
public class HtmlParser implements Html.TagHandler, ContentHandler {

    /**
     * An unknown empty element placed before the text, so that Html calls handleTag before any
     * real content and the swap happens before the first custom tag.
     */
    private static final String INJECT = "<inject/>";

    private final AbsTagHandler handler;
    /**
     * The ContentHandler that Html installed. It stays null until the first handleTag, and that
     * null is what marks the swap as not yet done.
     */
    private ContentHandler wrapped;
    /**
     * The Editable that Html builds the result into, taken from the first handleTag and passed to
     * the AbsTagHandler so its spans land in the returned text.
     */
    private Editable text;

    private HtmlParser(AbsTagHandler handler) {
        this.handler = handler;
    }

    /**
     * 显示HTML文字；标签有点击监听时让TextView响应链接点击
     */
    public static void setHtml(TextView textView, String html, AbsTagHandler handler) {
        textView.setText(buildSpannedText(html, handler));
        // LinkMovementMethod lets ClickableSpans in the text receive taps. Without a listener, the
        // TextView's movement method is left unchanged.
        if (handler.onTagClickListener != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @SuppressWarnings("deprecation")
    public static Spanned buildSpannedText(String html, AbsTagHandler handler) {
        // A null html yields only the injected tag, which gives empty text. Each call gets a new
        // HtmlParser because wrapped and text belong to a single parse.
        return Html.fromHtml(INJECT + (html == null ? "" : html), null, new HtmlParser(handler));
    }

    /**
     * 读取标签属性，没有时为null
     */
    public static String getValue(Attributes attributes, String name) {
        if (attributes == null) {
            return null;
        }
        for (int i = 0; i < attributes.getLength(); i++) {
            // Matches either the local name or the qualified name, so the attribute is found
            // whichever form the parser filled in; the first match wins.
            if (name.equals(attributes.getLocalName(i)) || name.equals(attributes.getQName(i))) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the first callback swaps handlers. It comes from the injected tag's start, after
        // Html's handler has already processed that element. Later callbacks come from Html's
        // handler for tags the AbsTagHandler declined, and they need nothing here.
        if (wrapped == null) {
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // Tags the AbsTagHandler consumes never reach Html's handler, so Html neither styles them
        // nor calls handleTag for them.
        if (!handler.handleTag(true, localName, text, atts)) {
            wrapped.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (!handler.handleTag(false, localName, text, null)) {
            wrapped.endElement(uri, localName, qName);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        // The remaining methods only forward to Html's handler, so text, whitespace and the
        // document end are processed as they would be without the swap.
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
