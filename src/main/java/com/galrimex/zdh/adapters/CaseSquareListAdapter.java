/*
 * Binds each Case into a full-page cell whose inner horizontal RecyclerView pages through the
 * case's videos, or through its images when it has no video, with a dot indicator plus info and
 * option views on top. A nested CaseVideoAdapter shows the media. Its callbacks hide or show the
 * info view and turn double taps into a like. The inner ViewPagerLayoutManager moves the dots and
 * switches playback. The host calls onPageSelected when the outer list settles on a cell, so that
 * cell restarts its current inner video.
 */
package com.galrimex.zdh.adapters;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.layoutmanager.OnViewPagerListener;
import com.galrimex.zdh.adapters.layoutmanager.ViewPagerLayoutManager;
import com.galrimex.zdh.data.model.Case;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.views.CaseInfoView;
import com.galrimex.zdh.views.CaseOptionView;
import com.galrimex.zdh.views.TsdLoveView;
import com.galrimex.zdh.views.pager.VideoCircleNavigator;
import com.galrimex.zdh.views.video.SampleCoverVideo;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import timber.log.Timber;

public class CaseSquareListAdapter extends BaseQuickAdapter<Case, BaseViewHolder> implements LoadMoreModule {

    public CaseSquareListAdapter(@Nullable List<Case> data) {
        super(R.layout.list_item_case_square, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Case item) {

        CaseOptionView caseOptionV = helper.getView(R.id.caseOptionV);
        caseOptionV.setData(item);
        CaseInfoView caseInfoV = helper.getView(R.id.caseInfoV);
        caseInfoV.setData(item);

        // A case counts as single, meaning image mode, when its video list is null or empty. The
        // inner adapter then gets the image list with isVideo set to false.
        boolean isSingle = item.getVideo() == null || item.getVideo().size() == 0;

        RecyclerView mainContentRv = helper.getView(R.id.mainContentRecyclerView);
        CaseVideoAdapter adapter = new CaseVideoAdapter(isSingle ? item.getImg() : item.getVideo(), !isSingle);

        MagicIndicator pointIndicator = helper.getView(R.id.pointIndicator);
        VideoCircleNavigator circleNavigator = new VideoCircleNavigator(getContext());
        // There is one dot per inner page. The indicator is hidden for zero or one page, and the
        // two calls below start it on page 0.
        circleNavigator.setCircleCount(adapter.getData().size());
        circleNavigator.setNormalCircleColor(getContext().getResources().getColor(R.color.white20));
        circleNavigator.setFollowTouch(false);
        circleNavigator.setSelectedCircleColor(getContext().getResources().getColor(R.color.base));
        circleNavigator.setCircleClickListener(index -> mainContentRv.scrollToPosition(index));
        pointIndicator.setNavigator(circleNavigator);
        helper.setGone(R.id.pointIndicator, adapter.getData().size() > 1 ? false : true);
        pointIndicator.onPageScrolled(0, 0, 0);
        pointIndicator.onPageSelected(0);

        adapter.setOnVideoChangeListener(new SampleCoverVideo.OnVideoChangeListener() {
            @Override
            public void showViews() {
                caseInfoV.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideViews() {
                caseInfoV.setVisibility(View.INVISIBLE);
            }

            // A double tap likes the case only for a logged-in user and only while isLike is not
            // "1", so it does nothing for a case already marked as liked.
            @Override
            public void onDoubleClick(MotionEvent e) {
                boolean isLove = "1".equals(item.getIsLike());
                if (!TsdCache.isLogin()) {
                    return;
                }
                if (!isLove) {
                    caseOptionV.postLike(item);
                }
            }
        });

        adapter.setOnTsdLoveCallback(new TsdLoveView.OnTsdLoveCallback() {
            @Override
            public void onSingleClick() {
            }

            @Override
            public void onDoubleClick() {
                boolean isLove = "1".equals(item.getIsLike());
                if (!TsdCache.isLogin()) {
                    return;
                }
                if (!isLove) {
                    caseOptionV.postLike(item);
                }
            }
        });

        mainContentRv.setLayoutManager(new ViewPagerLayoutManager(getContext(), RecyclerView.HORIZONTAL, false).setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Timber.i("onInitComplete");
                caseInfoV.postDelayed(() -> adapter.playPosition(0), 300);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Timber.i("onPageRelease");
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                pointIndicator.onPageSelected(position);
                // A play position below 0 means no player is current. Pages switch only when the
                // current player carries CaseVideoAdapter's tag and sits at a different position.
                // For example, if page 0 is playing and page 2 is selected, page 2 starts.
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                Timber.i("onPageSelected:playPosition=" + playPosition);
                if (playPosition >= 0) {
                    Timber.i("onPageSelected:position=" + position);
                    // only switch when the playing video belongs to this adapter
                    if (GSYVideoManager.instance().getPlayTag().equals(CaseVideoAdapter.TAG) && (position != playPosition)) {
                        adapter.playPosition(position);
                    }
                }
            }
        }));
        mainContentRv.setAdapter(adapter);
    }

    /**
     * Runs for the outer cell that became selected and, 50 ms later, replays the inner adapter's
     * last requested position. Nothing happens when that cell's inner list is not currently laid
     * out.
     */
    public void onPageSelected(int position, boolean bottom) {
        RecyclerView mainContentRv = (RecyclerView) getViewByPosition(position, R.id.mainContentRecyclerView);
        if (mainContentRv != null) {
            CaseVideoAdapter adapter = (CaseVideoAdapter) mainContentRv.getAdapter();
            mainContentRv.postDelayed(() -> {
                adapter.playCurrent();
            }, 50);
        }
    }

    public void onPageRelease(boolean isNext, int position) {

    }
}
