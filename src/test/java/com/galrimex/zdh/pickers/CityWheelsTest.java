/*
 * Opens the area sheet of an AddressCompView built in code on the profile editor. It picks a
 * province and a city by tapping wheel rows and confirms. It then checks the text the component
 * shows and the province and city codes its TsdArea holds. tapRowsBelow turns a row offset into a
 * y coordinate below the wheel's middle and sends a down/up pair there.
 */
package com.galrimex.zdh.pickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.TsdArea;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.views.components.AddressCompView;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 47: the area component's wheels cascade over the bundled city data and the picked area returns to it. */
public class CityWheelsTest extends AppTestBase {

    /** Taps the row that lies rows below the wheel's middle one (a wheel wants five rows of height). */
    static void tapRowsBelow(WheelView wheel, int rows) {
        // Measuring with an unspecified height gives the wheel's natural height, which spans the
        // five visible rows the doc comment mentions.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(wheel.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // One row is a fifth of the measured height; for example, 250 px measured and rows 2 put y
        // at the centre plus 100 px.
        float y = wheel.getHeight() / 2f + rows * wheel.getMeasuredHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void provinceAndCityWheelsCascadeAndThePickReturns() {
        ARouter.getInstance().build("/tsd/user/edit").navigation();
        Activity host = start(nextStarted(null));
        // Built with only a title and never added to a layout; clicking its root is what opens the
        // sheet.
        AddressCompView comp = new AddressCompView(host, new TsdComp().setTitle("所在地区"));
        comp.findViewById(R.id.addressRootLl).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("选择所在地区", ((TextView) sheet.findViewById(R.id.cityTitleTv)).getText().toString());
        // Only two wheels are used, province then city, and the third stays hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.options3).getVisibility());

        // 北京市 上海市 [广东省] 浙江省 江苏省, then 广州市 [深圳市] 佛山市 东莞市 under it
        tapRowsBelow(sheet.findViewById(R.id.options1), 2);
        idle();
        // Run after the province tap and an idle, so the city wheel already lists that province's
        // cities.
        tapRowsBelow(sheet.findViewById(R.id.options2), 1);
        idle();
        // Confirms the pick, which closes the sheet and writes the area into the component.
        sheet.findViewById(R.id.postTv).performClick();
        idle();

        assertFalse(sheet.isShowing());
        assertEquals("广东省/深圳市", ((TextView) comp.findViewById(R.id.areaContentTv)).getText().toString());
        TsdArea area = (TsdArea) comp.getValue();
        assertEquals("440000", area.getPCode());
        assertEquals("440300", area.getCCode());
    }
}
