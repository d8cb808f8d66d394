/*
 * Demo screen with one button. Each tap sends a request with type=1 to UrlUtil.ROOT_URL +
 * UrlUtil.VERSION_UPDATE and writes the raw response text into the text view, whether the request
 * succeeds or fails.
 */
package com.lanbelio.business.activity.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.bean.demo.DemoHttpBean;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.UrlUtil;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class DemoHttpsActivity extends BaseActivity {

    @InjectView(id = R.id.content_textview)
    private TextView content_textview;

    @InjectView(id = R.id.create_https_button)
    private Button httpsBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_https);
    }

    @Override
    protected void setOnClickListener() {
        httpsBtn.setOnClickListener(this);
    }

    /**
     * The view id is not checked. setOnClickListener registers only httpsBtn, so every click
     * handled here comes from that button.
     */
    @Override
    public void onSingleClick(View v) {
        // Placeholder shown until one of the callbacks below replaces it with the response.
        content_textview.setText("正在请求");
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);

        // The request goes to the server-address setting; an address on the shared NetTool's base URL
        // is used as it is.
        NetTool.getInstance().request(DemoHttpBean.class, UrlUtil.ROOT_URL + UrlUtil.VERSION_UPDATE, params, new NetToolCallBackWithPreDeal<DemoHttpBean>(this) {

            @Override
            public void success(ConnResult<DemoHttpBean> connResult, NetTool.NetAsyncTask netAsyncTask) {
                // The raw response text is shown instead of the parsed DemoHttpBean, so success
                // and failure are displayed the same way.
                content_textview.setText(netAsyncTask.getResponseText());
            }

            @Override
            public void fail(ConnResult<DemoHttpBean> connResult, NetTool.NetAsyncTask netAsyncTask) {
                content_textview.setText(netAsyncTask.getResponseText());
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void reload() {

    }
}
