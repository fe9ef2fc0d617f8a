/*
 * An edit text that shows a clear icon in its right compound slot while it is focused and
 * non-empty, and empties itself when a touch lifts inside the rightmost 45 pixels. The icon and
 * text watcher are set up only when the view is built with attributes outside the layout editor.
 * Without them drawableDel stays null, so the icon slot is always cleared and taps never clear the
 * text. When isHidden is true, neither the icon nor the tap-to-clear behaviour runs.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.galrimex.zdh.R;

public class DelEditText extends AppCompatEditText implements TextWatcher {
    boolean isHidden;
    private Drawable drawableDel;

    public DelEditText(Context context){
        super(context);
        init(context, null);
    }

    public DelEditText(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public DelEditText(Context context, AttributeSet attributeSet, int pStyle){
        super(context, attributeSet, pStyle);
        init(context, attributeSet);
    }

    protected void onFocusChanged(boolean pFocus, int pDirection, Rect pPrevRect){
        super.onFocusChanged(pFocus, pDirection, pPrevRect);
        // Losing focus or having no text hides the icon; for example, gaining focus with "ab"
        // calls setDrawable(false), which shows it.
        setDrawable(!pFocus || length() < 1);
    }

    private void init(Context context, AttributeSet attributeSet){
        // The drawable and watcher are set up only for views inflated with attributes and outside
        // the layout editor.
        if(!isInEditMode() && attributeSet != null){
            drawableDel = context.getResources().getDrawable(R.mipmap.tsd_ic_edit_close);
            addTextChangedListener(this);
        }
    }

    private void setDrawable(boolean pEmpty){
        if(isHidden){
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        if(drawables != null && drawables.length >= 4){
            // Only the right slot changes; the left, top and bottom drawables are passed back
            // unchanged.
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], !pEmpty ? drawableDel : null, drawables[3]);
        }else{
            setCompoundDrawablesWithIntrinsicBounds(null, null, pEmpty ? null : drawableDel, null);
        }
    }

    public boolean onTouchEvent(MotionEvent event){
        if(!isHidden && drawableDel != null){
            // Action 1 is ACTION_UP, so the text is cleared on lift, not on press, and only while
            // focused.
            if(event.getAction() == 1 && isFocused()){
                int touchX = (int)event.getRawX();
                int touchY = (int)event.getRawY();
                Rect rect = new Rect();
                getGlobalVisibleRect(rect);
                // The hit area is the full height of the visible rect but only its last 45 pixels;
                // with a right edge of 1000, x from 955 up to 999 clears.
                rect.left = rect.right - 45;
                if(rect.contains(touchX, touchY)){
                    setText("");
                }
            }
        }
        // The event still reaches the superclass so cursor placement and focus handling work as
        // usual.
        return super.onTouchEvent(event);
    }

    public void beforeTextChanged(CharSequence pCharSequence, int i, int i2, int i3){
    }

    public void onTextChanged(CharSequence pCharSequence, int i, int i2, int i3){
    }

    public void afterTextChanged(Editable pEditable){
        // Only focused edits toggle the icon, so text set while unfocused leaves it hidden.
        if(isFocused()){
            setDrawable(length() < 1);
        }
    }
}
