/*
 * Base class for custom tag handlers that HtmlParser calls on each start and end tag. Subclasses
 * return true when they consume the tag, and they may use the stored listener to report taps.
 */
package com.galrimex.zdh.tools.html;

import android.text.Editable;

import org.xml.sax.Attributes;

/**
 * 自定义标签处理：HtmlParser把每个开始/结束标签先交给它，返回true表示标签已处理，否则按普通HTML处理。
 */
public abstract class AbsTagHandler {

    /**
     * 点击标签：标签名、标签的属性（用HtmlParser.getValue读取）、标签里的文字
     */
    public interface OnTagClickListener {
        void onTagClick(String tagName, Attributes attributes, String content);
    }

    /**
     * HtmlParser.setHtml reads this to decide whether the TextView needs link click handling; null
     * means no tag is made clickable.
     */
    protected OnTagClickListener onTagClickListener;

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * @param attributes 开始标签的属性，结束标签时为null
     */
    public abstract boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
}
