/*
 * Runs the Baidu map address picker from the profile editor's address component. openPicker sets a
 * Shenzhen location through system properties, grants location permissions, clicks the component
 * and starts the captured intent. It keeps that intent in toPicker so the pick can be delivered
 * back. drag turns a wanted map centre into one down/up gesture offset, and search types a
 * keyword, then advances the main looper. list and firstName read the RecyclerView inside a
 * container. clearFix removes the location properties after each test.
 */
package com.galrimex.zdh.pickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.AddressPickerActivity;
import com.galrimex.zdh.data.model.TsdArea;
import com.galrimex.zdh.views.components.LbsAddressCompView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Job 46: the address picker on the map: nearby places follow the map, keywords give suggestions, the pick returns to the address component. */
public class AddressPickerTest extends AppTestBase {

    @After
    public void clearFix() {
        CityPickerTest.noFix();
    }

    /**
     * receiveResult needs the intent that started the picker, so openPicker stores it here for the
     * first test to reuse.
     */
    Intent toPicker;

    /** Starts the picker from the address component of the profile screen, located in Shenzhen with the permissions granted. */
    AddressPickerActivity openPicker(Activity host) {
        // Set before the click so the picker finds the Shenzhen location and permissions already
        // in place when it starts.
        CityPickerTest.locateInShenzhen();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.findViewById(R.id.compLbsRoot).performClick();
        toPicker = nextStarted(host);
        return start(toPicker);
    }

    static RecyclerView list(Activity a, int container) {
        // Activity.findViewById is generic, so the cast pins its type to View before the nested
        // lookup.
        return ((View) a.findViewById(container)).findViewById(R.id.recyclerView);
    }

    static String firstName(RecyclerView list) {
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Returns an empty string when position 0 has no holder (an empty or not yet laid out
        // list), so waits can compare without null checks.
        return first == null ? "" : ((TextView) first.itemView.findViewById(R.id.nameTv)).getText().toString();
    }

    /** Types into the search box and lets the half-second pause pass. */
    static void search(Activity picker, String keyword) {
        ((EditText) picker.findViewById(R.id.searchEt)).setText(keyword);
        // Exactly 500 ms of main-looper time, to match the half-second pause before the search
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Drags the map with a finger until its centre stands at to. */
    static void drag(MapView map, LatLng to) {
        MapStatus now = map.getMap().getMapStatus();
        // Degrees per pixel, taking 2^(18 - zoom) metres per pixel and 111320 metres per degree;
        // at zoom 18 that is about 0.000009 degrees, and each zoom level lower doubles it.
        double degrees = Math.pow(2, 18 - now.zoom) / 111320;
        // Moving north needs a positive dy, so the finger pulls down to bring the northern ground
        // into the centre.
        float dy = (float) ((to.latitude - now.target.latitude) / degrees);
        // Moving east needs a negative dx; the longitude gap is scaled by cos(latitude), since a
        // degree of longitude shrinks away from the equator.
        float dx = (float) (-(to.longitude - now.target.longitude) * Math.cos(Math.toRadians(now.target.latitude)) / degrees);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The gesture is only a down at the origin and an up at the offset 300 ms later, with no
        // move events between.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, dx, dy, 0));
    }

    @Test
    public void mapMovesListNearbyPlacesAndThePickReturnsToTheAddressComponent() {
        ARouter.getInstance().build("/tsd/user/edit").navigation();
        Activity profile = start(nextStarted(null));
        AddressPickerActivity picker = openPicker(profile);

        // the fix centres the map; the backend's reverse geocoding names the centre, nearby places follow it
        waitFor("places around the fix", () -> list(picker, R.id.containerFl) != null && list(picker, R.id.containerFl).getAdapter() != null
                && list(picker, R.id.containerFl).getAdapter().getItemCount() > 1);
        // The first row is the named centre; the wait above needs more than one row, so the nearby
        // places have arrived too.
        assertEquals("广东省深圳市", firstName(list(picker, R.id.containerFl)));
        assertEquals("深圳市", ((TextView) picker.findViewById(R.id.cityPickerTv)).getText().toString());

        // the user drags the map to Hangzhou: the centre and the city follow
        drag(picker.findViewById(R.id.mapView), new LatLng(30.2741, 120.1551));
        // The map moves asynchronously, so the wait polls until the first row names the new
        // centre.
        waitFor("places around Hangzhou", () -> list(picker, R.id.containerFl) != null && "浙江省杭州市".equals(firstName(list(picker, R.id.containerFl))));
        assertEquals("杭州市", ((TextView) picker.findViewById(R.id.cityPickerTv)).getText().toString());

        // a keyword gives suggestions; the picked one goes back to the address component
        search(picker, "苏州");
        waitFor("suggestions", () -> list(picker, R.id.searchListFl) != null && "苏州市".equals(firstName(list(picker, R.id.searchListFl))));
        // Tapping a suggestion sets RESULT_OK on the picker, which the next line checks.
        list(picker, R.id.searchListFl).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not deliver results between activities, so the picker's result intent
        // is handed to the profile by hand.
        shadowOf(profile).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TextView shown = profile.findViewById(R.id.contentTv);
        // The shown text joins the province/city path and the full place name with a full-width
        // comma.
        assertEquals("江苏省/苏州市，江苏省苏州市", shown.getText().toString());
        // Walks up from the text view to the enclosing LbsAddressCompView to read the value it
        // holds.
        View comp = shown;
        while (!(comp instanceof LbsAddressCompView)) comp = (View) comp.getParent();
        TsdArea area = (TsdArea) ((LbsAddressCompView) comp).getValue();
        // The city code is filled in later than the text, hence the wait; the province code is
        // then checked without one.
        waitFor("the codes of the picked city", () -> "320500".equals(area.getCCode()));
        assertEquals("320000", area.getPCode());
    }

    @Test
    public void keywordWithNoMatchShowsNoPlaces() {
        ARouter.getInstance().build("/tsd/user/edit").navigation();
        AddressPickerActivity picker = openPicker(start(nextStarted(null)));
        search(picker, "火星基地");
        // Matches by contains first, because the list may hold other rows before the empty result
        // is shown.
        waitFor("the empty search", () -> texts(picker.findViewById(R.id.searchListFl)).contains("暂无数据"));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.searchListFl).getVisibility());
        // Once settled, the search list holds nothing but the placeholder entry.
        assertTrue(texts(picker.findViewById(R.id.searchListFl)).equals(List.of("暂无数据")));
    }
}
