/*
 * Sends files and path lookups to the app's backend through OkGo POST requests and relays each
 * outcome to an UploadCallback. Each public method calls onStart synchronously, builds a request
 * for a RequestParams endpoint tagged with the caller's context, and parses the raw string body
 * with GTool into a response type. Results, progress and failures are posted through one
 * main-looper Handler, so every callback method after onStart runs on the main thread. The three
 * multipart methods share the same progress and error handling. They differ in endpoint, in how
 * the parsed data is unwrapped, and in whether a missing payload is reported.
 */
package com.galrimex.zdh.tools.osslib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.UploadFileData;
import com.galrimex.zdh.data.model.UploadFileModel;
import com.galrimex.zdh.data.model.UploadLicenseModel;
import com.galrimex.zdh.data.response.GetUrlResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.data.response.UploadFileResponse;
import com.galrimex.zdh.data.response.UploadLicenseResponse;
import com.galrimex.zdh.tools.gson.GTool;

import java.io.File;

import timber.log.Timber;

/**
 * Singleton reached through get(). Its only instance state is the handler, so concurrent requests
 * share nothing but that handler.
 */
public class FileUploader {
    private static FileUploader instance;


    /**
     * Lazily creates the instance on the first call and returns the same object on every later
     * call.
     */
    public static FileUploader get() {
        if (instance == null) {
            instance = new FileUploader();
        }
        return instance;
    }

    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread no matter which
     * thread delivered the network callback.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private FileUploader() {
    }

    /**
     * onStart runs on the caller's thread before the request is sent. The path goes out as the
     * "url" form field. If the response data is null, onError is called.
     */
    public void getUrl(Context context, String path, UploadCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        // RequestParams turns the endpoint path into a full URL. Tagging with the context lets
        // OkGo cancel all of that context's requests together by tag.
        OkGo.<String>post(new RequestParams("v2/purchase-buyers/get-url").getUrl())
                .tag(context)
                .params("url", path)
                .execute(new EasyCallback() {
                    // The parsed-response hooks are left empty; outcomes are handled in the
                    // onSuccess and onError overrides below.
                    @Override
                    protected void onYes(TResponse response) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // onSuccess is overridden without calling super, so the raw body is
                        // deserialized here with GTool into GetUrlResponse, and its data field is
                        // read before switching threads.
                        GetUrlResponse uploadFileResponse = GTool.get().fromJson(response.body(), GetUrlResponse.class);
                        UploadFileModel uploadFileData = uploadFileResponse.getData();
                        // The null check on data happens inside the posted runnable, so a missing
                        // data field is reported as an error on the main thread.
                        mHandler.post(() -> {
                            if (callback != null && uploadFileData != null) {
                                callback.onSuccess(uploadFileData);
                            } else if (callback != null) {
                                callback.onError();
                            }
                        });
                    }

                    @Override
                    protected void onNo(int status, String message) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Calling super first keeps EasyCallback's own error handling before the
                        // message is logged and the failure is relayed on the main thread.
                        super.onError(response);
                        Timber.e("getUrl->" + response.message());
                        mHandler.post(() -> {
                            if (callback != null) {
                                callback.onError();
                            }
                        });
                    }
                });
    }

    /**
     * Multipart upload of one file under the "file" field. Only the first entry of the returned
     * info list reaches onSuccess. An empty list produces no callback at all.
     */
    public void upload(BaseActivity context, String path, UploadCallback<UploadFileModel> callback) {
        // onStart runs on the caller's thread before the request is built, so the UI can react
        // before any network work begins.
        if (callback != null) {
            callback.onStart();
        }
        // isMultipart sends a multipart/form-data body, and the file part is read from the given
        // path.
        OkGo.<String>post(new RequestParams("v2/purchase-buyers/upload-file").getUrl())
                .tag(context)
                .isMultipart(true)
                .params("file", new File(path))
                .execute(new EasyCallback() {
                    @Override
                    protected void onYes(TResponse response) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UploadFileResponse uploadFileResponse = GTool.get().fromJson(response.body(), UploadFileResponse.class);
                        UploadFileData uploadFileData = uploadFileResponse.getData();
                        // A null data object or a null info list goes to onError. A non-null but
                        // empty list passes this check and is filtered out by the size test inside
                        // the runnable.
                        if (uploadFileData != null && uploadFileData.getInfo() != null) {
                            mHandler.post(() -> {
                                if (callback != null && uploadFileData.getInfo().size() > 0) {
                                    callback.onSuccess(uploadFileData.getInfo().get(0));
                                }
                            });
                        } else {
                            mHandler.post(() -> {
                                if (callback != null) {
                                    callback.onError();
                                }
                            });
                        }
                    }

                    @Override
                    protected void onNo(int status, String message) {
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        mHandler.post(() -> {
                            if (callback != null) {
                                // Multiplying by 100.0F makes the division floating-point. With
                                // currentSize 512 and totalSize 2048 this gives 25.0, cast to 25.
                                // The cast truncates, so 99.9 reports 99.
                                callback.onProgress((int) (progress.currentSize * 100.0F / progress.totalSize));
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError runs first, then the failure is logged and onError is
                        // posted to the main thread.
                        super.onError(response);
                        Timber.e("upload->" + response.message());
                        mHandler.post(() -> {
                            if (callback != null) {
                                callback.onError();
                            }
                        });
                    }
                });
    }

    /**
     * Same multipart flow as upload, but against the upload-file-common endpoint. When data or its
     * info list is null, neither onSuccess nor onError is called here, and an empty list also
     * produces no callback.
     */
    public void uploadCommon(BaseActivity context, String path, UploadCallback<UploadFileModel> callback) {
        if (callback != null) {
            callback.onStart();
        }
        OkGo.<String>post(new RequestParams("v2/purchase-buyers/upload-file-common").getUrl())
                .tag(context)
                .isMultipart(true)
                .params("file", new File(path))
                .execute(new EasyCallback() {
                    @Override
                    protected void onYes(TResponse response) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UploadFileResponse uploadFileResponse = GTool.get().fromJson(response.body(), UploadFileResponse.class);
                        UploadFileData uploadFileData = uploadFileResponse.getData();
                        // Unlike upload, this check has no else branch, so a missing payload ends
                        // the request without any callback after onStart.
                        if (uploadFileData != null && uploadFileData.getInfo() != null) {
                            mHandler.post(() -> {
                                if (callback != null && uploadFileData.getInfo().size() > 0) {
                                    callback.onSuccess(uploadFileData.getInfo().get(0));
                                }
                            });
                        }
                    }

                    @Override
                    protected void onNo(int status, String message) {
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        mHandler.post(() -> {
                            if (callback != null) {
                                // Same percentage formula as upload: 1 MB of 4 MB sent gives 25.
                                callback.onProgress((int) (progress.currentSize * 100.0F / progress.totalSize));
                            }
                        });
                    }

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
                });
    }

    /**
     * Uploads one file to the company-apply endpoint and delivers the whole UploadLicenseModel
     * rather than one element of a list. If the parsed response or its data is null, no callback
     * follows onStart.
     */
    public void uploadLicense(BaseActivity context, String path, UploadCallback<UploadLicenseModel> callback) {
        if (callback != null) {
            callback.onStart();
        }
        OkGo.<String>post(new RequestParams("v2/integrator/upload-company-apply").getUrl())
                .tag(context)
                .isMultipart(true)
                .params("file", new File(path))
                .execute(new EasyCallback() {
                    @Override
                    protected void onYes(TResponse response) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UploadLicenseResponse uploadLicenseResponse = GTool.get().fromJson(response.body(), UploadLicenseResponse.class);
                        // The parsed response itself is null-checked as well, so a null result
                        // from GTool is skipped rather than dereferenced.
                        if (uploadLicenseResponse != null && uploadLicenseResponse.getData() != null) {
                            mHandler.post(() -> {
                                if (callback != null) {
                                    callback.onSuccess(uploadLicenseResponse.getData());
                                }
                            });
                        }
                    }

                    @Override
                    protected void onNo(int status, String message) {
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        mHandler.post(() -> {
                            if (callback != null) {
                                callback.onProgress((int) (progress.currentSize * 100.0F / progress.totalSize));
                            }
                        });
                    }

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
                });
    }

    /**
     * onStart is called on the caller's thread; onProgress, onSuccess and onError are posted to
     * the main thread. Despite its parameter name, onSuccess receives a model of type T.
     */
    public interface UploadCallback<T> {
        void onStart();

        void onProgress(int percent);

        void onSuccess(T url);

        void onError();
    }
}
