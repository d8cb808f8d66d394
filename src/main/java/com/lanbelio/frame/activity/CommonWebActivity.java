/*
 * Shows either a remote page or an inline HTML string in a WebView, chosen from the extras that
 * enterIn bundles. onCreate reads title, url and contentHtml, enables JavaScript and installs a
 * chrome client that drives the progress bar and replaces the top title with the page's own. A
 * non-empty url wins and is loaded with the stored token as an extra request header. Only when url
 * is empty is contentHtml percent-encoded and loaded as data.
 */
package com.lanbelio.frame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.suyuan.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CommonWebActivity extends BaseActivity {
	@InjectView(id = R.id.pb)
	private ProgressBar pb;
	@InjectView(id = R.id.webview)
	private WebView webview;
	private String title = "";
	private String url = "";
	private String contentHtml;
	public static final int PROGRESS_MAX = 100;
	private static final String TITLEC = "title";
	private static final String URLC = "url";
	private static final String HTMLC = "contentHtml";
	private static final String DEFAULT_CHARSET = "UTF-8";

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_web_layout);
		Bundle bundle = getIntent().getExtras();
		// Without extras the activity shows a toast and returns before configuring the WebView or
		// calling initView.
		if (bundle == null) {
			CommonToast.commonToast(this, "参数无效");
			return;
		}
		title = bundle.getString(TITLEC);
		url = bundle.getString(URLC);
		contentHtml = bundle.getString(HTMLC);

		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				pb.setProgress(newProgress);
				// The bar hides at exactly 100 and reappears for any lower value, so a new
				// navigation shows it again.
				if (newProgress == 100) {
					CommonWebActivity.this.pb.setVisibility(View.GONE);
				} else {
					CommonWebActivity.this.pb.setVisibility(View.VISIBLE);
					CommonWebActivity.this.pb.setProgress(newProgress);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The page's own title replaces the top title once the WebView reports it.
				showTopTitle(title);
			}
		});

		if (!StringUtils.isNull(url)) {
			Map<String, String> mp = new HashMap<String, String>();
			// Sent as an HTTP header named token with this load request.
			mp.put("token", WorkApplication.getmSpUtil().getToken());
			webview.loadUrl(url, mp);
			return;
		} else if (StringUtils.isNull(url) && !StringUtils.isNull(contentHtml)) {
			try {
				// loadData with a non-base64 encoding expects percent-encoded data, and URLEncoder
				// writes spaces as '+', which would show as literal pluses, so they are rewritten:
				// "a b" becomes "a+b", then "a%20b".
				contentHtml = URLEncoder.encode(contentHtml, "UTF-8").replace("+", "%20");
				webview.getSettings().setDefaultTextEncodingName(DEFAULT_CHARSET);
				webview.loadData(contentHtml, "text/html; charset=UTF-8", null);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		initView();

	}

	public static void enterIn(Context context, String title, String url, String contenthtml) {
		Bundle bundle = new Bundle();
		bundle.putString(TITLEC, title);
		bundle.putString(URLC, url);
		bundle.putString(HTMLC, contenthtml);
		Intent in = new Intent(context, CommonWebActivity.class);
		in.putExtras(bundle);
		context.startActivity(in);

	}

	@Override
	protected void initView() {
		showTopBack();
	}

	@Override
	public void onSingleClick(View v) {

	}

	@Override
	protected void reload() {

	}
}
