/*
 * Works around adjustResize having no effect in full-screen windows. A global layout listener on
 * the first child of the activity's content frame runs on each layout pass. Whenever the bottom of
 * the visible window frame has moved, it sets that child's height to the visible area or restores
 * MATCH_PARENT.
 */
package com.galrimex.zdh.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏（沉浸式）界面里adjustResize不起作用：软键盘弹出时把内容布局的高度缩到可见区域，收起时还原。
 */
public class SoftHideKeyBoardUtil {

    private final View childOfContent;
    /**
     * Bottom of the visible frame at the last resize. It starts at 0, so the first layout pass
     * always runs the check.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        // Example: root height 1920 and visible bottom 1200 leave a 720 px gap, which is more than
        // 480, so the child height becomes 1200. Gaps of 480 or less, such as a status bar,
        // restore MATCH_PARENT.
        int fullHeight = childOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams lp = childOfContent.getLayoutParams();
        // 可见区域比整屏少了四分之一以上，认为软键盘弹出了
        if (fullHeight - usableHeightNow > fullHeight / 4) {
            lp.height = usableHeightNow;
        } else {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        childOfContent.requestLayout();
        // Remembered so that later layout passes with the same visible frame return early instead
        // of requesting layout again.
        usableHeightPrevious = usableHeightNow;
    }
}
