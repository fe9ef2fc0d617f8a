package com.galrimex.zdh.data.http;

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
    // The path is appended to a fixed base that ends in '/', so pass it without a leading slash.
    this.url = "https://www.app-service.example/api/app/".concat(url);
    this.params = new HttpParams();
    this.jsonParams = new HashMap<>();
  }
}
