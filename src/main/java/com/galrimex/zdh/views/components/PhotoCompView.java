/*
 * Shows a form component for photo, video and document attachments in a three-column grid, with an
 * add tile kept last while fewer than five entries are present. New entries come from the camera
 * screen, the album picker or the file picker. Each becomes a Supplement in the START state and
 * goes through addData, which merges it into mList and saves the draft. Later upload-state changes
 * reported by the adapter also save the draft. Tapping an entry opens a video player, an image
 * viewer or a download menu, and long-pressing starts a manual drag. getValue, checkValue and
 * showTips read mList with the add tile left out.
 */
package com.galrimex.zdh.views.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.florent37.inlineactivityresult.Result;
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.media.DurationUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.CameraActivity;
import com.galrimex.zdh.adapters.SupplementListAdapter;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.model.Option;
import com.galrimex.zdh.data.model.Supplement;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.dialogs.OptionListBottomPopup;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.FileUtil;
import com.galrimex.zdh.tools.GlideEngine;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.gson.GTool;
import com.galrimex.zdh.tools.impl.OnRecyclerItemClickListener;
import com.galrimex.zdh.tools.impl.TTouchHelperCallback;
import com.galrimex.zdh.views.PhotoPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

import timber.log.Timber;

/**
 * Form component whose value is the list of attached Supplement entries; comp, isMust and
 * saveDraft are inherited from BaseCompView.
 */
public class PhotoCompView extends BaseCompView implements OnItemClickListener, OnItemChildClickListener {

    @BindView(R.id.titleBarLL)
    LinearLayout titleBarLL;
    @BindView(R.id.docRecycler)
    RecyclerView docRecycler;
    @BindView(R.id.supplementTitleTv)
    TextView supplementTitleTv;

    public static final int IMPORT_REQUEST_CODE = 10005;
    /**
     * Backing list shared with mAdapter: real entries in grid order, then at most one add tile
     * (isOption true) kept as the last element; addSupplements relies on that order.
     */
    LinkedList<Supplement> mList;
    SupplementListAdapter mAdapter;

    public PhotoCompView(Context context, TsdComp comp) {
        super(context, comp);
    }

    public PhotoCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Drives manual drags, started from the long-press handler in onCreate.
     */
    ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate() {
        super.onCreate();

        ButterKnife.bind(this, getRootView());
        // The stored value is cast unchecked to a Supplement list; entries without an uri are
        // marked START and those with one SUCCESS, so isLoading and checkValue judge restored
        // entries by whether they were uploaded.
        List<Supplement> listValue = (List<Supplement>) comp.getValue();
        if (listValue != null && listValue.size() != 0) {
            for (Supplement supplement : listValue) {
                if (TextUtils.isEmpty(supplement.getUri())) {
                    supplement.setState(PhotoPickerView.UPLOAD_STATE.START);
                } else {
                    supplement.setState(PhotoPickerView.UPLOAD_STATE.SUCCESS);
                }
            }
        }
        mList = new LinkedList<>();
        if (listValue != null && listValue.size() != 0) {

            mList.addAll(listValue);
        }

        // The add tile is appended only while fewer than MAX entries exist; e.g. four restored
        // entries give five elements including the tile, while five restored entries give no tile.
        if (mList.size() < MAX) {
            mList.addLast(getAddOption());
        }
        docRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new SupplementListAdapter(mList);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        // The adapter's own drag and swipe stay off; drags are started by hand through
        // itemTouchHelper from the long-press handler below.
        mAdapter.getDraggableModule().setSwipeEnabled(false);
        mAdapter.getDraggableModule().setDragEnabled(false);
        mAdapter.getDraggableModule().setOnItemDragListener(listener);
        // The helper uses TTouchHelperCallback around the adapter and is attached before the
        // adapter is set.
        itemTouchHelper = new ItemTouchHelper(new TTouchHelperCallback(mAdapter));
        itemTouchHelper.attachToRecyclerView(docRecycler);
        docRecycler.setAdapter(mAdapter);
        supplementTitleTv.setText(comp.getTitle());
        docRecycler.addOnItemTouchListener(new OnRecyclerItemClickListener(docRecycler) {

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                int position = vh.getLayoutPosition();
                Supplement supplement = mList.get(position);
                Timber.i("drag->onItemLongClick:" + GTool.get().toJson(supplement));
                // Every entry can be dragged except the add tile in the last slot, so the tile is
                // not moved away from the end.
                if (!supplement.isOption() || position != mList.size() - 1) {
                    PhotoCompView.this.itemTouchHelper.startDrag(vh);
                }
            }
        });
        // Each upload state change reported by the adapter saves the draft.
        mAdapter.setUploadStateListener(this::saveDraft);
    }

    /**
     * Fades a dragged item's background from white to light grey over 300 ms, and back when it is
     * dropped. Static, because onCreate runs from the base constructor, before instance fields are
     * set.
     */
    static final OnItemDragListener listener = new OnItemDragListener() {

        @Override
        public void onItemDragStart(RecyclerView.ViewHolder vh, int i) {
            Timber.d("drag start");
            BaseViewHolder holder = (BaseViewHolder) vh;
            int colorTo = Color.rgb(245, 245, 245);
            // ValueAnimator.ofArgb needs API 21, so older devices get no color change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator valueAnimator = ValueAnimator.ofArgb(Color.WHITE, colorTo);
                valueAnimator.addUpdateListener(animation -> holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue()));
                valueAnimator.setDuration(300).start();
            }
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Timber.d("move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder vh, int i) {
            Timber.d("drag end");
            BaseViewHolder holder = (BaseViewHolder) vh;
            int colorFrom = Color.rgb(245, 245, 245);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator valueAnimator = ValueAnimator.ofArgb(colorFrom, Color.WHITE);
                valueAnimator.addUpdateListener(animation -> holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue()));
                valueAnimator.setDuration(300).start();
            }
        }
    };

    @Override
    public Object getValue() {
        return getValueList();
    }

    /**
     * Hides the header row and returns this view so the call can be chained.
     */
    public PhotoCompView hideTitleBar() {
        titleBarLL.setVisibility(GONE);
        return PhotoCompView.this;
    }

    private List<Supplement> getValueList() {
        List<Supplement> os = new ArrayList<>();
        for (Supplement supplement : mList) {
            if (!supplement.isOption()) {
                os.add(supplement);
            }
        }
        return os;
    }

    private Supplement getAddOption() {
        Supplement supplement = new Supplement();
        supplement.setOption(true);
        return supplement;
    }

    /**
     * Used after a removal to decide whether an add tile must be appended again.
     */
    private boolean hasOption() {
        for (Supplement supplement : mList) {
            if (supplement.isOption()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True while any entry is in START or LOADING, since isLoading counts both as in progress.
     */
    boolean hasLoading() {
        for (Supplement supplement : mList) {
            if (isLoading(supplement)) {
                return true;
            }
        }
        return false;
    }

    boolean hasLoadFail() {
        for (Supplement supplement : mList) {
            if (isUploadFail(supplement)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the close icon acts: the entry is removed, and an add tile is appended if the list
        // had none; e.g. five entries become four plus the tile. The grid is then refreshed and
        // the draft saved.
        if (view.getId() == R.id.closeIv) {
            mList.remove(position);
            if (!hasOption()) {
                mList.addLast(getAddOption());
            }
            mAdapter.notifyDataSetChanged();
            saveDraft();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Timber.e("mList->" + mList);
        Supplement supplement = mList.get(position);
        // Taps on a pending entry are ignored; a failed entry is reset to START and the grid
        // redrawn instead of opening anything.
        if (isLoading(mList.get(position))) return;
        if (isUploadFail(mList.get(position))) {
            mList.get(position).setState(PhotoPickerView.UPLOAD_STATE.START);
            adapter.notifyDataSetChanged();
            return;
        }

        // The add tile opens the source chooser, and any other entry opens its preview or download
        // menu.
        if (supplement.isOption()) {
            showSelect();
        } else {
            showOptions(supplement);
        }
    }

    /**
     * START counts as loading, so freshly added entries ignore taps and make checkValue report a
     * problem until their state changes.
     */
    boolean isLoading(Supplement supplement) {
        return supplement.getState() == PhotoPickerView.UPLOAD_STATE.LOADING
                || supplement.getState() == PhotoPickerView.UPLOAD_STATE.START;
    }

    boolean isUploadFail(Supplement supplement) {
        return supplement.getState() == PhotoPickerView.UPLOAD_STATE.FAIL;
    }

    void showSelect() {
        new XPopup.Builder(getContext())
                .asCustom(
                        new OptionListBottomPopup(getContext())
                                .setList(getOptions())
                                .setOnDialogItemClickListener((view, strings, position) -> {
                                    // Positions follow the order of getOptions: 0 opens the
                                    // camera, 1 the album picker and 2 the document picker.
                                    switch (position) {
                                        case 0:
                                            openCamera();
                                            break;
                                        case 1:
                                            openPhoto();
                                            break;
                                        case 2:
                                            openDoc();
                                            break;
                                    }
                                }))
                .show();
    }

    List<Option> getOptions() {
        List<Option> os = new ArrayList<>();
        os.add(new Option("拍照"));
        os.add(new Option("从相册中选择"));
        return os;
    }

    void openCamera() {
        CameraActivity.open(getUI(), 1, new ActivityResultListener() {
            @Override
            public void onSuccess(Result result) {
                // With no result, no intent data or no file, nothing is added; otherwise one START
                // entry named after the file is appended through addData.
                if (result == null || result.getData() == null) {
                    return;
                }
                File file = CameraActivity.getVideoFile(result);
                long duration = CameraActivity.getDuration(result);
                boolean isVideo = CameraActivity.isVideo(result);
                if (file == null) {
                    return;
                }
                List<Supplement> list = new ArrayList<>();
                Supplement supplement = new Supplement();
                supplement.setPath(file.getAbsolutePath());
                // A zero duration leaves the time text empty; otherwise DurationUtils formats it.
                supplement.setTime(duration == 0 ? "" : DurationUtils.format(duration));
                supplement.setVideo(isVideo);
                supplement.setState(PhotoPickerView.UPLOAD_STATE.START);
                supplement.setTitle(file.getName());
                list.add(supplement);
                addData(list);
            }

            @Override
            public void onFailed(Result result) {

            }
        });
    }

    private void openPhoto() {
        // The picker may return at most MAX + 1 - mList.size() items; e.g. two entries plus the
        // tile give 5 + 1 - 3 = 3, which fills the list to exactly MAX.
        EasyPhotos.createAlbum(((BaseActivity) getContext()), true, false,
                GlideEngine.getInstance())
                // mList holds the add placeholder as well
                .setCount(MAX + 1 - mList.size())
                .setFileProviderAuthority("com.galrimex.zdh.fileProvider")
                .setCleanMenu(false)
                .setPuzzleMenu(false)
                .setCameraLocation(1)
                .start(new SelectCallback() {

                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {//photos : 选择结果，isOriginal:是否选中原图
                        // Picked photos become START entries and are appended like entries from
                        // any other source.
                        addData(listToSupple(photos));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10401 is the request code sent by openDoc, and -1 is Activity.RESULT_OK; the chosen
        // paths are read from FilePickerManager, not from the intent.
        if (requestCode == 10401) {
            if (resultCode == -1) {
                List<String> paths = FilePickerManager.INSTANCE.obtainData();
                Timber.i("FilePickerManager->" + paths);
                // A null or empty selection adds nothing; otherwise each path becomes a document
                // entry titled with its file name.
                if (paths == null || paths.size() == 0) return;
                List<Supplement> supplements = new ArrayList<>();
                for (String path : paths) {
                    Supplement supplement = new Supplement();
                    supplement.setDoc(true);
                    supplement.setPath(path);
                    supplement.setState(PhotoPickerView.UPLOAD_STATE.START);
                    supplement.setTitle(new File(path).getName());
                    supplements.add(supplement);
                }
                addData(supplements);
            }
        }
    }

    /**
     * Shared entry point for every source: merges the entries into mList first, then saves the
     * draft, so the draft includes what was just added.
     */
    void addData(List<Supplement> list) {
        addSupplements(list);
        saveDraft();
    }

    /**
     * Uses the same remaining-slot count as openPhoto and request code 10401, whose result arrives
     * in onActivityResult.
     */
    private void openDoc() {
        FilePickerManager.INSTANCE
                .from(getUI())
                .maxSelectable(MAX + 1 - mList.size())
                .forResult(10401);
    }

    /**
     * Assumes the hosting context is a BaseActivity; with any other context the cast throws.
     */
    BaseActivity getUI() {
        return ((BaseActivity) getContext());
    }

    private static final int MAX = 5;

    /**
     * A nonzero duration marks the entry as a video with a formatted time; a zero duration gives
     * an image with an empty time.
     */
    List<Supplement> listToSupple(List<Photo> photos) {
        List<Supplement> list = new ArrayList<>();
        for (Photo photo : photos) {
            Supplement supplement = new Supplement();
            supplement.setPath(photo.path);
            supplement.setTime(photo.duration == 0 ? "" : DurationUtils.format(photo.duration));
            supplement.setVideo(photo.duration == 0 ? false : true);
            supplement.setTitle(photo.name);
            supplement.setState(PhotoPickerView.UPLOAD_STATE.START);
            list.add(supplement);
        }
        return list;
    }

    private void addSupplements(List<Supplement> nextList) {
        // Drops the last element, expected to be the add tile, appends the new entries, and
        // re-adds the tile only while fewer than MAX elements remain; e.g. [a, tile] plus three
        // entries gives [a, b, c, d, tile], while plus four gives five entries and no tile.
        mList.removeLast();
        mList.addAll(nextList);
        if (mList.size() < MAX) {
            mList.addLast(getAddOption());
        }
        mAdapter.notifyDataSetChanged();
    }

    public void showOptions(Supplement supplement) {
        // For playback and viewing, the local path is preferred and the uri is used only when no
        // path is set.
        if (supplement.isVideo()) {
            ARouter.getInstance()
                    .build("/tsd/video/player")
                    .withString("url", TextUtils.isEmpty(supplement.getPath()) ? supplement.getUri() : supplement.getPath())
                    .navigation();
            return;
        }
        // Entries that are neither video nor document open the image viewer at this entry.
        if (!supplement.isDoc()) {
            showViewer(TextUtils.isEmpty(supplement.getPath()) ? supplement.getUri() : supplement.getPath());
            return;
        }
        // Documents get a one-item menu whose only action downloads the entry's uri after the
        // storage permission request.
        List<Option> os = new ArrayList<>();
        os.add(new Option("下载"));
        new XPopup.Builder(getContext())
                .asCustom(
                        new OptionListBottomPopup(getContext())
                                .setList(os)
                                .setOnDialogItemClickListener((view, strings, position) -> {
                                    switch (position) {
                                        case 0:
                                            checkPermission(supplement.getUri());
                                            break;
                                    }
                                }))
                .show();
    }

    void checkPermission(String url) {
        Dexter.withContext(getContext())
                .withPermissions(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(
                        new MultiplePermissionsListener() {

                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // The download starts once the request completes; the report is
                                // not consulted.
                                download(url);
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(
                                    List<PermissionRequest> permissions, PermissionToken token) {
                                // Lets the system permission dialog proceed without showing a
                                // custom rationale.
                                token.continuePermissionRequest();
                            }
                        })
                .check();
    }

    /**
     * Collects image sources in grid order, skipping documents, videos and the add tile, and opens
     * the viewer at the entry equal to path; e.g. [image A, video V, image B] with path B gives
     * [A, B] and index 1. With no match the viewer starts at 0, and with several matches the last
     * one wins.
     */
    void showViewer(String path) {
        List<String> es = new ArrayList<>();
        for (Supplement supplement : mList) {
            if (supplement.isDoc() || supplement.isVideo() || supplement.isOption()) {
                continue;
            }
            es.add(TextUtils.isEmpty(supplement.getPath()) ? supplement.getUri() : supplement.getPath());
        }
        int index = 0;
        for (int i = 0; i < es.size(); i++) {
            if (path.equals(es.get(i))) {
                index = i;
            }
        }
        DialogUtil.showViewer(getContext(), index, es);
    }

    void download(String url) {
        String fileName = FileUtil.getFileName(url);
        // A url that yields an empty file name stops here with a toast, and no request is made.
        if (fileName.isEmpty()) {
            ToastUtil.showToast(getUI(), "下载链接无效");
            return;
        }
        getUI().showLoading("下载中…");
        Timber.e("fileName->" + fileName);
        // The body is written under fileName in the directory from FileUtil.getPath; both outcomes
        // hide the loading dialog and report by toast, success with the saved absolute path.
        OkGo.<File>get(url)
                .execute(
                        new FileCallback(FileUtil.getPath(getContext()), fileName) {

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                Timber.e("download->" + response.getException());
                                getUI().hideLoading();
                                ToastUtil.showToast(getContext(), "下载失败");
                            }

                            @Override
                            public void onSuccess(Response<File> response) {
                                getUI().hideLoading();
                                ToastUtil.showToast(getContext(), "已存入" + response.body().getAbsolutePath());
                            }
                        });
    }

    @Override
    public boolean checkValue() {
        // True signals a problem: the component is required and has no real entries, or some entry
        // is still pending, or some upload failed; optional components never report one.
        return isMust() && (getValueList().isEmpty() || hasLoading() || hasLoadFail());
    }

    @Override
    public void showTips() {
        String title = comp.getTitle();
        // Each condition is checked on its own, so the base tip and both toasts can all appear
        // together.
        if (getValueList().isEmpty()) {
            super.showTips();
        }
        if (hasLoading()) {
            ToastUtil.showToast(getUI(), title + "正在上传，请稍后…");
        }
        if (hasLoadFail()) {
            ToastUtil.showToast(getUI(), title + "上传失败，请重新上传");
        }
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.comp_supplement;
    }
}
