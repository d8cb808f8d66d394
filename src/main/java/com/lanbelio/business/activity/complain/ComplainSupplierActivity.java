/*
 * Lets a user pick a supplier from a list fetched from the server and file a complaint against it,
 * with a description and optional attached files. Tapping the supplier row loads the supplier list
 * once, then opens a choice dialog. The chosen entry's id, name and phone are copied into the
 * shared complaint object. Submitting validates the supplier and text, uploads any attachments
 * first, then posts the complaint wrapper as JSON and closes the screen on success.
 */
package com.lanbelio.business.activity.complain;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.bean.product.AllSupplierModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DebugLog;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.annexes.AnnexesView;
import com.lanbelio.model.common.FileUploadResult;
import com.lanbelio.model.supplierproduct.SupplierComplain;
import com.lanbelio.modelVO.dealermanage.SupplierInfoVO;
import com.lanbelio.modelVO.supplierproduct.SupplierComplainVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplainSupplierActivity extends BaseActivity {
	
    @InjectView(id = R.id.supplier_layout)
    private LinearLayout supplierLayout;
    @InjectView(id = R.id.supplier_name)
    private TextView supplierName;
    @InjectView(id = R.id.complaints_content)
    private EditText complaintsContent;
    @InjectView(id = R.id.exception_pic)
    private AnnexesView exceptionView;
    @InjectView(id = R.id.submit)
    private Button save;

    /**
     * Kept parallel to suppliers: suppliers.get(i) is the name of list.get(i), so one dialog
     * position indexes both lists.
     */
    private List<SupplierInfoVO> list = new ArrayList<>();
    private List<String> suppliers = new ArrayList<>();
    /**
     * Filled in two steps, supplier fields from the dialog and description text from checkInfo; a
     * null supplierId is how checkInfo knows no supplier was chosen.
     */
    private SupplierComplain complain = new SupplierComplain();
    /**
     * Wraps complain together with the uploaded file records, and is sent whole as the request
     * body.
     */
    private SupplierComplainVO complainVO = new SupplierComplainVO();


    @Override
    protected void reload() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complian_supplier);
    }

    @Override
    protected void setOnClickListener() {
        save.setOnClickListener(this);
        supplierLayout.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
    	switch (v.getId()) {
    	case R.id.supplier_layout:{
    		// An empty list means suppliers are not loaded yet, so the first tap fetches them and
    		// the callback opens the dialog; later taps reuse the cached list. If the server
    		// returned no suppliers, each tap fetches again.
    		if(list.size()==0) getSupplierInfo();
    		else chooseSupplierInfo();
    		break;
    	}
    	case R.id.submit:{
    		checkInfo();
    		break;
    	}
    	}
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("投诉厂家");
    }


    //************************************厂家事件
    public void getSupplierInfo(){
        // Asks for page 1 with a page size of 1000, so up to 1000 suppliers arrive in one request;
        // no further pages are requested.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("startPage", 1);
        paramsMap.put("pageSize", 1000);
        paramsMap.put("state", 1);
        NetTool.getInstance().request(
                AllSupplierModel.class,
                "/supplierOrderConnect/selectSuppliers",
                paramsMap,
                new NetToolCallBackWithPreDeal<AllSupplierModel>(this) {
                    @Override
                    public void success(ConnResult<AllSupplierModel> t, NetTool.NetAsyncTask task) {
                        try {
                            AllSupplierModel info = t.getObj();
                            // Replaces the cached list and rebuilds the names from it, keeping
                            // both lists aligned by index; a null result throws inside the try, so
                            // the dialog is not opened.
                            list = info.getList();
                            suppliers.clear();
                            for (int i=0;i<list.size();i++){
                                SupplierInfoVO model = list.get(i);
                                suppliers.add(model.getName());
                            }
                            // The dialog opens only after the names are rebuilt, so it never shows
                            // a stale list.
                            chooseSupplierInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // On failure nothing is shown and list stays empty, so the next tap on the row
                    // requests again.
                    @Override
                    public void fail(ConnResult<AllSupplierModel> t, NetTool.NetAsyncTask task) {}
                },
                HttpUtil.HsltHttpRequestMethod.GET);
    }

    private void chooseSupplierInfo() {
        ListDialogUtil.showMsgDialog("请选择投诉厂家", suppliers, this,new ListDialogListener() {
            @Override
            public void click(int pos) {
                try {
                    // The dialog position maps back into list to get id and phone; an out-of-range
                    // position is caught and leaves complain unchanged.
                    SupplierInfoVO info = list.get(pos);
                    supplierName.setText(suppliers.get(pos));
                    complain.setSupplierId(info.getId());
                    complain.setSupplierName(info.getName());
                    complain.setSupplierPhone(info.getPhone());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs after the try, so the dialog closes even when copying the selection threw.
                ListDialogUtil.dismissDialog();
            }
        });
    }
    private void checkInfo(){
        String exception=complaintsContent.getText().toString();
        // Checks run in order, supplier first and then text, so only the first missing item is
        // reported.
        if(complain.getSupplierId()==null){
            CommonToast.commonToast(this,"请选择厂家");
        }
        else if (StringUtils.isNull(exception)){
            CommonToast.commonToast(this,"请输入异常描述");
        }
        else {
            // The text is stored before the branch, so complain carries it on both the upload path
            // and the direct path.
            complain.setException(exception);
            // With attachments, sendInfo runs only from the upload success callback, so the
            // complaint is posted after the server returns the file records; if the upload fails,
            // nothing is posted.
            if (exceptionView.getFileList().size() > 0) {
                exceptionView.uploadFiles(new NetToolCallBackWithPreDeal<FileUploadResult>(this) {

                    @Override
                    public void success(ConnResult<FileUploadResult> result, NetTool.NetAsyncTask task) {
                        DebugLog.w("uploadFiles", "" + result.getObj().getFileList().size());
                        // The file records returned by the upload become the attachment list of
                        // the complaint wrapper.
                        complainVO.setList(result.getObj().getFileList());
                        sendInfo();
                    }

                    @Override
                    public void fail(ConnResult<FileUploadResult> result, NetTool.NetAsyncTask task) {
                    }
                });
            } else {
                sendInfo();
            }
        }
    }

    private void sendInfo(){
        // Every new complaint is sent in the COMPLAINED state, which the detail screen treats as
        // waiting for the supplier's reply.
        complain.setState((short) ConstantsFlag.SUPPLIER_COMPLAIN_COMPLAINED);
        complainVO.setInfo(complain);
        Map<String, Object> paramsMap = new HashMap<>();
        // The content type is set on the shared HttpUtil instance before the request so the body
        // goes out as JSON; it is not reset here.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        paramsMap.put("body", complainVO);
        NetTool.getInstance().request(
                String.class,
                "/supplierComplain/insertComplain",
                paramsMap,
                new NetToolCallBackWithPreDeal<String>(this) {

                    @Override
                    public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(ComplainSupplierActivity.this, "录入成功");
                        finishWithNeedRefresh();
                    }

                    @Override
                    public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
                        // The server's message is shown and the form stays filled, so the user can
                        // submit again.
                        CommonToast.commonToast(ComplainSupplierActivity.this, result.getMsg());
                    }
                },
                HttpUtil.HsltHttpRequestMethod.POST);
    }
}
