/*
 * A TextView that collapses long text to a prefix followed by an ellipsis and a clickable "read
 * more" label, and expands it to the full text with an optional "read less" label. In length mode
 * the cut falls at trimLength characters. In lines mode a one-shot global layout listener measures
 * where line trimLines ends (lineEndIndex) and then redisplays the text. Each public setText
 * stores the raw text, resets lineEndIndex and registers that listener. The span's click flips
 * readMore and rebuilds the displayed text from the stored raw text, so the raw text is never
 * altered.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galrimex.zdh.R;

import timber.log.Timber;

/**
 * 支持指定行数
 */
public class ReadMoreTextView extends AppCompatTextView {
    //region Constants
    private static final String ELLIPSIZE = "... ";
    private static final int TRIM_MODE_LINES = 0;
    private static final int TRIM_MODE_LENGTH = 1;
    private static final int INVALID_END_INDEX = -1;
    private static final boolean DEFAULT_SHOW_TRIM_EXPANDED_TEXT = true;
    private static final int DEFAULT_TRIM_LENGTH = 240;
    private static final int DEFAULT_TRIM_LINES = 2;
    //endregion

    //region Attributes
    private TextView.BufferType bufferType;
    private CharSequence text;
    /**
     * true means collapsed. It starts collapsed, only span clicks flip it, and setText does not
     * reset it.
     */
    private boolean readMore = true;
    private int colorClickableText;
    private CharSequence trimCollapsedText;
    private CharSequence trimExpandedText;
    private int trimLength;
    private boolean showTrimExpandedText;
    private int trimMode;
    private ReadMoreClickableSpan viewMoreSpan;
    /**
     * Character offset where the collapsed lines end. It is 0 until measured and INVALID_END_INDEX
     * when the text has fewer than trimLines lines. Only a positive value enables line trimming.
     */
    private int lineEndIndex;
    private int trimLines;
    //endregion

    //region Constructors
    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is null when the one-argument constructor is used, and then every default below
        // applies.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView);
        trimLength = a.getInt(R.styleable.ReadMoreTextView_trimLength, DEFAULT_TRIM_LENGTH);
        int trimCollapsedTextId = a.getResourceId(R.styleable.ReadMoreTextView_trimCollapsedText, R.string.read_more);
        int trimExpandedTextId = a.getResourceId(R.styleable.ReadMoreTextView_trimExpandedText, R.string.read_less);
        trimCollapsedText = getResources().getString(trimCollapsedTextId);
        trimExpandedText = getResources().getString(trimExpandedTextId);
        trimLines = a.getInt(R.styleable.ReadMoreTextView_trimLines, DEFAULT_TRIM_LINES);
        colorClickableText = a.getColor(R.styleable.ReadMoreTextView_colorClickableText, ContextCompat.getColor(context, R.color.base));
        showTrimExpandedText = a.getBoolean(R.styleable.ReadMoreTextView_showTrimExpandedText, DEFAULT_SHOW_TRIM_EXPANDED_TEXT);
        trimMode = a.getInt(R.styleable.ReadMoreTextView_trimMode, TRIM_MODE_LINES);
        a.recycle();

        viewMoreSpan = new ReadMoreClickableSpan();
        onGlobalLayoutLineEndIndex();
        // Redisplays the current text with the attributes just read; if no text was stored yet,
        // getTrimmedText returns null.
        setText();
    }
    //endregion

    //region Setters
    private void setText() {
        super.setText(getDisplayableText(), bufferType);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps. The transparent
        // highlight stops the tapped label from flashing a selection colour.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    //endregion

    //region OverridedMethods
    private CharSequence getDisplayableText() {
        return getTrimmedText(text);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        this.text = text;
        this.bufferType = type;
        // Without this reset, the previous text's offset would be used to cut the new text. With
        // it, the new text shows untrimmed until the listener measures it.
        lineEndIndex = 0;
        onGlobalLayoutLineEndIndex();
        setText();
    }

    /**
     * 获取处理后的文字内容
     */
    private CharSequence getTrimmedText(CharSequence text) {
        // Example: with trimLength 240 and 300 characters of text, the collapsed form keeps 241
        // characters, then "... ", then the label. Text of exactly 240 characters is shown as is.
        if (trimMode == TRIM_MODE_LENGTH && text != null && text.length() > trimLength) {
            if (readMore) {
                return updateCollapsedText();
            } else {
                return updateExpandedText();
            }
        }
        // Lines mode only takes effect once lineEndIndex has been measured; in the expanded state
        // the full text is shown whatever its line count.
        if (trimMode == TRIM_MODE_LINES && text != null && lineEndIndex > 0) {
            if (!readMore) {
                return updateExpandedText();
            }
            // Collapses only when the text really runs past trimLines. For example, with trimLines
            // 2 a three-line text is collapsed and a two-line text is left whole.
            if (getLayout().getLineCount() > trimLines) {
                return updateCollapsedText();
            }
        }
        // Every text that reaches this point is logged at error level and shown unmodified.
        Timber.e("readMoreText->"+text);
        return text;
    }

    //endregion

    //region ClickableSpan
    private class ReadMoreClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // In lines mode the measured lineEndIndex is kept, so toggling needs no new layout
            // pass.
            readMore = !readMore;
            setText();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Because super is not called, the label gets only this colour and none of the default
            // link styling.
            ds.setColor(colorClickableText);
        }
    }
    //endregion

    //region PrivateMethods
    private CharSequence updateCollapsedText() {
        int trimEndIndex = text.length();
        if (trimMode == TRIM_MODE_LENGTH) {
            trimEndIndex = trimLength + 1;
        }
        if (trimMode == TRIM_MODE_LINES) {
            // Leaves room on the last kept line for the suffix. Example: lineEndIndex 80 and a
            // 4-character label give 80 - (4 + 4 + 1) = 71 characters kept before "... " and the
            // label.
            trimEndIndex = (lineEndIndex - (ELLIPSIZE.length() + trimCollapsedText.length() + 1));
            if (trimEndIndex < 0) {
                // The value goes negative when the measured lines are shorter than the suffix; the
                // text is then cut at trimLength + 1 characters, or at its own length if that is
                // smaller.
                trimEndIndex = Math.min(trimLength + 1, text.length());
            }
        }
        return addClickableSpan(new SpannableStringBuilder(text, 0, trimEndIndex)
                .append(ELLIPSIZE)
                .append(trimCollapsedText), trimCollapsedText);
    }

    private CharSequence updateExpandedText() {
        if (showTrimExpandedText) {
            // When showTrimExpandedText is false, the raw text is returned with no span, so the
            // expanded text cannot be collapsed again by tapping.
            return addClickableSpan(new SpannableStringBuilder(text, 0, text.length())
                    .append(trimExpandedText), trimExpandedText);
        }
        return text;
    }

    private CharSequence addClickableSpan(SpannableStringBuilder str, CharSequence trimText) {
        // The span covers only the trailing label, found as the last trimText.length() characters
        // of str.
        str.setSpan(viewMoreSpan, str.length() - trimText.length(),
                str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        // Only this setter refreshes at once. Changes to the colour, labels, mode or lines take
        // effect at the next setText or click.
        setText();
    }

    public void setColorClickableText(int colorClickableText) {
        this.colorClickableText = colorClickableText;
    }

    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        this.trimCollapsedText = trimCollapsedText;
    }

    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
    }

    /**
     * The layout listener is only registered in the constructor and on setText, so switching to
     * lines mode here does not compute lineEndIndex until the next setText.
     */
    public void setTrimMode(int trimMode) {
        this.trimMode = trimMode;
    }

    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
    }

    /**
     * 获取CollapsedText结束Index
     **/
    private void onGlobalLayoutLineEndIndex() {
        // Only lines mode registers a listener; length mode needs no measurement.
        if (trimMode == TRIM_MODE_LINES) {
            ViewTreeObserver vto = getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = getViewTreeObserver();
                    // Removed on first call so the index is computed once per text. Below API 16
                    // only the older method name exists.
                    if (Build.VERSION.SDK_INT >= 16) {
                        obs.removeOnGlobalLayoutListener(this);
                    } else {
                        obs.removeGlobalOnLayoutListener(this);
                    }
                    // The private no-argument setText is used, which does not register the
                    // listener again, so measuring happens once per text rather than on every
                    // layout.
                    refreshLineEndIndex();
                    setText();
                }
            });
        }
    }

    /**
     * 刷新CollapsedText结束Index
     **/
    private void refreshLineEndIndex() {
        try {
            // trimLines 0 is treated like one line and takes the end of the first line.
            if (trimLines == 0) {
                lineEndIndex = getLayout().getLineEnd(0);
            } else if (trimLines > 0 && getLineCount() >= trimLines) {
                // getLineEnd(trimLines - 1) is the offset just after the last kept line; for
                // example, trimLines 2 reads the end of line index 1.
                lineEndIndex = getLayout().getLineEnd(trimLines - 1);
            } else {
                // With fewer lines than trimLines the value becomes -1, and getTrimmedText then
                // shows the full text.
                lineEndIndex = INVALID_END_INDEX;
            }
        } catch (Exception e) {
            // If this fails, for example because there is no layout yet, the stack trace is
            // printed and lineEndIndex keeps its previous value.
            e.printStackTrace();
        }
    }

    //endregion
}
