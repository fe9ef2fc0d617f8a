/*
 * Shows a drop-down filter panel with three grids of toggleable tags (industries, crafts and an
 * optional entry type) and reports the chosen values to a listener when the OK button is tapped.
 * Each grid pairs a data list with a list of selected names, and its GYGridListAdapter highlights
 * those names; taps add or remove names, and setSelectValue and setEntryType can preload them
 * before or after the view exists. onCreate builds the adapters and then calls getIndustry, which
 * fills the industry and craft grids from TsdCache and also requests them from the server, saving
 * the reply back into the cache. On OK the selected names are joined with StringUtils.appendText
 * and passed on with the entry-type id.
 */
package com.galrimex.zdh.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.GYGridListAdapter;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Industry;
import com.galrimex.zdh.data.response.IndustryListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.HideUtil;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MultiFilterPopup extends PartShadowPopupView {
    @BindView(R.id.gyListV)
    RecyclerView gyListV;
    @BindView(R.id.hyListV)
    RecyclerView hyListV;
    @BindView(R.id.typeListV)
    RecyclerView typeListV;
    @BindView(R.id.entryTypeLl)
    View entryTypeLl;

    /**
     * These adapters are created only in onCreate, so setters that can run earlier check them for
     * null first.
     */
    GYGridListAdapter mGyListAdapter, mHyListAdapter;
    /**
     * The data lists are filled in place by updateData, so the same objects stay attached to the
     * adapters built in onCreate.
     */
    List<Industry> mGyList = new ArrayList<>();
    List<Industry> mHyList = new ArrayList<>();
    /**
     * The selection lists hold item names, not ids; the same list objects go to the adapter
     * constructors and to setSelectList after each change.
     */
    List<String> gyCacheList = new ArrayList<>();
    List<String> hyCacheList = new ArrayList<>();
    /**
     * Read again in onCreate, because showType may run before entryTypeLl is bound and then cannot
     * set the visibility itself.
     */
    boolean isShowType; //是否显示报名类型
    GYGridListAdapter typeListAdapter;  //报名类型适配器
    List<Industry> mTypeList = new ArrayList<>();
    List<String> typeCaCheList = new ArrayList<>(); //已选择的报名类型

    public MultiFilterPopup(Context context) {
        super(context);
    }

    /**
     * isHY true targets the industry selection, false the craft selection; the names are split on
     * commas. If setCacheList rejects the split result, the old selection stays.
     */
    public MultiFilterPopup setSelectValue(boolean isHY, String hyValue) {
        List<String> cacheList = isHY ? this.hyCacheList : this.gyCacheList;
        setCacheList(cacheList, hyValue);

        if (this.mGyListAdapter != null) this.mGyListAdapter.notifyDataSetChanged();
        if (this.mHyListAdapter != null) this.mHyListAdapter.notifyDataSetChanged();

        Timber.i("cacheFilter:setSelectValue->"+hyValue);
        return this;
    }

    public interface OnMultiFilterClickListener {
        /**
         * @param hyText 行业内容
         * @param gyText 工艺内容
         * @param type 报名类型
         */
        void onItemClick(String hyText, String gyText,int type);
    }

    OnMultiFilterClickListener onMultiFilterClickListener;

    public MultiFilterPopup setOnMultiFilterClickListener(OnMultiFilterClickListener onMultiFilterClickListener) {
        this.onMultiFilterClickListener = onMultiFilterClickListener;
        return this;
    }


    /**
     * 是否显示报名类型TAG的操作
     *
     * @param showType true  显示    false 不显示
     * @return MultiFilterPopup
     */
    public MultiFilterPopup showType(boolean showType) {
        this.isShowType = showType;
        if (this.entryTypeLl != null) this.entryTypeLl.setVisibility(showType ? View.VISIBLE : View.GONE);

        return this;
    }

    /**
     * @param entryType 报名类型
     *                  1 等待报名   2 截止报名
     * @return MultiFilterPopup
     */
    public MultiFilterPopup setEntryType(int entryType) {

        // Values other than 1 or 2 leave the selection empty, and getTYpe then reports 0.
        this.typeCaCheList.clear();
        switch (entryType) {
            case 1:
                this.typeCaCheList.add("等待报名");
                break;
            case 2:
                this.typeCaCheList.add("截止报名");
                break;
        }
        if (this.typeListAdapter != null) this.typeListAdapter.setSelectList(this.typeCaCheList);

        Timber.i("cacheFilter:" + entryType);

        return this;
    }

    /**
     * The cache is replaced only when TsdCache.isNotEmpty accepts the split result; otherwise
     * cacheList keeps its previous contents instead of being cleared.
     */
    private void setCacheList(List<String> cacheList, String spliceStr) {
        List<String> list = StringUtils.split(spliceStr, ",");
        if (TsdCache.isNotEmpty(list)) {
            cacheList.clear();
            cacheList.addAll(list);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come first because every following step uses the bound RecyclerViews and
        // entryTypeLl.
        ButterKnife.bind(this, getRootView());
        // Appends two entries each time it runs; onCreate is its only caller here.
        initTypeList();
        gyListV.setLayoutManager(new GridLayoutManager(getContext(), 3));
        hyListV.setLayoutManager(new GridLayoutManager(getContext(), 3));
        typeListV.setLayoutManager(new GridLayoutManager(getContext(), 3));

        typeListAdapter = new GYGridListAdapter(mTypeList, typeCaCheList);
        mGyListAdapter = new GYGridListAdapter(mGyList, gyCacheList);
        mHyListAdapter = new GYGridListAdapter(mHyList, hyCacheList);

        gyListV.setAdapter(mGyListAdapter);
        hyListV.setAdapter(mHyListAdapter);
        typeListV.setAdapter(typeListAdapter);

        // Multi-select toggle: a name not yet selected is added, and a name already selected is
        // removed.
        mGyListAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            String gyItem = mGyList.get(position).getName();
            if (gyCacheList.indexOf(gyItem) == -1) {
                gyCacheList.add(gyItem);
            } else {
                gyCacheList.remove(gyItem);
            }
            mGyListAdapter.setSelectList(gyCacheList);
        });

        mHyListAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            String hyItem = mHyList.get(position).getName();
            if (hyCacheList.indexOf(hyItem) == -1) {
                hyCacheList.add(hyItem);
            } else {
                hyCacheList.remove(hyItem);
            }
            mHyListAdapter.setSelectList(hyCacheList);
        });

        // Single-choice toggle: a new name clears the list before it is added, so at most one type
        // is selected. Tapping the selected type empties the list.
        typeListAdapter.setOnItemClickListener(((adapter, view, position) -> {
            String typeItem = mTypeList.get(position).getName();
            if (typeCaCheList.indexOf(typeItem) == -1) {
                typeCaCheList.clear();
                typeCaCheList.add(typeItem);
            } else {
                typeCaCheList.remove(typeItem);
            }
            typeListAdapter.setSelectList(typeCaCheList);

        }));
        // Industries are loaded with true and crafts with false; each runs its own request and
        // callback.
        getIndustry(true);
        getIndustry(false);

        // The cast assumes the popup was created with an Activity context.
        HideUtil.hideSoftKeyboard((Activity) getContext());

        // Applies the visibility requested through showType before the view existed.
        entryTypeLl.setVisibility(isShowType ? View.VISIBLE : View.GONE);

    }

    /**
     * The ids "1" and "2" match the codes accepted by setEntryType and are parsed back into ints
     * by getTYpe.
     */
    void initTypeList() {
        Industry type1 = new Industry();
        type1.setId("1");
        type1.setName("等待报名");

        Industry type2 = new Industry();
        type2.setId("2");
        type2.setName("截止报名");

        mTypeList.add(type1);
        mTypeList.add(type2);
    }

    void getIndustry(boolean isHy) {
        // Cache key 1 holds industries and key 2 holds crafts.
        final List<Industry> lists = TsdCache.getIndustryList(isHy ? 1 : 2);
        boolean isNotEmpty = TsdCache.isNotEmpty(lists);
        // Cached data is shown at once, before the request is sent.
        if (isNotEmpty) {
            updateData(isHy, lists);
        }

        // The cast assumes the context is a BaseActivity, which provides post for the request.
        final BaseActivity act = (BaseActivity) getContext();
        act.post(new RequestParams(isHy ? "v1/industry/industry-list" : "v1/craft/craft-list"), new EasyCallback() {
            @Override
            protected void onYes(TResponse tResponse) {
                final List<Industry> lists = (List) ((IndustryListResponse) tResponse).getData();
                // Every successful reply overwrites the cache entry, even when the grid is not
                // refreshed.
                TsdCache.setIndustryList(isHy ? 1 : 2, lists);
                // isNotEmpty was captured before the request. If cached data already filled the
                // grid, the fresh list only goes into the cache and appears the next time the
                // popup is created.
                if (!isNotEmpty) {
                    updateData(isHy, lists);
                }
            }

            @Override
            protected void onNo(int code, String msg) {
                // On failure only a toast is shown; any cached data already displayed stays.
                ToastUtil.showToast(act.getApplicationContext(), msg);
            }

            @Override
            protected Class classOf() {
                return IndustryListResponse.class;
            }
        });
    }

    /**
     * false fills the craft grid and true fills the industry grid. The adapters must already
     * exist, which holds when getIndustry is called from onCreate.
     */
    void updateData(boolean isHy, List<Industry> lists) {
        if (!isHy) {
            this.mGyList.clear();
            this.mGyList.addAll(lists);
            this.mGyListAdapter.notifyDataSetChanged();
        } else {
            this.mHyList.clear();
            this.mHyList.addAll(lists);
            this.mHyListAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Clears all three selections and refreshes the highlights but neither dismisses nor calls the
     * listener. It dereferences the adapters, so it requires onCreate to have run.
     */
    public void reset() {
        this.gyCacheList.clear();
        this.hyCacheList.clear();
        this.typeCaCheList.clear();
        this.mGyListAdapter.setSelectList(gyCacheList);
        this.mHyListAdapter.setSelectList(this.hyCacheList);
        this.typeListAdapter.setSelectList(this.typeCaCheList);

        Timber.i("cacheFilter:reset()");
    }

    @OnClick({R.id.filterOkTv, R.id.filterResetTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filterResetTv:
                reset();
                break;
            case R.id.filterOkTv:
                // The popup is dismissed before the listener receives the joined industry text,
                // craft text and type id.
                dismiss();
                if (onMultiFilterClickListener != null) {
                    String hyText = StringUtils.appendText(hyCacheList);
                    String gyText = StringUtils.appendText(gyCacheList);
                    onMultiFilterClickListener.onItemClick(hyText, gyText,getTYpe());
                }
                break;
        }
    }

    /**
     * 获取报名分类type
     */
    int getTYpe() {
        // No selected type gives 0, the same value as an unknown code in setEntryType.
        if (this.typeCaCheList == null || this.typeCaCheList.size() == 0) {
            return 0;
        }

        Industry industry = getIndustryByCache();

        // A selected name is matched to its mTypeList entry and its id is parsed, so selecting the
        // second entry yields 2. A name not in mTypeList yields 0.
        return industry == null ? 0 : Integer.parseInt(industry.getId());

    }

    /**
     * 获取IndustryByCache
     */
    Industry getIndustryByCache() {
        // Only the first name is checked; the tap handler and setEntryType both keep at most one.
        String cacheName = typeCaCheList.get(0);
        for (Industry item : mTypeList) {
            if (item.getName().equals(cacheName)) {
                return item;
            }
        }

        return null;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_multi_filter;
    }
}
