/*
 * Drives the full-screen case feed on the home screen end to end against the test backend: ten
 * public cases with videos are created as one user, then a second user opens the 案例 tab and works
 * the feed. The test checks that the first page autoplays, that a like and a share reach the
 * backend and update the counters, and that a double tap on a video likes it. It also checks that
 * scrolling to the end loads the next page, and that 咨询 leads to a publish form carrying the case
 * id. The static helpers clickable and call are shared with the other case tests, and call needs a
 * prior login because it sends the cached token.
 */
package com.galrimex.zdh.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.PurchasePubActivity;
import com.galrimex.zdh.adapters.CaseSquareListAdapter;
import com.galrimex.zdh.fragments.CaseSquareFragment;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.views.video.SampleCoverVideo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.Backend;

/** Job 30: the case square, a full-screen feed of the public cases, pages on as it is scrolled. */
public class CaseSquareTest extends AppTestBase {

    /** The innermost clickable view under root that shows the text. */
    static View clickable(View root, String text) {
        // Every touchable is checked and a later match overwrites an earlier one, so the last view
        // in getTouchables order that shows the text is returned.
        View found = null;
        for (View v : root.getTouchables()) if (texts(v).contains(text)) found = v;
        // The failure message lists all texts under root, so a renamed label shows up directly in
        // the test output.
        if (found == null) throw new AssertionError("nothing clickable shows " + text + " in " + texts(root));
        return found;
    }

    /** A call to the backend as the logged-in user (test set-up without the app's screens). */
    static String call(Backend backend, String path, String json) throws Exception {
        // Each call opens a fresh connection to the backend's base URL plus path; setDoOutput
        // turns the request into a POST with the JSON body.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The token header comes from the app's cache, so call only works after login has stored a
        // token.
        c.setRequestProperty("token", TsdCache.getToken());
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws for an error HTTP status, so such an answer fails here before the
        // code check.
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The backend wraps results in a JSON envelope; an answer without "code":200 fails with
        // the whole answer as the message.
        assertTrue(answer, answer.contains("\"code\":200"));
        return answer;
    }

    /**
     * Sends a down and an up at the same point, 50 ms apart, with both events stamped from the
     * given uptime so that two taps can be spaced exactly.
     */
    static void tap(View v, long at) {
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void feedPagesOnLikesSharesAndConsults() throws Exception {
        // The cases are created by user 13800000002 so that the viewer below sees someone else's
        // cases, which is the state the like and consult flows need.
        login("13800000002");
        // Ten cases fill exactly one page; each has isOpen "0" and its own video file so the feed
        // has something to play.
        for (int i = 1; i <= 10; i++)
            call(backend, "v2/integrator-case/create", "{\"projectName\":\"视频案例" + i + "\",\"productName\":\"电机壳\",\"craftsId\":\",1,\","
                    + "\"industryId\":\",1,\",\"isOpen\":\"0\",\"img\":\"\",\"video\":\"" + backend.root() + "/files/v" + i + ".mp4\"}");
        // The returned id is the viewer's user id, looked for below in each case's _likers array.
        String me = login("13800000001");
        HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        clickable(home.findViewById(R.id.indicator), "案例").performClick();
        idle();
        Fragment square = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof CaseSquareFragment) square = f;
        RecyclerView feed = square.getView().findViewById(R.id.recyclerView);
        CaseSquareListAdapter adapter = (CaseSquareListAdapter) feed.getAdapter();
        // The feed loads asynchronously, so the test waits for a first row before it reads the
        // adapter.
        waitFor("the first page", () -> feed.getChildCount() > 0);
        assertEquals(10, adapter.getData().size());
        View page = feed.getChildAt(0);
        // The newest case comes first, so the last one created, 视频案例10, sits at position 0.
        assertEquals("视频案例10", ((TextView) page.findViewById(R.id.caseInfoNameTv)).getText().toString());
        // Half a second of main-looper time lets the first visible item start its player before
        // the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SampleCoverVideo player = page.findViewById(R.id.playerV);
        assertEquals("the first video plays", SampleCoverVideo.CURRENT_STATE_PLAYING, player.getCurrentState());

        // like and share the first case
        String first = adapter.getItem(0).getId();
        clickable(page, "点赞").performClick();
        // The id is quoted in the search so that, for example, user 1 does not match inside user
        // 13.
        waitFor("the like", () -> backend.get(first).getAsJsonArray("_likers").toString().contains("\"" + me + "\""));
        assertEquals("1", ((TextView) page.findViewById(R.id.caseOptionLikeTv)).getText().toString());
        clickable(page, "分享").performClick();
        idle();
        Dialog share = ShadowDialog.getLatestDialog();
        ((RecyclerView) share.findViewById(R.id.shareGridV)).getChildAt(0).performClick();
        // The row is fetched again from the feed rather than reused, and the wait ends only when
        // its share counter reads 1.
        waitFor("the share", () -> "1".equals(((TextView) feed.getChildAt(0).findViewById(R.id.caseShareTv)).getText().toString()));
        assertEquals("1", backend.get(first).get("shareNum").getAsString());

        // a double tap on the next video likes that case
        feed.scrollToPosition(1);
        idle();
        // After scrollToPosition and idle, position 1 has a bound view holder whose player can
        // receive the taps.
        View next = feed.findViewHolderForAdapterPosition(1).itemView;
        String second = adapter.getItem(1).getId();
        // Both taps are stamped from the current uptime, 150 ms apart, which is close enough to
        // count as one double tap.
        long t = SystemClock.uptimeMillis();
        tap(next.findViewById(R.id.playerV), t);
        tap(next.findViewById(R.id.playerV), t + 150);
        waitFor("the double-tap like", () -> backend.get(second).getAsJsonArray("_likers").toString().contains("\"" + me + "\""));
        assertEquals("1", ((TextView) next.findViewById(R.id.caseOptionLikeTv)).getText().toString());

        // the end of the feed loads the next page: the two seed cases
        feed.scrollToPosition(adapter.getItemCount() - 1);
        // 12 is the ten cases created above plus two cases already on the backend, which arrive as
        // the second page.
        waitFor("the next page", () -> adapter.getData().size() == 12);

        // consult: publish a demand like this case
        clickable(next, "咨询").performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.consultTypeLl1).performClick();
        idle();
        // The consult choice consultTypeLl1 starts an activity whose intent carries the id of the
        // case it came from.
        Intent pub = nextStarted(home);
        assertEquals(second, pub.getStringExtra("caseId"));
        PurchasePubActivity form = start(pub);
        // A form opened from a case starts on its final step, whose button reads 寻找集成商 instead of
        // 下一步.
        assertEquals("寻找集成商", ((TextView) form.findViewById(R.id.okBtnTv)).getText().toString());
    }
}
