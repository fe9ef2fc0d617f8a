/*
 * Shows the signed-in user's profile header and lets the user replace the avatar. setData stores
 * the TsdUser and fills the bound text and image views. onViewClicked sends each tap to the edit
 * route, an event-bus page switch, the liked-cases list or the avatar flow. The avatar flow runs
 * showSelectPhoto, then showCamera or showPhotos, then toCrop, toUpload and toSave, and each step
 * starts from the previous step's callback. tsdUser is the shared state: the edit route passes it
 * on, and a failed upload redraws the header from it.
 */
package com.galrimex.zdh.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.github.florent37.inlineactivityresult.Result;
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.ImageCropperActivity;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Option;
import com.galrimex.zdh.data.model.TsdUser;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.OptionListBottomPopup;
import com.galrimex.zdh.tools.GlideEngine;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.osslib.Uploader;
import com.galrimex.zdh.views.components.BaseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The hosting Context must be an Activity for the photo pickers, and a BaseActivity for getUI,
 * which toCrop, toUpload and toSave all use.
 */
public class UserMineHeaderView extends BaseView {
    @BindView(R.id.minePhoneTv)
    TextView minePhoneTv;
    @BindView(R.id.editUserTv)
    TextView editUserTv;

    @BindView(R.id.enterpriseTypeTv)
    TextView enterpriseTypeTv;
    @BindView(R.id.enrollNumTv)
    TextView enrollNumTv;
    @BindView(R.id.praiseNumTv)
    TextView praiseNumTv;
    @BindView(R.id.joinNumTv)
    TextView joinNumTv;
    @BindView(R.id.consultNumTv)
    TextView consultNumTv;
    @BindView(R.id.headUploadFl)
    View headUploadFl;
    @BindView(R.id.headIv)
    ImageView headIv;
    @BindView(R.id.jjrTagTv)
    TextView jjrTagTv;
    /**
     * Last user given to setData, possibly null; the edit route and the upload error path both
     * read it.
     */
    TsdUser tsdUser;

    public UserMineHeaderView(Context context) {
        super(context);
    }

    public UserMineHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserMineHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds the annotated fields and click handlers to views under the root; before this the
        // fields are null, so setData checks each one.
        ButterKnife.bind(this, getRootView());
    }

    /**
     * Stores the user even when null and then returns early, so a null user turns off the edit
     * route but leaves the views as they were. Returns this so calls can be chained.
     */
    public UserMineHeaderView setData(TsdUser user) {
        this.tsdUser = user;
        if (user == null)
            return this;
        if (minePhoneTv != null)
            minePhoneTv.setText(user.getPhoneNumber());
        if (editUserTv != null) {
            // An empty or null customer name shows a fixed prompt with the edit icon on the left;
            // a set name shows the name with no icon.
            boolean cusNameNull = TextUtils.isEmpty(user.getCusName());
            editUserTv.setText(cusNameNull ? "编辑个人信息" : user.getCusName());
            editUserTv.setCompoundDrawablesWithIntrinsicBounds(cusNameNull ? getResources().getDrawable(R.mipmap.tsd_mine_user_edit) : null, null, null, null);
        }
        if (enterpriseTypeTv != null) {
            // Only userForm "0" and "1" map to a label; null or any other value leaves the text
            // empty.
            String typeTxt = "";
            if ("0".equals(user.getUserForm()))
                typeTxt = "普通企业";
            else if ("1".equals(user.getUserForm()))
                typeTxt = "认证企业";
            enterpriseTypeTv.setText(typeTxt);
        }
        if (enrollNumTv != null)
            enrollNumTv.setText(TextUtils.isEmpty(user.getApplyNum()) ? "0" : user.getApplyNum());
        if (praiseNumTv != null)
            praiseNumTv.setText(TextUtils.isEmpty(user.getCaseLikeNum()) ? "0" : user.getCaseLikeNum());
        if (joinNumTv != null)
            joinNumTv.setText(TextUtils.isEmpty(user.getJoinNum()) ? "0" : user.getJoinNum());
        if (consultNumTv != null)
            consultNumTv.setText(TextUtils.isEmpty(user.getProjectNum()) ? "0" : user.getProjectNum());
        if (headUploadFl != null) {
            // The upload overlay shows only while the user has no photo URL.
            headUploadFl.setVisibility(TextUtils.isEmpty(user.getUserPhoto()) ? VISIBLE : GONE);
        }
        if (headIv != null) {
            // A missing or failing photo shows the default avatar.
            Glide.with(this).load(user.getUserPhoto())
                    .placeholder(R.mipmap.tsd_mine_default_avatar)
                    .error(R.mipmap.tsd_mine_default_avatar)
                    .into(headIv);
        }

        // The tag shows only for inviteStatus "1" or "2"; null or any other value hides it.
        boolean jjrTag = "1".equalsIgnoreCase(user.getInviteStatus()) ||
                "2".equalsIgnoreCase(user.getInviteStatus());
        if (jjrTagTv != null) {
            jjrTagTv.setVisibility(jjrTag ? VISIBLE : GONE);
        }

        return this;
    }

    /**
     * The four row ids have no fields in this class; they are only click targets.
     */
    @OnClick({R.id.minePhoneTv, R.id.editUserTv, R.id.headIv, R.id.headUploadFl,
            R.id.enrollLl, R.id.praiseLl, R.id.joinLl, R.id.consultLl})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.minePhoneTv:
            case R.id.headIv:
            case R.id.editUserTv:
                // Phone, avatar and name taps open the edit route only after setData has supplied
                // a user; before that they do nothing.
                if (tsdUser == null)
                    return;
                ARouter.getInstance()
                        .build("/tsd/user/edit")
                        .withSerializable("user", tsdUser)
                        .navigation();
                break;
            case R.id.headUploadFl:
                showSelectPhoto();
                break;
            case R.id.enrollLl:
            case R.id.consultLl:
                // The enroll and consult rows post the same demands event instead of navigating.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.CHANGE_TO_MY_DEMANDS));
                break;
            case R.id.praiseLl:
                ARouter.getInstance().build("/tsd/case/like/list")
                        .navigation();
                break;
            case R.id.joinLl:
                EventBus.getDefault().post(new MessageEvent(Conf.Event.CHANGE_TO_MY_JOIN));
                break;
        }
    }


    ///////////////////////头像相关 start////////////////////////////////////////////////
    List<Option> getOptions() {
        // List order fixes the positions used in showSelectPhoto: position 0 starts the camera and
        // position 1 starts the album.
        List<Option> list = new ArrayList<>();
        list.add(new Option("拍摄"));
        list.add(new Option("从相册中选择"));
        return list;
    }

    /**
     * Bottom sheet with the two options; any position other than 0 or 1 does nothing.
     */
    void showSelectPhoto() {
        new XPopup.Builder(getContext())
                .asCustom(new OptionListBottomPopup(getContext()).setList(getOptions())
                        .setOnDialogItemClickListener((s, i, pos) -> {
                            switch (pos) {
                                case 0://拍摄
                                    showCamera();
                                    break;
                                case 1://从相册中选择
                                    showPhotos();
                                    break;
                            }
                        }))
                .show();
    }

    /**
     * Casts the context to Activity, so this view must live in an Activity context; video is off
     * and the shot goes through the given FileProvider authority.
     */
    void showCamera() {
        //拍照
        EasyPhotos.createCamera((Activity) (getContext()), false)
                .setVideo(false)
                .setFileProviderAuthority("com.galrimex.zdh.fileProvider")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginalImage) {
                        // A null or empty result is ignored; otherwise only the first photo goes
                        // on to cropping.
                        if (photos == null || photos.size() == 0)
                            return;
                        toCrop(photos.get(0).uri);
                    }

                    // Cancelling leaves the header unchanged.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Album picker limited to one image, with video and the edit menus off; its result goes to
     * toCrop, just as on the camera path.
     */
    void showPhotos() {
        //相册
        EasyPhotos.createAlbum((Activity) (getContext()), true, false, GlideEngine.getInstance())
                .setCount(1)
                .setVideo(false)
                .setFileProviderAuthority("com.galrimex.zdh.fileProvider")
                .setCleanMenu(false)
                .setPuzzleMenu(false)
                .setCameraLocation(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginalImage) {
                        if (photos == null || photos.size() == 0)
                            return;
                        toCrop(photos.get(0).uri);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Casts the context to BaseActivity; a context of any other type throws ClassCastException
     * here.
     */
    BaseActivity getUI() {
        return (BaseActivity) getContext();
    }

    /**
     * Launches the cropper on the chosen URI and handles its result inline; the cropped local path
     * comes back as the "url" extra.
     */
    void toCrop(Uri uri) {
        ImageCropperActivity.crop(getUI(), uri.toString(), new ActivityResultListener() {
            @Override
            public void onSuccess(Result result) {
                // A missing result or intent ends the flow with the header unchanged.
                if (result == null || result.getData() == null)
                    return;
                String url = result.getData().getStringExtra("url");
                Timber.e("crop:uri=" + url);
                // Stores the cropped local path under the fixed prefix joined with the current
                // user id, so each user gets a separate key.
                MMKV.defaultMMKV().encode(Conf.CKey.CROP_TEMP_LOCAL_URL.concat(TsdCache.getUserId()), url);
                // Previews the local file at once, before the upload finishes.
                Glide.with(getUI()).load(url)
                        .placeholder(R.mipmap.tsd_mine_default_avatar)
                        .error(R.mipmap.tsd_mine_default_avatar)
                        .into(headIv);

                if (headUploadFl != null) {
                    // A non-empty path hides the upload overlay while the preview is shown.
                    headUploadFl.setVisibility(TextUtils.isEmpty(url) ? VISIBLE : GONE);
                }

                // Order is preview, then upload, then save. A failed upload restores the header
                // from the stored user and nothing is saved.
                toUpload(url);
            }

            // A failed crop leaves the header as it was.
            @Override
            public void onFailed(Result result) {

            }
        });
    }

    /**
     * Uploads the local file; on success the remote URL is handed to toSave, the only server write
     * of the photo in this class.
     */
    void toUpload(String url) {
        Uploader.get().upload(getUI(), url, new Uploader.UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String url) {
                toSave(url);
            }

            @Override
            public void onError() {
                if (tsdUser != null) {
                    setData(tsdUser);
                } else {
                    // With no stored user, the header falls back to the default avatar with the
                    // upload overlay visible.
                    if (headIv != null)
                        headIv.setImageResource(R.mipmap.tsd_mine_default_avatar);
                    if (headUploadFl != null)
                        headUploadFl.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onProgress(int percent) {
            }
        });
    }

    /**
     * Posts type 1 and the remote photo URL as JSON through the hosting activity; both outcomes
     * are ignored, so the preview stays whatever the server answers.
     */
    void toSave(String photoUrl) {
        RequestParams params = new RequestParams("v2/userinfo/save");
        params.getJsonParams().put("type", 1);
        params.getJsonParams().put("userPhoto", photoUrl);
        getUI().postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {

            }

            @Override
            protected void onNo(int code, String msg) {

            }
        });
    }
    ///////////////////////头像相关 end////////////////////////////////////////////////

    @Override
    protected int getCompLayoutId() {
        // Layout for this view; it must contain every id bound here, because each binding is
        // required and a missing one throws.
        return R.layout.view_user_mine_header;
    }
}
