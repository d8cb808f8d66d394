/*
 * A message dialog with a title, a scrollable text or web message, and either two buttons or one,
 * kept as one shared instance while showing. createInstance reuses the showing dialog or builds a
 * new one. show() inflates backout_dialog_layout and looks up every view, and dismiss() drops the
 * shared reference. Setters that touch views need show() to have run, since the view fields stay
 * null until then. setDialogSize reads the screen width stored by initScreenWH.
 */
package com.lanbelio.frame.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.core.utils.DebugLog;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.suyuan.R;

public class CommonDialog extends AlertDialog {

    /**
     * Filled by initScreenWH and shared by all instances; it is 0 until that has run.
     */
    private static int ScreenW;
    private static int ScreenH;
    private static CommonDialog singleInstance;

    /**
     * Defaults to true; show() applies it to back-key and outside-touch cancelling.
     */
    private boolean isCancelable = true;

    private TextView messageView;
    private WebView webView;
    private TextView title;
    private Button okBt;
    private Button cancelBt;
    private Context context;
    private LinearLayout twoLL;
    private TextView okTv;

    private CommonDialog(Context context) {
        super(context);
        this.context = context;
    }


    public static CommonDialog createInstance(Context context) {
        // A dialog that exists but is not showing is replaced, so each new showing gets the given
        // context.
        if (singleInstance == null || !singleInstance.isShowing()) {
            singleInstance = new CommonDialog(context);
        }
        return singleInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    @Override
    public void setCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        super.setCancelable(isCancelable);
    }


    public void setMessage(String message) {
        messageView.setText(message);
    }


    /**
     * The title is always set. A null, empty or "null" label leaves that button's layout text in
     * place.
     */
    public void setTitle(String titleStr, String cancel, String ok) {

        title.setText(titleStr);
        if (!StringUtil.isNull(cancel)) {
            cancelBt.setText(cancel);
        }
        if (!StringUtil.isNull(ok)) {
            okBt.setText(ok);
        }
    }

    /**
     * Switches to one button: okTv shows and the row holding okBt and cancelBt is gone. After
     * this, setOneButton listeners are the ones that can be clicked.
     */
    public void setOneVisible() {
        okTv.setVisibility(View.VISIBLE);
        twoLL.setVisibility(View.GONE);

    }
    /**
     * Shows the WebView in place of the text message.
     */
    public void setWebVisible(){
        webView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    public void setOneButton(android.view.View.OnClickListener listener) {
        okTv.setOnClickListener(listener);
    }

    public void setOneButton(String str, android.view.View.OnClickListener listener) {
        okTv.setText(str);
        okTv.setOnClickListener(listener);
    }

    public void setPositiveButton(String ok, android.view.View.OnClickListener listener) {
        okBt.setText(ok);
        okBt.setOnClickListener(listener);
    }

    public void setCancelButton(String cancel, android.view.View.OnClickListener listener) {
        cancelBt.setText(cancel);
        cancelBt.setOnClickListener(listener);
    }

    public void setPositiveButton(android.view.View.OnClickListener listener) {
        okBt.setOnClickListener(listener);
    }

    public void setCancelButton(android.view.View.OnClickListener listener) {
        cancelBt.setOnClickListener(listener);
    }


    //获取dialog的屏幕的宽与高，从而调节dialog的宽与一个百分比
    public static void setDialogSize(AlertDialog alertDialog) {
        // Width is 80% of the ScreenW stored by initScreenWH, so 1080 gives 864. Until
        // initScreenWH has run, ScreenW is 0.
        android.view.WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        //设置对话框的宽为屏幕的80%，高为自适应

        params.width = (int) (ScreenW * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(params);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
    }

    public static void initScreenWH(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        ScreenW = displayMetrics.widthPixels; // 屏幕宽（像素）
        ScreenH = displayMetrics.heightPixels; // 屏幕高（像素）

        DebugLog.i("屏幕像素", ScreenW + "*" + ScreenH + "\n" +
                "屏幕DPI " + displayMetrics.densityDpi + "" +
                "屏幕密度" + displayMetrics.density);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The shared reference is cleared only when it is this dialog, so a newer instance stays
        // in place.
        if (singleInstance == this) {
            singleInstance = null;
        }
    }

    @Override
    public void show() {
        // Calling show() again while showing returns early, so views and listeners already set are
        // kept.
        if (isShowing()) {
            return;
        }
        super.show();

        setCanceledOnTouchOutside(isCancelable());

        setCancelable(isCancelable());
        // Replaces the AlertDialog's content after super.show(); every findViewById below depends
        // on this layout.
        setContentView(LayoutInflater.from(context).inflate(R.layout.backout_dialog_layout, null));
        messageView = (TextView) findViewById(R.id.message);
        webView=(WebView)findViewById(R.id.web_message);
        title = (TextView) findViewById(R.id.robbed_msg);
        okBt = (Button) findViewById(R.id.ok);
        cancelBt = (Button) findViewById(R.id.cancel);
        twoLL = (LinearLayout) findViewById(R.id.two_btn);
        okTv = (TextView) findViewById(R.id.one_btn);
        // Lets a long message scroll inside its TextView.
        messageView.setMovementMethod(new ScrollingMovementMethod());


    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Only swaps the stored reference. setWebVisible and getWebView then use this WebView instead
     * of the one in the layout.
     */
    public void setWebView(WebView web) {
        this.webView = web;
    }


}
