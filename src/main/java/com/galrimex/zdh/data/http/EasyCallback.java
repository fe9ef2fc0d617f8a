/*
 * Turns an OkGo string callback into onYes and onNo. onStart adds the stored token header when the
 * user is logged in. onSuccess parses the body into the class from classOf(), sends code 200 to
 * onYes and any other code to onNo. HTTP errors go to onNo. A parse failure or an exception thrown
 * in onYes reaches onNo with code 2020.
 */
package com.galrimex.zdh.data.http;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.gson.GTool;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public abstract class EasyCallback extends StringCallback {

  @Override
  public void onStart(Request<String, ? extends Request> request) {
    super.onStart(request);

    // 已登录时添加token
    if (TsdCache.isLogin()) {
      request.headers("token", TsdCache.getToken());
    }

  }

  @Override
  public void onError(Response<String> response) {
    super.onError(response);

    onNo(response.code(), response.message());
  }

  protected abstract void onYes(TResponse response);

  protected abstract void onNo(int code, String msg);

  @Override
  public void onSuccess(Response<String> response) {
    try {
      TResponse tResponse = parser(response.body());

      if (tResponse != null && tResponse.getCode() == 200) {

        // An exception thrown inside onYes is caught below and reported through onNo.
        onYes(tResponse);

      } else {

        // 表示用户的登录信息已经过期，需要重新登录
        if (tResponse != null && tResponse.getCode() == 401) {
          // Code 401 posts a TOKEN_FAIL event, and onNo still runs afterwards.
          EventBus.getDefault().post(new MessageEvent(Conf.Event.TOKEN_FAIL));
        }

        if (tResponse != null && tResponse.getCode() == 9000) {
          // Code 9000 shows the server message in a dialog on the main thread 800 ms later.
          new Handler(Looper.getMainLooper()).postDelayed(() -> {
            DialogUtil.showApiExceptionDialog(tResponse.getMessage());
          }, 800);
        }

        // If parser returned null, this line throws and the catch reports code 2020.
        onNo(tResponse.getCode(), tResponse.getMessage());
      }

    } catch (Exception e) {

      onNo(2020, e.toString());
    }
  }

  protected TResponse parser(String s) {
    try {
      // Parse failures come back as a TResponse with code 2020 instead of throwing.
      return (TResponse) GTool.get().fromJson(s, (Type) classOf());
    } catch (Exception e) {
      TResponse response = new TResponse();

      response.setCode(2020);
      response.setMessage(e.toString());

      return response;
    }
  }

  protected Class classOf() {
    return TResponse.class;
  }
}
