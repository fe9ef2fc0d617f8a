/*
 * Holds TsdDocument items with the list_item_doc row layout. convert binds no fields, so each row
 * shows the layout exactly as inflated.
 */
package com.galrimex.zdh.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.TsdDocument;

import java.util.List;

public class DocumentListAdapter extends BaseQuickAdapter<TsdDocument, BaseViewHolder> {

    public DocumentListAdapter(List<TsdDocument> data) {
        super(R.layout.list_item_doc, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TsdDocument item) {

    }
}
