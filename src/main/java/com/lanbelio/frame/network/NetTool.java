/*
 * Singleton front end for HTTP calls. The request overloads fill in defaults and all lead to the
 * full request method, which prefixes baseUrl, builds a NetAsyncTask, calls the callback's prepare
 * and runs the task on a shared fixed pool. The task fetches the response text on a pool thread
 * through HttpUtil, using a multipart upload when file names are given. Back on the main thread it
 * parses the text into a ConnResult, re-parses its obj into the caller's model class or a named
 * parse method, then calls done followed by success, onInterceptFail or error. The default request
 * method is HttpUtil's shared setting, which setHttpRequestMethod changes for all later calls.
 */
package com.lanbelio.frame.network;

import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.HttpUtil.HsltHttpRequestMethod;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.network.bean.ConnResult;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 网络连接工具类
 */
public final class NetTool {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * instance.
     */
    private static NetTool singleInstance;

    public static final int MAX_THREAD_COUNT = 10;

    /**
     * Holds 10 threads; any further requests wait in the pool's queue until a thread is free.
     */
    private static final ExecutorService REQUEST_EXECUTOR = Executors.newFixedThreadPool(MAX_THREAD_COUNT);

    // 基础路径(包括IP等公共内容)
    private String baseUrl;

    /**
     * 单例获取
     */
    public static synchronized NetTool getInstance(){
        if(singleInstance == null){
            singleInstance = new NetTool();
        }
        return singleInstance;
    }

    private NetTool(){
    }

    /**
     * Changes HttpUtil's shared setting, which affects every later request that does not pass its
     * own method.
     */
    public void setHttpRequestMethod(HsltHttpRequestMethod method){
        HttpUtil.getInstance().setRequestMethod(method);
    }

    // ---------------------------------------------- getters ----------------------------------
    public String getBaseUrl(){
        return baseUrl;
    }

    // ---------------------------------------------- setters ----------------------------------
    public void setBaseUrl(String baseUrl){
        this.baseUrl = baseUrl;
    }

    // ---------------------------------------------- 外部使用方法 ---------------------------------
    public <T> void request(Class<T> clazz, String url, Map<String, Object> reqParams, NetCallBack<T> callBack){
        // Defaults: no custom parser, no files, and the request method currently set on HttpUtil.
        request(clazz,url, reqParams, callBack, null, null, null, HttpUtil.getInstance().getRequestMethod());
    }

    public <T> void request(Class<T> clazz, String url, Map<String, Object> reqParams, NetCallBack<T> callBack, HsltHttpRequestMethod requestMethod){
        request(clazz,url, reqParams, callBack, null, null, null, requestMethod);
    }

    public <T> void request(Class<T> clazz, String url, Map<String, Object> reqParams, NetCallBack<T> callBack, Class<?> cls, String parseMethodName){
        request(clazz,url, reqParams, callBack, cls, parseMethodName, null, HttpUtil.getInstance().getRequestMethod());
    }

    public <T> void request(Class<T> clazz, String url, Map<String, Object> reqParams, NetCallBack<T> callBack, Class<?> cls, String parseMethodName, HsltHttpRequestMethod requestMethod){
        request(clazz,url, reqParams, callBack, cls, parseMethodName, null, requestMethod);
    }

    public <T> void request(Class<T> clazz, String url, Map<String, Object> reqParams, NetCallBack<T> callBack, Class<?> cls, String parseMethodName, List<String> fileNames){
        request(clazz,url, reqParams, callBack, cls, parseMethodName, fileNames, HttpUtil.getInstance().getRequestMethod());
    }

    /**
     * 提供AsyncTask的包装，使网络请求变得简单，
     * 加入自定义解析方法
     * @param clazz             :获取请求结果中的obj对应的javabean的实例
     * @param url
     * @param reqParams
     * @param callBack
     * @param cls               :自定义解析方法所在类
     * @param parseMethodName   :自定义解析方法名称
     * @param fileNames
     * @param requestMethod
     */
    public <T> void request(Class<T> clazz,String url, Map<String, Object> reqParams, NetCallBack<T> callBack, Class<?> cls, String parseMethodName, List<String> fileNames, HsltHttpRequestMethod requestMethod){
        // A null or empty url returns silently: no task runs and the callback, including prepare,
        // is never called.
        if (url == null || url.length() == 0) {
            return;
        }
        String toUrl;
        // A relative url gets the base prefix, so baseUrl "B/" and url "x" give "B/x"; a url that
        // already starts with baseUrl, or any url when baseUrl is null, is used as given.
        if (baseUrl != null && !url.startsWith(baseUrl)) {
            toUrl = baseUrl + url;
        } else {
            toUrl = url;
        }


        // 实例化异步请求并执行
        NetAsyncTask task = new NetAsyncTask(clazz,toUrl, reqParams, callBack, cls, parseMethodName, fileNames, requestMethod);
        if (callBack != null) {
            // prepare runs on the calling thread before the task starts, so a dialog shown there
            // is visible before the request begins.
            callBack.prepare(task);
        }
        // All calls share one pool of MAX_THREAD_COUNT threads, so requests do not wait behind
        // AsyncTask's default serial executor.
        task.executeOnExecutor(REQUEST_EXECUTOR);
    }

	/*-------------------------------------- 异步类 和回调接口 ---------------------------------------*/

    /**
     * 异步类
     */
    public static class NetAsyncTask<T> extends AsyncTask<Object, Void, String> {
        // 请求参数
        private String toUrl;
        private Map<String, Object> resParams;
        private NetCallBack callBack;
        private Class<?> cls;
        private String parseMethodName;

        private List<String> fileNames;
        private HsltHttpRequestMethod requestMethod;

        /**
         * Written on the pool thread in doInBackground; getResponseText returns it.
         */
        private String responseText;
        Class<T> modelClass;

        /**
         * @param toUrl:请求路径
         * @param resParams：请求参数
         * @param callBack：回调接口
         * @param cls：自定义解析方法所在类
         * @param parseMethodName：自定义解析方法名称
         * @param fileNames：文件路径（如作为资源上传到服务端）
         * @param requestMethod：请求方式（get或post）
         */
        public NetAsyncTask(Class<T> modelClass, String toUrl, Map<String, Object> resParams, NetCallBack callBack, Class<?> cls, String parseMethodName, List<String> fileNames, HsltHttpRequestMethod requestMethod){
            this.toUrl = toUrl;
            this.resParams = resParams;
            this.callBack = callBack;
            this.cls = cls;
            this.parseMethodName = parseMethodName;
            this.fileNames = fileNames;
            this.requestMethod = requestMethod;
            this.modelClass = modelClass;
        }

        @Override
        protected String doInBackground(Object... params) {
            // A non-empty file list always goes through postWithFiles, which ignores
            // requestMethod.
            if (fileNames != null && fileNames.size() > 0) {
                responseText = HttpUtil.getInstance().postWithFiles(toUrl, fileNames, resParams);
            } else {
                responseText  = HttpUtil.getInstance().getStringFromHttp(toUrl, resParams, requestMethod);
            }
            return responseText;
        }

        @Override
        protected void onPostExecute(final String responseText) {
            // With no callback the response is fetched but discarded.
            if (callBack == null) return ;
            // 数据分析
            try {
                if (responseText != null && responseText.length() > 0) {
                    ObjectMapper objectMapper = ObjectMapperFactory.getInstance();
                    // 未获得obj之前，先获得外层bean对象
                    ConnResult result = objectMapper.readValue(responseText, ConnResult.class);
                    // 获得obj，并解析成指定bean对象
                    String fullObj = new JSONObject(responseText).optString("obj", null);
                    // optString with a null fallback returns null when the response has no "obj"
                    // key, which leaves the outer result's obj as parsed.
                    if(fullObj!=null){
                        Object innerObj = objectMapper.readValue(fullObj, modelClass);
                        result.setObj(innerObj);
                    }
                    // Both cls and parseMethodName are needed. cls must have a public static
                    // no-argument getInstance and a public method of that name taking one String.
                    // It gets the raw obj text, which may be null, and its return value replaces
                    // the obj parsed above.
                    if (parseMethodName != null && cls != null) {
                        Object objInstance = cls.getMethod("getInstance").invoke(null);
                        // 数据解析
                        Method method = cls.getMethod(parseMethodName, new Class<?>[]{String.class});
                        result.setObj(method.invoke(objInstance, fullObj));
                    }
                    // done always comes before the outcome callback, so a progress dialog can be
                    // closed before success or error runs.
                    callBack.done(result, this);
                    if (result.isSuccess()) {
                        callBack.success(result, this);
                    } else if (result.isCodeInIntercept()){
                        callBack.onInterceptFail(result, this);
                    } else {
                        callBack.error(result, this);
                    }
                } else {
                    // An empty or missing response skips done and reports error with a null
                    // result.
                    callBack.error(null, this);
                }
            } catch (Exception e) {
                // Parse or reflection failures also reach error(null) without done; an exception
                // thrown by success or other callbacks in the try lands here too, so error can
                // follow success.
                e.printStackTrace();
                callBack.error(null, this);
            }
        }

        // -------------------------- getters --------------------------
        public String getToUrl() {
            return toUrl;
        }

        public Map<String, Object> getResParams() {
            return resParams;
        }

        public NetCallBack getCallBack() {
            return callBack;
        }

        public Class<?> getCls() {
            return cls;
        }

        public String getParseMethodName() {
            return parseMethodName;
        }

        public List<String> getFileNames() {
            return fileNames;
        }

        public String getResponseText() {
            return responseText;
        }
    }

    /**
     * 回调接口
     */
    public interface NetCallBack<N> {

        /** 准备执行之前 */
        public void prepare(NetAsyncTask task);

        /** 执行结束并获取到成功后的ConnResult对象 */
        public void success(ConnResult<N> result, NetAsyncTask task);

        /** 执行出错或未获得到ConnResult对象 */
        public void error(ConnResult<N> result, NetAsyncTask task);

        /** 解析出ConnResult对象后执行 */
        public void done(ConnResult<N> result, NetAsyncTask task);

        /**如果返回码位于拦截列表*/
        public void onInterceptFail(ConnResult<N> result, NetAsyncTask task);

        /** 请求失败时执行 */
        public void fail(ConnResult<N> obj, final NetAsyncTask task);
    }
}
