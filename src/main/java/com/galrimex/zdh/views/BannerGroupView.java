/*
 * Shows a carousel of banner images fetched from the server, and keeps the view hidden until the
 * fetch returns at least one item. onCreate binds the views, configures the banner and hides the
 * view. Callers then set the integrator flag and the callback and call start(), which posts the
 * request through the hosting BaseActivity. On success the list decides visibility, the callback
 * learns whether a banner is shown, the banner height is recalculated from the screen width, and
 * an adapter loads each image with Glide.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.BannerData;
import com.galrimex.zdh.data.response.BannerListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.views.components.BaseView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

import me.rosuh.filepicker.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import timber.log.Timber;

public class BannerGroupView extends BaseView {

    @BindView(R.id.bannerV)
    Banner bannerV;

    /**
     * Chooses the banner type sent to the server, 3 when true and 2 when false; it only takes
     * effect if set before start().
     */
    boolean isIntegrator;
    OnBannerCallback onBannerCallback;

    public BannerGroupView(Context context) {
        super(context);
    }

    public BannerGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ButterKnife.bind(this, getRootView());

        bannerV.setUserInputEnabled(true)
                .setIndicator(new RectangleIndicator(getContext()))
                .addBannerLifecycleObserver(getUI());

        // Stays hidden until a successful response brings a non-empty list, so if the request
        // fails the view never becomes visible.
        setVisibility(View.GONE);
    }

    public BannerGroupView setIntegrator(boolean integrator) {
        isIntegrator = integrator;
        return this;
    }

    public BannerGroupView start() {
        getBanners();
        return this;
    }

    public BannerGroupView setOnBannerCallback(OnBannerCallback onBannerCallback) {
        this.onBannerCallback = onBannerCallback;
        return this;
    }

    void getBanners() {
        RequestParams params = new RequestParams("v1/tourist/banner");
        params.getJsonParams().put("type", isIntegrator?3:2);
        getUI().postJson(params, new EasyCallback(){
            @Override
            protected Class classOf() {
                return BannerListResponse.class;
            }

            @Override
            protected void onYes(TResponse response) {
                List<BannerData> items = ((BannerListResponse)response).getData().getList();
                // A null or empty list hides the whole view.
                setVisibility(items!=null && items.size()!=0? View.VISIBLE:View.GONE);

                // Runs after visibility is set, so the flag it passes reflects this response; it
                // is not called when the request fails.
                if(onBannerCallback!=null) onBannerCallback.onDone(getVisibility()==View.VISIBLE);

                // Must come after setVisibility, since the resize only happens while the view is
                // visible.
                updateBannerHeight();

                bannerV.setAdapter(new BannerImageAdapter<BannerData>(items) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                        Glide.with(holder.itemView)
                                .load(data.getImg())
                                .placeholder(R.drawable.tsd_img_banner_placeholder)
                                .error(R.drawable.tsd_img_banner_placeholder)
                                .into(holder.imageView);
                        holder.imageView.setClickable(true);
                        holder.imageView.setOnClickListener(view -> {
                            // Only items with jump type 1 open the web page with their url; taps
                            // on other items do nothing.
                            if(1==data.getJumpType()) ARouter.getInstance().build("/tsd/web")
                                    .withString("url", data.getUrl()).navigation();
                        });
                    }
                });
            }

            @Override
            protected void onNo(int status, String msg) {
            }

            void updateBannerHeight() {
                if (getVisibility() == View.VISIBLE) {
                    try {
                        int bannerWidth = ScreenUtils.getScreenWidthInPixel(getContext())
                                - UIUtil.dip2px(getContext(), 12) * 2;
                        // Keeps a 3.9:1 ratio on the screen width minus 12dp on each side; for
                        // example, a 1080px screen where 12dp is 36px gives a width of 1008 and a
                        // height of round(258.46) = 258.
                        int bannerHeight = Math.round(bannerWidth * 1f / 3.9f);
                        bannerV.getLayoutParams().height = bannerHeight;
                        Timber.i("bannerWidth:" + bannerWidth + ";bannerHeight:" + bannerHeight);
                        bannerV.setLayoutParams(bannerV.getLayoutParams());
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Assumes the view's context is a BaseActivity; any other context throws ClassCastException
     * here.
     */
    BaseActivity getUI() { return ((BaseActivity)getContext()); }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_banner;
    }

    public interface OnBannerCallback {
        void onDone(boolean hasBanner);
    }
}
