package com.galrimex.zdh.data.http;

import com.galrimex.zdh.Conf;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class RequestParams {
  String url;
  HttpParams params;
  Map<String, Object> jsonParams;

  public RequestParams(String url) {
    // The path is appended to the base (Conf.BASE_URL, or the system property tsd.base.url when set)
    // that ends in '/', so pass it without a leading slash.
    this.url = System.getProperty("tsd.base.url", Conf.BASE_URL).concat(url);
    this.params = new HttpParams();
    this.jsonParams = new HashMap<>();
  }
}
