/*
 * Exercises the purchase publish form as a user would. Two steps are filled field by field through
 * fill, which opens dictionaries, date and address pickers and the file picker and answers them
 * with faked results, then the record the backend stores is checked. Other tests check that an
 * empty required field blocks the first step, that a draft saved on leaving is restored when the
 * form opens again, and that edit and republish modes update or create again. A last test checks
 * that a form opened from a case goes straight to the second step. Field lookup is a depth-first
 * search over the form's views by CompKey, and picker results are matched to the intents the form
 * started.
 */
package com.galrimex.zdh.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galrimex.zdh.demand.Screens.clickText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.AddressPickerActivity;
import com.galrimex.zdh.activities.DemandTipsActivity;
import com.galrimex.zdh.activities.TipsActivity;
import com.galrimex.zdh.data.model.BdCity;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.model.TsdComp.CompKey;
import com.galrimex.zdh.tools.gson.GTool;
import com.galrimex.zdh.views.components.BaseCompView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

/**
 * Job 16: the two-step publish form (dictionaries, dates, address, attachments) creates the purchase on the backend;
 * edit and republish update it; the draft is kept and restored; from a case it is created from that case.
 */
public class PublishPurchaseTest extends AppTestBase {

    @Test
    public void twoStepFormCreatesThePurchase() throws Exception {
        // The logged-in id is compared with the _owner of the created record.
        String uid = login("13800000001");
        // With no extras the route opens an empty publish form on its first step.
        ARouter.getInstance().build("/tsd/purchase/pub").navigation();
        Activity pub = start(nextStarted(null));
        fill(pub, CompKey.PRODUCT_NAME, "电机端盖");
        fill(pub, CompKey.XQMS, "压铸件去毛刺后自动装箱");
        stepOne(pub);

        fill(pub, CompKey.QYMC, "东莞精工五金有限公司");
        fill(pub, CompKey.LXR, "张伟");
        fill(pub, CompKey.PHONE, "13800000001");
        fill(pub, CompKey.FWDD, "东莞市");
        fill(pub, CompKey.DEMAND_TYPE, "新建产线");
        fill(pub, CompKey.FIELD_EVALUATION, "支持现场评估");
        fill(pub, CompKey.PEER_EVALUATION, "有找过同行评估");
        // On the second step this button submits, and the activity finishing marks a successful
        // publish.
        pub.findViewById(R.id.okBtnTv).performClick();
        waitFor("publish", pub::isFinishing);

        // After publishing, the tips screen is started with the new record's id as pId.
        Intent tips = nextStarted(pub);
        assertEquals(TipsActivity.class.getName(), tips.getComponent().getClassName());
        JsonObject p = backend.get(tips.getStringExtra("pId"));
        assertEquals(uid, p.get("_owner").getAsString());
        assertEquals("电机端盖", p.get("title").getAsString());
        // The two industries picked in stepOne are stored as ids "1,6" and as names joined with 、.
        assertEquals("1,6", p.get("industryId").getAsString());
        assertEquals("汽车零部件、新能源", p.get("industryName").getAsString());
        assertEquals("3", p.get("craftsId").getAsString());
        // The date picker is confirmed without changes, so the delivery date is today.
        assertEquals(LocalDate.now().toString(), p.get("deliveryTime").getAsString());
        // The address picker's answer for 东莞市 was turned into city code 441900 and area 广东省/东莞市.
        assertEquals("441900", p.get("cityCode").getAsString());
        assertEquals("广东省/东莞市", p.get("area").getAsString());
        assertEquals("1", p.get("demandType").getAsString());
        assertEquals("1", p.get("peerEvaluationStatus").getAsString());
        // The record gets the progress name 初步了解 without any field for it being filled in.
        assertEquals("初步了解", p.get("evaluateProgressName").getAsString());
        assertEquals("现场照片.png", p.getAsJsonArray("suppFile").get(0).getAsJsonObject().get("title").getAsString());
        // The attachment was uploaded, so its uri points into the backend's own files.
        assertTrue(p.getAsJsonArray("suppFile").get(0).getAsJsonObject().get("uri").getAsString().startsWith(backend.root()));
        // A new purchase from the plain form is stored with status DPP.
        assertEquals("DPP", p.get("status").getAsString());
    }

    @Test
    public void emptyRequiredFieldStopsTheStepAndTheDraftIsRestored() throws Exception {
        login("13800000001");
        ARouter.getInstance().build("/tsd/purchase/pub").navigation();
        Activity pub = start(nextStarted(null));
        fill(pub, CompKey.PRODUCT_NAME, "电机端盖");
        fill(pub, CompKey.XQMS, "压铸件去毛刺");
        // Without 生产节拍 filled in, the click only shows a toast naming that field.
        pub.findViewById(R.id.okBtnTv).performClick();
        idle();
        assertEquals("生产节拍要求不能为空", toast());
        // The button still reads 下一步, so the form stayed on the first step.
        assertEquals("下一步", texts(pub.findViewById(R.id.okBtnTv)).get(0));

        stepOne(pub);
        fill(pub, CompKey.QYMC, "东莞精工五金有限公司");
        // Two back presses are needed before the save-draft question appears; the first does not
        // bring it up.
        pub.onBackPressed();
        idle();
        pub.onBackPressed();
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否要保存草稿"));
        // Choosing 保存 keeps the draft and closes the form.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存");
        assertTrue(pub.isFinishing());

        ARouter.getInstance().build("/tsd/purchase/pub").navigation();
        Activity again = start(nextStarted(null));
        // The draft brings back values from both steps, including the company name typed on the
        // second.
        assertEquals("电机端盖", field(again.getWindow().getDecorView(), CompKey.PRODUCT_NAME).getValue());
        assertEquals("压铸件去毛刺", field(again.getWindow().getDecorView(), CompKey.XQMS).getValue());
        assertEquals("东莞精工五金有限公司", field(again.getWindow().getDecorView(), CompKey.QYMC).getValue());
    }

    @Test
    public void editUpdatesAndRepublishCreatesAgain() throws Exception {
        login("13800000001");
        // With automatic review off, the purchase keeps a state that can be rejected below.
        backend.autoReview = false;
        // The new record's id is read from data.projectId in the backend's answer.
        String id = JsonParser.parseString(post("v2/purchase-buyers/create", "{\"productName\":\"电机端盖\",\"produceBeat\":\"20s/pcs\","
                + "\"description\":\"去毛刺\",\"industryId\":\"1\",\"craftsId\":\"3\",\"deliveryTime\":\"2030-01-01\",\"laborNumber\":\"12\","
                + "\"suppFile\":[{\"title\":\"a.png\",\"uri\":\"" + backend.root() + "/files/seed/case1.png\"}],\"cusName\":\"东莞精工\","
                + "\"contactName\":\"张伟\",\"contactPhone\":\"13800000001\",\"provinceCode\":\"440000\",\"cityCode\":\"441900\","
                + "\"area\":\"广东省/东莞市\",\"address\":\"工业路8号\",\"demandType\":\"1\",\"sceneEvaluationStatus\":\"1\","
                + "\"peerEvaluationStatus\":\"0\"}")).getAsJsonObject().getAsJsonObject("data").get("projectId").getAsString();

        Activity edit = openForm(id, "isEdit");
        assertEquals("电机端盖", field(edit.getWindow().getDecorView(), CompKey.PRODUCT_NAME).getValue());
        fill(edit, CompKey.PRODUCT_NAME, "电机后端盖");
        // In edit mode the first click moves to step two and the second submits.
        edit.findViewById(R.id.okBtnTv).performClick();
        idle();
        edit.findViewById(R.id.okBtnTv).performClick();
        waitFor("update", edit::isFinishing);
        // An update ends with the 操作成功 toast.
        assertEquals("操作成功", toast());
        assertEquals("电机后端盖", backend.get(id).get("productName").getAsString());

        // The purchase is rejected with the reason 描述不清, which opens it to republishing.
        backend.review(id, false, "描述不清");
        Activity again = openForm(id, "isRepublic");
        again.findViewById(R.id.okBtnTv).performClick();
        idle();
        again.findViewById(R.id.okBtnTv).performClick();
        waitFor("republish", again::isFinishing);
        // Republishing starts the tips screen with a new record's pId, and that record carries the
        // edited name.
        JsonObject copy = backend.get(nextStarted(again).getStringExtra("pId"));
        assertEquals("电机后端盖", copy.get("productName").getAsString());
        // The republished record comes back with status DSH.
        assertEquals("DSH", copy.get("status").getAsString());
    }

    @Test
    public void similarDemandFromACaseSkipsTheFirstStep() throws Exception {
        login("13800000001");
        // A similar demand from case 31 with source "1"; the form skips the first step.
        ARouter.getInstance().build("/tsd/purchase/pub").withString("caseId", "31").withBoolean("isLike", true)
                .withString("source", "1").navigation();
        Activity pub = start(nextStarted(null));
        // The button already reads 寻找集成商, so the form is on its final step.
        assertEquals("寻找集成商", texts(pub.findViewById(R.id.okBtnTv)).get(0));
        fill(pub, CompKey.QYMC, "东莞精工五金有限公司");
        fill(pub, CompKey.LXR, "张伟");
        fill(pub, CompKey.PHONE, "13800000001");
        fill(pub, CompKey.FWDD, "东莞市");
        fill(pub, CompKey.DEMAND_TYPE, "产线改造");
        fill(pub, CompKey.FIELD_EVALUATION, "不支持现场评估");
        fill(pub, CompKey.PEER_EVALUATION, "没有找过同行评估");
        pub.findViewById(R.id.okBtnTv).performClick();
        waitFor("publish", pub::isFinishing);

        Intent tips = nextStarted(pub);
        assertEquals(DemandTipsActivity.class.getName(), tips.getComponent().getClassName());
        // A demand from a case leads to DemandTipsActivity with state 1 instead of TipsActivity.
        assertEquals(1, tips.getIntExtra("state", 0));
        // The tips intent carries a code rather than an id, so the record is found by searching my
        // purchases for that code.
        JsonObject p = backend.get(JsonParser.parseString(post("v1/purchase-buyers/my-purchase", "{\"search\":\"" + tips.getStringExtra("code")
                + "\"}")).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject().get("projectId").getAsString());
        // The product name 手机中框 comes from case 31, not from anything filled in.
        assertEquals("手机中框", p.get("productName").getAsString());
        assertEquals("1", p.get("source").getAsString());
        assertEquals("31", p.get("caseId").getAsString());
    }

    /** The publish form in edit or republish mode for a purchase, with the demand its detail page holds. */
    Activity openForm(String id, String mode) throws Exception {
        // The purchase is fetched through the detail endpoint and its data object is turned into a
        // Demand, which the form takes as a serializable extra alongside the mode flag.
        Demand d = GTool.get().fromJson(JsonParser.parseString(post("v1/purchase-buyers/pur-detail", "{\"projectId\":\"" + id + "\"}"))
                .getAsJsonObject().get("data"), Demand.class);
        ARouter.getInstance().build("/tsd/purchase/pub").withSerializable("demand", d).withBoolean(mode, true).navigation();
        return start(nextStarted(null));
    }

    /** The rest of the first step, then on to the second. */
    void stepOne(Activity pub) throws Exception {
        // These are the first step's fields besides the two the tests fill before calling; after
        // them the next click must reach the second step.
        fill(pub, CompKey.PRODUCE_BEAT, "20s/pcs");
        fill(pub, CompKey.INDUSTRY, "汽车零部件", "新能源");
        fill(pub, CompKey.CRAFT, "装配");
        // Called with no values: the date field needs only a confirm in its picker.
        fill(pub, CompKey.QWJHRQ);
        fill(pub, CompKey.LABOR_NUMBER, "12");
        fill(pub, CompKey.ANY_FILE, "现场照片.png");
        pub.findViewById(R.id.okBtnTv).performClick();
        idle();
        assertEquals("寻找集成商", texts(pub.findViewById(R.id.okBtnTv)).get(0));
    }

    /** Fills a field of the publish form, found by its key, as the user does. */
    void fill(Activity a, CompKey key, String... values) throws Exception {
        // The field is found by key anywhere in the window; if none has that key, field returns
        // null and the calls below throw.
        BaseCompView field = field(a.getWindow().getDecorView(), key);
        switch (key) {
            // Dictionary fields open a dialog, wait until it shows the first wanted entry, tick
            // each value in turn and confirm with multiBtnTv.
            case INDUSTRY: case CRAFT: case DEMAND_TYPE: case FIELD_EVALUATION: case PEER_EVALUATION:
                field.findViewById(R.id.compRoot).performClick();
                waitFor("dictionary", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(values[0]));
                Dialog dict = ShadowDialog.getLatestDialog();
                // clickText returns false when a value is not in the dialog, and the assertion
                // names that value.
                for (String v : values) assertTrue(v, clickText(dict.getWindow().getDecorView(), v));
                dict.findViewById(R.id.multiBtnTv).performClick();
                break;
            case QWJHRQ: case CGJZRQ:
                field.findViewById(R.id.compRoot).performClick();
                // Both date fields accept the picker's preset value.
                ShadowDialog.getLatestDialog().findViewById(R.id.postTv).performClick();
                break;
            case FWDD:
                // The address field starts the picker screen; its answer is a BdCity built here
                // with the province 广东省, the given city and a street address.
                field.findViewById(R.id.compLbsRoot).performClick();
                BdCity place = new BdCity();
                place.setProvince("广东省");
                place.setCity(values[0]);
                place.setAddress("长安镇工业路8号");
                shadowOf(a).receiveResult(startedFor(a, AddressPickerActivity.class.getName()), Activity.RESULT_OK,
                        new Intent().putExtra("data", place));
                // The field looks up the area codes after the result arrives, and the wait ends
                // once checkValue returns false.
                waitFor("area codes", () -> !field.checkValue());
                break;
            case ANY_FILE:
                ((ViewGroup) field.findViewById(R.id.docRecycler)).getChildAt(0).performClick();
                idle();
                clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "文件");
                File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), values[0]);
                // A three-byte file named after the given value is written to the cache so the
                // faked picker result points at a real file.
                Files.write(file.toPath(), new byte[]{1, 2, 3});
                shadowOf(a).receiveResult(startedFor(a, Intent.ACTION_OPEN_DOCUMENT), Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(file)));
                // The wait ends once checkValue returns false after the upload.
                waitFor("upload", () -> !field.checkValue());
                break;
            // Every other key is a plain text field whose value is typed into contentEt.
            default:
                ((EditText) field.findViewById(R.id.contentEt)).setText(values[0]);
        }
        // 600 ms of looper time pass after each field so the form can act on the new value before
        // the next one.
        later(600);
    }

    /**
     * Depth-first search in child order; the first BaseCompView with the key is returned, and null
     * if there is none under v.
     */
    static BaseCompView field(View v, CompKey key) {
        if (v instanceof BaseCompView && ((BaseCompView) v).getKey() == key) return (BaseCompView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BaseCompView f = field(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        return null;
    }

    /** The next intent the activity started for this component class or action. */
    static Intent startedFor(Activity a, String what) {
        // Each getNextStartedActivity call takes an intent off the activity's queue, so intents
        // skipped here are gone for later checks.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (what.equals(i.getAction()) || i.getComponent() != null && what.equals(i.getComponent().getClassName())) return i;
        // Reached when the queue runs out with no match.
        throw new AssertionError("nothing started for " + what);
    }
}
