/*
 * Keeps a process-wide stack of Activity objects that callers push with addActivity and that the
 * other methods search, finish or remove. The stack is a static field, so every
 * AppDalvikActivityMgr object sees the same entries, and getScreenManager lazily creates and then
 * reuses a single instance. The most recently added entry counts as the current screen for
 * currentActivity and getCurrentActivityName. exitApp finishes entries from that top downward and
 * then ends the process. Entries leave the stack only through removeActivity or the remove-all
 * methods, so an activity that finishes by itself stays listed until one of them runs.
 */
package com.galrimex.zdh.tools;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Stack;

import timber.log.Timber;

/**
 * 当前Dalvik虚拟机的Activity管理器
 */
public class AppDalvikActivityMgr {

    /**
     * Created on the first getScreenManager call and returned by every later call.
     */
    private static AppDalvikActivityMgr instance = null;

    /**
     * Entries are kept in the order addActivity was called, and the last element is treated as the
     * current screen.
     */
    private static Stack<Activity> activityStack = new Stack<>();

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from creating two objects.
     */
    public static AppDalvikActivityMgr getScreenManager() {
        if (instance == null) {
            synchronized (AppDalvikActivityMgr.class) {
                if (instance == null) {
                    instance = new AppDalvikActivityMgr();
                }
            }
        }
        return instance;
    }


    /**
     * 判断Activity是否存在栈已知中
     */
    public boolean isActivityExist(String className) {
        boolean bool = false;
        if (TextUtils.isEmpty(className))
            return bool;
        if (activityStack != null && activityStack.size() != 0)
            for (Activity act : activityStack) {
                // Matches the simple class name ignoring case, so "mainactivity" finds a
                // MainActivity entry. An empty or null name returns false without scanning.
                if (act != null && act.getClass().getSimpleName().equalsIgnoreCase(className)) {
                    bool = true;
                    break;
                }
            }
        return bool;
    }

    /**
     * 移除activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        // A null argument is ignored. Stack.remove drops only the first equal entry, so an
        // activity added twice stays listed once after this call.
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }


    /**
     * 删除除指定Actiivty，其他的都销毁
     *
     * @param activity
     */
    public void removeAllExcludeActivity(Activity activity) {
        if (activityStack != null) {
            if (activityStack.size() > 0) {
                // Matches are collected and removed after the loop, because removing from the
                // stack inside the for-each would throw ConcurrentModificationException.
                Stack<Activity> clean = new Stack<>();
                for (Activity act : activityStack) {
                    // Compares getLocalClassName ignoring case, so every entry of the argument's
                    // class is kept, not just that object. The argument must be non-null whenever
                    // the stack has entries.
                    if (act != null && !act.getLocalClassName().equalsIgnoreCase(activity.getLocalClassName())) {
                        clean.add(act);
                        act.finish();
                    }
                }
                activityStack.removeAll(clean);
            }
        }
    }

    /**
     * 删除所有activity
     */
    public void removeAllActivity() {
        if (activityStack != null) {
            if (activityStack.size() > 0) {
                Stack<Activity> clean = new Stack<>();
                for (Activity act : activityStack) {
                    // Null entries are skipped and stay in the stack.
                    if (act != null) {
                        clean.add(act);
                        act.finish();
                    }
                }
                activityStack.removeAll(clean);
            }
        }
        Timber.i("removeAllActivity");
    }

    /**
     * 当前Activity界面
     */
    public Activity currentActivity() {
        Activity activity = null;
        // Returns the newest entry without removing it, or null when the stack is empty.
        if (!activityStack.empty())
            activity = activityStack.lastElement();
        Timber.i("" + activity);
        return activity;
    }

    /**
     * 获取当前栈顶的Activity
     */
    public String getCurrentActivityName() {
        String activityName = "";
        // Gives an empty string when the stack is empty, otherwise the simple class name of the
        // newest entry.
        if (!activityStack.empty())
            activityName = activityStack.lastElement().getClass().getSimpleName();
        Timber.i(activityName);
        return activityName;
    }

    /**
     * 添加activity到栈中
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        Timber.i(activity != null ? activity.toString() : "");
        if (AppDalvikActivityMgr.activityStack == null) {
            AppDalvikActivityMgr.activityStack = new Stack<>();
        }
        // A null argument is pushed too, and currentActivity would then return it as the top.
        AppDalvikActivityMgr.activityStack.add(activity);
    }

    /**
     * 退出应用，销毁所有的Activity界面
     */
    public void exitApp(Class<?> clazz) {
        Timber.i("exitApp-->>" + "占用内存：" + Runtime.getRuntime().totalMemory());
        // Each removeActivity call takes the current top off the stack, so the loop advances. It
        // stops on an empty stack, on a null top, or on the first entry whose class equals clazz,
        // leaving that entry and those below it unfinished. Passing null finishes every non-null
        // entry.
        while (true) {
            Activity activity = currentActivity();
            if (activity == null) {
                break;
            }
            if (activity.getClass().equals(clazz)) {
                break;
            }
            removeActivity(activity);
        }
        // The process ends with status 0 right after, so no code after this call runs.
        System.gc();
        System.exit(0);
    }
}
