/*
 * Shows whether a business-license image has been uploaded and opens BusinessLicenseDialog to
 * upload or replace it. The dialog starts with the current path. Its callback stores the returned
 * path and updates the label. getValue returns that path.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.dialogs.BusinessLicenseDialog;

import timber.log.Timber;

public class BusinessLicenseCompView extends BaseCompView {

    TextView titleTv;
    TextView uploadTv;

    /**
     * Has no initializer because onCreate assigns it from the super constructor; a Java field
     * initializer would run afterwards and overwrite it.
     */
    String path;

    public BusinessLicenseCompView(Context context, TsdComp comp) {
        super(context, comp);
    }

    public BusinessLicenseCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessLicenseCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleTv = findViewById(R.id.titleTv);
        uploadTv = findViewById(R.id.uploadTv);
        // comp is null when built from attributes, so the title is set only when a comp exists.
        if (comp != null) {
            titleTv.setText(comp.getTitle());
        }
        uploadTv.setOnClickListener(view -> {
            showDialog();
        });
        // path is still null here, so the label starts as "去上传"; the comp's own value is not read.
        setValue(path);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.comp_yyzz;
    }

    @Override
    public Object getValue() {
        return path;
    }


    public void showDialog() {
        new XPopup.Builder(getContext())
                .asCustom(new BusinessLicenseDialog(getContext())
                        .setPath(path)
                        .setBusinessLicenseItemCallback(pathValue -> {
                            setValue(pathValue);
                        }))
                .show();
    }


    void setValue(String path) {
        this.path = path;
        Timber.i("BusinessLicenseCompView->" + path);
        // Null or empty shows "去上传", any other path "已上传".
        uploadTv.setText(TextUtils.isEmpty(path) ? "去上传" : "已上传");
    }


}
