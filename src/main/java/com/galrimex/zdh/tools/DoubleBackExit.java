/*
 * Keeps the last back press in one static timestamp shared by all callers. It reads
 * elapsedRealtime, so changes to the wall clock do not affect the timing.
 */
package com.galrimex.zdh.tools;

import android.os.SystemClock;

/**
 * 再按一次返回键退出：第一次按下只提示，2秒内再按一次才退出。
 */
public class DoubleBackExit {

    static final long INTERVAL = 2000;
    private static long lastPressTime;

    public interface ExitListener {
        /** 第一次按返回键（提示再按一次） */
        void intercept();

        /** 2秒内第二次按返回键 */
        void exit();
    }

    /**
     * @return true 表示已退出，界面可以关闭；false 表示这次返回键被拦下
     */
    public static boolean exitApp(ExitListener listener) {
        long now = SystemClock.elapsedRealtime();
        // A lastPressTime of 0 means no first press is pending. A second press 1500 ms after the
        // first exits, while one at 2500 ms counts as a new first press.
        if (lastPressTime > 0 && now - lastPressTime <= INTERVAL) {
            lastPressTime = 0;
            listener.exit();
            return true;
        }
        lastPressTime = now;
        listener.intercept();
        return false;
    }
}
