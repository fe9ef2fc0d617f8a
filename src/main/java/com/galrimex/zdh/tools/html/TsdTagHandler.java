/*
 * Turns tsd elements into colored, optionally clickable text. On the opening tag it places a
 * zero-length Mark span, holding a copy of the attributes, at the current end of the output. On
 * the closing tag it takes the last Mark and removes it. It then spans the text from the Mark's
 * position to the end with the tag color and, when a listener is set, with a ClickableSpan that
 * reports the tag name, attributes and text.
 */
package com.galrimex.zdh.tools.html;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

/**
 * 处理&lt;tsd param="..."&gt;文字&lt;/tsd&gt;标签：文字用标签颜色显示；设置了点击监听时可点击，
 * 点击时把标签名、属性和文字交给监听。
 */
public class TsdTagHandler extends AbsTagHandler {

    public static final String TAG = "tsd";

    /** 0表示不改文字颜色 */
    private int tagColor;

    /**
     * Builds the markup this handler consumes. A null param becomes an empty attribute; for
     * example, createTag("abc", null) gives <tsd param="">abc</tsd>.
     */
    public static String createTag(Object text, String param) {
        return "<" + TAG + " param=\"" + (param == null ? "" : param) + "\">" + text + "</" + TAG + ">";
    }

    public static String createColorTag(String color, CharSequence text) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    public void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        if (!TAG.equalsIgnoreCase(tag)) {
            return false;
        }
        int len = output.length();
        if (opening) {
            // The attributes are copied because SAX Attributes are valid only during startElement.
            // SPAN_MARK_MARK keeps the zero-length mark where the element's text begins while text
            // is appended after it.
            output.setSpan(new Mark(new AttributesImpl(attributes)), len, len, Spanned.SPAN_MARK_MARK);
            return true;
        }
        Mark[] marks = output.getSpans(0, len, Mark.class);
        // A closing tag with no open mark is consumed and otherwise ignored.
        if (marks.length == 0) {
            return true;
        }
        // The last Mark returned is taken to be the most recently opened element.
        Mark mark = marks[marks.length - 1];
        int start = output.getSpanStart(mark);
        output.removeSpan(mark);
        // An element with no text, such as <tsd param="x"></tsd>, gets no spans.
        if (start >= len) {
            return true;
        }
        if (tagColor != 0) {
            output.setSpan(new ForegroundColorSpan(tagColor), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Held in a local variable, so the span calls the listener that was set at parse time.
        OnTagClickListener listener = onTagClickListener;
        if (listener != null) {
            String content = output.subSequence(start, len).toString();
            output.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onTagClick(TAG, mark.attributes, content);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (tagColor != 0) {
                        ds.setColor(tagColor);
                    }
                    // Removes the default link underline. With a tag color set, it also keeps that
                    // color in place of the link color.
                    ds.setUnderlineText(false);
                }
            }, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return true;
    }

    private static class Mark {
        final Attributes attributes;

        Mark(Attributes attributes) {
            this.attributes = attributes;
        }
    }
}
