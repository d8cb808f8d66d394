package com.lanbelio.frame.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanbelio.frame.core.utils.StringUtils;

/**
 * 定制化WebView
 * 增加对图片点击的 JavascriptInterface 支持
 */
public class WebViewWithImageClick extends WebView {

    private String [] imgURLs;//存储页面加载后得到的所有图片链接地址

    public WebViewWithImageClick(Context context) {
        super(context);
        init();
    }

    public WebViewWithImageClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewWithImageClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        //给.js JavascriptInterface 代码提供对应的java对象
        this.addJavascriptInterface(new JavascriptInterface(this.getContext()), "imagelistner");
        this.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
    }

    //注意：加载js 必须在页面加载完成之后
    // onPageFinished
    private void addImageClickListner() {
        // Joins every img src with a trailing '+' and hands the string to getImageUrls.
        loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "var imgScr = '';" +
                "for(var i=0;i<objs.length;i++){" +
                "imgScr = imgScr + objs[i].src + '+';" +
                "}" +
                "window.imagelistner.getImageUrls(imgScr);" +
                "})()");

        // Gives every image a click handler that passes its src to openImage.
        loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                " { " +
                "   objs[i].onclick=function() " +
                "     { " +
                "         window.imagelistner.openImage(this.src);  " +
                "     }  " +
                " }" +
                "})()");
    }

    private class MyWebViewClient extends WebViewClient{


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on before the scripts are injected, since javascript: URLs
            // need it.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Runs only after the page has finished loading, so the img elements already exist.
            addImageClickListner();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


    //js通信接口
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Called from page script, on a WebView background thread rather than the UI thread.
         */
        @android.webkit.JavascriptInterface
        public void getImageUrls(String imageUrls){
            // String.split drops trailing empty strings, so the final '+' adds no empty entry.
            String[] strings = imageUrls.split("\\+");
            int size = strings.length;
            imgURLs = new String[size];
            for (int i = 0; i < size; i++){
                imgURLs[i] = strings[i];
            }
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            if (!StringUtils.isNull(img)) {
                for (int i = 0;i < imgURLs.length;i ++){
                    if (img.equals(imgURLs[i]))
                        break;
                }

            }
        }
    }
}
