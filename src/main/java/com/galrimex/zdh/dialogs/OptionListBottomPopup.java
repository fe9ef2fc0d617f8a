/*
 * Bottom popup that lists Option items in a vertical RecyclerView and reports which one was
 * tapped. Callers fill the list with setList and set a listener, and both setters return the popup
 * for chaining. onCreate builds the adapter over the same mList, so the list should be set before
 * the popup is created.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.OptionListAdapter;
import com.galrimex.zdh.data.model.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * 条目选择项目
 */
public class OptionListBottomPopup extends BottomPopupView implements View.OnClickListener {

    RecyclerView optionListV;
    OptionListAdapter mAdapter;
    OnDialogItemClickListener dialogItemClickListener;
    /**
     * The popup owns this list, and setList copies into it rather than replacing it, so the
     * adapter made in onCreate keeps the same instance.
     */
    List<Option> mList = new ArrayList<>();

    public OptionListBottomPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        optionListV = findViewById(R.id.optionListV);
        optionListV.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OptionListAdapter(mList);
        optionListV.setAdapter(mAdapter);
        // Dismisses first, then passes the whole list and the tapped position; the listener is
        // optional.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (dialogItemClickListener != null)
                dialogItemClickListener.onItemClick(OptionListBottomPopup.this, mList, position);
        });
        findViewById(R.id.cancelTv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancelTv) {
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_list_option;
    }

    public OptionListBottomPopup setList(List<Option> list) {
        // Copies the caller's items, so later edits to the caller's list do not reach the popup.
        mList.clear();
        mList.addAll(list);
        return this;
    }

    public OptionListBottomPopup setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        this.dialogItemClickListener = onDialogItemClickListener;
        return this;
    }

    public interface OnDialogItemClickListener {

        void onItemClick(OptionListBottomPopup basePopup, List<Option> datas, int position);

    }

}
