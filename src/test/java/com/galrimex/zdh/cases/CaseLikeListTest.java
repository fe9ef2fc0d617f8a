/*
 * Likes case 31 through the backend API as the logged-in user, then opens the liked-case grid by
 * route. The grid must show the liked case with its view count, leave out another case, and open
 * the liked case's detail on a tap. Opening the detail raises the view count on the backend, and
 * the grid shows the new count after time has passed.
 */
package com.galrimex.zdh.cases;

import static com.galrimex.zdh.cases.CaseSquareTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;

import org.junit.Test;

import java.time.Duration;

/** Job 33: the grid of the cases the user liked; a tap opens the case. */
public class CaseLikeListTest extends AppTestBase {

    @Test
    public void listsTheLikedCasesAndOpensOne() throws Exception {
        login("13800000001");
        // The like is made directly on the backend, so the grid has known content when it loads.
        call(backend, "v1/case/case-like", "{\"caseId\":\"31\",\"status\":1}");
        ARouter.getInstance().build("/tsd/case/like/list").navigation();
        Activity list = start(nextStarted(null));
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        waitFor("the grid", () -> texts(grid).contains("手机中框CNC上下料"));
        assertFalse(texts(grid).contains("汽车支架机器人焊接"));
        // The grid shows the case's view count, 12 before the visit.
        assertTrue(texts(grid).contains("12"));

        grid.getChildAt(0).performClick();
        Intent open = nextStarted(list);
        assertEquals("31", open.getStringExtra("caseId"));
        Activity detail = start(open);
        waitFor("the detail", () -> "手机中框CNC上下料".equals(((TextView) detail.findViewById(R.id.projectNameTv)).getText().toString()));
        // Opening the detail raised the backend count from 12 to 13.
        assertEquals(13, backend.get("31").get("viewNum").getAsInt());
        // The clock is moved 600 ms so the grid can refresh after the detail visit before its
        // texts are read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(texts(grid).toString(), texts(grid).contains("13"));
    }
}
