/*
 * Logs in a new number, opens the profile-completion prompt by route, and checks the settled count
 * and the service phone it loads. It then follows the prompt's two actions. The registration
 * action is only checked by the activity it starts. The edit action starts the profile form, whose
 * first two fields are filled and saved; after that the backend record holds them and the prompt
 * has closed too.
 */
package com.galrimex.zdh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.EnterpriseRegisterActivity;
import com.galrimex.zdh.activities.UserInfoActivity;
import com.galrimex.zdh.tools.TsdCache;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Job 11: the profile completion after a first login leads to the enterprise registration or the profile form. */
public class ProfileCompletionTest extends AccountTestBase {

    @Test
    public void showsTheSettledCountAndLeadsToRegistrationOrTheForm() {
        String id = login("13900000011");
        ARouter.getInstance().build("/tsd/user/perfection/action").navigation();
        Activity action = start(nextStarted(null));
        waitFor("the settled count", () -> texts(action.getWindow().getDecorView()).contains("已有2家+集成商入驻"));
        assertEquals("400-800-1688", TsdCache.getServicePhone());

        click(action, R.id.perfectionJoinTv);
        assertEquals(EnterpriseRegisterActivity.class.getName(), nextStarted(action).getComponent().getClassName());

        click(action, R.id.perfectionEditTv);
        // A one-element array lets the lambda keep the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // The poll keeps asking for the next UserInfoActivity intent until one appears, because
        // the form is not started at the click itself.
        waitFor("the form", () -> (started[0] = nextStarted(action, UserInfoActivity.class)) != null);
        UserInfoActivity form = start(started[0]);
        // Opened from the prompt, the form's save button reads differently and the title bar
        // offers a skip.
        assertEquals("确定", ((TextView) form.findViewById(R.id.saveBtn)).getText().toString());
        assertTrue(texts(form.findViewById(R.id.titleBar)).contains("跳过"));
        // The fields are taken by position: the first holds the name and the second the company,
        // as the backend checks below show.
        EditText[] fields = editTexts(form.findViewById(R.id.itemListV));
        fields[0].setText("赵敏");
        fields[1].setText("常州新创电气有限公司");
        click(form, R.id.saveBtn);
        waitFor("the save", form::isFinishing);
        JsonObject user = backend.get(id);
        assertEquals("赵敏", user.get("userName").getAsString());
        assertEquals("常州新创电气有限公司", user.get("cusName").getAsString());
        assertTrue("the prompt closes", action.isFinishing());
    }
}
