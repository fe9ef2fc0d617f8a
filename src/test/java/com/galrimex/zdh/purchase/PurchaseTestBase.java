package com.galrimex.zdh.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.tools.TsdCache;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Purchase detail and its life cycle (jobs 18-23): a purchase published as the publish form sends it, the detail page, its popups. */
abstract class PurchaseTestBase extends AppTestBase {
    static final String BUYER = "13800000001", INTE = "13800000002", INTE2 = "13800000003";

    /** A call of the logged-in user to the backend; its answer's data (the call must succeed). */
    JsonObject call(String path, String json) {
        JsonObject o = send(path, RequestBody.create(MediaType.get("application/json"), json));
        assertEquals(o.toString(), 200, o.get("code").getAsInt());
        return o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : new JsonObject();
    }

    private JsonObject send(String path, RequestBody body) {
        Request.Builder r = new Request.Builder().url(backend.baseUrl() + path).post(body);
        if (TsdCache.getToken() != null) r.header("token", TsdCache.getToken());
        try (okhttp3.Response res = new OkHttpClient().newCall(r.build()).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }

    /** The buyer publishes a purchase with one attached file, as the publish form sends it (upload, then create); its id once approved. */
    String publish() {
        login(BUYER);
        RequestBody file = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "现场说明.docx",
                RequestBody.create(MediaType.get("application/octet-stream"), "现场说明".getBytes(StandardCharsets.UTF_8))).build();
        JsonObject up = send("v2/purchase-buyers/upload-file-common", file).getAsJsonObject("data").getAsJsonArray("info").get(0).getAsJsonObject();
        return call("v2/purchase-buyers/create", "{\"platform\":\"app\",\"source\":\"0\",\"productName\":\"电机壳体\",\"description\":\"压铸件去毛刺\","
                + "\"industryId\":\"3\",\"craftsId\":\"1\",\"provinceCode\":\"440000\",\"cityCode\":\"441900\",\"area\":\"广东省/东莞市\","
                + "\"address\":\"长安镇\",\"cusName\":\"东莞精工五金有限公司\",\"contactName\":\"张伟\",\"contactPhone\":\"13800000001\","
                + "\"endTime\":\"\",\"deliveryTime\":\"2030-12-31\",\"suppDesc\":\"\",\"suppFile\":[{\"title\":\"现场说明.docx\",\"uri\":\""
                + up.get("url").getAsString() + "\"}]}").get("projectId").getAsString();
    }

    /** The user (logged in) opens the purchase's detail page by its route and waits for it to load. */
    Activity openDetail(String projectId) {
        ARouter.getInstance().build("/tsd/purchase/detail").withString("projectId", projectId).navigation();
        Activity a = start(nextStarted(null));
        waitFor("the detail", () -> a.isFinishing() || shows(a, "需求信息") && !texts(a.findViewById(com.galrimex.zdh.R.id.nameTv)).isEmpty());
        return a;
    }

    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /** Taps the shown view with this text, or its nearest clickable parent, in the newest popup that shows it or else the activity (waits for it to show). */
    static void tap(Activity a, String text) {
        waitFor(text + " to tap in " + texts(a.getWindow().getDecorView()), () -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                if (dialogs.get(i).isShowing() && tap(dialogs.get(i).getWindow().getDecorView(), text)) return true;
            }
            return tap(a.getWindow().getDecorView(), text);
        });
    }

    /** Taps the title bar's right button (the menu, or republish). */
    static void more(Activity detail) {
        ((com.hjq.bar.TitleBar) detail.findViewById(com.galrimex.zdh.R.id.titleBar)).getRightView().performClick();
        idle();
    }

    private static boolean tap(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            c.performClick();
            idle();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }


    /** The user has granted the storage permissions that a download asks for (Dexter then asks no more). */
    static void permitStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Picks a file in the upload popup ("文件") and hands the document picker's answer back. */
    static void pickFile(Activity a, String name) throws Exception {
        tap(a, "文件");
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertNotNull(pick);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), name.getBytes(StandardCharsets.UTF_8));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        idle();
    }
}
