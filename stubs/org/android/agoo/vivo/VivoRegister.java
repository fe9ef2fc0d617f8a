// Stand-in for Umeng push's Vivo channel (org.android.agoo.vivo): no vendor push service here; does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
