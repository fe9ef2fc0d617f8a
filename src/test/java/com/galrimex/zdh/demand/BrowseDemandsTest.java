/*
 * Covers the demand list on the home page's second tab, for a logged-in integrator and for a
 * guest. The integrator test first creates ten purchases as the buyer, then reads the list as the
 * integrator. It pages the list, searches, filters by industry, narrows by region through a faked
 * city-picker result, resets the filter and opens one item. Each step waits on the titles the
 * Screens helpers read from the RecyclerView, so the assertions follow the list as it refreshes.
 * The guest test checks the short tourist list, its join footer, and that a tap leads to
 * enterprise registration.
 */
package com.galrimex.zdh.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galrimex.zdh.demand.Screens.fragment;
import static com.galrimex.zdh.demand.Screens.titles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.EnterpriseRegisterActivity;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.PurchaseDetailActivity;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.fragments.home.IntelHomeFragment;
import com.galrimex.zdh.fragments.intel.DemandListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 14: on the home page's integrator tab, the paged demand list shows the backend's purchases; keyword, industry
 * filter and region narrow it; load-more fetches the next page; a tap opens the detail; a guest gets the tourist list.
 */
public class BrowseDemandsTest extends AppTestBase {

    @Test
    public void integratorBrowsesSearchesFiltersAndPagesDemands() throws Exception {
        login("13800000001");
        // Ten new purchases in Suzhou with industry "1" and craft "2" fill the first page; being
        // newest, they push the two existing purchases to page two.
        for (int i = 1; i <= 10; i++)
            post("v2/purchase-buyers/create", "{\"productName\":\"座椅骨架" + i + "\",\"description\":\"焊接工作站\",\"industryId\":\"1\","
                    + "\"craftsId\":\"2\",\"provinceCode\":\"320000\",\"cityCode\":\"320500\",\"area\":\"江苏省/苏州市\"}");
        // The list is read as user 13800000002, not as the buyer who created the purchases.
        login("13800000002");
        HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.homeTabTwoLl).performClick();
        // The fragment is added after the tab click, so the test waits for it before asking for
        // its view.
        waitFor("demand list", () -> fragment(home.getSupportFragmentManager(), DemandListFragment.class) != null);
        DemandListFragment list = fragment(home.getSupportFragmentManager(), DemandListFragment.class);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        waitFor("first page", () -> titles(rv).size() == 10);
        // Newest first: the tenth purchase created tops the list.
        assertEquals("座椅骨架10", titles(rv).get(0));

        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Scrolling to the last row triggers load-more, and 12 is the ten new purchases plus the
        // two already on the backend.
        waitFor("next page", () -> titles(rv).size() == 12);
        // The second page holds exactly the two purchases that existed before the test.
        assertTrue(titles(rv).containsAll(List.of("CNC上下料机器人工作站", "产品外观视觉检测线")));

        View page = fragment(home.getSupportFragmentManager(), IntelHomeFragment.class).getView();
        EditText search = page.findViewById(R.id.searchEt);
        search.setText("视觉");
        // 600 ms of looper time pass after typing before the test waits on the result; the search
        // box sits on the home fragment while the results show in the list fragment.
        later(600);
        // Only one of the twelve purchases contains 视觉 in its title.
        waitFor("search result", () -> titles(rv).equals(List.of("产品外观视觉检测线")));
        search.setText("");
        later(600);
        // Clearing the text brings back the unfiltered first page of ten.
        waitFor("whole list", () -> titles(rv).size() == 10);

        page.findViewById(R.id.filterLl).performClick();
        // Time is advanced so the filter dialog is shown and starts loading its industry list.
        later(400);
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView industries = filter.findViewById(R.id.hyListV);
        waitFor("industries", () -> industries.getChildCount() > 0);
        // The filter is limited to 汽车零部件; the newly created purchases carry industry "1" and all
        // stay in the list.
        Screens.click(industries, "汽车零部件");
        filter.findViewById(R.id.filterOkTv).performClick();
        SwipeRefreshLayout spinner = list.getView().findViewById(R.id.refreshLayout);
        // the first page held these ten before too: the spinner tells when the filtered answer is in
        waitFor("industry filter", () -> !spinner.isRefreshing() && titles(rv).size() == 10 && titles(rv).stream().allMatch(t -> t.startsWith("座椅骨架")));

        // The city is built by hand with Dongguan's code 441900 and province code 440000, standing
        // in for the picker screen's answer.
        City dongguan = new City();
        dongguan.setId("441900");
        dongguan.setProvinceCode("440000");
        dongguan.setName("东莞市");
        page.findViewById(R.id.cityPickerTv).performClick();
        idle();
        // The picker's result is delivered to the intent the city label started, as if the user
        // had chosen Dongguan.
        shadowOf(home).receiveResult(nextStarted(home), Activity.RESULT_OK, new Intent().putExtra("city", dongguan));
        // With the industry filter still on, no purchase in Dongguan matches, so the list ends up
        // empty.
        waitFor("region", () -> titles(rv).isEmpty());
        // The label shows the city name without its trailing 市.
        assertEquals("东莞", ((TextView) page.findViewById(R.id.cityPickerTv)).getText().toString());

        page.findViewById(R.id.filterLl).performClick();
        later(400);
        filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.filterResetTv).performClick();
        idle(); // ButterKnife takes one click per frame
        filter.findViewById(R.id.filterOkTv).performClick();
        // After the reset only the region applies, and the two existing purchases are in Dongguan.
        waitFor("seed demands of the region", () -> titles(rv).size() == 2);
        Screens.click(rv, "产品外观视觉检测线");
        Intent detail = nextStarted(home);
        assertEquals(PurchaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the purchase's projectId, 22 for 产品外观视觉检测线.
        assertEquals("22", detail.getStringExtra("projectId"));
    }

    @Test
    public void guestSeesTouristListAndIsLedToJoin() {
        // No login here, so the app runs as a guest.
        HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.homeTabTwoLl).performClick();
        waitFor("demand list", () -> fragment(home.getSupportFragmentManager(), DemandListFragment.class) != null);
        DemandListFragment list = fragment(home.getSupportFragmentManager(), DemandListFragment.class);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        // A guest gets the short tourist list of two purchases instead of the paged list.
        waitFor("tourist list", () -> titles(rv).size() == 2);
        // The footer of the adapter, not a list row, holds the join prompt and its button.
        assertTrue(texts(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getFooterLayout()).containsAll(List.of("入驻成为集成商，查看更多项目", "立即入驻")));
        Screens.click(rv, "CNC上下料机器人工作站");
        // A guest's tap opens enterprise registration instead of the purchase detail.
        assertEquals(EnterpriseRegisterActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
