/*
 * A vertical letter index drawn straight onto the canvas. onSizeChanged splits the height evenly
 * into one slot per item, and onDraw centres each item in its slot, highlighting mCurrentIndex. On
 * a press or move, the touch Y is turned into a slot index; when that index changes, the item is
 * highlighted, shown in the optional overlay and passed to the listener. Lifting or cancelling
 * clears the highlight and hides the overlay. Without a listener, touches never highlight
 * anything.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galrimex.zdh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SideIndexBar extends View {

    private List<String> mIndexItems;
    /**
     * The two blank entries take up real slots at the top. Touching them still calls the listener,
     * but they never show the overlay.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = {" ", " ", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Paint mPaint;
    private int mTextColor;
    private int mTextSize;

    private Paint mTouchedPaint;
    private int mTextTouchedColor;

    private float mItemHeight;

    private int mWidth;
    private int mHeight;
    private float mTopMargin;

    /**
     * -1 means no item is highlighted.
     */
    private int mCurrentIndex = -1;
    private OnIndexTouchedChangedListener mOnIndexChangedListener;
    private TextView mOverlayTextView;
    /**
     * Must be set before the size changes for onSizeChanged to use it.
     */
    private int navigationBarHeight;

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }


    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        //初始化字母集合
        mIndexItems = new ArrayList<>();
        mIndexItems.addAll(Arrays.asList(DEFAULT_INDEX_ITEMS));
        //初始化画笔
        TypedValue tv = new TypedValue();
        mTextSize = context.getResources().getDimensionPixelSize(R.dimen.sp_12);
        mTextColor = context.getResources().getColor(R.color.font_light);
        mTextTouchedColor = context.getResources().getColor(R.color.base);
        //普通画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        //选中后画笔
        mTouchedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTouchedPaint.setTextSize(mTextSize);
        //字母选中后的颜色
        mTouchedPaint.setColor(mTextTouchedColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mIndexItems.size(); ++i) {
            String text = mIndexItems.get(i);
            //计算字体大小适应布局
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            float textWidth = mPaint.measureText(text);
            // Places the baseline so the text is vertically centred in slot i. Example: with top
            // -12, bottom 3 and a 40 px slot, slot 0 gets 7.5 + 20 - 3 = 24.5, plus mTopMargin.
            float textY = (fontMetrics.bottom - fontMetrics.top) / 2 + mItemHeight / 2 - fontMetrics.bottom + mItemHeight * i + mTopMargin;
            //画字母 mCurrentIndex是点击的索引
            canvas.drawText(text, (mWidth - textWidth) / 2, textY, i == mCurrentIndex ? mTouchedPaint : mPaint);
        }
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String word, int position);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getWidth();
/*
* 控件的高度在onSizeChanged里面才能获取到，计算每一个字母的高度
* if判断里面是为了兼容与Androidnavbar同高的手机
* */
        if (Math.abs(h - oldh) == navigationBarHeight) {
            //设置为实际高度
            mHeight = h;
        } else {
            mHeight = Math.max(getHeight(), oldh);
        }
        // mHeight / size is integer division. Example: 1000 / 28 = 35, so 20 px are left over.
        mItemHeight = mHeight / mIndexItems.size();
        //居中显示
        mTopMargin = (mHeight - mItemHeight * mIndexItems.size()) / 2;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is called on every event, including each ACTION_MOVE.
        performClick();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            //手指的坐标计算查询哪一个字母
            float absoluteY = event.getY();
            //知道按了那个字母，换颜色
            int currentIndex = (int) (absoluteY / mItemHeight);
            if (currentIndex < 0) {
                currentIndex = 0;
            } else if (currentIndex >= mIndexItems.size()) {
                currentIndex = mIndexItems.size() - 1;
            }
            //安全校验
            if (mOnIndexChangedListener != null && currentIndex >= 0 && currentIndex < mIndexItems.size()
                    && currentIndex != mCurrentIndex) {
                                mCurrentIndex = currentIndex;
                                String text = mIndexItems.get(currentIndex);
                if (mOverlayTextView != null) {
                    // A blank entry leaves the overlay showing the last letter it displayed.
                    if (!TextUtils.isEmpty(text.trim())) {
                        mOverlayTextView.setVisibility(View.VISIBLE);
                        mOverlayTextView.setText(mIndexItems.get(currentIndex));
                    }
                }
                //接口回调
                mOnIndexChangedListener.onIndexChanged(mIndexItems.get(currentIndex), currentIndex);
                invalidate();    //重新draw
            }
            // Returning true keeps the following move and up events coming to this view.
            return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Resetting the index lets a new press on the same letter fire the listener again.
            mCurrentIndex = -1;
            if (mOverlayTextView != null) {
                mOverlayTextView.setVisibility(GONE);
            }
            invalidate();
            break;
        }
        return true;
    }

    public SideIndexBar setOverlayTextView(TextView overlayTextView) {
        mOverlayTextView = overlayTextView;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        mOnIndexChangedListener = listener;
        return this;
    }

}
