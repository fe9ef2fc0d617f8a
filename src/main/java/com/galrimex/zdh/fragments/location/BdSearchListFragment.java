/*
 * Shows map place suggestions for the injected keywords within the injected region and returns the
 * tapped one to the calling activity. The request wraps one suggestion query inside the url field
 * of a JSON request. It carries no page number, so onSuccess ends load-more after each reply.
 */
package com.galrimex.zdh.fragments.location;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.adapters.BdAddressListAdapter;
import com.galrimex.zdh.base.EasyListFragment;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.BdCity;
import com.galrimex.zdh.data.response.BdNearbyListResponse;
import com.galrimex.zdh.tools.BDMapParams;
import com.galrimex.zdh.tools.gson.GTool;

import java.util.ArrayList;
import java.util.List;

public class BdSearchListFragment extends EasyListFragment<BdCity> {


    @Autowired
    String keywords;

    @Autowired
    String region;

    @Override
    public BaseQuickAdapter<BdCity, BaseViewHolder> initAdapter() {
        return new BdAddressListAdapter(mList, false);
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams param = new RequestParams("v1/system/baidu-lbs-wrap");
        BDMapParams params = new BDMapParams("place/v2/suggestion");
        params.getParams().put("region", region);
        params.getParams().put("city_limit", false);
        params.getParams().put("query", keywords);
        param.getJsonParams().put("url", params.toString());
        return param;
    }

    @Override
    protected void onSuccess(String result) {
        BdNearbyListResponse response = GTool.get().fromJson(result, BdNearbyListResponse.class);
        // The suggestions are read from getResult, not from the getResults that the nearby list
        // uses.
        List<BdCity> list = response.getResult();
        List<BdCity> list1 = new ArrayList<>();
        // Entries without an address are dropped, and a null or empty list produces an empty page.
        if (list != null && list.size() != 0) {
            for (BdCity bdCity : list) {
                if (!TextUtils.isEmpty(bdCity.getAddress())) {
                    list1.add(bdCity);
                }
            }
        }
        fillData(list1);
        // Load-more ends after every reply, because a second request would send the same query
        // again.
        mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        //回调
        BdCity bdCity = mList.get(position);
        // The tapped suggestion goes back under the data extra with RESULT_OK before the host
        // activity closes.
        Intent intent = new Intent();
        intent.putExtra("data", bdCity);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }


    @Override
    public String loadMoreText() {
        return "暂无更多";
    }
}
