/*
 * Shows one property repair record passed in the starting intent: its description, its handling
 * feedback and its attached pictures, plus a name and phone fetched from /propertyRepair/userInfo.
 * initView reads the record and fires two independent GET requests. The user request fills name
 * and phone. The file request stores the pictures and then calls readyLoad, which fills the
 * picture view and both text fields. The picture view is set read-only before any data arrives.
 */
package com.lanbelio.business.activity.dealmanage.wuyebaoxiu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.annexes.AnnexesView;
import com.lanbelio.model.system.SystemFile;
import com.lanbelio.model.system.User;
import com.lanbelio.modelVO.propertyManage.PropertyRepairInfoVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 物业管理的详情界面
* */
public class ProManagementDetailActivity extends BaseActivity{
    @InjectView(id = R.id.contend)
    private TextView contend;                       // 报修内容
    @InjectView(id = R.id.reason_content)
    private TextView feedBackDealer;                // 处理反馈
    @InjectView(id = R.id.name)
    private TextView name;
    @InjectView(id = R.id.phone)
    private TextView phone;
    private List<SystemFile> picList = new ArrayList<SystemFile>();
    @InjectView(id = R.id.complain_annex)
    private AnnexesView annexesView;
    /**
     * Record read from the "info" extra. getFileList and readyLoad dereference it, so the starting
     * intent must carry it, as enterIn does.
     */
    private PropertyRepairInfoVO info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_management_detail);
    }

    /**
     * Serializes the record into the "info" extra and starts this screen for a result with request
     * code 1043 from the given activity.
     */
    public static void enterIn(Activity context, PropertyRepairInfoVO complain) {
        Intent intent = new Intent(context, ProManagementDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", complain);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1043);
    }

    @Override
    protected void initView() {
        //传递过来的info
        info = (PropertyRepairInfoVO) getIntent().getSerializableExtra("info");
        showTopBack();
        showTopTitle("物业报修");
        //显示图片的控件
        annexesView.setEdit(false);
        // The two requests may finish in any order, since each callback fills different views.
        getUserInfo();
        getFileList();
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onSingleClick(View v) {

    }

    // 获取个人信息
    private void getUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // No parameters are sent, and the response's username and phone are shown only when an
        // object comes back.
        NetTool.getInstance().request(User.class, "/propertyRepair/userInfo", params,
                new NetToolCallBackWithPreDeal<User>(ProManagementDetailActivity.this) {
                    @Override
                    public void success(ConnResult<User> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        if (connResult.getObj() != null) {
                            StringUtil.setTextForView(name, connResult.getObj().getUsername());
                            StringUtil.setTextForView(phone, connResult.getObj().getPhone());
                        }
                    }

                    @Override
                    public void fail(ConnResult<User> connResult, NetTool.NetAsyncTask netAsyncTask) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }
    /*
    * 获取附件图片，显示到信息页面
    * */
    protected void getFileList() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Files are looked up by the record id together with the type value 10.
        map.put("objectId", info.getId());
        map.put("type", 10);
        // The response is parsed as a list through JsonParseDemo using the "systemFile" key.
        NetTool.getInstance().request(List.class, "/file/selectFiles", map,
                new NetToolCallBackWithPreDeal<List>(ProManagementDetailActivity.this) {
                    @Override
                    public void success(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // The parsed list replaces picList before readyLoad runs, so the
                        // description and feedback fields are filled only after this request
                        // succeeds. On failure a toast shows the server message and those fields
                        // stay unset.
                        picList = connResult.getObj();
                        readyLoad();
                    }

                    @Override
                    public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        CommonToast.commonToast(ProManagementDetailActivity.this, connResult.getMsg());
                    }
                }, JsonParseDemo.class, "systemFile", HttpUtil.HsltHttpRequestMethod.GET);
    }

    protected void readyLoad() {
        // Passes the fetched files to the read-only AnnexesView for display.
        annexesView.setFileList(picList);
        // 报修内容
        StringUtil.setTextForView(contend, info.getRepairDetailes());
        // 处理反馈
        StringUtil.setTextForView(feedBackDealer, info.getDealDetailes());
    }

}
