/*
 * Drives the integrator list screen against the test backend: one user settles in a Shenzhen
 * integrator, then a guest with an emptied token and a logged-in user each open the list route.
 * Both switch the city through the picker activity the list starts, answered with a City result by
 * inShenzhen. names reads the shown rows straight from the list's adapter. The logged-in pass then
 * types and clears a keyword, applies the second industry from the filter dialog, and taps the
 * first row to check that the detail activity starts with that integrator's id.
 */
package com.galrimex.zdh.intel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.IntegratorDetailActivity;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.tools.TsdCache;

import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Job 27: the integrator list from the backend, by city, keyword and industry; guests see it too; a tap opens the detail. */
public class FindIntegratorsTest extends FormTestBase {

    @Test
    public void listNarrowsByCityKeywordAndIndustryAndOpensTheDetail() throws Exception {
        login("13900000027");
        post("v2/integrator/settle-in", "{\"cusName\":\"深圳汽配焊装有限公司\",\"regCode\":\"91350100M000100Y43\",\"industryId\":\"1\",\"craftId\":\"2\","
                + "\"provinceCode\":\"440000\",\"cityCode\":\"440300\",\"area\":\"广东省/深圳市\"}");
        // An empty token makes the next screen open as a guest, whose city starts as 东莞 until one
        // is picked.
        TsdCache.setToken("");
        Activity guest = open("/tsd/integrator/recommend/list");
        assertEquals("东莞", texts(guest.findViewById(R.id.cityPickerTv)).get(0));
        inShenzhen(guest);

        login("13800000001");
        Activity a = open("/tsd/integrator/recommend/list");
        inShenzhen(a);
        ((EditText) a.findViewById(R.id.searchEt)).setText("汽配");
        // The main looper is moved 600 ms forward so that timed work queued by the text change
        // runs before the rows are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor("the keyword", () -> names(a).equals(List.of("深圳汽配焊装有限公司")));
        ((EditText) a.findViewById(R.id.searchEt)).setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // With the keyword gone, the list returns to both Shenzhen integrators.
        waitFor("the keyword cleared", () -> names(a).size() == 2);

        a.findViewById(R.id.filterLl).performClick();
        waitFor("the industries", () -> ((RecyclerView) inDialog(R.id.hyListV)).getAdapter().getItemCount() > 0);
        // The second industry in the dialog, once confirmed, must leave only 深圳智造自动化科技有限公司.
        tap(inDialog(R.id.hyListV), 1);
        inDialog(R.id.filterOkTv).performClick();
        waitFor("the industry filter", () -> names(a).equals(List.of("深圳智造自动化科技有限公司")));

        tap(a.findViewById(R.id.recyclerView), 0);
        Intent detail = nextStarted(a);
        assertEquals(IntegratorDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is that integrator, whose id on the backend is 11.
        assertEquals("11", detail.getStringExtra("id"));
    }

    /**
     * Clicking the city label starts a picker activity, whose result is delivered straight back as
     * a Shenzhen City with codes 440300 and 440000. The list must then show both Shenzhen
     * integrators: the seeded one and the one settled in above.
     */
    private void inShenzhen(Activity a) {
        a.findViewById(R.id.cityPickerTv).performClick();
        City shenzhen = new City();
        shenzhen.setId("440300");
        shenzhen.setProvinceCode("440000");
        shenzhen.setName("深圳");
        answer(a, nextStarted(a), new Intent().putExtra("city", shenzhen));
        waitFor("Shenzhen's integrators", () -> names(a).equals(List.of("深圳智造自动化科技有限公司", "深圳汽配焊装有限公司")));
    }

    private static List<String> names(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // A missing RecyclerView yields a one-element placeholder list, so any comparison in
        // waitFor fails and polling goes on instead of throwing.
        return rows == null ? List.of("?") : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().stream()
                .map(i -> ((Integrator) i).getCusName()).collect(Collectors.toList());
    }
}
