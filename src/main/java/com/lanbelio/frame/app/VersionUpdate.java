/*
 * Checks the server for a newer app build, offers an update dialog, then downloads and opens the
 * APK; separately, it warns when the account balance is below a threshold. versionUpdateRequest is
 * the entry point: it stores the context, and on a successful reply versionInfo and msg, which
 * updateMessage, showUpdataDialog and downLoadApk then read in that order. One singleton holds
 * this state, so each call overwrites the previous context and reply, and both dialogs share the
 * outDialog field. getAccountInfo shows its dialog on mcontext, so it depends on
 * versionUpdateRequest having set that context first.
 */
package com.lanbelio.frame.app;

import com.lanbelio.frame.network.UrlUtil;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanbelio.frame.bean.demo.VersionUpdateInfo;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DebugLog;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.DownloadUtil;
import com.lanbelio.frame.util.FileOpenUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.account.AccountInfo;
import com.lanbelio.suyuan.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class VersionUpdate {


    private Context mcontext;
    private static VersionUpdate singleInstance;
    private VersionUpdateInfo versionInfo;
    private static final int UPDATE_SETMAX = 250;//设置进度最大值
    private static final int UPDATE_SET_PROGRESS = 251;//设置现在的进度
    private static final int TIME_OUT = 10 * 1000;
    private static final int BYTE = 1024;
    private CommonDialog outDialog;
    private static final int VERSIONTYPE = 1;
    private static final int VERSIONCODE = 16;
    private String msg;
    private static final double MIN_MONEY = 5000D;
    private ProgressDialog progressDialog;
    /**
     * Created with the field, so it is bound to the looper of the thread that first builds the
     * singleton; the two message codes pass a maximum or current progress in arg1 to
     * progressDialog.
     */
    private Handler baseHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case UPDATE_SETMAX:
                    progressDialog.setMax(msg.arg1);
                    break;
                case  UPDATE_SET_PROGRESS:
                    progressDialog.setProgress(msg.arg1);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Synchronized lazy creation, so concurrent first calls still get one instance.
     */
    public synchronized static VersionUpdate getInstance() {
        if (singleInstance == null) {
            singleInstance = new VersionUpdate();
        }
        return singleInstance;
    }

    public void versionUpdateRequest(Context context, final boolean showErrorMsg){
        this.mcontext=context;
        // The installed version code is sent as versionNumber in a GET to /app/getNewAppInfo
        // against ROOT_URL.
        Integer versionCode = AppManager.getVersionCode(mcontext);
        NetTool.getInstance().setBaseUrl(UrlUtil.ROOT_URL);
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("versionNumber",versionCode);//版本号
        NetToolCallBackWithPreDeal<VersionUpdateInfo> netToolCallBack = new NetToolCallBackWithPreDeal<VersionUpdateInfo>(context, showErrorMsg) {
            @Override
            public void success(ConnResult<VersionUpdateInfo> data,
                                NetTool.NetAsyncTask task) {
                try {
                    if(data!=null){
                        versionInfo= data.getObj();
                        msg=data.getMsg();
                        DebugLog.e("success", msg);
                        // A caller that asked for error messages is not silent and gets the
                        // "latest version" toast; a check with showErrorMsg false stays quiet.
                        updateMessage(!showErrorMsg);
                    }else{
                        CommonToast.commonToast(mcontext, "返回数据为空");
                        DebugLog.e("error", "返回为空");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void fail(ConnResult<VersionUpdateInfo> data,
                             NetTool.NetAsyncTask task) {
                // Failure is only logged; no dialog or toast is raised here.
                DebugLog.e("fail", data.getMsg());
            }

        };
        netToolCallBack.setShowErrorMsg(showErrorMsg);
        NetTool.getInstance().request(
                VersionUpdateInfo.class,"/app/getNewAppInfo", params,
                netToolCallBack
                , null, null, null, HttpUtil.HsltHttpRequestMethod.GET);
    }
    private void updateMessage(boolean isSilent) {
        // An update is offered only when the server sent a version number greater than the
        // installed one. Installed 15 against server 16 opens the dialog; 16 against 16, a missing
        // number or a null versionInfo falls to the else branch.
        if(versionInfo != null && versionInfo.getVersionNumber() != null && AppManager.getVersionCode(WorkApplication.getInstance()) < versionInfo.getVersionNumber()){
            showUpdataDialog();
        }else{
            if (!isSilent) {
                CommonToast.commonToast(mcontext, R.string.latest_version);
            }
        }
    }
    /**
     * 提示用户更新
     */
    protected void showUpdataDialog() {
        //弹出是否更新的对话框
        outDialog= CommonDialog.createInstance(mcontext);
        outDialog.show();
        outDialog.setTitle("版本检测","再等等吧", "马上更新");
        // msg is the reply message stored by versionUpdateRequest, so the dialog text is that
        // server message followed by the question.
        outDialog.setMessage(msg+",需要更新吗？");
        outDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared before downloading; any exception from starting the
                // download is caught and only printed.
                outDialog.dismiss();
                outDialog= null;
                try {
                    //下载apk到指定目录后，提示安装
                    downLoadApk();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        outDialog.setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outDialog.dismiss();
                outDialog =null;
            }
        });

    }

    /**
     * 下载apk
     */
    protected void downLoadApk() {
        DownloadUtil downloadUtil = DownloadUtil.createInstance();
        downloadUtil.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {
            @Override
            public void onPending(DownloadUtil downloadUtil) {

            }

            @Override
            public void onRunning(DownloadUtil downloadUtil, int retryCount) {

            }

            @Override
            public void onSuccess(DownloadUtil downloadUtil, String pathName) {
                // When the download finishes, the saved file is handed to FileOpenUtil with the
                // application context; the other callbacks do nothing.
                FileOpenUtil.openFile(WorkApplication.getInstance(), pathName, null, null);
            }

            @Override
            public void onPaused(DownloadUtil downloadUtil) {

            }

            @Override
            public void onFailed(DownloadUtil downloadUtil) {

            }
        });
        // The address is ROOT_URL plus "/file?fileId=" plus the server's downloadUrl. versionInfo
        // is non-null here because the dialog that calls this opens only after updateMessage
        // checked it.
        downloadUtil.download(WorkApplication.getNewVersionUrl() + versionInfo.getDownloadUrl(), null, true, "apk");
    }


    /**
     * 安装Apk文件
     */
    private void installApk(File file) {
        // Builds an ACTION_VIEW intent for the file with the APK MIME type and starts it from
        // mcontext.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        mcontext.startActivity(intent);
    }

    public void getAccountInfo(Context context) {
        NetToolCallBackWithPreDeal<AccountInfo> netToolCallBack = new NetToolCallBackWithPreDeal<AccountInfo>(context, false) {
            @Override
            public void success(ConnResult<AccountInfo> accountInfoConnResult, NetTool.NetAsyncTask netAsyncTask) {
                try{
                    AccountInfo info = accountInfoConnResult.getObj();
                    if(info != null) {
                        BigDecimal money = info.getAmount();
                        // BigDecimal.compareTo returns -1 only when money is strictly below
                        // MIN_MONEY, so 4999.99 shows the reminder and exactly 5000 does not. A
                        // null amount or null info shows nothing.
                        if (money != null && money.compareTo(new BigDecimal(MIN_MONEY)) == -1) {

                            // The dialog is built on mcontext, not on the context argument, and
                            // both buttons only dismiss it and clear the shared field.
                            outDialog = CommonDialog.createInstance(mcontext);
                            outDialog.show();
                            outDialog.setTitle("系统提醒", "取消", "确定");
                            outDialog.setMessage("您的当前账户余额" + money.toString() + "元");
                            outDialog.setPositiveButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    outDialog.dismiss();
                                    outDialog = null;
                                }
                            });
                            outDialog.setCancelButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    outDialog.dismiss();
                                    outDialog = null;
                                }
                            });
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ConnResult<AccountInfo> accountInfoConnResult, NetTool.NetAsyncTask netAsyncTask) {
                DebugLog.e("fail", accountInfoConnResult.getMsg());
            }
        };
        // Errors are never shown for this request, a GET to /accountConnect/selectAccount with no
        // parameters.
        netToolCallBack.setShowErrorMsg(false);
        NetTool.getInstance().request(
                AccountInfo.class,"/accountConnect/selectAccount", null,
                netToolCallBack, null, null, null, HttpUtil.HsltHttpRequestMethod.GET);
    }

}
