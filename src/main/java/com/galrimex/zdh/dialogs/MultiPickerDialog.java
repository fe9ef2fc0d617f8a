/*
 * Bottom sheet that lists items of type T in a three-column grid, lets the user pick one or
 * several, and hands the picked names, joined into one string, to a listener. Items are identified
 * by their String value or by toString(), and the picked names are kept in cacheList in the order
 * they were chosen. The grid adapter highlights cacheList and, in sorted multi-select mode, a
 * horizontal tag strip also shows it. The builder setters only store fields that onCreate reads,
 * so they must be called before the view is created, and setData must come before setSelectList or
 * setSelectValue, which keep only names found in the data.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.galrimex.zdh.adapters.MultiPickerAdapter;
import com.galrimex.zdh.adapters.MultiTagListAdapter;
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

public class MultiPickerDialog<T> extends BottomPopupView implements OnItemClickListener {
    @BindView(R.id.dialogTitleTv)
    TextView dialogTitleTv;
    @BindView(R.id.subTitleLl)
    View subTitleLl;
    @BindView(R.id.subTitleTv)
    TextView subTitleTv;
    @BindView(R.id.sortTitleTv)
    TextView sortTitleTv;

    @BindView(R.id.multiRecycler)
    RecyclerView multiRecycler;
    MultiPickerAdapter<T> mAdapter;

    List<T> mList = new ArrayList<>();
    @BindView(R.id.subTipsTv)
    TextView subTipsTv;
    @BindView(R.id.tagListV)
    RecyclerView tagListV;
    @BindView(R.id.sortTipsLl)
    View sortTipsLl;
    @BindView(R.id.multiTagTv)
    TextView multiTagTv;
    @BindView(R.id.multiTagTotalTv)
    TextView multiTagTotalTv;
    @BindView(R.id.multiTagLl)
    View multiTagLl;
    @BindView(R.id.sortSelectCountTv)
    TextView sortSelectCountTv;

    MultiTagListAdapter tagListAdapter;
    String title, subTitle, sortTitle;
    int selectCount;
    /**
     * isSingle makes each tap replace the previous choice; isSort shows the ordering tips and,
     * together with multi-select, the tag strip.
     */
    boolean isSingle, isSort;

    /**
     * Names are kept in the order they were chosen, and that order is what the tag strip displays.
     */
    List<String> cacheList = new ArrayList<>();

    OnMultiItemClickListener<T> onMultiItemClickListener;

    public MultiPickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, getRootView());
        multiRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int paddingX = UIUtil.dip2px(getContext(), 10);
        int paddingY = UIUtil.dip2px(getContext(), 16);
        // Sort mode uses 160dp instead of 68dp of bottom padding, the mode in which sortTipsLl is
        // shown.
        int paddingBottom = UIUtil.dip2px(getContext(), isSort ? 160 : 68);
        multiRecycler.setPadding(paddingX, paddingY, paddingX, paddingBottom);
        mAdapter = new MultiPickerAdapter<>(mList, cacheList);
        mAdapter.setOnItemClickListener(this);
        multiRecycler.setAdapter(mAdapter);

        dialogTitleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        // The subtitle row is shown only when a subtitle is set and sort mode is off.
        subTitleLl.setVisibility(!TextUtils.isEmpty(subTitle) && !isSort ? View.VISIBLE : View.GONE);
        subTitleTv.setText(TextUtils.isEmpty(subTitle) ? "" : subTitle);

        sortTitleTv.setVisibility(TextUtils.isEmpty(sortTitle)?View.GONE:View.VISIBLE);
        sortTitleTv.setText(TextUtils.isEmpty(sortTitle) ? "" : sortTitle);

        subTipsTv.setText(isSingle ? "（单选）" : "（可多选）");
        sortTipsLl.setVisibility(isSort ? View.VISIBLE : View.GONE);

        // The tag strip and its adapter exist only for multi-select with sorting. tagListAdapter
        // stays null otherwise, which updateMultiTag checks.
        if (!isSingle && isSort) {
            tagListV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            tagListAdapter = new MultiTagListAdapter(cacheList);
            tagListV.setAdapter(tagListAdapter);

            // Tapping a tag removes that position from cacheList, then refreshes the grid
            // highlight and the tag summary.
            tagListAdapter.setOnItemClickListener((adapter12, view2, position) -> {
                cacheList.remove(position);
                mAdapter.setSelectList(cacheList);
                updateMultiTag();
            });

            updateMultiTag();
        }

        // With selectCount 0 or less the limit clause is left out; with 3 the text starts by
        // naming a limit of 3. The last part is wrapped in an orange color tag that HtmlParser
        // renders with the app's tag handler.
        final String subTips = new StringBuffer()
                .append(selectCount > 0 ? "最多选择" + selectCount + "个，" : "")
                .append("选择结果区分前后顺序，")
                .append(TsdTagHandler.createColorTag("#FF8800", "影响项目匹配"))
                .toString();
        HtmlParser.setHtml(sortSelectCountTv, subTips, CommonUtil.getTsdTagHandler(getContext()));
    }

    /**
     * 刷新已选标签栏（仅多选且排序时显示）
     */
    void updateMultiTag() {
        multiTagLl.setVisibility(!isSingle && isSort ? View.VISIBLE : View.GONE);
        if (!isSingle && isSort && cacheList != null) {
            if (tagListAdapter != null) tagListAdapter.notifyDataSetChanged();
            // The first chosen name is shown with a count, so three picks produce "已选(3)", and no
            // picks produce "已选" with an empty name.
            multiTagTv.setText(cacheList.size() == 0 ? "" : cacheList.get(0));
            multiTagTotalTv.setText(cacheList.size() == 0 ? "已选" : "已选(" + cacheList.size() + ")");
        }
    }

    public MultiPickerDialog<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    public MultiPickerDialog<T> setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public MultiPickerDialog<T> setData(List<T> list) {
        // A null or empty list leaves the previous data in place.
        if (TsdCache.isNotEmpty(list)) {
            mList.clear();
            mList.addAll(list);
        }
        return this;
    }

    public MultiPickerDialog<T> setSingle(boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    public MultiPickerDialog<T> setSort(boolean isSort) {
        this.isSort = isSort;
        return this;
    }

    public MultiPickerDialog<T> setSelectCount(int selectCount) {
        this.selectCount = selectCount;
        return this;
    }

    public MultiPickerDialog<T> setSelectValue(String selectValue) {
        // The names are split on commas and then filtered by setSelectList.
        return setSelectList(StringUtils.split(selectValue, ","));
    }

    /**
     * 只保留数据中存在的选项
     */
    public MultiPickerDialog<T> setSelectList(List<String> list) {
        // If TsdCache.isNotEmpty rejects the list, the current selection is kept.
        if (TsdCache.isNotEmpty(list)) {
            Timber.i("tsdSelect:" + list);
            List<String> selectList = new ArrayList<>();
            // Walks mList instead of the input, so unknown names are dropped and the restored
            // order follows the data rather than the given list.
            for (T item : mList) {
                String itemName = item instanceof String ? (String) item : item.toString();
                if (list.indexOf(itemName) != -1) {
                    selectList.add(itemName);
                }
            }
            Timber.i("tsdSelect:" + selectList);
            cacheList.clear();
            cacheList.addAll(selectList);
        }
        return this;
    }

    public MultiPickerDialog<T> setSortTitle(String sortTitle) {
        this.sortTitle = sortTitle;
        return this;
    }

    public MultiPickerDialog<T> setOnMultiItemClickListener(OnMultiItemClickListener<T> onMultiItemClickListener) {
        this.onMultiItemClickListener = onMultiItemClickListener;
        return this;
    }

    @OnClick({R.id.multiBtnTv, R.id.closeDialogIv})
    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.closeDialogIv) {
            dismiss();
        } else if (id == R.id.multiBtnTv) {
            // Checked again on confirm because setSelectList can preload more names than
            // selectCount, while onItemClick's limit only blocks new additions.
            if (selectCount > 0 && cacheList.size() > selectCount) {
                ToastUtil.showToast(getContext(),"最多选择"+selectCount+"个标签");
                return;
            }
            // The dialog is dismissed before the listener receives the joined names.
            dismiss();
            if (onMultiItemClickListener != null) {
                onMultiItemClickListener.onMultiClick(this, StringUtils.appendText(cacheList));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        T item = mList.get(position);
        String itemName = item instanceof String ? (String) item : item.toString();
        // In single mode a tap always replaces the choice, tapping the chosen item keeps it
        // selected, and no limit is applied.
        if (isSingle) {
            cacheList.clear();
            cacheList.add(itemName);
        } else {

            if (cacheList.indexOf(itemName) == -1) {
                // The limit is checked before adding: with selectCount 2 and two names already
                // picked, a third tap only shows a toast. Removing a name is always allowed.
                if (checkSelectCount()) return;
                cacheList.add(itemName);
            } else {
                cacheList.remove(itemName);
            }
            updateMultiTag();
            // Reaching this branch with isSort means multi-select sort mode, so tagListV has its
            // adapter. The strip scrolls to the newest tag.
            if (isSort && cacheList.size() > 1) {
                tagListV.smoothScrollToPosition(cacheList.size() - 1);
            }
        }
        mAdapter.setSelectList(cacheList);
    }

    boolean checkSelectCount() {
        // Uses >= because it runs before adding: with a limit of 2 and a size of 2, one more name
        // would exceed the limit.
        if (selectCount > 0 && cacheList.size() >= selectCount) {
            ToastUtil.showToast(getContext(), "最多选择" + selectCount + "个标签");
            return true;
        }
        return false;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_multi_picker;
    }

    public interface OnMultiItemClickListener<T> {
        /**
         * text is cacheList joined by StringUtils.appendText.
         */
        void onMultiClick(MultiPickerDialog dialog, String text);
    }
}
