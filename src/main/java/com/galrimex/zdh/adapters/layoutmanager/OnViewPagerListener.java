/*
 * Callbacks for paging events: setup finished, a page released, a page selected.
 */
package com.galrimex.zdh.adapters.layoutmanager;

public interface OnViewPagerListener {
    //初始化完成
    void onInitComplete();

    //释放的时候执行
    void onPageRelease(boolean isNext, int position);

    //选中的时候调用
    void onPageSelected(int position, boolean isBottom);
}
