/*
 * A dialog with a title, camera and video image buttons and a cancel button, kept as one shared
 * instance while showing. createInstance returns the showing dialog or a new one. show() inflates
 * select_two_dialog and looks up the views. dismiss() drops the shared reference so the next call
 * builds a fresh dialog. The view fields stay null until show() runs, so setTitle,
 * setCancelButton, setOnCameraClick and setOnVideoClick must be called after it.
 */
package com.lanbelio.frame.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanbelio.suyuan.R;

public class CameraSelectDialog extends AlertDialog {

    private static int ScreenW;
    private static CameraSelectDialog singleInstance;

    /**
     * Defaults to true; show() applies it to both back-key and outside-touch cancelling.
     */
    private boolean isCancelable = true;

    private android.widget.ImageButton btnCamera;

    private TextView title;
    private Button cancelBt;
    private Context context;
    private ImageButton btnVideo;

    private CameraSelectDialog(Context context) {
        super(context);
        this.context = context;
    }


    public static CameraSelectDialog createInstance(Context context) {
        // A dialog that exists but is not showing is replaced rather than reused, so the new one
        // gets the given context.
        if (singleInstance == null || !singleInstance.isShowing()) {
            singleInstance = new CameraSelectDialog(context);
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

    /**
     * Records the flag and applies it. show() also applies it through setCanceledOnTouchOutside.
     */
    @Override
    public void setCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        super.setCancelable(isCancelable);
    }


    public void setTitle(String titleStr) {

        title.setText(titleStr);
    }

    public void setCancelButton(String cancel, android.view.View.OnClickListener listener) {
        cancelBt.setText(cancel);
        cancelBt.setOnClickListener(listener);
    }

    public void setOnCameraClick(android.view.View.OnClickListener listener){
        btnCamera.setOnClickListener(listener);
    }
    public void setOnVideoClick(View.OnClickListener listener){
        btnVideo.setOnClickListener(listener);
    }
    public void setCancelButton(android.view.View.OnClickListener listener) {
        cancelBt.setOnClickListener(listener);
    }





    //获取dialog的屏幕的宽与高，从而调节dialog的宽与一个百分比
    public static void setDialogSize(AlertDialog alertDialog) {
        android.view.WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        //设置对话框的宽为屏幕的80%，高为自适应

        ScreenW = alertDialog.getContext().getResources().getDisplayMetrics().widthPixels;
        // Example: a screen 1080 pixels wide gives a dialog 864 wide.
        params.width = (int) (ScreenW * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(params);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The shared reference is cleared only when it is this dialog, so dismissing an older one
        // keeps the newer instance.
        if (singleInstance == this) {
            singleInstance = null;
        }
    }

    @Override
    public void show() {
        // A second show() while showing does nothing, so views and listeners already set are not
        // rebuilt.
        if (isShowing()) {
            return;
        }
        super.show();

        setCanceledOnTouchOutside(isCancelable());

        setCancelable(isCancelable());
        // Replacing the content after super.show() swaps in this layout; the findViewById calls
        // below depend on it.
        setContentView(LayoutInflater.from(context).inflate(R.layout.select_two_dialog, null));
        title = (TextView) findViewById(R.id.robbed_msg);
        cancelBt = (Button) findViewById(R.id.cancel);
        btnCamera= (ImageButton) findViewById(R.id.btn_camera);
        btnVideo=(ImageButton)findViewById(R.id.btn_video);


        // The default cancel action dismisses the dialog, and setCancelButton replaces this
        // listener.
        cancelBt.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });


    }


}
