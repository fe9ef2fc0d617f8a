// Stand-in for Umeng push's Huawei channel (org.android.agoo.huawei): no vendor push service here; does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
