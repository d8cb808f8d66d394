/*
 * Adds or edits one store of the dealer, can delete an existing one, and on server success
 * finishes asking the caller to refresh. The edit extra picks the mode: true shows the passed-in
 * store and the delete button; false replaces the store field with a new DosOwnStore and hides
 * delete. checkInfo validates the form, copies it into store and calls editStore (PUT) or addStore
 * (POST). Deletion goes through a confirmation dialog before deleteStore sends a DELETE.
 */
package com.lanbelio.business.activity.dealmanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.dealmanage.DosOwnStore;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑商铺信息
 */

public class EditStoreActivity extends BaseActivity {
    @InjectView(id = R.id.store_name)
    private EditText storeName;
    @InjectView(id = R.id.store_address)
    private EditText storeAddress;
    @InjectView(id = R.id.person_name)
    private EditText personName;
    @InjectView(id = R.id.store_phone)
    private EditText storePhone;
    @InjectView(id = R.id.store_memo)
    private EditText storeMemo;
    @InjectView(id = R.id.store_save)
    private Button save;
    @InjectView(id = R.id.delete_store)
    private ImageView delete;
    /**
     * The object sent to the server; in edit mode it is the passed-in store, so its id and any
     * fields not on the form go along unchanged.
     */
    private DosOwnStore store;
    private boolean edit;
    /**
     * Held only while the confirmation dialog is open; both buttons dismiss it and set it back to
     * null.
     */
    private CommonDialog outDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_store);
    }

    @Override
    protected void setOnClickListener() {
        save.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()){
            case R.id.store_save:
                checkInfo();
                break;
            case R.id.delete_store:
                askDeleteStore();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("添加商铺");
        Intent intent = getIntent();
        edit = intent.getBooleanExtra("edit",false);
        // Read in both modes, but in add mode it is replaced just below.
        store = (DosOwnStore) intent.getSerializableExtra("store");
        if (edit){
            showTopTitle("修改商铺信息");
            showDetail();
        }else{
            store = new DosOwnStore();
            delete.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form from store; reached only in edit mode.
     */
    private void showDetail(){
        storeName.setText(store.getName());
        storeAddress.setText(store.getAddress());
        personName.setText(store.getContactPerson());
        storePhone.setText(store.getContactPhone());
        storeMemo.setText(store.getMemo());
    }

    private void checkInfo(){
        String name = storeName.getText().toString().trim();
        String address = storeAddress.getText().toString().trim();
        String person = personName.getText().toString().trim();
        String phone = storePhone.getText().toString().trim();
        String memo = storeMemo.getText().toString().trim();
        if (StringUtil.isNull(name)){
            CommonToast.commonToast(this,"您还没有输入店铺名称");
            return;
        }
        // Phone is optional, but when given it must be exactly 11 characters: an empty field
        // passes and a 10-character one is rejected. Only the length is checked, not the digits.
        if (!StringUtil.isNull(phone)) {
            if (phone.length() != 11) {
                CommonToast.commonToast(this,"请输入11位电话号码");
                return;
            }
        }
        store.setName(name);
        store.setAddress(address);
        store.setContactPerson(person);
        store.setContactPhone(phone);
        store.setMemo(memo);
        // The dealer id is set from WorkApplication on every save, for added and edited stores
        // alike.
        store.setDealerId(WorkApplication.getDealerId());
        // Both timestamps are cleared before sending, so the request body carries none.
        store.setCreateTime(null);
        store.setUpdateTime(null);
        if (edit){
            editStore();
        }else{
            addStore();
        }
    }

    private void addStore(){
        Map<String,Object> map = new HashMap<>();
        // The JSON content type is set on the shared HttpUtil instance right before the store is
        // put under the body key; deleteStore does not set it.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        map.put("body",store);
        NetTool.getInstance().request(String.class, "/dosProductFlow/insertDealerOwnStore", map,
                new NetToolCallBackWithPreDeal<String>(this) {

            @Override
            public void success(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
                CommonToast.commonToast(EditStoreActivity.this,connResult.getMsg());
                // On success the server's message is toasted and the screen closes asking for a
                // refresh; fail does nothing, so the form stays open with its input.
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {

            }
        },HttpUtil.HsltHttpRequestMethod.POST);
    }

    private void editStore(){
        Map<String,Object> map = new HashMap<>();
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        map.put("body",store);
        // Update uses the same path as deleteStore and differs only by HTTP method.
        NetTool.getInstance().request(String.class, "/dosProductFlow", map, new NetToolCallBackWithPreDeal<String>(this) {

            @Override
            public void success(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
                CommonToast.commonToast(EditStoreActivity.this,connResult.getMsg());
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {

            }
        },HttpUtil.HsltHttpRequestMethod.PUT);
    }

    private void deleteStore(){
        Map<String,Object> map = new HashMap<>();
        // Reachable only in edit mode, since delete is hidden otherwise; the id is sent as text
        // under ids.
        map.put("ids",store.getId().toString());
        NetTool.getInstance().request(String.class, "/dosProductFlow", map, new NetToolCallBackWithPreDeal<String>(this) {

            @Override
            public void success(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
                CommonToast.commonToast(EditStoreActivity.this,connResult.getMsg());
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {

            }
        },HttpUtil.HsltHttpRequestMethod.DELETE);
    }

    private void askDeleteStore(){
        outDialog = CommonDialog.createInstance(this);
        outDialog.show();
        outDialog.setTitle("提示", null, null);
        outDialog.setMessage("确定要删除该店铺？");
        outDialog.setPositiveButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                outDialog.dismiss();
                outDialog = null;
                // Any exception while building the request, such as toString on a null id, is
                // printed rather than thrown; the dialog is already dismissed by then.
                try {
                    deleteStore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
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

    @Override
    protected void reload() {

    }
}
