package com.galrimex.zdh;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fm.openinstall.OpenInstall;
import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;
import com.galrimex.zdh.tools.LocationManager;
import com.galrimex.zdh.tools.PushHelper;

import java.lang.reflect.Method;

import timber.log.Timber;

/**
 * 应用入口：初始化日志、缓存、网络、路由、推送、唤醒与定位
 */
public class TsdApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        MMKV.initialize(this);
        OkGo.getInstance().init(this);
        // ARouter.init() finds route tables by scanning the APK's dex files, or through code that the
        // arouter-register Gradle plugin injects into LogisticsCenter.loadRouterMap(). Neither exists
        // on the JVM (Robolectric), so the tables are registered by name first, as that plugin does.
        registerRoutes(
                "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$app");
        ARouter.init(this);
        PushHelper.init(this);
        OpenInstall.init(this);
        LocationManager.getInstance().init(this);
    }

    private static void registerRoutes(String... classNames) {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : classNames) {
                register.invoke(null, className);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route registration failed", e);
        }
    }
}
