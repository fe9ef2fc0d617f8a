/*
 * Collapses the soft keyboard when the user touches outside the focused input. init moves the
 * activity's content view into a FrameLayout subclass that inspects each ACTION_DOWN before normal
 * dispatch. Both public hideSoftKeyboard overloads funnel into one private method, which asks
 * InputMethodManager to hide input for a view's window token.
 */
package com.galrimex.zdh.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 点击输入框以外的区域时隐藏软键盘
 */
public class HideUtil {

    /**
     * 在内容布局外包一层，按下的位置不在当前获得焦点的输入框内时收起键盘。须在setContentView之后调用。
     */
    public static void init(Activity activity) {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        // Without a content child there is nothing to wrap, which is the case when init runs
        // before setContentView.
        if (contentParent == null || contentParent.getChildCount() == 0) {
            return;
        }
        View content = contentParent.getChildAt(0);
        // The child must be removed first because a view can have only one parent.
        contentParent.removeView(content);
        FrameLayout wrapper = new FrameLayout(activity) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    View focus = activity.getCurrentFocus();
                    if (focus instanceof EditText && !isTouchInside(focus, ev)) {
                        hideSoftKeyboard((EditText) focus);
                    }
                }
                // The touch is still passed on, so the tapped view handles it normally after the
                // keyboard hides.
                return super.dispatchTouchEvent(ev);
            }
        };
        wrapper.addView(content);
        contentParent.addView(wrapper, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static boolean isTouchInside(View view, MotionEvent ev) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // Raw coordinates are screen-based, which matches the global visible rect.
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view the decor view's token is used, so hiding still works.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        hide(activity, target);
    }

    public static void hideSoftKeyboard(EditText editText) {
        hide(editText.getContext(), editText);
    }

    private static void hide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
