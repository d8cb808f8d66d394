package com.lanbelio.frame.core.network;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步HTTP请求工具（OkHttp），由NetTool在AsyncTask中调用。
 * 请求头（如token）对之后所有请求生效；setContentType("application/json...")只对下一个带"body"参数的非GET请求生效：
 * 该请求把"body"序列化为JSON请求体，其余参数放在查询串中。其他请求：GET/DELETE参数放在查询串，POST/PUT为表单。
 */
public final class HttpUtil {

    public enum HsltHttpRequestMethod {
        GET, POST, PUT, DELETE
    }

    private static final String BODY = "body";

    private static HttpUtil instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Map<String, String> headers = new ConcurrentHashMap<String, String>();
    private volatile HsltHttpRequestMethod requestMethod = HsltHttpRequestMethod.POST;
    private volatile String contentType;

    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    private HttpUtil() {
    }

    public HsltHttpRequestMethod getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(HsltHttpRequestMethod requestMethod) {
        this.requestMethod = requestMethod;
    }

    /** 设置请求头，值为null时移除 */
    public void putHeaderProperty(String key, String value) {
        if (value == null) {
            headers.remove(key);
        } else {
            headers.put(key, value);
        }
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getStringFromHttp(String url, Map<String, Object> params, HsltHttpRequestMethod method) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        RequestBody body = null;
        String type = contentType;
        boolean json = method != HsltHttpRequestMethod.GET && type != null && type.startsWith("application/json")
                && params != null && params.containsKey(BODY);
        if (json) {
            contentType = null;
            body = RequestBody.create(MediaType.get(type), toText(params.get(BODY)));
        }
        if (json || method == HsltHttpRequestMethod.GET || method == HsltHttpRequestMethod.DELETE) {
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (entry.getValue() != null && !(json && BODY.equals(entry.getKey()))) {
                        urlBuilder.addQueryParameter(entry.getKey(), toText(entry.getValue()));
                    }
                }
            }
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (entry.getValue() != null) {
                        form.add(entry.getKey(), toText(entry.getValue()));
                    }
                }
            }
            body = form.build();
        }
        return execute(newRequest(urlBuilder.build()).method(method.name(), body).build());
    }

    /** 以multipart/form-data上传文件（每个文件为一个"image"部分）和参数 */
    public String postWithFiles(String url, List<String> fileNames, Map<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String fileName : fileNames) {
            File file = new File(fileName);
            builder.addFormDataPart("image", file.getName(),
                    RequestBody.create(MediaType.get("application/octet-stream"), file));
        }
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), toText(entry.getValue()));
                }
            }
        }
        return execute(newRequest(HttpUrl.get(url)).post(builder.build()).build());
    }

    private Request.Builder newRequest(HttpUrl url) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    /** 返回响应文本，网络异常时返回null */
    private String execute(Request request) {
        try (Response response = client.newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 简单值按文本发送，其他对象按JSON发送 */
    private static String toText(Object value) {
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character) {
            return value.toString();
        }
        try {
            return ObjectMapperFactory.getInstance().writeValueAsString(value);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
