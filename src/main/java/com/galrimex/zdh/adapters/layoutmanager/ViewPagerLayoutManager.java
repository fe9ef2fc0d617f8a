/*
 * Turns a LinearLayoutManager into a one-page-at-a-time pager. A PagerSnapHelper snaps scrolling
 * to whole pages while the manager is attached. The scroll overrides keep the last scroll delta in
 * mDrift. An attach-state listener on the RecyclerView reports the first page's layout and each
 * page that leaves the window, using mDrift for the direction. Page selection is reported when
 * scrolling comes to rest.
 */
package com.galrimex.zdh.adapters.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页翻动的 LinearLayoutManager：每次停在一页上，并把初始化、选中和离开的页报给 OnViewPagerListener。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /**
     * 最近一次滚动的方向，正数为向后
     */
    private int mDrift;

    public ViewPagerLayoutManager(Context context) {
        // By default pages are laid out vertically and not reversed.
        this(context, VERTICAL, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ViewPagerLayoutManager setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
        return this;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // The snap helper and child listener are added here and removed on detach, so reattaching
        // the view does not register them twice.
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        mPagerSnapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Selection is only reported once scrolling stops, so a fling through several pages
        // reports only the page it settles on.
        if (state != RecyclerView.SCROLL_STATE_IDLE || mOnViewPagerListener == null) return;
        View snapView = mPagerSnapHelper.findSnapView(this);
        if (snapView == null) return;
        int position = getPosition(snapView);
        // The second argument marks the last page: with 5 items, a snap to position 4 passes true.
        mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every scroll step overwrites mDrift, so it holds only the direction of the most recent
        // step.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // 第一页布局好时通知初始化完成
            if (mOnViewPagerListener != null && getChildCount() == 1 && mRecyclerView != null
                    && mRecyclerView.getChildAdapterPosition(view) == 0) {
                mOnViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (mOnViewPagerListener != null && mRecyclerView != null) {
                // A zero or positive drift is reported as true, which includes a release with no
                // scroll since the last one.
                mOnViewPagerListener.onPageRelease(mDrift >= 0, mRecyclerView.getChildAdapterPosition(view));
            }
        }
    };
}
