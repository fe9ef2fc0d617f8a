/*
 * Shows a grid of attached supplements (photos, videos, documents) for a form component, with a
 * trailing "add" tile that opens camera, album or file picking and appends the picked items as
 * pending uploads. The working list mList is shared by the adapter, click handlers and validation.
 * Every pick path funnels through addData, which rebuilds the tail and then saves a draft. The add
 * tile is kept last while fewer than MAX real items exist. Tapping a real item plays a video,
 * opens the image viewer or offers a document download. Validation reports empty, still uploading
 * or failed items.
 */
package com.galrimex.zdh.views.components;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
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
import com.galrimex.zdh.tools.StringUtils;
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
 * Form component for the supplement list; it handles grid item taps and the close-icon taps
 * itself.
 */
public class SupplementCompView extends BaseCompView implements OnItemClickListener, OnItemChildClickListener {
    ItemTouchHelper itemTouchHelper;
    @BindView(R.id.titleBarLL)
    LinearLayout titleBarLL;
    @BindView(R.id.docRecycler)
    RecyclerView docRecycler;
    /**
     * Adapter drawing mList; its upload-state callback triggers saveDraft.
     */
    SupplementListAdapter mAdapter;
    /**
     * Backing list for the grid, shared with mAdapter; it holds the real items plus at most one
     * option tile, which the code keeps at the end.
     */
    LinkedList<Supplement> mList;
    /**
     * Upper bound on real items; the add tile is appended only while the list is shorter than
     * this.
     */
    private static final int MAX = 9;
    @BindView(R.id.supplementTitleTv)
    TextView supplementTitleTv;

    public SupplementCompView(Context context, TsdComp comp) {
        super(context, comp);
    }

    public SupplementCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupplementCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, getRootView());
        // Restored items get their upload state here: an empty uri means not yet uploaded (START,
        // which isLoading counts as pending), otherwise SUCCESS; the objects are updated in place.
        List<Supplement> list = (List<Supplement>) comp.getValue();
        if (null != list && list.size() != 0) {
            for (Supplement supplement : list) {
                supplement.setState(TextUtils.isEmpty(supplement.getUri()) ? PhotoPickerView.UPLOAD_STATE.START : PhotoPickerView.UPLOAD_STATE.SUCCESS);
            }
        }
        mList = new LinkedList<>();
        if (null != list && list.size() != 0) {
            mList.addAll(list);
        }
        // For example, 8 restored items give 8 plus the add tile, while 9 items leave no add tile,
        // so nothing more can be added until one is removed.
        if (mList.size() < MAX) {
            mList.addLast(getAddOption());
        }
        docRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new SupplementListAdapter(mList);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        // Dragging through the adapter's own gesture handling is off; drag starts only through
        // itemTouchHelper from the long-press below.
        mAdapter.getDraggableModule().setSwipeEnabled(false);
        mAdapter.getDraggableModule().setDragEnabled(false);
        mAdapter.getDraggableModule().setOnItemDragListener(listener);
        itemTouchHelper = new ItemTouchHelper(
                new TTouchHelperCallback(mAdapter));
        itemTouchHelper.attachToRecyclerView(docRecycler);
        docRecycler.setAdapter(mAdapter);
        supplementTitleTv.setText(comp.getTitle());
        docRecycler.addOnItemTouchListener(new OnRecyclerItemClickListener(docRecycler) {

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                int pos = vh.getLayoutPosition();
                Supplement supplement = mList.get(pos);
                Timber.i("drag->onItemLongClick:" + GTool.get().toJson(supplement));
                // Every cell can be dragged except the add tile while it sits last, which keeps it
                // anchored at the end of the grid.
                if (!supplement.isOption() || pos != mList.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
        mAdapter.setUploadStateListener(() -> saveDraft());
    }

    @Override
    public Object getValue() {
        return getValueList();
    }

    public SupplementCompView hideTitleBar() {
        titleBarLL.setVisibility(GONE);
        return this;
    }

    /**
     * Copies mList without option entries so callers never see the add tile.
     */
    private List<Supplement> getValueList() {
        List<Supplement> list = new ArrayList<>();
        for (Supplement supplement : mList) {
            if (!supplement.isOption()) {
                list.add(supplement);
            }
        }
        return list;
    }

    /**
     * Builds the placeholder entry that draws the add tile; it carries no path or uri.
     */
    private Supplement getAddOption() {
        Supplement supplement = new Supplement();
        supplement.setOption(true);
        return supplement;
    }

    private boolean hasOption() {
        for (Supplement supplement : mList) {
            if (supplement.isOption()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any item is still START or LOADING; used by validation and tips.
     */
    boolean hasLoading() {
        for (Supplement supplement : mList) {
            if (isLoading(supplement)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any item's upload ended in FAIL.
     */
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
        if (view.getId() == R.id.closeIv) {
            mList.remove(position);
            // With 9 real items and no tile, removing one leaves 8, so a new tile is appended.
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
        if (isLoading(mList.get(position))) {
            return;
        }
        if (isUploadFail(mList.get(position))) {
            // Setting START makes isLoading treat the item as pending again before the full
            // redraw.
            mList.get(position).setState(PhotoPickerView.UPLOAD_STATE.START);
            adapter.notifyDataSetChanged();
            return;
        }
        if (supplement.isOption()) {
            showSelect();
        } else {
            showOptions(supplement);
        }
    }

    /**
     * START counts as loading so that items added but not yet sent still block validation.
     */
    boolean isLoading(Supplement supplement) {
        return supplement.getState() == PhotoPickerView.UPLOAD_STATE.LOADING || supplement.getState() == PhotoPickerView.UPLOAD_STATE.START;
    }

    boolean isUploadFail(Supplement supplement) {
        return supplement.getState() == PhotoPickerView.UPLOAD_STATE.FAIL;
    }

    /**
     * Shows a bottom menu of the three entries from getOptions; the switch indices must follow
     * that list's order.
     */
    void showSelect() {
        new XPopup.Builder(getContext())
                .asCustom(new OptionListBottomPopup(getContext()).setList(getOptions()).setOnDialogItemClickListener((popup, items, position) -> {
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

    /**
     * The order here (camera, album, file) is what the index switch in showSelect relies on.
     */
    List<Option> getOptions() {
        List<Option> list = new ArrayList<>();
        Option option = new Option("拍摄");
        option.setRemark("照片或视频");
        list.add(option);
        list.add(new Option("从相册中选择"));
        list.add(new Option("文件"));

        return list;
    }

    void openCamera() {
        // Opens the camera screen; on a result with a file it wraps the capture as one pending
        // supplement, with the duration text left empty when the duration is zero.
        CameraActivity.open(getUI(), 2, new ActivityResultListener() {
            @Override
            public void onSuccess(Result result) {
                if (null != result && null != result.getData()) {
                    File file = CameraActivity.getVideoFile(result);
                    long duration = CameraActivity.getDuration(result);
                    boolean video = CameraActivity.isVideo(result);
                    if (null == file) {
                        return;
                    }
                    List<Supplement> list = new ArrayList<>();
                    Supplement supplement = new Supplement();
                    supplement.setPath(file.getAbsolutePath());
                    supplement.setTime(0 == duration ? "" : DurationUtils.format(duration));
                    supplement.setVideo(video);
                    supplement.setState(PhotoPickerView.UPLOAD_STATE.START);
                    supplement.setTitle(file.getName());
                    list.add(supplement);
                    addData(list);
                }
            }

            @Override
            public void onFailed(Result result) {

            }
        });
    }

    private void openPhoto() {
        // Opens the album picker for images and videos of up to five minutes.
        EasyPhotos.createAlbum((BaseActivity) getContext(),
                true,
                false,
                GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽窄屏方案，图片加载引擎
                .setCount(10 - mList.size())//参数说明：最大可选数
                .setVideo(true)//设置支持视频
                .setVideoMaxSecond(5 * 60)//设置视频最多有多少秒
                .setFileProviderAuthority("com.galrimex.zdh.fileProvider")//参数说明：隐式启动FileProvider需要配置的authorities
                .setCleanMenu(false)//是否显示清空按钮
                .setPuzzleMenu(false)//设置是否显示拼图按钮
                .setCameraLocation(1)//设置相机按钮的位置，0：不显示；1：显示在第一个；2：显示在末尾
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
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
        if (requestCode == 10401 && resultCode == Activity.RESULT_OK) {
            List<String> list = FilePickerManager.INSTANCE.obtainData();
            Timber.i("FilePickerManager->"+list);
            if (list == null || 0 == list.size()) {
                return;
            }
            List<Supplement> supplements = new ArrayList<>();
            for (String path : list) {
                Supplement supplement = new Supplement();
                // The suffix code picks the type flag: 0 doc, 1 video, 2 image, 3 pdf; any other
                // value leaves all four flags false.
                int suffix = StringUtils.suffix(path);
                supplement.setDoc(suffix == 0);
                supplement.setVideo(suffix == 1);
                supplement.setImage(suffix == 2);
                supplement.setPdf(suffix == 3);
                supplement.setPath(path);
                supplement.setState(PhotoPickerView.UPLOAD_STATE.START);
                supplement.setTitle(new File(path).getName());
                supplements.add(supplement);
            }
            addData(supplements);
        }
    }

    /**
     * Single entry point for new items from every picker: append them, then persist the draft.
     */
    void addData(List<Supplement> list) {
        addSupplements(list);
        saveDraft();
    }

    private void openDoc() {
        // The selectable count follows the same 10 minus list size rule as openPhoto; the result
        // comes back through onActivityResult under 10401.
        FilePickerManager.INSTANCE
                .from(getUI())
                .maxSelectable(10 - mList.size())
                .forResult(10401);
    }

    /**
     * Casts the context, so this view must live inside a BaseActivity.
     */
    BaseActivity getUI() {
        return (BaseActivity) getContext();
    }

    /**
     * Converts album results to pending supplements; a nonzero duration marks an item as a video
     * and gives its formatted time.
     */
    List<Supplement> listToSupple(List<Photo> list) {
        List<Supplement> supplements = new ArrayList<>();
        for (Photo photo : list) {
            Supplement supplement = new Supplement();
            supplement.setPath(photo.path);
            supplement.setTime(0 == photo.duration ? "" : DurationUtils.format(photo.duration));
            supplement.setVideo(0 != photo.duration);
            supplement.setTitle(photo.name);
            supplement.setState(PhotoPickerView.UPLOAD_STATE.START);
            supplements.add(supplement);
        }
        return supplements;
    }

    // static: onCreate runs from the base constructor, before instance fields are set
    static final OnItemDragListener listener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder holder, int pos) {
            Timber.d("drag start");
            BaseViewHolder myHolder = (BaseViewHolder) holder;

            // Fades the dragged cell's background from white to light grey over 300 ms; before
            // Lollipop, where ValueAnimator.ofArgb is unavailable, no animation runs.
            int startColor = Color.WHITE;
            int finalColor = Color.rgb(0xf5, 0xf5, 0xf5);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            ValueAnimator va = ValueAnimator.ofArgb(startColor, finalColor);
            va.addUpdateListener(animation -> {
                        int color = (int) animation.getAnimatedValue();
                        myHolder.itemView.setBackgroundColor(color);
                    }
            );
            va.setDuration(300);
            va.start();
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Timber.d("move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder holder, int pos) {
            Timber.d("drag end");
            BaseViewHolder myHolder = (BaseViewHolder) holder;
            // Runs the reverse fade, grey back to white, when the drag is released.
            int startColor = Color.rgb(0xf5, 0xf5, 0xf5);
            int finalColor = Color.WHITE;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            ValueAnimator va = ValueAnimator.ofArgb(startColor, finalColor);
            va.addUpdateListener(animation -> {
                        int color = (int) animation.getAnimatedValue();
                        myHolder.itemView.setBackgroundColor(color);
                    }
            );
            va.setDuration(300);
            va.start();
        }

    };

    /**
     * Assumes the last entry is the add tile and drops it, appends the new items, then re-adds the
     * tile only while under MAX, so the tile stays last.
     */
    private void addSupplements(List<Supplement> list) {
        mList.removeLast();
        mList.addAll(list);
        if (mList.size() < MAX) {
            mList.addLast(getAddOption());
        }
        mAdapter.notifyDataSetChanged();
    }

    public static final int IMPORT_REQUEST_CODE = 10005;

    /**
     * Videos go to the player route and other non-document items to the image viewer, each
     * preferring the local path over the uri; docs and PDFs get a download menu that uses the
     * remote uri.
     */
    public void showOptions(Supplement supplement) {
        if (supplement.isVideo()) {
            ARouter.getInstance().build("/tsd/video/player")
                    .withString("url", TextUtils.isEmpty(supplement.getPath()) ? supplement.getUri() : supplement.getPath())
                    .navigation();
            return;
        }
        if (!supplement.isDoc() && !supplement.isPdf()) {
            showViewer(TextUtils.isEmpty(supplement.getPath()) ? supplement.getUri() : supplement.getPath());
            return;
        }
        List<Option> options = new ArrayList<>();
        options.add(new Option("下载"));
        new XPopup.Builder(getContext())
                .asCustom(new OptionListBottomPopup(getContext()).setList(options)
                        .setOnDialogItemClickListener((popup, items, pos) -> {
                            switch (pos) {
                                case 0:
                                    checkPermission(supplement.getUri());
                                    break;
                            }
                        }))
                .show();
    }

    void checkPermission(String uri) {
        // Asks for storage read and write access, then calls download once the check completes,
        // whatever the report says.
        Dexter.withContext(getContext())
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        download(uri);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                }).check();
    }

    /**
     * Collects the displayable image sources in grid order and opens the viewer at the tapped one;
     * when the same source appears twice the last match wins, and 0 is used if none matches.
     */
    void showViewer(String path) {
        List<String> list = new ArrayList<>();
        for (Supplement supplement : mList) {
            if (!supplement.isDoc() && !supplement.isPdf() && !supplement.isVideo() && !supplement.isOption()) {
                //显示图片
                list.add(TextUtils.isEmpty(supplement.getPath()) ? supplement.getUri() : supplement.getPath());
            }
        }
        int pos = 0;
        for (int i = 0; i < list.size(); i++) {
            if (path.equals(list.get(i))) {
                pos = i;
            }
        }
        DialogUtil.showViewer(getContext(), pos, list);
    }


    /**
     * Downloads the uri into FileUtil's directory under its derived file name, showing a loading
     * dialog that both callbacks hide; an empty file name stops with a toast.
     */
    void download(String uri) {
        String fileName = FileUtil.getFileName(uri);
        if (fileName.isEmpty()) {
            ToastUtil.showToast(getUI(), "下载链接无效");
            return;
        }
        getUI().showLoading("下载中…");
        Timber.e("fileName->" + fileName);
        OkGo.<File>get(uri)
                .execute(new FileCallback(FileUtil.getPath(getContext()), fileName) {  //文件下载时，可以指定下载的文件目录和文件名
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
        return isMust() && (
                getValueList().isEmpty() || hasLoading() || hasLoadFail()
        );
    }

    @Override
    public void showTips() {
        String title = comp.getTitle();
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
