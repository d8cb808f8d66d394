package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in for zhy okhttputils' StringCallback: receives a request's response text or failure, on
 * the main thread. id is the request's id (always 0 here).
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
