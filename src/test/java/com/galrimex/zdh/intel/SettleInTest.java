/*
 * Drives the three-step settle-in form against the test backend. licence performs step 0: it opens
 * the image source dialog, chooses the album option, answers it with a small file and waits for
 * the upload's loading dialog to close, then types the five licence fields. The first test walks
 * base info and abilities with pickers and a location result. It checks that submission finishes
 * into IntegratorJoinStateActivity and stores the chosen values, the uploaded licence URL and city
 * code 440100 on the backend. The second test gives a registration code that differs in its last
 * character, which brings up a warning dialog. Dismissing the warning keeps the licence step, and
 * correcting the code moves on to base info.
 */
package com.galrimex.zdh.intel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.IntegratorJoinActivity;
import com.galrimex.zdh.activities.IntegratorJoinStateActivity;
import com.galrimex.zdh.data.model.BdCity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Job 24: the three settle-in steps (licence photo read by the backend, base info, abilities) make an integrator there. */
public class SettleInTest extends FormTestBase {

    @Test
    public void threeStepsMakeAnIntegratorOnTheBackend() throws Exception {
        // Without automatic review the new integrator stays at isExamine 0, which is asserted
        // below.
        backend.autoReview = false;
        String uid = login("13900000024");
        IntegratorJoinActivity a = open("/tsd/intel/join");
        View next = a.findViewById(R.id.nextJoinBtnTv);

        licence(a, "91350100M000100Y43");
        next.performClick();
        idle();

        // step 1: base info
        View base = a.findViewById(R.id.intelBaseV);
        pick(field(base, 0), 1);
        pick(field(base, 1), 0, 2);
        pick(field(base, 2), 1);
        field(base, 3).findViewById(R.id.compLbsRoot).performClick();
        BdCity city = new BdCity();
        city.setProvince("广东省");
        city.setCity("广州市");
        city.setAddress("天河区科韵路18号");
        // The location result carries only names and an address; the form still has to resolve the
        // codes, hence the wait on the shown text and the later cityCode check.
        answer(a, nextStarted(a), new Intent().putExtra("data", city));
        waitFor("the city codes", () -> texts(a.findViewById(R.id.intelBaseV)).contains("广东省/广州市，天河区科韵路18号"));
        type(field(base, 4), "赵六");
        type(field(base, 5), "13900000024");
        pick(field(base, 6), 2);
        next.performClick();
        idle();

        // step 2: abilities, then submit
        View ability = a.findViewById(R.id.abilityListView);
        pick(field(ability, 0), 0, 1);
        pick(field(ability, 1), 1);
        pick(field(ability, 2), 2);
        next.performClick();
        // Submission finishes the form; the activity it starts is checked next.
        waitFor("the state screen", () -> a.isFinishing());

        assertEquals(IntegratorJoinStateActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        JsonObject inte = backend.get(backend.get(uid).get("inteId").getAsString());
        assertEquals("0", inte.get("isExamine").getAsString());
        assertEquals("91350100M000100Y43", inte.get("regCode").getAsString());
        // The licence URL that the upload stored with the user must be the one saved on the
        // integrator.
        assertEquals(backend.get(uid).get("_licence").getAsString(), inte.get("businessLicense").getAsString());
        assertEquals("汽车零部件、五金机械", inte.get("industryName").getAsString());
        assertEquals("440100", inte.get("cityCode").getAsString());
        assertEquals("销售经理", inte.get("positionName").getAsString());
        assertEquals("单机设备,整线集成", inte.get("ability").getAsString());
        assertEquals("2000万-1亿", inte.get("turnover").getAsString());
    }

    /** A registration code that fails the credit-code rule is pointed out; the user can correct it and go on. */
    @Test
    public void wrongCreditCodeIsPointedOutAndCanBeCorrected() throws Exception {
        login("13900000025");
        IntegratorJoinActivity a = open("/tsd/intel/join");
        // Only the last character differs from the code accepted in the other test.
        licence(a, "91350100M000100Y44");
        a.findViewById(R.id.nextJoinBtnTv).performClick();
        idle();
        assertEquals("注册码可能有误，请对照营业执照再次确认", ((TextView) inDialog(R.id.base_dialog_subtitle)).getText().toString());
        // The left button closes the warning and leaves the user on the licence step.
        inDialog(R.id.base_dialog_left).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.businessLicenseView).getVisibility());

        // Field 1 of the licence form holds the registration code.
        type(field(a.findViewById(R.id.formSuperV), 1), "91350100M000100Y43");
        a.findViewById(R.id.nextJoinBtnTv).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.baseInfoView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.businessLicenseView).getVisibility());
    }

    /** Step 0: the licence photo from the album goes to the backend, which leaves its fields to the user. */
    private void licence(IntegratorJoinActivity a, String code) throws Exception {
        a.findViewById(R.id.blAddImgLl).performClick();
        idle();
        inDialog(R.id.toPubTv).performClick();
        idle();
        // Option 1 of the source list is the album, answered with a data Uri.
        tap(inDialog(R.id.optionListV), 1);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        // A four-byte file that starts like a PNG is all the upload is given.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        answer(a, nextStarted(a), new Intent().setData(Uri.fromFile(photo)));
        loaded();
        View form = a.findViewById(R.id.formSuperV);
        String[] values = {"广州数控集成有限公司", code, "赵六", "300万", "有限责任公司"};
        for (int i = 0; i < values.length; i++) type(field(form, i), values[i]);
    }
}
