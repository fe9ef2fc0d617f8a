/*
 * Shows a bottom popup where the user picks one or several DataDictModel items from a three-column
 * grid, and hands the chosen items back through OnMultiItemClickListener. Callers set it up with
 * the chained setters before it is shown, because onCreate reads the title, the single/sort mode
 * and the limit once, when it builds the views. The option list mList and the ordered selection
 * cacheList are the shared state. Grid clicks and tag-bar clicks edit cacheList, push it to the
 * grid adapter, then refresh the tag bar through updateMultiTag. The confirm button checks the
 * selection limit, dismisses the popup, and only then calls the listener.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.DataDictAdapter;
import com.galrimex.zdh.adapters.DataDictTagListAdapter;
import com.galrimex.zdh.data.model.DataDictModel;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import timber.log.Timber;

/**
 * Also acts as the grid's item click listener, and T fixes the model type passed back to the
 * listener.
 */
public class DataDictDialog<T extends DataDictModel> extends BottomPopupView implements OnItemClickListener {

    @BindView(R.id.dialogTitleTv)
    TextView dialogTitleTv;
    @BindView(R.id.subTitleLl)
    View subTitleLl;
    @BindView(R.id.subTitleTv)
    TextView subTitleTv;
    @BindView(R.id.subTipsTv)
    TextView subTipsTv;
    @BindView(R.id.multiRecycler)
    RecyclerView multiRecycler;

    @BindView(R.id.multiTagLl)
    View multiTagLl;
    @BindView(R.id.multiTagTv)
    TextView multiTagTv;
    @BindView(R.id.multiTagTotalTv)
    TextView multiTagTotalTv;
    @BindView(R.id.tagListV)
    RecyclerView tagListV;
    @BindView(R.id.sortTipsLl)
    View sortTipsLl;
    @BindView(R.id.sortTitleTv)
    TextView sortTitleTv;
    @BindView(R.id.sortSelectCountTv)
    TextView sortSelectCountTv;

    boolean isSingle;
    String title, sortTitle, subTitle;
    /**
     * Maximum number of selected items; zero or a negative value means no limit, since every check
     * requires selectCount > 0.
     */
    int selectCount;
    DataDictAdapter<T> mAdapter;
    DataDictTagListAdapter<T> tagListAdapter;
    OnMultiItemClickListener<T> onMultiItemClickListener;


    /**
     * All selectable items, in the order the grid shows them; onItemClick indexes it by adapter
     * position.
     */
    List<T> mList = new ArrayList<>();
    /**
     * The current selection in pick order; it is handed to both adapters, given to the listener on
     * confirm, and its first entry is shown in the tag bar.
     */
    List<T> cacheList = new ArrayList<>();
    /**
     * Besides enabling the tag bar in multi-choice mode, isSort shows the ordering hint, hides the
     * subtitle row and enlarges the grid's bottom padding.
     */
    boolean isSort;

    public DataDictDialog(@NonNull Context context) {
        super(context);
    }

    protected void onCreate() {
        super.onCreate();
        // Views must be bound to the popup's root view before any bound field below is touched.
        ButterKnife.bind(this, getRootView());
        multiRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Bottom padding is 160dp in sort mode and 68dp otherwise, so setSort must be called
        // before the popup is created.
        multiRecycler.setPadding(UIUtil.dip2px(getContext(), 10), UIUtil.dip2px(getContext(), 16), UIUtil.dip2px(getContext(), 10), UIUtil.dip2px(getContext(), isSort ? 160 : 68));
        mAdapter = new DataDictAdapter<>(mList, cacheList);
        mAdapter.setOnItemClickListener(this);
        multiRecycler.setAdapter(mAdapter);

        dialogTitleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        // The subtitle row stays hidden in sort mode even when a subtitle was set.
        subTitleLl.setVisibility(TextUtils.isEmpty(subTitle) || isSort ? View.GONE : View.VISIBLE);
        subTitleTv.setText(TextUtils.isEmpty(subTitle) ? "" : subTitle);

        sortTitleTv.setVisibility(TextUtils.isEmpty(sortTitle) ? View.GONE : View.VISIBLE);
        sortTitleTv.setText(TextUtils.isEmpty(sortTitle) ? "" : sortTitle);
        subTipsTv.setText(isSingle ? "（单选）" : "（可多选）");
        sortTipsLl.setVisibility(isSort ? View.VISIBLE : View.GONE);
        // The tag bar and its adapter exist only in multi-choice sorted mode; in every other mode
        // tagListAdapter stays null, which updateMultiTag checks.
        if (!isSingle && isSort) {
            tagListV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            tagListAdapter = new DataDictTagListAdapter<>(cacheList);
            tagListV.setAdapter(tagListAdapter);
            // Tapping a tag removes that entry from the selection by its position, then syncs the
            // grid highlight and the tag summary.
            tagListAdapter.setOnItemClickListener((adapter, view, position) -> {
                cacheList.remove(position);
                mAdapter.setSelectList(cacheList);
                updateMultiTag();
            });
            updateMultiTag();
        }

        // Builds the ordering hint: a limit prefix only when selectCount is positive, then a fixed
        // sentence and a part colored #FF8800 through a custom tag that HtmlParser renders with
        // the TsdTagHandler.
        StringBuffer sb = new StringBuffer()
                .append(selectCount > 0 ? "最多选择" + selectCount + "个，" : "")
                .append("选择结果区分前后顺序，")
                .append(TsdTagHandler.createColorTag("#FF8800", "影响项目匹配"));
        HtmlParser.setHtml(sortSelectCountTv, sb.toString(), CommonUtil.getTsdTagHandler(getContext()));
    }

    /**
     * Hidden unless multi-choice sorted mode is on; otherwise shows the first selected name and a
     * count label, e.g. three selections give 已选(3), and none gives 已选 with an empty name.
     */
    void updateMultiTag() {
        multiTagLl.setVisibility(isSingle || !isSort ? View.GONE : View.VISIBLE);
        if (isSingle || !isSort || cacheList == null)
            return;
        if (tagListAdapter != null)
            tagListAdapter.notifyDataSetChanged();
        multiTagTv.setText(cacheList.size() == 0 ? "" : cacheList.get(0).getName());
        multiTagTotalTv.setText(cacheList.size() == 0 ? "已选" : "已选(" + cacheList.size() + ")");
    }

    public DataDictDialog<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    public DataDictDialog<T> setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    /**
     * A null or empty list keeps the previous items; call this before setSelectValue or
     * setSelectList, which match names against these items.
     */
    public DataDictDialog<T> setData(List<T> list) {
        if (TsdCache.isNotEmpty(list)) {
            mList.clear();
            mList.addAll(list);
        }
        return this;
    }

    public DataDictDialog<T> setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public DataDictDialog<T> setSort(boolean sort) {
        isSort = sort;
        return this;
    }

    public DataDictDialog<T> setSelectCount(int selectCount) {
        this.selectCount = selectCount;
        return this;
    }

    /**
     * Splits a comma-separated string of item names with StringUtils.split and selects the
     * matching items.
     */
    public DataDictDialog<T> setSelectValue(String selectValue) {
        return setSelectList(StringUtils.split(selectValue, ","));
    }

    /**
     * Maps each name to the first item in mList with an equal name that is not already picked,
     * keeping the input order and dropping names with no match. For input [B, A, B] against items
     * A and B, the selection becomes [B, A]. Empty input leaves the current selection unchanged.
     * The limit is not checked here.
     */
    public DataDictDialog<T> setSelectList(List<String> tsdSelect) {
        if (TsdCache.isNotEmpty(tsdSelect)) {
            Timber.i("tsdSelect:%s", tsdSelect);
            List<T> tsdList = new ArrayList<>();
            for (String select : tsdSelect) {
                for (T model : mList) {
                    if (TextUtils.equals(model.getName(), select) && !tsdList.contains(model)) {
                        tsdList.add(model);
                        break;
                    }
                }
            }
            Timber.i("tsdSelect:%s", tsdList);
            cacheList.clear();
            cacheList.addAll(tsdList);
        }

        return this;
    }

    public DataDictDialog<T> setSortTitle(String sortTitle) {
        this.sortTitle = sortTitle;
        return this;
    }

    public DataDictDialog<T> setOnMultiItemClickListener(OnMultiItemClickListener<T> onMultiItemClickListener) {
        this.onMultiItemClickListener = onMultiItemClickListener;
        return this;
    }

    @OnClick({R.id.multiBtnTv, R.id.closeDialogIv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.multiBtnTv:
                // A selection preset through setSelectList can exceed the limit, so the confirm
                // button refuses it here rather than returning too many items.
                if (selectCount > 0 && cacheList.size() > selectCount) {
                    ToastUtil.showToast(getContext(), "最多选择" + selectCount + "个标签");
                    return;
                }

                // The popup is dismissed before the listener runs, and the listener receives the
                // cacheList object itself.
                dismiss();

                if (onMultiItemClickListener != null)
                    onMultiItemClickListener.onMultiClick(DataDictDialog.this, cacheList);
                break;
            case R.id.closeDialogIv:
                dismiss();
                break;
        }
    }

    public interface OnMultiItemClickListener<T extends DataDictModel> {
        void onMultiClick(DataDictDialog<T> dialogView, List<T> list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position is used as an index into mList, the list the grid adapter was built from.
        DataDictModel tsdModel = mList.get(position);

        // Multi-choice toggles the tapped item and matches by name, not identity, so two models
        // with the same name count as one selection.
        if (!isSingle) {
            //判断是否已选择
            int i = -1;
            for (int i1 = 0; i1 < cacheList.size(); i1++) {
                T model = cacheList.get(i1);
                if (model.getName().equals(tsdModel.getName())) {
                    i = i1;
                    break;
                }
            }
            if (i == -1) {
                //check tag select count
                if (checkSelectCount())
                    return;

                cacheList.add((T) tsdModel);
            } else {
                cacheList.remove(i);
            }
            updateMultiTag();

            // Scrolls the tag bar to the newest tag once it holds more than one.
            if (isSort && cacheList.size() > 1)
                tagListV.smoothScrollToPosition(cacheList.size() - 1);

        } else {
            // Single choice replaces the whole selection with the tapped item, so cacheList holds
            // at most one entry.
            cacheList.clear();
            cacheList.add((T) tsdModel);
        }

        // The grid adapter gets the selection after every change so its highlighted items follow
        // cacheList.
        mAdapter.setSelectList(cacheList);
    }


    /**
     * Returns true and shows a toast when the selection is already at the limit; with selectCount
     * 3 it returns true for three chosen items and false for two. A non-positive selectCount never
     * blocks.
     */
    boolean checkSelectCount() {
        boolean isSelectFull = false;
        if (selectCount > 0 && cacheList.size() >= selectCount) {
            isSelectFull = true;
            ToastUtil.showToast(getContext(), "最多选择" + selectCount + "个标签");
        }
        return isSelectFull;
    }

    @Override
    protected int getImplLayoutId() {
        // The inflated layout must contain every view id bound above.
        return R.layout.dialog_data_dict;
    }



}
