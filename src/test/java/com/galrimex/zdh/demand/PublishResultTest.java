/*
 * Drives the pages that follow a publish, using purchases created through the backend with post().
 * created() reads the project id or project code from the response's data object. Each page is
 * opened by an ARouter route; the intent that navigation starts is taken with nextStarted(null)
 * and launched with start(). The publish tips page is opened by tips(), and the demand tips page
 * by a route carrying a state, the code and optionally a reason or the shelve flag. Taps are
 * checked through the intents they start, whether the page finishes, and the visibility and texts
 * of its panels, the clipboard, the toast and the call dialog.
 */
package com.galrimex.zdh.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galrimex.zdh.demand.Screens.clickText;
import static com.galrimex.zdh.demand.Screens.fragment;
import static com.galrimex.zdh.demand.Screens.titles;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.PurchaseDetailActivity;
import com.galrimex.zdh.fragments.order.PurchaseListFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 17: the tips page after publishing (TipsActivity hosting PurchasePubSuccessFragment) and DemandTipsActivity's
 * review / shelved / failed panel with the project code (long press copies it) and the service phone.
 */
public class PublishResultTest extends AppTestBase {

    @Test
    public void tipsPageLeadsToTheDetailAndToMyProjects() throws Exception {
        // The purchase is created by the logged-in account, so the same account's my-projects list
        // is expected to show it at the end.
        login("13800000001");
        HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // created() unwraps the response's data object; this endpoint answers with a projectId,
        // which the detail intent must carry.
        String pId = created(post("v2/purchase-buyers/create", "{\"productName\":\"电机端盖\",\"description\":\"去毛刺\"}")).get("projectId").getAsString();

        Activity tips = tips(pId);
        // containsAll checks the page title, the success text and the labels of both buttons,
        // without depending on their order.
        assertTrue(texts(tips.getWindow().getDecorView()).containsAll(List.of("发布项目", "发布成功", "查看项目", "我的项目")));
        // The detail button has to both start PurchaseDetailActivity with the same projectId extra
        // and finish the tips page.
        tips.findViewById(R.id.detailBtnTv).performClick();
        Intent detail = nextStarted(tips);
        assertEquals(PurchaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(pId, detail.getStringExtra("projectId"));
        assertTrue(tips.isFinishing());

        // A second tips page is opened because the first one finished after the detail tap.
        Activity again = tips(pId);
        again.findViewById(R.id.myProjectBtnTv).performClick();
        assertTrue(again.isFinishing());
        // fragment() searches nested child managers too, and the fragment's view can appear later
        // than the fragment itself, so the wait checks for both.
        waitFor("my projects", () -> fragment(home.getSupportFragmentManager(), PurchaseListFragment.class) != null
                && fragment(home.getSupportFragmentManager(), PurchaseListFragment.class).getView() != null);
        RecyclerView mine = fragment(home.getSupportFragmentManager(), PurchaseListFragment.class).getView().findViewById(R.id.recyclerView);
        // The list fills asynchronously; the newly created purchase is expected at index 0, ahead
        // of any older ones.
        waitFor("the new purchase first", () -> mine.getAdapter() != null && !titles(mine).isEmpty() && titles(mine).get(0).equals("电机端盖"));
    }

    @Test
    public void demandTipsShowReviewFailedAndShelvedPanels() throws Exception {
        login("13800000001");
        start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // This endpoint answers with a projectCode rather than an id, and the demand tips page is
        // routed by that code.
        String code = created(post("v1/purchase-buyers/create-from-case", "{\"caseId\":\"31\",\"similar\":\"1\"}")).get("projectCode").getAsString();

        // State 1 selects the review panel; the code is shown with the "项目编号：" prefix.
        ARouter.getInstance().build("/tsd/demand/tips").withInt("state", 1).withString("code", code).navigation();
        Activity review = start(nextStarted(null));
        assertEquals(View.VISIBLE, review.findViewById(R.id.examineV).getVisibility());
        assertEquals("项目编号：" + code, texts(review.findViewById(R.id.demandCodeTv)).get(0));
        // A long press copies only the bare code, without the prefix, and confirms it with a
        // toast.
        review.findViewById(R.id.demandCodeTv).performLongClick();
        ClipboardManager clip = (ClipboardManager) review.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        // State 2 with a reason hides the review panel; the failed panel lists its title, the
        // reason with a "原因：" prefix and the prefixed code, in that order.
        ARouter.getInstance().build("/tsd/demand/tips").withInt("state", 2).withString("code", code).withString("reason", "描述不清").navigation();
        Activity failed = start(nextStarted(null));
        assertEquals(View.GONE, failed.findViewById(R.id.examineV).getVisibility());
        assertEquals(List.of("审核不通过", "原因：描述不清", "项目编号：" + code), texts(failed.findViewById(R.id.examineErrV)));

        // The shelved panel is chosen by the isShelve flag alone, with no state extra.
        ARouter.getInstance().build("/tsd/demand/tips").withBoolean("isShelve", true).withString("code", code).navigation();
        Activity shelved = start(nextStarted(null));
        assertEquals(List.of("需求已下架", "项目编号：" + code, "联系客服"), texts(shelved.findViewById(R.id.shelveStateV)));
        shelved.findViewById(R.id.shelvePhoneTv).performClick();
        // Idling lets the call dialog show before it is read as the latest dialog.
        idle();
        View call = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(call).contains("400-800-1688"));
        // clickText returns false if no visible, clickable view showing "呼叫" exists, so the
        // assertion fails rather than skipping the dial check.
        assertTrue(clickText(call, "呼叫"));
        Intent dial = nextStarted(shelved);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The displayed number's dashes are dropped in the tel: URI.
        assertEquals("tel:4008001688", dial.getDataString());
    }

    /** The tips page as the publish form opens it. */
    Activity tips(String pId) {
        // The route names the fragment the tips page hosts, plus the title and the project id it
        // passes on.
        ARouter.getInstance().build("/tsd/tips").withString("title", "发布项目").withString("route", "/tsd/fragment/tips/purchase/pub")
                .withString("pId", pId).navigation();
        return start(nextStarted(null));
    }

    /**
     * Gson's getAsJsonObject returns null when the response has no data member, and the caller's
     * get() then fails.
     */
    static JsonObject created(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }
}
