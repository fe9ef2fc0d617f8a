/*
 * Logs a user in, switches to the mine tab and checks its header against the backend data, then
 * its links and the avatar change. The first test waits for the phone number before reading the
 * header's full text list, because the header fills in after loading. The second test feeds a
 * picked and cropped photo, then polls the backend record until the photo field appears.
 */
package com.galrimex.zdh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.CaseLikeListActivity;
import com.galrimex.zdh.activities.FeedbackActivity;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.MessageActivity;
import com.galrimex.zdh.activities.RankListActivity;
import com.galrimex.zdh.activities.SettingsActivity;
import com.galrimex.zdh.activities.UserInfoActivity;
import com.galrimex.zdh.data.model.TsdUser;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Job 13: the "我的" tab shows the user's data and counters from the backend and leads to its links. */
public class MineTabTest extends AccountTestBase {

    @Test
    public void showsTheUserAndLeadsToItsLinks() {
        login("13800000001");
        HomeActivity home = mineTab();
        View header = home.findViewById(R.id.headerV);
        waitFor("the user", () -> texts(header).contains("13800000001"));
        // the buyer's two published purchases are counted as enquiries; nothing applied, joined or liked
        assertEquals(List.of("上传头像", "东莞精工五金有限公司", "13800000001", "0", "我的报名", "0", "点赞案例", "0", "参与项目", "2", "询价项目"),
                texts(header));

        click(home, R.id.editUserTv);
        Activity edit = start(nextStarted(home));
        assertEquals(UserInfoActivity.class, edit.getClass());
        assertEquals("东莞精工五金有限公司", ((TsdUser) edit.getIntent().getSerializableExtra("user")).getCusName());
        // Map.of refuses duplicate keys but not duplicate values, so two ids can lead to the same
        // activity. Each click is checked at once, so the iteration order does not matter.
        Map<Integer, Class<?>> links = Map.of(R.id.praiseLl, CaseLikeListActivity.class, R.id.caseLikeLl, CaseLikeListActivity.class,
                R.id.messageLl, MessageActivity.class, R.id.rankLl, RankListActivity.class, R.id.feedbackLl, FeedbackActivity.class,
                R.id.settingsLl, SettingsActivity.class);
        links.forEach((id, type) -> {
            click(home, id);
            // Each click must start one activity, and only its component class name is compared;
            // the activity itself is never started.
            assertEquals(type.getName(), nextStarted(home).getComponent().getClassName());
        });

        click(home, R.id.consultLl);
        // The enquiries link switches the home shell's tab in place instead of starting an
        // activity.
        assertEquals("the enquiries open the projects tab", 2, home.getCurrentTab());
    }

    @Test
    public void headerChangesTheAvatar() throws Exception {
        login("13800000002");
        HomeActivity home = mineTab();
        waitFor("the user", () -> texts(home.findViewById(R.id.headerV)).contains("13800000002"));
        click(home, R.id.headUploadFl);
        pickAndCropPhoto(home);
        waitFor("the saved photo", () -> backend.get("2").has("userPhoto"));
        // Only the prefix is checked: the stored photo URL must point under the test backend's
        // root.
        assertTrue(backend.get("2").get("userPhoto").getAsString().startsWith(backend.root()));
    }
}
