/*
 * A three-column grid of progress steps backed by EasyProgressListAdapter. onCreate builds the
 * adapter over a list that setData fills later, and setProgress passes the current step to the
 * adapter. Both setters need onCreate to have run, since they use the adapter it creates.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.EasyProgressListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多步骤进展
 */
public class EasyProgressView extends BaseView {
    RecyclerView progressListV;
    List<String> mList;
    EasyProgressListAdapter mAdapter;
    int step;

    public EasyProgressView(Context context) {
        super(context);
    }

    public EasyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        progressListV = findViewById(R.id.progressListV);
        mList = new ArrayList<>();
        // The adapter receives step as it is at this moment; later changes must go through
        // setProgress.
        mAdapter = new EasyProgressListAdapter(mList, step);
        progressListV.setLayoutManager(new GridLayoutManager(getContext(), 3));
        progressListV.setAdapter(mAdapter);
    }

    public EasyProgressView setData(List<String> data) {
        // Null or empty input is ignored, so the steps shown before remain.
        if (data != null && data.size() != 0) {
            mList.clear();
            mList.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public EasyProgressView setData(String item) {
        // Splits on commas, so "Submit,Review,Done" gives three steps. A null item throws
        // NullPointerException.
        return setData(Arrays.asList(item.split(",")));
    }

    public EasyProgressView setProgress(int progress) {
        this.step = progress;
        mAdapter.setProgress(progress);
        return this;
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_easy_progress;
    }
}
