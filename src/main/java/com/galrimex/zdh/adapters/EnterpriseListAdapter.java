/*
 * Shows each Enterprise's customer name as a single text row and binds no other field.
 * LoadMoreModule lets the library append further pages at the end of the list.
 */
package com.galrimex.zdh.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Enterprise;

import java.util.List;

public class EnterpriseListAdapter extends BaseQuickAdapter<Enterprise, BaseViewHolder> implements LoadMoreModule {

    public EnterpriseListAdapter(List<Enterprise> data) {
        super(R.layout.list_item_enterprise, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Enterprise enterprise) {
        holder.setText(R.id.name, enterprise.getCusName());
    }
}
