/*
 * Shows a four-column grid of options inside a component whose layout comes from getCompLayoutId,
 * and passes item taps to one listener set from outside. onCreate builds the grid and gives the
 * adapter the single list that setOptions later refills in place. setOptions therefore relies on
 * onCreate having run first, because it uses the list and adapter created there.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.GridMoreListAdapter;
import com.galrimex.zdh.data.model.Option;

import java.util.ArrayList;
import java.util.List;

/****************************************************
 * @Introduce 询价界面：选项界面
 ****************************************************/
public class PurchaseOptionView extends BaseView {

    public PurchaseOptionView(Context context) {
        super(context);
    }

    public PurchaseOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PurchaseOptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    RecyclerView optionGridV;
    GridMoreListAdapter moreListAdapter;
    List<Option> mList;

    @Override
    protected void onCreate() {
        super.onCreate();
        optionGridV = findViewById(R.id.optionGridV);
        optionGridV.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mList = new ArrayList<>();
        // The adapter is given mList itself, so setOptions updates the grid by refilling this list
        // and notifying, without replacing the adapter.
        moreListAdapter = new GridMoreListAdapter(mList);
        optionGridV.setAdapter(moreListAdapter);
        // The wrapper reads onItemClickListener when a tap happens, so a listener set after
        // onCreate still receives clicks; while none is set, taps do nothing.
        moreListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(adapter, view, position);
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////
    // 侦听
    ///////////////////////////////////////////////////////////////////////////
    OnItemClickListener onItemClickListener;

    public PurchaseOptionView setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public PurchaseOptionView setOptions(List<Option> list) {
        // A null or empty list returns early and leaves the current options on screen, so this
        // method cannot clear the grid.
        if(list == null || list.size() == 0) return this;
        mList.clear();
        mList.addAll(list);
        moreListAdapter.notifyDataSetChanged();
        return this;
    }

    ///////////////////////////////////////////////////////////////////////////
    // override method
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected int getCompLayoutId() {
        return R.layout.view_purchase_option;
    }


}
