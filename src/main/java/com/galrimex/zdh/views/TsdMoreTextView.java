/*
 * Renders a title followed by body text as tagged HTML, cutting bodies over 100 characters short
 * and adding a clickable expand tag. setContent stores the full text, builds the markup, and
 * parses it through HtmlParser with a handler from getTagHandler. Clicking the tag sets
 * hasExpanded and calls setContent again with the stored text, so the full body appears. Once set,
 * hasExpanded stays true for later calls.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;

import timber.log.Timber;

public class TsdMoreTextView extends AppCompatTextView {
    private CharSequence text;
    private boolean hasExpanded;
    private CharSequence title;
    String titleColor = "#9A9AA6";
    public TsdMoreTextView(Context context) {
        super(context);
    }

    public TsdMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TsdMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new handler is built on each render; only a "tsd" tag with a non-empty "param" triggers
     * expansion.
     */
    private TsdTagHandler getTagHandler() {
        TsdTagHandler tsdTagHandler = new TsdTagHandler();
        tsdTagHandler.setTagColor(getResources().getColor(R.color.base));
        tsdTagHandler.setOnTagClickListener((tag, attributes, span) -> {
            String param = HtmlParser.getValue(attributes, "param");
            switch (tag) {
                case "tsd":
                    if (!TextUtils.isEmpty(param)) {
                        hasExpanded = true;
                        setContent(text);
                    }
                    break;
            }

        });
        return tsdTagHandler;
    }

    public TsdMoreTextView setContent(CharSequence content) {

        CharSequence input = content;
        // The untruncated content is kept so the click handler can re-render it in full.
        this.text = input;
        // A 150-character body shows 100 characters plus an ellipsis; exactly 100 characters, or
        // null or empty input, is shown as is.
        boolean needShowMore = !TextUtils.isEmpty(input) && input.length() > 100;

        if (needShowMore && !hasExpanded) {
            input = input.subSequence(0, 100) + "…";
        }

        StringBuilder sb = new StringBuilder();
        //设置标题颜色
        sb.append(TsdTagHandler.createColorTag(titleColor,title));
        sb.append(input);
        if (needShowMore && !hasExpanded) {
            sb.append(TsdTagHandler.createTag(" 展开", "1"));
        }

        Timber.i("more:"+sb.toString());
        setText(HtmlParser.buildSpannedText(sb.toString(), getTagHandler()));
        setClickable(true);
        // Without LinkMovementMethod the tag spans would not receive clicks.
        setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * The title is only read inside setContent, so call this first.
     */
    public TsdMoreTextView setTitle(CharSequence title) {
        this.title = title;
        return this;
    }
}
