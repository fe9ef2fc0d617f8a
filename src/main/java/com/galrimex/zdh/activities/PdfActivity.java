/*
 * Downloads a PDF from the url extra into the app cache and shows it in a WebView through the
 * hosted pdf.js viewer. onCreate sets up the WebView and starts an OkGo download, which drives a
 * non-dismissable loading dialog showing a percentage. On success, preView installs a
 * WebViewClient that answers the viewer's request for a made-up URL under the viewer's origin with
 * the local file. It then loads the viewer pointing at that URL. A URL yielding an empty file name
 * stops with a toast before any request.
 */
package com.galrimex.zdh.activities;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.dialogs.LoadingDialog;
import com.galrimex.zdh.tools.FileUtil;
import com.galrimex.zdh.tools.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import timber.log.Timber;

/**
 * <p>    pdf 下载到本地缓存后预览  </p>
 */
public class PdfActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;
    String url;

    @Override
    protected int getContentView() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setOnTitleBarListener(this);
        initView();
        downloadPdf(url);
    }

    private void initView() {
        //webview 控件设置
        webView = findViewById(R.id.webView);
        // Content and file access stay on, while file URLs may not reach other files or origins.
        // Pinch zoom works with the on-screen zoom controls hidden.
        WebSettings mWebSettings = webView.getSettings();
        //允许 js
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置可以支持缩放WebSettings.setSupportZoom，设置出现缩放工具是否使用WebSettings.setBuiltInZoomControls
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDisplayZoomControls(false);

    }

    private void preView(String filePath) {
        Timber.i("preView: %s",filePath);

        //pdf.js 查看器
        String PDF_VIEW = "https://mozilla.github.io/pdf.js/web/viewer.html?file=";
        // The hosted viewer cannot read file URLs, so the local copy is served under its origin.
        String pdf = "https://mozilla.github.io/pdf.js/web/" + Uri.encode(new File(filePath).getName());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only the exact made-up URL is served from disk. Every other request, the
                // viewer's own scripts included, returns null and loads from the network as usual.
                if (!pdf.equals(request.getUrl().toString())) return null;
                try {
                    // A new stream is opened for each matching request and handed to the WebView
                    // to read. A missing file returns null, so that URL goes to the network
                    // instead.
                    return new WebResourceResponse("application/pdf", null, new FileInputStream(filePath));
                } catch (FileNotFoundException e) {
                    return null;
                }
            }
        });

        //在 WebView 中加载下载好的 PDF
        webView.loadUrl(PDF_VIEW + Uri.encode(pdf));

    }

    void downloadPdf(String url) {
        String fileName = FileUtil.getFileName(url);
        // An empty name ends here with a toast, before the dialog is built or any request is made.
        if(fileName.isEmpty()){
            ToastUtil.showToast(getActivity(),"下载链接无效");
            return;
        }
        Timber.i("download fileName-> %s", fileName);
        // Built here but shown only in onStart. With no shadow and both dismiss paths blocked,
        // only the error and success callbacks close it.
        LoadingDialog dialog = (LoadingDialog) new XPopup.Builder(getActivity())
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new LoadingDialog(getActivity()));
        OkGo.<File>get(url)
                .execute(new FileCallback(FileUtil.getCachePath(getActivity()), fileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        dialog.show("加载中...");
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        dialog.dismiss();
                        ToastUtil.showToast(getActivity(),"加载失败");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        dialog.dismiss();
                        // Passes the saved file's absolute path to preView, which serves it to the
                        // viewer.
                        preView(response.body().getAbsolutePath());

                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1 and the cast truncates. Example: 0.437 becomes
                        // 43 and shows as "加载中 43%".
                        int p = (int) (progress.fraction * 100);
                        ((TextView)dialog.findViewById(R.id.tipsTv)).setText("加载中 "+p+"%");
                    }
                });
    }
}
