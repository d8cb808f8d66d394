/*
 * Collects a property repair description and optional photos, then posts them as one JSON body to
 * /propertyRepair/insertProperty. The submit button runs checkInfo, which rejects an empty
 * description and stores the text in complain. When AnnexesView holds files, checkInfo uploads
 * them first and calls sendInfo only from the upload success callback, so the returned file list
 * is sent with the record. Without files, sendInfo runs at once. A successful insert finishes the
 * screen through finishWithNeedRefresh.
 */
package com.lanbelio.business.activity.dealmanage.wuyebaoxiu;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DebugLog;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.annexes.AnnexesView;
import com.lanbelio.model.common.FileUploadResult;
import com.lanbelio.modelVO.propertyManage.PropertyRepairInfoAppVO;
import com.lanbelio.modelVO.propertyManage.PropertyRepairInfoVO;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/*
* 物业报修的新增界面
* */
public class ProManagementAddActivity extends BaseActivity {
    @InjectView(id = R.id.content)
    private EditText content;
    @InjectView(id = R.id.exception_pic)
    private AnnexesView exceptionView; //异常图片上传
    @InjectView(id = R.id.submit)
    private Button save;
    /**
     * Repair record being built; in this screen only its description is filled.
     */
    private PropertyRepairInfoVO complain = new PropertyRepairInfoVO();
    /**
     * Request wrapper that carries the repair record as info and the uploaded files as list.
     */
    private PropertyRepairInfoAppVO complainVO = new PropertyRepairInfoAppVO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_management_add);
    }

    @Override
    protected void setOnClickListener() {
        save.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.submit://提交
                checkInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("新增物业报修");
    }

    @Override
    protected void reload() {
    }

    private void checkInfo() {
        // 判断信息是否完整
        if (StringUtils.isNull(content.getText().toString())) {
            CommonToast.commonToast(this, "请输入异常描述");
            return;
        }
        // The description is stored before any upload, so both submit paths send the same text.
        complain.setRepairDetailes(content.getText().toString());
        // 上传图片
        if (exceptionView.getFileList().size() > 0) {
            // 含有图片
            exceptionView.uploadFiles(new NetToolCallBackWithPreDeal<FileUploadResult>(ProManagementAddActivity.this) {
                @Override
                public void success(ConnResult<FileUploadResult> connResult, NetTool.NetAsyncTask netAsyncTask) {
                    // The upload response's file list is placed on complainVO here. sendInfo has
                    // to wait for this callback, or the record would be posted without its photos.
                    DebugLog.w("uploadFiles", connResult.getObj().getFileList().size() + "");
                    complainVO.setList(connResult.getObj().getFileList());
                    sendInfo();
                }

                @Override
                public void fail(ConnResult<FileUploadResult> connResult, NetTool.NetAsyncTask netAsyncTask) {

                }
            });
        } else {
            // 不含图片，直接提交信息
            sendInfo();
        }
    }

    /*
    * 提交报修信息
    * */
    private void sendInfo() {
        // info is attached at send time, after checkInfo has set the description.
        complainVO.setInfo(complain);
        Map<String, Object> params = new HashMap<>();
        // 以JSON格式（UTF-8）提交
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        // The whole complainVO goes under the "body" key, after the content type on the HttpUtil
        // instance has been switched to JSON.
        params.put("body", complainVO);
        NetTool.getInstance().request(String.class, "/propertyRepair/insertProperty", params,
                new NetToolCallBackWithPreDeal<String>(ProManagementAddActivity.this) {

                    @Override
                    public void success(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        CommonToast.commonToast(ProManagementAddActivity.this, "提交成功");
                        // After the toast, the screen closes through BaseActivity's
                        // finishWithNeedRefresh.
                        finishWithNeedRefresh();
                    }

                    @Override
                    public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // On failure the screen stays open with the entered data, and the server
                        // message is shown.
                        CommonToast.commonToast(ProManagementAddActivity.this, connResult.getMsg());
                    }
                }, HttpUtil.HsltHttpRequestMethod.POST);
    }
}
