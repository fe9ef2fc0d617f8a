// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics; the served jar com.umeng.umsdk:common fails
// bytecode verification on a desktop JVM). No statistics service here: settings are accepted and change nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {AUTO}

    public static void setPageCollectionMode(PageMode mode) {
    }
}
