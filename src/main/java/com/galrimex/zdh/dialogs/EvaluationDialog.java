/*
 * A bottom popup that lists DataDictModel items for a single choice, with a spinner of progress
 * entries whose visibility follows that choice. Callers set the title, items, progress list and
 * preselected name before showing. onCreate builds the list and the spinner, and shows the spinner
 * frame if a selected item is named "有找过同行评估". A row tap makes that row the only selected item and
 * sets the frame's visibility from its name. A spinner pick marks that progress entry and reports
 * it at once. The multi button reports the first selected item and closes. Selection is stored on
 * the item objects themselves.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.EvaluationAdapter;
import com.galrimex.zdh.adapters.SpinnerAdapter;
import com.galrimex.zdh.data.model.DataDictModel;
import com.galrimex.zdh.tools.TsdCache;

import java.util.ArrayList;
import java.util.List;

public class EvaluationDialog<T extends DataDictModel> extends BottomPopupView implements com.chad.library.adapter.base.listener.OnItemClickListener, AdapterView.OnItemSelectedListener {

    @BindView(R.id.dialogTitleTv)
    TextView dialogTitleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.spinnerFl)
    FrameLayout spinnerFl;
    @BindView(R.id.spinner)
    Spinner spinner;


    String title = "";

    /**
     * Items in the main list; their selected flags are the dialog's choice.
     */
    List<T> mList = new ArrayList<>();
    /**
     * Entries for the spinner, in the same order as arrayAdapter, so spinner positions index into
     * this list.
     */
    List<T> progressList = new ArrayList<>();

    EvaluationAdapter<T> mAdapter;
    SpinnerAdapter<T> arrayAdapter;

    OnItemClickListener<T> onItemClickListener;
    OnItemClickListener<T> onSpinnerItemClickListener;


    public EvaluationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_evaluation;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, getRootView());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new EvaluationAdapter<>(mList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        dialogTitleTv.setText(TextUtils.isEmpty(title) ? "" : title);

        arrayAdapter = new SpinnerAdapter<>(getContext());
        arrayAdapter.setDropDownViewResource(R.layout.list_item_spinner);
        // With progress entries the frame starts INVISIBLE, which keeps its space. Without them it
        // keeps the layout's visibility and the spinner is empty.
        if (!progressList.isEmpty()) {
            spinnerFl.setVisibility(View.INVISIBLE);
            arrayAdapter.addAll(progressList);
        }
        spinner.setPrompt("请填写进度");
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(this);

        // Restores the spinner for a preselected "有找过同行评估", matched by exact name.
        for (DataDictModel item : mList) {
            if (item.isSelected() && item.getName().equals("有找过同行评估")) {
                spinnerFl.setVisibility(View.VISIBLE);
            }
        }
    }

    public EvaluationDialog<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    public EvaluationDialog<T> setData(List<T> list) {
        // Items are replaced only when TsdCache.isNotEmpty accepts the list; otherwise the
        // previous items stay.
        if (TsdCache.isNotEmpty(list)) {
            mList.clear();
            mList.addAll(list);
        }
        return this;
    }

    public EvaluationDialog<T> setProgressList(List<T> list) {
        if (TsdCache.isNotEmpty(list)) {
            progressList.clear();
            progressList.addAll(list);
        }
        return this;
    }

    /**
     * Must follow setData, since it marks items already in mList. It does not clear other
     * selections, so repeated calls can leave several items selected.
     */
    public EvaluationDialog<T> setSelectValue(String value) {
        for (T item : mList) {
            if (item.getName().equals(value)) {
                item.setSelected(true);
            }
        }
        return this;
    }


    public EvaluationDialog<T> setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public EvaluationDialog<T> setOnSpinnerItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onSpinnerItemClickListener = onItemClickListener;
        return this;
    }


    @OnClick({R.id.closeDialogIv, R.id.multiBtnTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeDialogIv:
                dismiss();
                break;
            case R.id.multiBtnTv:
                // Only the first selected item is reported. The dialog closes even when nothing is
                // selected or no listener is set.
                for (T item : mList) {
                    if (item.isSelected()) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(this, item);
                        break;
                    }
                }
                dismiss();
                break;
        }
    }


    public interface OnItemClickListener<T extends DataDictModel> {
        void onItemClick(EvaluationDialog<T> dialog, T item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        for (T item : mList) {
            item.setSelected(false);
        }
        // VISIBLE for "有找过同行评估", INVISIBLE with the space kept for "没有找过同行评估", and GONE for any
        // other name.
        mList.get(position).setSelected(true);
        //选择评估后，如果是有，则显示提供评估Spinner
        if (mList.get(position).getName().equals("有找过同行评估")) {
            spinnerFl.setVisibility(View.VISIBLE);
        } else if (mList.get(position).getName().equals("没有找过同行评估")) {
            spinnerFl.setVisibility(View.INVISIBLE);
        } else {
            spinnerFl.setVisibility(View.GONE);
        }
        // Redraws the list so the cleared and new selection flags show.
        mAdapter.setList(mList);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < progressList.size(); ++i) {
            // Leaves only the entry at position selected.
            progressList.get(i).setSelected(i == position);
        }
        if (this.onSpinnerItemClickListener != null) {
            this.onSpinnerItemClickListener.onItemClick(this, progressList.get(position));
        }
        arrayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
