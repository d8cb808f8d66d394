/*
 * Collects one flower intake line (product type, product, quantity, amount and optional label
 * values) and hands it back to the caller as a FlowerInOrderDetailInput under the "detail" extra.
 * initView loads the label groups and the login user. Type and product are picked in separate
 * activities whose results arrive in onActivityResult, and the picked product is also added to a
 * per-user local cache that ChooseProductActivity reads. Label choices live in map, keyed by label
 * group id, with null meaning no choice, and are set through chooselabels. checkInfo validates the
 * inputs, builds the result and finishes only when every check passes.
 */
package com.lanbelio.business.activity.flowers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.business.activity.productlabel.adapter.ProductLabelAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.network.parse.JsonParseList;
import com.lanbelio.frame.util.SaveValueToLocal;
import com.lanbelio.frame.util.SetNumberPoint;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.model.flower.FlowerInOrderDetail;
import com.lanbelio.model.flower.FlowerInOrderLabel;
import com.lanbelio.model.productLable.ProductLableDetail;
import com.lanbelio.model.productLibrary.ProductLibraryInfo;
import com.lanbelio.model.system.User;
import com.lanbelio.modelVO.flower.FlowerInOrderDetailInput;
import com.lanbelio.modelVO.productLabel.ProductLabelResult;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 鲜花录入移动端新增-选择产品及标签信息
 */

public class ChooseProductAndLabelActivity  extends BaseActivity {
    @InjectView(id = R.id.label_view)
    private ListView listView;

    @InjectView(id = R.id.product_type)
    private TextView type;//选择类别
    @InjectView(id = R.id.product_num)
    private EditText num;//数量
    @InjectView(id = R.id.product_money)
    private EditText money;//金额
    @InjectView(id = R.id.product_name)
    private TextView productName;//产品名称
    @InjectView(id = R.id.save_choose)
    private Button save;//保存

    /**
     * Stays null until a type is returned, and checkInfo refuses to save while it is null.
     */
    private Long typeId;    //类别ID
    /**
     * Set from the product picker result or from the product dialog; it is 0 if the result lacks
     * the extra.
     */
    private Long libraryId; //产品ID
    private String typename;//类别名称
    /**
     * Used only to build the cached product entry.
     */
    private String code;    //编码

    private ProductLabelAdapter adapter;          // 适配器
    private List<ProductLabelResult> list = new ArrayList<>();  //数据
    /**
     * Reused across save attempts; checkInfo gives it a new label list and a new detail each time.
     */
    private FlowerInOrderDetailInput inOrderDetailInput = new FlowerInOrderDetailInput();  //鲜花产品标签信息
    /**
     * Index-aligned with productLibraListStr, so one dialog position selects both the name and the
     * id.
     */
    private List<ProductLibraryInfo> productLibraryInfos; // 产品信息列表
    private List<String> productLibraListStr = new ArrayList<>(); // 产品列表

    private User user = new User();

    /**
     * Keys are label group ids from getLabelInfo, each seeded with null; a value is the chosen
     * detail for that group. The same map is handed to the adapter so it can show the selections.
     */
    Map<Long,ProductLableDetail> map= new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folwer_choose_product_and_label);
        //限制金额输入的小数位数
        SetNumberPoint.setEditPoint(money, 3);
    }

    @Override
    protected void setOnClickListener() {
        type.setOnClickListener(this);// 选择产品类别
        productName.setOnClickListener(this);//选择产品名称
        save.setOnClickListener(this);//保存产品信息及标签信息
    }

    //点击监听事件
    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        if (id == R.id.product_type) {// 选择产品类别
            chooseProductType();
        } else if (id == R.id.product_name) {// 选择产品名称
            Intent intentName = new Intent(this, ChooseProductActivity.class);
            // typeId may still be null here; the receiving activity reads it with getLongExtra and
            // falls back to 0.
            intentName.putExtra("productTypeId", typeId);
            startActivityForResult(intentName, ConstantsFlag.FLOWER_PRODUCT_LIBRARY);
        } else if (id == R.id.save_choose) {// 保存产品信息
            checkInfo();
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("选择产品");

        // The two requests run independently; the user is only needed later, for the product cache
        // key.
        getLabelInfo();//产品标签信息
        getLoginInfo();
    }

    private void checkInfo() {
        if(typeId == null){
            CommonToast.commonToast(this, "请选择产品类别");
            return;
        }
        if(libraryId == null){
            CommonToast.commonToast(this,"请选择产品");
            return;
        }
        if(StringUtils.isNull(num.getText().toString())){
            CommonToast.commonToast(this, "请填写产品数量");
            return;
        }
        if(StringUtils.isNull(money.getText().toString())){
            CommonToast.commonToast(this, "请填写产品金额");
            return;
        }

        // The label list and the detail are attached before they are filled, so the object sent
        // back holds the values added below.
        FlowerInOrderDetail inDat = new FlowerInOrderDetail();
        List<FlowerInOrderLabel> inLabelList = new ArrayList<>();
        inOrderDetailInput.setFlowerInOrderLabels(inLabelList);
        inOrderDetailInput.setOrderDetail(inDat);

        //循环拿出所有的标签的属性值
        for(ProductLabelResult plr :list){
            ProductLableDetail pld = map.get(plr.getId());
            if(pld != null){
                FlowerInOrderLabel flowerLable = new FlowerInOrderLabel();
                flowerLable.setLabelDetailId(pld.getId());
                flowerLable.setLabelName(pld.getLabel());
                // The type name comes from the group description that chooselabels copied onto the
                // detail when it was picked.
                flowerLable.setTypeName(pld.getDescrption());
                inLabelList.add(flowerLable);
            }
        }
        //产品信息的属性值放到公共订单信息中
        try {
            // Parsing happens only after the emptiness checks. For example, money "12.50" and num
            // "3" give BigDecimal 12.50 and 3, while num "3.5" or "abc" throws
            // NumberFormatException and the screen stays open.
            inDat.setMoney(new BigDecimal(money.getText().toString()));
            inDat.setNum(Integer.parseInt(num.getText().toString()));
        } catch (NumberFormatException e) {
            CommonToast.commonToast(this, "请填写正确的产品数量和金额");
            return;
        }
        inDat.setProductId(libraryId);
        // The name is taken from the view text, which holds the last picked product.
        inDat.setPeoductName(productName.getText().toString());

        Intent intent = new Intent();
        intent.putExtra("detail",inOrderDetailInput);
        setResult(RESULT_OK, intent);
        finish();
    }

    //获取产品标签信息
    private void getLabelInfo(){
        NetTool.getInstance().request(List.class, "/productLabel", null, new NetToolCallBackWithPreDeal<List>(this) {
            @Override
            public void success(ConnResult<List> connResult, NetTool.NetAsyncTask task) {
                try {//将请求的数据放入数组，并将数组数据展示到ListView中
                    // The whole list field is replaced by the parsed response, so the adapter is
                    // created here with that new list rather than in initView.
                    list = connResult.getObj();
                    for(ProductLabelResult labelResult : list){
                        // Every group starts unselected, and checkInfo skips null entries.
                        map.put(labelResult.getId() ,null);
                    }
                    adapter = new ProductLabelAdapter(ChooseProductAndLabelActivity.this,  list,true,map);
                    listView.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure, list stays empty and listView gets no adapter, so saving goes ahead with
            // no labels.
            @Override
            public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask task) {

            }
        }, JsonParseDemo.class, "productLabel", HttpUtil.HsltHttpRequestMethod.GET);
    }

    //选择产品类别
    public void chooseProductType(){
        Intent typeIntent = new Intent(this, ProductTypeActivity.class);
        typeIntent.putExtra("allNotVisible", true);
        typeIntent.putExtra("mark", "flower");
        startActivityForResult(typeIntent, ConstantsFlag.REQUEST_CODE_TYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (requestCode) {
            case ConstantsFlag.REQUEST_CODE_TYPE:
                if (resultCode == RESULT_OK) {
                    typename = data.getStringExtra("type");
                    // A result without an id extra sets typeId to 0, which passes the null check
                    // in checkInfo.
                    typeId = data.getLongExtra("id", 0L);
                    type.setText(typename);
                }
                break;
            case ConstantsFlag.FLOWER_PRODUCT_LIBRARY:
                if (resultCode == RESULT_OK) {
                    String productNames = data.getStringExtra("productName");
                    productName.setText(productNames);
                    libraryId = data.getLongExtra("libraryId", 0L);
                    code = data.getStringExtra("code");

                    // Merges the picked product into the per-user cache that ChooseProductActivity
                    // shows. The stored JSON is parsed, the product is appended only if no entry
                    // has the same id, and the list is written back.
                    List<ProductLibraryInfo> caches = new ArrayList<>();
                    boolean notCached = true;
                    ProductLibraryInfo productLibraryInfo = new ProductLibraryInfo();
                    productLibraryInfo.setCode(code);
                    productLibraryInfo.setId(libraryId);
                    productLibraryInfo.setName(productNames);
                    // The key includes the current user's id, so each logged-in user has a
                    // separate cache; before getLoginInfo answers, the key is built from the
                    // default User.
                    String keyValue = (String) SaveValueToLocal.getKeyValue(this, "flowerProductLibraryIn", "flowerProductLibraryIn" + user.getId());
                    if(keyValue != null && !keyValue.isEmpty()){
                        try{
                            JSONArray array = new JSONArray(keyValue);
                            caches = JsonParseList.parseCommenListInfo(array, ProductLibraryInfo.class);
                            for(ProductLibraryInfo  productLibrary : caches){
                                // Ids are compared with equals, so equal values match even when
                                // they are distinct Long objects.
                                if(productLibrary.getId().equals(productLibraryInfo.getId())){
                                    notCached = false;
                                }
                            }
                            if(notCached){
                                caches.add(productLibraryInfo);
                            }
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }else{
                        // With no cache yet, the new product becomes the only entry.
                        caches.add(productLibraryInfo);
                    }
                    SaveValueToLocal.saveKeyValue(this, "flowerProductLibraryIn", "flowerProductLibraryIn" + user.getId(), caches);
                }
                break;
        }
    }

    /**
     * 通过产品类别ID 选择产品信息
     */
    public void chooseProductName(Long productTypeId){
        // Unlike the product_name click, this path fetches all products of the type in one request
        // and picks one from a dialog instead of opening ChooseProductActivity.
        if(productTypeId == null){
            CommonToast.commonToast(this, "请先选择产品类别");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("productTypeId", productTypeId);
        NetTool.getInstance().request(List.class, "/productLibrary/searchProduct", map,
                new NetToolCallBackWithPreDeal<List>(this) {
                    @Override
                    public void success(ConnResult<List> connResult,
                                        NetTool.NetAsyncTask task) {
                        productLibraryInfos = connResult.getObj(); // 产品

                        // An empty result shows the server message and opens no dialog.
                        if (productLibraryInfos == null || productLibraryInfos.size() == 0) {
                            CommonToast.commonToast(ChooseProductAndLabelActivity.this, connResult.getMsg());
                            return;
                        }
                        // Rebuilt on each call so the names stay index-aligned with
                        // productLibraryInfos.
                        productLibraListStr.clear();
                        for (int i = 0; i < productLibraryInfos.size(); i++) {
                            ProductLibraryInfo pinfo = productLibraryInfos.get(i);
                            productLibraListStr.add(pinfo.getName()); // 字符串
                        }
                        chooseProductInfo();

                    }

                    @Override
                    public void fail(ConnResult<List> connResult,
                                     NetTool.NetAsyncTask task) {

                    }
                }, JsonParseDemo.class, "parseProductLibrary", HttpUtil.HsltHttpRequestMethod.GET);
    }

     //选择产品信息
    private void chooseProductInfo() {
        ListDialogUtil.showMsgDialog("请选择产品名称", productLibraListStr,
                this, new ListDialogListener() {
                    @Override
                    public void click(int position) {
                        try {
                            // position indexes both lists because they were filled in the same
                            // loop.
                            productName.setText(productLibraListStr.get(position));
                            libraryId = productLibraryInfos.get(position).getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ListDialogUtil.dismissDialog();
                    }
                });
    }

    public void getLoginInfo(){
        HashMap<String, Object> maps = new HashMap<String, Object>();
        NetTool.getInstance().request(User.class, "/getLoginInfo/getInfo", maps, new NetToolCallBackWithPreDeal<User>(getActivity()) {

            @Override
            public void success(ConnResult<User> connResult, NetTool.NetAsyncTask task) {
                // Only the id is used later, as part of the local cache key.
                user = connResult.getObj();
            }

            @Override
            public void fail(ConnResult<User> connResult, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(ChooseProductAndLabelActivity.this, connResult.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    public void chooselabels(final ProductLabelResult result){
        List<String> strings = new ArrayList<>();
        // 空 takes position 0, so the label details shift by one: with details [A, B], tapping
        // position 2 selects B at index 1.
        strings.add("空");
        for(ProductLableDetail productLableDetail : result.getLableDetails()){
            strings.add(productLableDetail.getLabel());
        }
         ListDialogUtil.showMsgDialog("请选择" + result.getDescription() + "属性" , strings,
                 this, new ListDialogListener() {
            @Override
            public void click(int position) {
                try {
                    if(position == 0){
                        //清空操作
                        map.put(result.getId() ,null);
                    }else{
                        map.put(result.getId() , result.getLableDetails().get(position - 1));
                        // Writes the group description onto the detail object so checkInfo can use
                        // it as the label's type name.
                        map.get(result.getId()).setDescrption(result.getDescription());
                    }
                    // The adapter holds the same map, so a refresh shows the new choice.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }

    @Override
    protected void reload() {

    }
}
