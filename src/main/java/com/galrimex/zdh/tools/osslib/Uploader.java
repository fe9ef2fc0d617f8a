/*
 * Uploads local files to an OSS bucket using short-lived credentials. The upload methods first
 * POST to the STS endpoint and parse the body into StsData. They then rebuild the shared OSS
 * client with those credentials through initOss, and only after that hand the paths to
 * uploadByOss. A single file is sent asynchronously with progress, while a list is sent one file
 * at a time on a background thread. Each stored object gets a timestamp-hashed key under OSS_PATH,
 * and callers get back OSS_URL followed by that key.
 */
package com.galrimex.zdh.tools.osslib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.StsData;
import com.galrimex.zdh.tools.MD5Util;
import com.galrimex.zdh.tools.gson.GTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class Uploader {

    /**
     * The endpoint can be overridden through the tsd.oss.endpoint system property, which is read
     * once when the class loads.
     */
    private static final String OSS_ENDPOINT = System.getProperty("tsd.oss.endpoint", "https://oss-cn-shenzhen.aliyuncs.com");
    private static final String BUCKET_NAME = "tsd-zdh";
    /**
     * Folder prefix placed in front of every object key built by getFileName.
     */
    private static final String OSS_PATH = "sts/zdh/app/";
    // With tsd.oss.endpoint set, objects are read back from that endpoint (path style: endpoint/bucket/key).
    private static final String OSS_URL = System.getProperty("tsd.oss.endpoint") == null ? "https://img.cdn-host.example/" : OSS_ENDPOINT + "/" + BUCKET_NAME + "/";

    private static Uploader instance;

    /**
     * Lazily creates the instance on the first call and returns the same object on every later
     * call.
     */
    public static Uploader get() {
        if (instance == null) {
            instance = new Uploader();
        }
        return instance;
    }

    /**
     * Assigned only in initOss, so it holds the client built from the latest STS credentials. It
     * stays null until the first STS request succeeds.
     */
    private OSS oss;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Uploader() {
    }

    /**
     * The provider returns the same fixed token on every call, so the client uses only the
     * credentials passed in here. A later STS fetch builds a new client rather than refreshing
     * this one.
     */
    private Uploader initOss(Context context, String ak, String sk, String token, String expiration) {
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(ak, sk, token, expiration);
            }
        };
        // Client limits: 60-second connect and socket timeouts, at most 5 requests at once, and up
        // to 2 retries on failure.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60 * 1000);
        conf.setSocketTimeout(60 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // Using the application context keeps the client from holding a reference to the calling
        // activity.
        oss = new OSSClient(context.getApplicationContext(), OSS_ENDPOINT, credentialProvider, conf);
        OSSLog.enableLog();
        return this;
    }

    public void upload(BaseActivity context, List<String> pathList, MultiUploadCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        OkGo.<String>post(new RequestParams("v1/system/sts").getUrl())
                .tag(context)
                .execute(new StringCallback() {

                    // On this list path, onError is called directly from the OkGo callback rather
                    // than posted through the handler.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Timber.e("upload->" + response.message());
                        if (callback != null) {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // StsData is read from the top level of the body, and its four fields
                        // become the federation token.
                        StsData data = GTool.get().fromJson(response.body(), StsData.class);
                        initOss(context.getApplicationContext(), data.getAccessKeyId(), data.getAccessKeySecret(),
                                data.getSecurityToken(), data.getExpiration());
                        // initOss must run first, because uploadByOss reads the oss field that it
                        // sets.
                        uploadByOss(pathList, callback);
                    }

                });
    }

    public void upload(BaseActivity context, String path, UploadCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        OkGo.<String>post(new RequestParams("v1/system/sts").getUrl())
                .tag(context)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Timber.e("upload->" + response.message());
                        // The single-file path posts its STS failure through the handler, so
                        // onError runs on the main thread.
                        mHandler.post(() -> {
                            if (callback != null) {
                                callback.onError();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        StsData data = GTool.get().fromJson(response.body(), StsData.class);
                        initOss(context.getApplicationContext(), data.getAccessKeyId(), data.getAccessKeySecret(),
                                data.getSecurityToken(), data.getExpiration());
                        uploadByOss(path, callback);
                    }

                });
    }

    /**
     * Needs oss to be set by a prior initOss, so outside callers normally go through upload. The
     * returned task lets the caller cancel or wait on the put.
     */
    public OSSAsyncTask uploadByOss(String path, UploadCallback callback) {
        File file = new File(path);
        String key = getFileName(file);
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, key, file.getAbsolutePath());

        // The progress listener is forwarded directly rather than through the handler, so
        // onProgress runs on whatever thread the SDK reports from. For 300 of 1200 bytes it
        // reports 25.
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (callback != null) {
                callback.onProgress((int) (currentSize * 100.0F / totalSize));
            }
        });
        return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // request.getObjectKey() returns the key built by getFileName, so the URL is
                // OSS_URL plus the OSS_PATH-prefixed hashed name.
                String url = OSS_URL + request.getObjectKey();
                mHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(url);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // Only one of the two exceptions is set, depending on where the failure happened
                Timber.e("upload->" + (clientExcepion != null ? clientExcepion.getMessage()
                        : String.valueOf(serviceException)));
                mHandler.post(() -> {
                    if (callback != null) {
                        callback.onError();
                    }
                });
            }
        });
    }

    // Object key: MD5 of timestamp and original name, keeping the extension
    private String getFileName(File file) {
        // lastIndexOf takes the final dot, so "x.tar.gz" keeps ".gz". A name without a dot is
        // hashed with no extension. For "a.jpg", the key ends in md5("<millis>_a.jpg") + ".jpg".
        String fileName = file.getName();
        int index = fileName.lastIndexOf(".");
        String suffix = "";
        if (index != -1) {
            suffix = fileName.substring(index);
        }
        fileName = MD5Util.md5Decode32(String.valueOf(System.currentTimeMillis()) + "_" + fileName) + suffix;
        return OSS_PATH + "tsd_zdh_android_app_" + fileName;
    }

    /**
     * Blocking putObject calls run in order on a new thread per call, and urlList keeps the order
     * of pathList. The first failure stops the loop and posts onError, discarding URLs already
     * collected even though those objects were stored. An empty list posts onSuccess with an empty
     * list.
     */
    public void uploadByOss(List<String> pathList, MultiUploadCallback callback) {
        new Thread(() -> {
            try {
                List<String> urlList = new ArrayList<>();
                for (String path : pathList) {
                    File file = new File(path);
                    String key = getFileName(file);
                    PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, key, file.getAbsolutePath());
                    // putObject blocks until the object is stored and throws on failure; any
                    // exception lands in the catch below.
                    oss.putObject(put);
                    String url = OSS_URL + put.getObjectKey();
                    urlList.add(url);
                }
                Timber.e("uploader->" + urlList);
                mHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(urlList);
                    }
                });
            } catch (Exception e) {
                Timber.e("uploader->" + e.toString());
                mHandler.post(() -> {
                    if (callback != null) {
                        callback.onError();
                    }
                });
            }
        }).start();
    }

    /**
     * onStart runs on the caller's thread. onSuccess receives OSS_URL plus the object key.
     */
    public interface UploadCallback {
        void onStart();

        void onProgress(int percent);

        void onSuccess(String url);

        void onError();
    }

    /**
     * List counterpart without progress. onSuccess receives one URL per input path, in input
     * order.
     */
    public interface MultiUploadCallback {
        void onStart();

        void onSuccess(List<String> urlList);

        void onError();
    }
}
