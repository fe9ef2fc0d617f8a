/*
 * Binds messages into rows showing the content and time. The hasReadIv marker shows only while the
 * read flag equals "0", compared ignoring case. setVisible keeps the marker's space when it hides,
 * so the text does not shift.
 */
package com.galrimex.zdh.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.TsdMessage;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<TsdMessage, BaseViewHolder> implements LoadMoreModule {

    public MessageListAdapter(List<TsdMessage> data) {
        super(R.layout.list_item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TsdMessage message) {
        holder.setVisible(R.id.hasReadIv, "0".equalsIgnoreCase(message.getRead()))
                .setText(R.id.messageContentTv, message.getMsg())
                .setText(R.id.timeTv, message.getTime());
    }
}
