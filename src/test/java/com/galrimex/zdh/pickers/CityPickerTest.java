package com.galrimex.zdh.pickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.CityPickerActivity;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.views.SideIndexBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 45: the city picker shows hot cities and the located city from the backend, has a letter index and returns the pick. */
public class CityPickerTest extends AppTestBase {

    /** Puts the location stand-in on a fix in Shenzhen. */
    static void locateInShenzhen() {
        System.setProperty("baidu.location.lat", "22.5431");
        System.setProperty("baidu.location.lng", "114.0579");
        System.setProperty("baidu.location.city", "深圳市");
        System.setProperty("baidu.location.province", "广东省");
    }

    /** Dexter asks for the location permissions through its own screen: the user grants them there. */
    void grantLocation(Activity asking) {
        Intent dexter = nextStarted(asking);
        assertEquals("com.karumi.dexter.DexterActivity", dexter.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        start(dexter);
    }

    static void noFix() {
        for (String k : new String[]{"lat", "lng", "city", "province"}) System.clearProperty("baidu.location." + k);
    }

    @After
    public void clearFix() {
        noFix();
    }

    @Test
    public void hotAndLocatedCitiesShowAndThePickReturns() {
        locateInShenzhen();
        CityPickerActivity picker = start(new Intent(RuntimeEnvironment.getApplication(), CityPickerActivity.class));
        grantLocation(picker);
        TextView located = picker.findViewById(R.id.locationNameTv);
        RecyclerView hot = picker.findViewById(R.id.hotListV);
        waitFor("hot cities and the located city", () -> hot.getAdapter().getItemCount() == 6 && "深圳市".equals(located.getText().toString()));
        assertTrue(texts(hot).containsAll(List.of("北京市", "上海市", "广州市", "深圳市", "杭州市", "苏州市")));

        // the letter index: touching "S" shows the letter over the list while the finger is down
        SideIndexBar index = picker.findViewById(R.id.sideIndexBarV);
        TextView overlay = picker.findViewById(R.id.overlayTv);
        float y = index.getHeight() / 28 * 20.5f; // 28 slots: two blanks, then A to Z
        long t = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("S", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, overlay.getVisibility());

        // the located city is picked with the codes the backend gave
        picker.findViewById(R.id.locationContainerLl).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        City city = (City) shadowOf(picker).getResultIntent().getSerializableExtra("city");
        assertEquals("深圳市", city.getName());
        assertEquals("440300", city.getId());
        assertEquals("440000", city.getProvinceCode());
        assertTrue(picker.isFinishing());
    }
}
