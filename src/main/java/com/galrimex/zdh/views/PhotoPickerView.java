/*
 * Shows a three-column grid of picked photos or videos that the user can add to, preview, reorder
 * by long-press drag and remove, and reports their upload state and server paths to the form
 * holding it. The backing list mList keeps an add cell as its last entry while there is room: each
 * add, remove, setVideo and setData call restores that rule and then refreshes the adapter. The
 * add cell opens a two-option popup that leads to camera or album flows, for photos or for video
 * depending on isVideo, and their callbacks feed the add overloads. setVideo only rebuilds the add
 * cell while it is the sole entry, so a later call leaves an existing add cell with its old flag.
 * Callers read the result with getValue and validate it with checkMust.
 */
package com.galrimex.zdh.views;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.florent37.inlineactivityresult.Result;
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.CameraActivity;
import com.galrimex.zdh.adapters.PhotoSelectAdapter;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.model.Option;
import com.galrimex.zdh.data.model.TPhoto;
import com.galrimex.zdh.dialogs.OptionListBottomPopup;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.GlideEngine;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.impl.OnRecyclerItemClickListener;
import com.galrimex.zdh.tools.impl.TTouchHelperCallback;
import com.galrimex.zdh.views.components.BaseView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class PhotoPickerView extends BaseView {

    /**
     * Sample cases opened by the lookCaseTv link in onCreate; the video one is used when isVideo
     * is set.
     */
    public static final String DEMO_CASE_PHOTO = "https://static.example/case_demo.png";
    public static final String DEMO_CASE_VIDEO = "https://static.example/case_demo.mp4";

    /**
     * Most cells the grid holds, add cell included. Once the list reaches this size no add cell is
     * appended, so nine picked items fill the grid.
     */
    public final static int MAX = 9;

    /**
     * Upload lifecycle of each TPhoto: isLoading treats START and LOADING alike as pending, FAIL
     * blocks checkMust, and tapping a FAIL cell resets it to START.
     */
    public enum UPLOAD_STATE {
        START, LOADING, SUCCESS, FAIL
    }

    /**
     * Chooses between the video and photo flows for the add cell, the demo case and
     * getTPhoto(File); it is read each time an add cell is created.
     */
    boolean isVideo;

    TextView photoTitleTv;
    RecyclerView recyclerView;
    ItemTouchHelper itemTouchHelper;

    LinkedList<TPhoto> mList;
    PhotoSelectAdapter mPhotoAdapter;

    boolean isEditable;

    public PhotoPickerView(Context context) {
        super(context);
    }

    public PhotoPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_photo_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        photoTitleTv = (TextView) findViewById(R.id.photoTitleTv);

        findViewById(R.id.lookCaseTv).setOnClickListener(v -> {
            if (isVideo) {
                previewVideo(DEMO_CASE_VIDEO);
            } else {
                previewPhoto(DEMO_CASE_PHOTO);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // initAdapter needs recyclerView, so it has to run after the lookup above.
        initAdapter();
    }

    void initAdapter() {

        mList = new LinkedList<>();
        // Start with only the add cell, so an empty picker still shows one tappable slot.
        mList.add(getAddOption());

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        mPhotoAdapter = new PhotoSelectAdapter(mList);
        // The module still gets the drag listener, which fades the dragged item's background. It is
        // static: onCreate runs from the base constructor, before instance fields are set.
        mPhotoAdapter.getDraggableModule().setSwipeEnabled(false);
        // Drag is started by hand from the long-press listener below through itemTouchHelper, not
        // by the module itself.
        mPhotoAdapter.getDraggableModule().setDragEnabled(false);
        mPhotoAdapter.getDraggableModule().setOnItemDragListener(listener);

        ItemTouchHelper.Callback callback = new TTouchHelperCallback(mPhotoAdapter);
        // itemTouchHelper carries out the drag that onItemLongClick starts, so it has to be
        // attached before any long press.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(mPhotoAdapter);

        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                Timber.i("drag->onItemLongClick");
                int position = vh.getLayoutPosition();
                // the trailing add option is not draggable
                if (!mList.get(position).isAdd() || position != mList.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        mPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Pending cells, in START or LOADING, ignore taps.
            if (isLoading(mList.get(position))) {
                return;
            }
            // A failed cell is reset to START and redrawn instead of opening anything, which puts
            // it back in the pending state.
            if (isUploadFail(mList.get(position))) {
                mList.get(position).setState(UPLOAD_STATE.START);
                adapter.notifyDataSetChanged();
                return;
            }
            // Only the trailing add cell opens the picker; any other cell opens a preview.
            if (position == mList.size() - 1 && mList.get(position).isAdd()) {
                selectPhotos();
            } else {
                // Items restored from the server have only their OSS path, as the grid shows them.
                if (mList.get(position).isVideo()) {
                    previewVideo(getShownPath(mList.get(position)));
                } else {
                    // Add cells are skipped. Because the only add cell sits last, each picked
                    // item's index in paths equals its position, so the viewer opens on the tapped
                    // item. Example: A, B, C plus the add cell; tapping B at position 1 opens [A,
                    // B, C] at index 1.
                    List<String> paths = new ArrayList<>();
                    for (TPhoto photo : mList) {
                        if (!photo.isAdd()) {
                            paths.add(getShownPath(photo));
                        }
                    }
                    previewPhoto(position, paths);
                }

            }
        });

        mPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.closeIv) {
                // Removing a cell from a full grid (nine items, no add cell) leaves eight, so an
                // add cell is appended to reopen the slot; otherwise the existing add cell stays
                // last.
                mList.remove(position);
                if (!hasAdd(adapter)) {
                    mList.add(getAddOption());
                }
                mPhotoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fades the held cell's background from white to light grey (245, 245, 245) over 300 ms when a
     * drag starts, and back when it ends. ValueAnimator.ofArgb needs API 21, so older devices skip
     * the fade.
     */
    static final OnItemDragListener listener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Timber.d("drag start");
            BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            // 开始拖拽时，item背景色渐变
            int startColor = Color.WHITE;
            int endColor = Color.rgb(245, 245, 245);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator v = ValueAnimator.ofArgb(startColor, endColor);
                v.addUpdateListener(animation -> holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue()));
                v.setDuration(300);
                v.start();
            }
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Timber.d("move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Timber.d("drag end");
            BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            // 结束拖拽时，item背景色渐变回白色
            int startColor = Color.rgb(245, 245, 245);
            int endColor = Color.WHITE;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ValueAnimator v = ValueAnimator.ofArgb(startColor, endColor);
                v.addUpdateListener(animation -> holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue()));
                v.setDuration(300);
                v.start();
            }
        }
    };

    /**
     * Shows a bottom popup with two options, shoot (position 0) or choose from the album (any
     * other position); isVideo picks the video or photo variant of each.
     */
    void selectPhotos() {
        final List<Option> list = new ArrayList<>();
        list.add(new Option("拍摄"));
        list.add(new Option("从相册中选择"));

        OptionListBottomPopup popup = new OptionListBottomPopup(getContext()).setList(list);
        popup.setOnDialogItemClickListener((dialog1, data, position) -> {
            if (position == 0) {
                if (isVideo) {
                    selectVideoFromCamera();
                } else {
                    selectPhotoFromCamera();
                }
            } else {
                if (isVideo) {
                    openVideo();
                } else {
                    openPhoto();
                }
            }
        });

        BasePopupView xpop = new XPopup.Builder(getContext()).asCustom(popup);
        xpop.show();
    }

    void selectVideoFromCamera() {
        // The result carries the recorded file and its duration. A missing data payload or a
        // missing file adds nothing, and a failed result is ignored.
        CameraActivity.open(getActivity(), 0, new ActivityResultListener() {
            @Override
            public void onSuccess(Result result) {
                if (result != null && result.getData() != null) {
                    File file = CameraActivity.getVideoFile(result);
                    long duration = CameraActivity.getDuration(result);
                    if (file == null) {
                        return;
                    }
                    add(getTPhoto(file, duration));
                }
            }

            @Override
            public void onFailed(Result result) {

            }
        });
    }

    void selectPhotoFromCamera() {
        // Captured photos go to add(ArrayList), which marks each of them as a photo.
        EasyPhotos.createCamera((Activity) getContext(), false)
                .setVideo(false)
                .setFileProviderAuthority("com.galrimex.zdh.fileProvider")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        add(photos);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    void openPhoto() {
        // Allows 10 - mList.size() more picks, which equals MAX minus the items already present
        // because the add cell takes one slot. With 3 photos plus the add cell the size is 4, and
        // the album allows 6.
        EasyPhotos.createAlbum((Activity) getContext(), true, false, GlideEngine.getInstance())
                .setCount(10 - mList.size())
                .setVideo(false)
                .setFileProviderAuthority("com.galrimex.zdh.fileProvider")
                .setCleanMenu(false)
                .setPuzzleMenu(false)
                .setCameraLocation(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        add(photos);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    void openVideo() {
        // Picks a single video; it goes to add(Photo), which marks it as a video.
        EasyPhotos.createAlbum((Activity) getContext(), false, false, GlideEngine.getInstance())
                .setCount(1)
                .onlyVideo()
                .setFileProviderAuthority("com.galrimex.zdh.fileProvider")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos.size() == 0) {
                            return;
                        }
                        Photo photo = photos.get(0);
                        // 5 * 60 * 1000 = 300000 is the cap on photo.duration; a longer clip shows
                        // a toast and is not added.
                        if (photo.duration > 5 * 60 * 1000) {
                            ToastUtil.showToast(getContext(), "只能选择小于5分钟的视频");
                            return;
                        }
                        add(photo);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * True when any entry in the adapter's data is an add cell. A null adapter, or one of another
     * type, gives false because instanceof fails on both.
     */
    boolean hasAdd(BaseQuickAdapter adapter) {
        if (!(adapter instanceof PhotoSelectAdapter)) {
            return false;
        }
        List<TPhoto> list = adapter.getData();
        for (TPhoto photo : list) {
            if (photo.isAdd()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The add cell takes its video flag from isVideo when it is created, so it does not follow
     * later changes unless it is rebuilt, as setVideo does.
     */
    TPhoto getAddOption() {
        TPhoto option = new TPhoto();
        option.setAdd(true);
        option.setVideo(isVideo);
        return option;
    }

    /**
     * Prefers the local path and falls back to the OSS path when the local one is null or empty.
     */
    String getShownPath(TPhoto photo) {
        return TextUtils.isEmpty(photo.getPath()) ? photo.getOssPath() : photo.getPath();
    }

    void previewVideo(String url) {
        ARouter.getInstance().build("/tsd/video/player")
                .withString("url", url)
                .navigation();
    }

    /**
     * Wraps the single URL in a list so the viewer opens at index 0.
     */
    void previewPhoto(String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        previewPhoto(0, urls);
    }

    void previewPhoto(int pos, List<String> paths) {
        DialogUtil.showViewer(getContext(), pos, paths);
    }

    /**
     * Casts the hosting context; a context that is not a BaseActivity throws ClassCastException
     * here.
     */
    BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    /**
     * Each add overload assumes the last entry is the add cell and replaces it: removeLast drops
     * it, the new items go on the end, and a fresh add cell is appended only while the size stays
     * under MAX.
     */
    void add(Photo photo) {
        mList.removeLast();
        mList.addLast(getTPhoto(photo, true));
        if (mList.size() < MAX) {
            mList.addLast(getAddOption());
        }
        mPhotoAdapter.notifyDataSetChanged();
    }

    void add(TPhoto photo) {
        mList.removeLast();
        mList.addLast(photo);
        if (mList.size() < MAX) {
            mList.addLast(getAddOption());
        }
        mPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Example: 5 photos plus the add cell (size 6) and 4 picks. The add cell goes, the size
     * becomes 9, which is not under MAX, so no add cell follows.
     */
    void add(ArrayList<Photo> list) {
        mList.removeLast();

        for (Photo p : list) {
            mList.addLast(getTPhoto(p, false));
        }

        if (mList.size() < MAX) {
            mList.addLast(getAddOption());
        }
        mPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Turns a picker result into a pending (START) grid item; the video flag comes from the
     * caller, not from isVideo.
     */
    TPhoto getTPhoto(Photo photo, boolean isVideo) {
        TPhoto tPhoto = new TPhoto();
        tPhoto.setAdd(false);
        tPhoto.setUri(photo.uri);
        tPhoto.setTime(photo.time);
        tPhoto.setDuration(photo.duration);
        tPhoto.setPath(photo.path);
        tPhoto.setState(UPLOAD_STATE.START);
        tPhoto.setVideo(isVideo);
        return tPhoto;
    }

    /**
     * Wraps a camera-recorded file as a pending item with a file Uri and its absolute path; here
     * the video flag comes from isVideo.
     */
    TPhoto getTPhoto(File photo, long duration) {
        TPhoto tPhoto = new TPhoto();
        tPhoto.setAdd(false);
        tPhoto.setUri(Uri.fromFile(photo));
        tPhoto.setDuration(duration);
        tPhoto.setPath(photo.getAbsolutePath());
        tPhoto.setState(UPLOAD_STATE.START);
        tPhoto.setVideo(isVideo);
        return tPhoto;
    }

    public PhotoPickerView setCompTitle(String title) {
        // Does nothing while photoTitleTv has not been set.
        if (photoTitleTv != null) {
            photoTitleTv.setText(title);
        }
        return this;
    }

    /**
     * Rebuilds the add cell only while it is the sole entry, so the new flag reaches it; once
     * items exist, the list and the add cell's flag stay as they were.
     */
    public PhotoPickerView setVideo(boolean video) {
        isVideo = video;
        if (hasAdd(mPhotoAdapter) && mList.size() == 1) {
            mList.clear();
            mList.add(getAddOption());
            mPhotoAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * A null or empty list keeps the current items, and a non-empty one replaces them all. The add
     * cell is then appended if there is room and none is present, so a restored list of 3 items
     * becomes 3 plus the add cell, while a list of 9 gets none.
     */
    public PhotoPickerView setData(List<TPhoto> list) {
        if (list != null && list.size() != 0) {
            mList.clear();
            mList.addAll(list);
        }
        if (mList.size() < MAX && !hasAdd(mPhotoAdapter)) {
            mList.add(getAddOption());
        }
        mPhotoAdapter.notifyDataSetChanged();
        return this;
    }

    public PhotoPickerView setEditable(boolean editable) {
        isEditable = editable;
        return this;
    }


    /**
     * Returns the OSS path of each picked item in grid order, skipping the add cell; local paths
     * are not used here.
     */
    public List<String> getValue() {
        List<String> list = new ArrayList<>();
        for (TPhoto photo : mList) {
            if (!photo.isAdd()) {
                list.add(photo.getOssPath());
            }
        }
        return list;
    }

    /**
     * Returns true when the field fails validation, after showing a toast that names the title. It
     * checks in this order: nothing picked, then any item still pending, then any failed upload.
     * False means the picker can be submitted.
     */
    public boolean checkMust() {
        String title = photoTitleTv != null ? photoTitleTv.getText().toString() : "";

        List<String> val = getValue();
        if (val.isEmpty()) {
            ToastUtil.showToast(getActivity(), "请上传" + title);
            return true;
        }

        if (hasLoading()) {
            ToastUtil.showToast(getActivity(), title + "正在上传，请稍后…");
            return true;
        }

        if (hasLoadFail()) {
            ToastUtil.showToast(getActivity(), title + "上传失败，请重新上传");
            return true;
        }

        return false;
    }

    /**
     * START counts as pending too, so a freshly picked item blocks checkMust and ignores taps
     * until its state changes.
     */
    boolean isLoading(TPhoto photo) {
        return photo.getState() == UPLOAD_STATE.LOADING || photo.getState() == UPLOAD_STATE.START;
    }

    boolean isUploadFail(TPhoto photo) {
        return photo.getState() == UPLOAD_STATE.FAIL;
    }

    boolean hasLoading() {
        for (TPhoto photo : mList) {
            if (isLoading(photo)) {
                return true;
            }
        }
        return false;
    }

    boolean hasLoadFail() {
        for (TPhoto photo : mList) {
            if (isUploadFail(photo)) {
                return true;
            }
        }
        return false;
    }

}
