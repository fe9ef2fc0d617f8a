/*
 * Checks the 项目 tab from both sides: the purchases a buyer published, and those an integrator
 * applied to. The buyer test searches by text and uses the status filter dialog, re-reading the
 * dialog each time it is opened, then opens an item. The integrator test applies to purchase 21
 * through the backend, sees the empty published list that offers publishing, and finds the
 * application under 我参与的项目. openProjects is the shared entry that starts the home screen and waits
 * until the published list has its adapter.
 */
package com.galrimex.zdh.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.galrimex.zdh.demand.Screens.clickText;
import static com.galrimex.zdh.demand.Screens.fragment;
import static com.galrimex.zdh.demand.Screens.titles;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.PurchaseDetailActivity;
import com.galrimex.zdh.activities.PurchasePubActivity;
import com.galrimex.zdh.fragments.order.EnterListFragment;
import com.galrimex.zdh.fragments.order.PurchaseListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 15: the "项目" tab lists the purchases I published and those I applied to, with text search and the status
 * filter; an empty list offers publishing.
 */
public class MyProjectsTest extends AppTestBase {

    @Test
    public void buyerSearchesAndFiltersHisPurchases() {
        // User 13800000001 owns the two existing purchases.
        login("13800000001");
        HomeActivity home = openProjects();
        View page = fragment(home.getSupportFragmentManager(), PurchaseListFragment.class).getView();
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        // The published list shows newest first, so purchase 22 comes before 21.
        waitFor("my purchases", () -> titles(rv).equals(List.of("产品外观视觉检测线", "CNC上下料机器人工作站")));
        assertTrue(texts(rv).contains("编号：XQ22"));
        assertTrue(texts(rv).contains("需求：检测划伤、压伤与毛刺，漏检率低于千分之一。"));
        // Each row shows 需求： joined to its text, never as a separate label, so no text equals 需求：
        // on its own.
        assertFalse("no second label", texts(rv).contains("需求："));

        EditText search = page.findViewById(R.id.demandSearchEt);
        search.setText("视觉");
        // As on the home page, 600 ms pass after typing before the list is checked.
        later(600);
        waitFor("search", () -> titles(rv).equals(List.of("产品外观视觉检测线")));
        search.setText("");
        later(600);
        waitFor("whole list", () -> titles(rv).size() == 2);

        page.findViewById(R.id.demandFilterLl).performClick();
        // The status filter dialog is the latest shown dialog right after the click.
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView states = filter.findViewById(R.id.typeListV);
        waitFor("states", () -> texts(states).contains("审核中"));
        Screens.click(states, "审核中");
        filter.findViewById(R.id.filterOkTv).performClick();
        // Both purchases are past review, so 审核中 leaves the list empty.
        waitFor("none under review", () -> titles(rv).isEmpty());

        page.findViewById(R.id.demandFilterLl).performClick();
        // The filter is opened again and its dialog fetched anew, since the earlier dialog object
        // refers to the previous showing.
        filter = ShadowDialog.getLatestDialog();
        RecyclerView states2 = filter.findViewById(R.id.typeListV);
        waitFor("states", () -> texts(states2).contains("集成商报名中"));
        Screens.click(states2, "集成商报名中");
        filter.findViewById(R.id.filterOkTv).performClick();
        // Both purchases are open for applications, so this status brings both back.
        waitFor("both open for applications", () -> titles(rv).size() == 2);
        Screens.click(rv, "CNC上下料机器人工作站");
        Intent detail = nextStarted(home);
        assertEquals(PurchaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries 21, the id of CNC上下料机器人工作站.
        assertEquals("21", detail.getStringExtra("projectId"));
    }

    @Test
    public void integratorSeesHisApplicationAndIsOfferedPublishing() throws Exception {
        login("13800000002");
        // The application is made through the backend and the result is checked in the app;
        // purchase 21 belongs to the other user.
        post("v2/purchase-buyers/pur-apply", "{\"projectId\":\"21\"}");
        HomeActivity home = openProjects();
        View mine = fragment(home.getSupportFragmentManager(), PurchaseListFragment.class).getView();
        RecyclerView rv = mine.findViewById(R.id.recyclerView);
        // The integrator has published nothing, so the list shows its empty-state text instead of
        // rows.
        waitFor("empty state", () -> texts(rv).contains("您还没有发布过询价项目"));
        // With nothing published the search bar is hidden as well.
        assertEquals(View.GONE, mine.findViewById(R.id.searchBarV).getVisibility());
        clickText(rv, "立即发布项目");
        assertEquals(PurchasePubActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // The tab is clicked again to bring the projects page back after the publish screen was
        // started.
        clickText(home.findViewById(R.id.indicator), "项目");
        // The parent fragment holds the switch between published and applied lists; the 我参与的项目
        // text is looked up there.
        clickText(fragment(home.getSupportFragmentManager(), PurchaseListFragment.class).getParentFragment().getView(), "我参与的项目");
        RecyclerView applied = fragment(home.getSupportFragmentManager(), EnterListFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor("my applications", () -> titles(applied).equals(List.of("CNC上下料机器人工作站")));
        // The list's texts serve as the failure message, so a different status text is visible in
        // the output.
        assertTrue(texts(applied).toString(), texts(applied).contains("报名审核通过"));
        assertTrue(texts(applied).contains("需求：4台CNC共用一台机器人上下料，要求换型时间小于30分钟。"));
        // As in the published list, 需求： never appears alone.
        assertFalse("no second label", texts(applied).contains("需求："));
    }

    /** The home shell with its "项目" tab shown. */
    HomeActivity openProjects() {
        // The 项目 tab must be found and clicked, which clickText reports as true.
        HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertTrue(clickText(home.findViewById(R.id.indicator), "项目"));
        // The wait needs both the fragment and the adapter of its RecyclerView, because titles
        // reads rows through that adapter.
        waitFor("my projects", () -> fragment(home.getSupportFragmentManager(), PurchaseListFragment.class) != null
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) fragment(home.getSupportFragmentManager(), PurchaseListFragment.class)
                .getView().findViewById(R.id.recyclerView)).getAdapter()) != null);
        return home;
    }
}
