/*
 * Shows the user's messages as a paged list. getRequestParams builds each page request for
 * v1/msg/list, and onSuccess unpacks the MessageListResponse into items and pagination for the
 * base list. A tap marks the message read and opens its detail route. The mList list and the page
 * counter come from ListFragment; these overrides read them and feed them.
 */
package com.galrimex.zdh.fragments.message;

import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.adapters.MessageListAdapter;
import com.galrimex.zdh.base.ListFragment;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.MessageListData;
import com.galrimex.zdh.data.model.Pagination;
import com.galrimex.zdh.data.model.TsdMessage;
import com.galrimex.zdh.data.response.MessageListResponse;
import com.galrimex.zdh.data.response.TResponse;

import java.util.List;

public class MessageListFragment extends ListFragment<TsdMessage> {

    @Override
    public BaseQuickAdapter<TsdMessage, BaseViewHolder> initAdapter() {
        // The adapter is given mList itself, so rows follow changes to that list once the adapter
        // is notified.
        return new MessageListAdapter(mList);
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams requestParams = new RequestParams("v1/msg/list");
        // page is the base class counter, and each request asks for 10 messages per page.
        requestParams.getParams().put("page", page);
        requestParams.getParams().put("pageSize", 10);
        return requestParams;
    }

    @Override
    protected void onSuccess(TResponse response) {
        // The cast matches classOfT, which returns MessageListResponse.class; any other response
        // type here would throw ClassCastException.
        MessageListData data = ((MessageListResponse)response).getData();
        List<TsdMessage> items = data.getItems();
        Pagination pagination = data.getPagination();
        fillData(items);
        loadMoreEnd(pagination);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The object returned by parse() gets the read flag and is passed on as the serializable
        // "message" extra.
        TsdMessage message = mList.get(position).parse();
        message.setRead("1");
        ARouter.getInstance()
                .build("/tsd/message/check")
                .withSerializable("message", message)
                .navigation(context, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        // Runs only when navigation reaches the route, and redraws all rows so a
                        // changed read state can show. The other callbacks are empty, so a lost or
                        // interrupted route leaves the list as it was.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }
                });
    }

    @Override
    public Class classOfT() {
        return MessageListResponse.class;
    }

    @Override
    public String emptyText() {
        return "暂无消息";
    }

    @Override
    public String loadMoreText() {
        return "暂无更多消息";
    }

}
