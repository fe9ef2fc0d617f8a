/*
 * Edits the logged-in user's profile form, opened from the mine header, and checks what the
 * backend stores. Name and company are changed by finding the EditText that shows the seeded
 * value. The area comes from the address picker, which is started for a result and handed back.
 * The avatar comes from a picked, cropped and uploaded photo. After saving, both the backend
 * record and the refreshed header are checked.
 */
package com.galrimex.zdh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** Job 12: the personal info form from the "我的" header: name, company, area and avatar saved on the backend and shown again. */
public class UserInfoTest extends AccountTestBase {

    @Test
    public void savedInfoIsOnTheBackendAndShownAgain() throws Exception {
        login("13800000001");
        HomeActivity home = mineTab();
        waitFor("the user", () -> texts(home.findViewById(R.id.headerV)).contains("13800000001"));
        click(home, R.id.editUserTv);
        UserInfoActivity edit = start(nextStarted(home));
        assertTrue(texts(edit.getWindow().getDecorView()).containsAll(List.of("张伟", "东莞精工五金有限公司", "广东省/东莞市，长安镇工业路8号")));

        View form = edit.findViewById(R.id.itemListV);
        ((EditText) withText(form, "张伟")).setText("张明");
        ((EditText) withText(form, "东莞精工五金有限公司")).setText("东莞明达机械有限公司");

        // the area: the address picker, searched by name
        click(edit, R.id.compLbsRoot);
        // The picker is started for a result, so handBack can later return its choice to the form.
        Activity picker = start(startedForResult(edit, null));
        type(picker, R.id.searchEt, "苏州");
        // Time is moved on 500 ms after typing, so a delayed search can fire before the poll for
        // suggestions.
        later(500);
        waitFor("the suggestions", () -> withText(picker.findViewById(R.id.searchListFl), "苏州市") != null);
        tap(withText(picker.findViewById(R.id.searchListFl), "苏州市"));
        handBack(edit, picker);
        // The poll waits until the form shows the area text built from the picked place.
        waitFor("the area's codes", () -> texts(form).contains("江苏省/苏州市，江苏省苏州市"));

        // the avatar: picked from the album, cropped, uploaded
        click(edit, R.id.avatarCompRoot);
        pickAndCropPhoto(edit);
        // Save is pressed only once no popup remains, which the test takes as the upload being
        // over.
        waitFor("the upload", AccountTestBase::noPopup);
        click(edit, R.id.saveBtn);
        waitFor("the save", edit::isFinishing);
        JsonObject user = backend.get("1");
        assertEquals("张明", user.get("userName").getAsString());
        assertEquals("东莞明达机械有限公司", user.get("cusName").getAsString());
        assertEquals("江苏省/苏州市", user.get("area").getAsString());
        // The city code is stored beside the area name, so both are checked.
        assertEquals("320500", user.get("cityCode").getAsString());
        String photo = user.get("userPhoto").getAsString();
        // The photo URL is used as the failure message, and it must point under the test backend's
        // root.
        assertTrue(photo, photo.startsWith(backend.root()));
        // The header reloads the saved data on its own, so the new company is polled for.
        waitFor("the header shows it", () -> texts(home.findViewById(R.id.headerV)).contains("东莞明达机械有限公司"));
    }
}
