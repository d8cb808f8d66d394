package com.lanbelio.frame.network;

import android.content.Context;
import android.content.Intent;

import com.lanbelio.business.activity.main.LoginActivity;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonProgressDialog;
import com.lanbelio.frame.widget.CommonToast;

/**
 * Subclasses still supply success and fail; fail is called from error below.
 */
public abstract class NetToolCallBackWithPreDeal<N> implements NetTool.NetCallBack<N>{
    //错误信息是否显示
    private boolean showErrorMsg;
    //弹出框是否显示
    private boolean showProgressDialog;
    /**
     * Used for the progress dialog, toasts and starting the login activity.
     */
    private Context context;

    /**
     * This constructor turns on both the progress dialog and error toasts.
     */
    public NetToolCallBackWithPreDeal(Context context){
        this.context = context;
        this.showProgressDialog = true;
        this.showErrorMsg = true;
    }
    /**
     * showErrorMsg is not set here, so it stays false and error toasts stay off unless
     * setShowErrorMsg(true) is called.
     */
    public NetToolCallBackWithPreDeal(Context context,boolean showProgressDialog){
        this.context = context;
        this.showProgressDialog = showProgressDialog;
    }
    @Override
    public void prepare(NetTool.NetAsyncTask task) {
        // The dialog is shown through a static helper, so it is a single shared dialog rather than
        // one per request.
        if(this.showProgressDialog==true){
            CommonProgressDialog.showMsgDialog("加载中",context);
        }
    }

    @Override
    public void done(ConnResult<N> result, NetTool.NetAsyncTask task) {
        if(this.showProgressDialog==true){
            CommonProgressDialog.dismissDialog();

        }
    }

    @Override
    public void error(ConnResult<N> result, NetTool.NetAsyncTask task) {
        // Also dismisses here because error is reached without done for empty responses and
        // exceptions; for parsed failures done has already dismissed it once.
        if(this.showProgressDialog==true){
            CommonProgressDialog.dismissDialog();
        }
        // A null result becomes code -1 with a network-error message, so fail and the toast always
        // get a non-null result.
        if(result==null){
            result=new ConnResult<N>();
            result.setMsg("网络错误");
            result.setResultCode(-1);
        }
        // fail runs before the toast, and in every error path.
        fail(result, task);
        if(showErrorMsg==true){
            CommonToast.commonToast(context,result.getMsg());
        }
    }


    @Override
    public void onInterceptFail(ConnResult<N> result, NetTool.NetAsyncTask task) {
        // 返回登陆界面
        AppManager.getAppManager().finishAllActivity();
        if (result != null) {
            CommonToast.commonToast(context, result.getMsg());
        }
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    public boolean isShowProgressDialog() {
        return showProgressDialog;
    }

    public void setShowProgressDialog(boolean showProgressDialog) {
        this.showProgressDialog = showProgressDialog;
    }

    public boolean isShowErrorMsg() {
        return showErrorMsg;
    }

    public void setShowErrorMsg(boolean showErrorMsg) {
        this.showErrorMsg = showErrorMsg;
    }
}
