/*
 * Runs the same STS-then-OSS flow as Uploader, but with its own bucket, endpoint default and key
 * prefix. The single-file upload takes a plain Context and fetches credentials from the video STS
 * endpoint. The list upload uses the general STS endpoint. After initOss rebuilds the shared
 * client, uploadByOss sends one file asynchronously or several files sequentially on a background
 * thread. Progress, completion and failure from the OSS side are posted to the main thread through
 * the handler.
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

public class UploaderVideo {

    /**
     * Overridable through tsd.oss.endpoint, read once at class load. The same property also
     * switches OSS_URL, and Uploader follows it too, so setting it redirects both classes.
     */
    private static final String OSS_ENDPOINT = System.getProperty("tsd.oss.endpoint", "https://oss-cn-shanghai.aliyuncs.com");
    private static final String BUCKET_NAME = "tt-media-in-east2";
    /**
     * Key prefix for this bucket, used by getFileName for every object.
     */
    private static final String OSS_PATH = "sts/tsd-zdh/app/";
    // With tsd.oss.endpoint set, objects are read back from that endpoint (path style: endpoint/bucket/key).
    private static final String OSS_URL = System.getProperty("tsd.oss.endpoint") == null ? "https://media.cdn-host.example/" : OSS_ENDPOINT + "/" + BUCKET_NAME + "/";

    private static UploaderVideo instance;

    /**
     * Lazily creates the instance on the first call and returns the same object on every later
     * call.
     */
    public static UploaderVideo get() {
        if (instance == null) {
            instance = new UploaderVideo();
        }
        return instance;
    }

    /**
     * Assigned only in initOss, so it holds the client from the latest STS response, and it is
     * null before the first one succeeds.
     */
    private OSS oss;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private UploaderVideo() {
    }

    /**
     * The provider hands back the same fixed token on every call. Fresh credentials require a new
     * STS fetch, which replaces the whole client.
     */
    private UploaderVideo initOss(Context context, String ak, String sk, String token, String expiration) {
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(ak, sk, token, expiration);
            }
        };
        // Client limits: 60-second connect and socket timeouts, at most 5 requests at once, and up
        // to 2 retries.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60 * 1000);
        conf.setSocketTimeout(60 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(context.getApplicationContext(), OSS_ENDPOINT, credentialProvider, conf);
        OSSLog.enableLog();
        return this;
    }

    /**
     * Fetches credentials from the general STS endpoint, not the video one used by the single-file
     * upload. An STS failure calls onError directly from the OkGo callback rather than through the
     * handler.
     */
    public void upload(BaseActivity context, List<String> pathList, MultiUploadCallback callback) {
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
                        if (callback != null) {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        StsData data = GTool.get().fromJson(response.body(), StsData.class);
                        initOss(context.getApplicationContext(), data.getAccessKeyId(), data.getAccessKeySecret(),
                                data.getSecurityToken(), data.getExpiration());
                        // initOss has just replaced oss, which the list upload thread reads.
                        uploadByOss(pathList, callback);
                    }

                });
    }

    /**
     * Accepts any Context, since it is used only as the request tag and to reach the application
     * context. Credentials come from the video-sts endpoint.
     */
    public void upload(Context context, String path, UploadCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        OkGo.<String>post(new RequestParams("v1/system/video-sts").getUrl())
                .tag(context)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Timber.e("upload->" + response.message());
                        mHandler.post(() -> {
                            if (callback != null) {
                                callback.onError();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // StsData is parsed from the body, and its four fields build the
                        // federation token for the new client.
                        StsData data = GTool.get().fromJson(response.body(), StsData.class);
                        initOss(context.getApplicationContext(), data.getAccessKeyId(), data.getAccessKeySecret(),
                                data.getSecurityToken(), data.getExpiration());
                        uploadByOss(path, callback);
                    }

                });
    }

    /**
     * oss must already be built by initOss. Unlike Uploader, each progress report is posted to the
     * main thread, so 250 of 1000 bytes arrives there as onProgress(25).
     */
    public OSSAsyncTask uploadByOss(String path, UploadCallback callback) {
        File file = new File(path);
        String key = getFileName(file);
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, key, file.getAbsolutePath());
        put.setProgressCallback((request, currentSize, totalSize) -> mHandler.post(() -> {
            if (callback != null) {
                callback.onProgress((int) (currentSize * 100.0F / totalSize));
            }
        }));
        return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The object key already carries OSS_PATH, so the URL is OSS_URL, the prefix and
                // the file name.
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
        // A name with no dot is kept unhashed, so "clip" becomes OSS_PATH +
        // "tsd_zdh_android_app_clip". "v.mp4" becomes the prefix, the MD5 of "<millis>_v.mp4" and
        // ".mp4". Only the last dot counts.
        String fileName = file.getName();
        int index = fileName.lastIndexOf(".");
        if (index != -1) {
            String suffix = fileName.substring(index);
            fileName = MD5Util.md5Decode32(System.currentTimeMillis() + "_" + fileName) + suffix;
        }
        return OSS_PATH + "tsd_zdh_android_app_" + fileName;
    }

    /**
     * Files are put one after another on a new thread, and URLs follow the order of pathList. The
     * first exception stops the loop and posts onError, and URLs from earlier successful puts are
     * not delivered. An empty list yields onSuccess with an empty list.
     */
    public void uploadByOss(List<String> pathList, MultiUploadCallback callback) {
        new Thread(() -> {
            try {
                List<String> urlList = new ArrayList<>();
                for (String path : pathList) {
                    File file = new File(path);
                    String key = getFileName(file);
                    PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, key, file.getAbsolutePath());
                    oss.putObject(put);
                    String url = OSS_URL + put.getObjectKey();
                    urlList.add(url);
                }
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
     * onStart runs on the caller's thread, while progress, success and error are delivered on the
     * main thread. onSuccess receives OSS_URL plus the object key.
     */
    public interface UploadCallback {
        void onStart();

        void onProgress(int percent);

        void onSuccess(String url);

        void onError();
    }

    /**
     * List counterpart without progress reporting. onSuccess gets one URL per input path, in input
     * order.
     */
    public interface MultiUploadCallback {
        void onStart();

        void onSuccess(List<String> urlList);

        void onError();
    }
}
