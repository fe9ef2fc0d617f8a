/*
 * Lists places near a center point and returns the tapped place to the calling activity. Each page
 * request wraps a map place search inside the url field of one JSON request. The search uses a
 * radius of 2000 around center and is sorted by distance. onSuccess parses the reply and keeps
 * only places that have an address. On page 0 it also puts the center itself first.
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

public class BdCityListFragment extends EasyListFragment<BdCity> {


    @Autowired
    BdCity center;

    @Override
    public BaseQuickAdapter<BdCity, BaseViewHolder> initAdapter() {
        return new BdAddressListAdapter(mList, true);
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams param = new RequestParams("v1/system/baidu-lbs-wrap");
        BDMapParams params = new BDMapParams("place/v2/search");
        // The categories are joined with dollar signs into a single query value.
        params.getParams().put("query", "公司企业$房地产$出入口$生活服务$门址$购物$酒店$教育培训$文化传媒$汽车服务");
        params.getParams().put("radius", 2000);
        params.getParams().put("radius_limit", true);
        params.getParams().put("scope", 2);
        params.getParams().put("filter", "sort_name:distance|sort_rule:1");
        // When there is no center, no location is sent.
        if (center != null) {
            params.getParams().put("location", center.getLatLng());
        }
        params.getParams().put("page_size", 10);
        params.getParams().put("page_num", page);
        // The whole map request is serialized into one url string inside the JSON body of the
        // wrapping request.
        param.getJsonParams().put("url", params.toString());
        return param;
    }

    @Override
    protected void onSuccess(String result) {
        BdNearbyListResponse response = GTool.get().fromJson(result, BdNearbyListResponse.class);
        // A reply that fails to parse, or that has a non-zero status, goes to onFail and adds no
        // rows.
        if (response == null || response.getStatus() != 0) {
            onFail();
            return;
        }
        List<BdCity> list = response.getResults();
        List<BdCity> list1 = new ArrayList<>();
        // The center is the first row only on page 0, so the user can pick the center itself.
        if (page == 0 && center != null) {
            list1.add(center);
        }
        if (list != null && list.size() != 0) {
            for (BdCity bdCity : list) {
                if (!TextUtils.isEmpty(bdCity.getAddress())) {
                    list1.add(bdCity);
                }
            }
        }
        fillData(list1);

        // On later pages, an empty raw result ends paging. A page whose results were all dropped
        // for lacking an address does not end it.
        if (page != 0) {
            if (list == null || list.size() == 0) {//结束
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        //回调
        BdCity bdCity = mList.get(position);
        // The chosen place goes back under the data extra with RESULT_OK, and then the host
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
