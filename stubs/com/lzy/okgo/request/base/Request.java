// Stand-in for OkGo 3.x (not served here): request builder on okhttp3. execute() calls onStart
// at once, sends the call on okhttp's threads and delivers the result on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private final String method;
    private final String url;
    private final HttpParams params = new HttpParams();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;
    private String json;
    private boolean multipart;

    protected Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        params.fileParamsMap.putAll(httpParams.fileParamsMap);
        return (R) this;
    }

    public R params(String key, Object value) {
        params.put(key, value);
        return (R) this;
    }

    /** The body becomes this JSON text; form parameters are then not sent. */
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R isMultipart(boolean multipart) {
        this.multipart = multipart;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public void execute(AbsCallback<T> callback) {
        callback.onStart(this);
        Handler main = new Handler(Looper.getMainLooper());
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(build(callback, main));
        } catch (RuntimeException e) { // e.g. a malformed URL
            deliver(null, main, callback, new Response<>(null, null, e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(c, main, callback, new Response<>(null, null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    result = new Response<>(callback.convertResponse(raw), raw, null);
                } catch (Throwable t) {
                    result = new Response<>(null, raw, t);
                } finally {
                    raw.close();
                }
                deliver(c, main, callback, result);
            }
        });
    }

    private static <T> void deliver(Call call, Handler main, AbsCallback<T> callback, Response<T> response) {
        main.post(() -> {
            if (call != null && call.isCanceled()) return;
            if (response.getException() == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }

    private okhttp3.Request build(AbsCallback<T> callback, Handler main) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        if ("GET".equals(method)) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
                u.addQueryParameter(p.getKey(), p.getValue());
            }
            return builder.url(u.build()).get().build();
        }
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        } else if (multipart || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
                m.addFormDataPart(p.getKey(), p.getValue());
            }
            for (Map.Entry<String, File> f : params.fileParamsMap.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(f.getValue().getName());
                m.addFormDataPart(f.getKey(), f.getValue().getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), f.getValue()));
            }
            body = m.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
            body = form.build();
        }
        return builder.url(url).method(method, new ProgressBody<>(body, callback, main)).build();
    }

    /** Passes the body through, reporting uploadProgress on the main thread once per percent. */
    private static final class ProgressBody<T> extends RequestBody {
        private final RequestBody body;
        private final AbsCallback<T> callback;
        private final Handler main;

        ProgressBody(RequestBody body, AbsCallback<T> callback, Handler main) {
            this.body = body;
            this.callback = callback;
            this.main = main;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long done;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    done += byteCount;
                    Progress p = new Progress(done, total);
                    // Progress is reported once per whole percent, whereas the real OkGo limits
                    // progress reports by elapsed time.
                    if ((int) (p.fraction * 100) != lastPercent) {
                        lastPercent = (int) (p.fraction * 100);
                        main.post(() -> callback.uploadProgress(p));
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
