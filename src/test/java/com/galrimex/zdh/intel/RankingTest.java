/*
 * Checks the ranking screen's tabs against counts of purchases published on the backend. ranking
 * reads a tab's rows from the adapter of the fragment at that pager position and renders each as
 * rank, name (or 我自己 when isSelf is 1) and count; header reads the same adapter's header view. The
 * user publishes one purchase and sees it on tab 0, and on tab 3 behind a user with 2. The user
 * then publishes two more and triggers the activity's refresh, after which the user ranks first
 * with 3.
 */
package com.galrimex.zdh.intel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.RankUser;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** Job 29: the week and total tabs show the backend's ranking of purchasers and the user's own rank; refresh reloads. */
public class RankingTest extends FormTestBase {

    @Test
    public void tabsShowTheRankingAndOwnRankAndRefreshReloads() throws Exception {
        login("13900000029");
        post("v2/purchase-buyers/create", "{\"productName\":\"电机转子\"}");
        Activity a = open("/tsd/rank/list");
        waitFor("the week's ranking", () -> ranking(a, 0).equals(List.of("1 我自己 1")));
        assertTrue(texts(header(a, 0)).containsAll(List.of("我自己", "累计发布1个商机")));

        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(3);
        waitFor("the total ranking", () -> ranking(a, 3).equals(List.of("1 张伟 2", "2 我自己 1")));

        post("v2/purchase-buyers/create", "{\"productName\":\"电机定子\"}");
        post("v2/purchase-buyers/create", "{\"productName\":\"电机端盖\"}");
        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        waitFor("the ranking again", () -> ranking(a, 3).equals(List.of("1 我自己 3", "2 张伟 2")));
        // With the user now first, the header's position icon must be visible.
        assertEquals(View.VISIBLE, header(a, 3).findViewById(R.id.positionIv).getVisibility());
        assertTrue(texts(header(a, 3)).contains("累计发布3个商机"));
    }

    private static BaseQuickAdapter<?, ?> tab(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
        // A fragment whose view is not created yet gives null here, and ranking then returns an
        // empty list so waitFor keeps polling.
        return page == null ? null : (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** Rows as "rank name published". */
    private static List<String> ranking(Activity a, int i) {
        BaseQuickAdapter<?, ?> t = tab(a, i);
        // For example, a row of rank 2 for the user with sumCount 1 becomes "2 我自己 1".
        return t == null ? List.of() : t.getData().stream().map(o -> (RankUser) o)
                .map(u -> u.getRankNum() + " " + ("1".equals(u.getIsSelf()) ? "我自己" : u.getLabelUserName()) + " " + u.getSumCount())
                .collect(Collectors.toList());
    }

    private static View header(Activity a, int i) {
        return tab(a, i).getHeaderLayout();
    }
}
