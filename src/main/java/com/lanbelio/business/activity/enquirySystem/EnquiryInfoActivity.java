/*
 * Loads a paged list of products from /enquiryInfo/queryEnquiryInfo and uploads the prices in
 * those rows as enquiry records. initView shows the add_finish button and requests the warning
 * config and the first page. It builds the adapter over productInfoVos, the parallel
 * productInfoVosY and warnConfig, so later fills of those objects reach the list through
 * notifyDataSetChanged. Tapping add_finish turns each row into an EnquiryInfo and checks that
 * temporary-warning rows carry a memo. Only then is the batch posted to
 * /enquiryInfo/addEnquiryInfo, and a successful upload closes the screen.
 */
package com.lanbelio.business.activity.enquirySystem;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.enquirySystem.adapter.EnquiryInfoAdapter;
import com.lanbelio.business.bean.enquirySystem.EnquiryProductInfoModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.Constants;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.enquirySystem.EnquiryInfo;
import com.lanbelio.model.enquirySystem.EnquiryPriceWarnConfig;
import com.lanbelio.modelVO.enquirySystem.enquiryInfoManage.EnquiryInfoAppVo;
import com.lanbelio.modelVO.enquirySystem.enquiryProductInfo.EnquiryProductInfoVo;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnquiryInfoActivity extends BaseActivity {
    @InjectView(id = R.id.listView)
    private PullToRefreshListView listView;
    private List<EnquiryProductInfoVo> productInfoVos = new ArrayList<>();
    /**
     * Holds one entry per row of productInfoVos, in the same order, carrying only the price as
     * first loaded. Both lists grow in the same loop, so index i in one matches index i in the
     * other.
     */
    private List<EnquiryProductInfoVo> productInfoVosY = new ArrayList<>();
    private EnquiryInfoAdapter adapter;
    private EnquiryPriceWarnConfig warnConfig = new EnquiryPriceWarnConfig();
    /**
     * Carries the list built by onSingleClick into sendEnquiryInfo, where it is the whole request
     * body.
     */
    private EnquiryInfoAppVo enquiryInfoAppVo = new EnquiryInfoAppVo();
    /**
     * Next page to request, counting from 1. Only a pull-up response advances it, and nothing
     * resets it, because a pull-down keeps the rows already loaded.
     */
    private Integer startPage = 1;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    /**
     * True when the last trigger was a pull-down, and the success callback reads it to decide
     * whether to append. It starts false, so the first load from initView appends.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enquiry_info_activity);
    }

    @Override
    protected void setOnClickListener() {
        findViewById(R.id.add_finish).setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        if (id == R.id.add_finish) {
            // Set to false when any row fails the memo check. That stops the upload entirely
            // rather than sending the rows before it.
            boolean allValid = true;
            List<EnquiryInfo> enquiryInfos = new ArrayList<EnquiryInfo>();
            for (EnquiryProductInfoVo infoVo : productInfoVos) {
                EnquiryInfo einfo = new EnquiryInfo();
                // Rows in any state other than the temporary warning state are sent as normal. A
                // temporary-warning row is sent as a warning and must carry its memo as the
                // warning text.
                if (!infoVo.getState().equals(Constants.ENQUIRY_INFO_STATE_WARN_TEMP)) {
                    einfo.setState(Constants.ENQUIRY_INFO_STATE_NORMAL);
                } else {
                    einfo.setState(Constants.ENQUIRY_INFO_STATE_WARN);
                    // A null or empty memo stops the loop at the first such row. For example, with
                    // three rows where only the second is in the temporary warning state and has
                    // no memo, the toast names the second product and nothing is uploaded.
                    if (infoVo.getMemo() == null || "".equals(infoVo.getMemo())) {
                        CommonToast.commonToast(this, "请补全" + infoVo.getProductName() + "-" + infoVo.getBrandName() + "-" + infoVo.getSpecificationName() + "-" + infoVo.getUnitName() + "的预警信息并重新提交！");
                        allValid = false;
                        enquiryInfos.clear();
                        break;
                    }
                    einfo.setWarnInfo(infoVo.getMemo());
                }
                // Every record is sent as not deleted, with the row's current newPrice and its id
                // as the product id.
                einfo.setDeleted(Constants.ENQUIRY_INFO_DELETED_NORMAL);
                einfo.setProductPrice(infoVo.getNewPrice());
                einfo.setProductId(infoVo.getId());
                enquiryInfos.add(einfo);
            }

            if (allValid) {
                enquiryInfoAppVo.setEnquiryInfos(enquiryInfos);
                sendEnquiryInfo();
            }
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品价格采集");
        findViewById(R.id.add_finish).setVisibility(View.VISIBLE);
        // The config and the first page are requested here. warnConfig and productInfoVos are the
        // same objects the adapter is then built over.
        queryConfigInfo();
        queryProductInfo();
        adapter = new EnquiryInfoAdapter(productInfoVos, productInfoVosY, this, warnConfig, getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉时不追加数据，保留已录入的内容
                flag = true;
                // The request still uses the current startPage, the next unseen page. Its rows are
                // discarded and only its has-next flag is applied.
                queryProductInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                flag = false;
                queryProductInfo();
            }
        });
    }

    protected void queryProductInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startPage", startPage);

        NetTool.getInstance().request(EnquiryProductInfoModel.class, "/enquiryInfo/queryEnquiryInfo",
                map, new NetToolCallBackWithPreDeal<EnquiryProductInfoModel>(this) {
                    @Override
                    public void success(ConnResult<EnquiryProductInfoModel> result, NetTool.NetAsyncTask task) {
                        if (result.isSuccess()) {
                            // On a pull-down response nothing is added and startPage stays put, so
                            // prices already entered in the existing rows are kept. On a pull-up
                            // with startPage 2, page 2 is appended and startPage becomes 3.
                            if (!flag) {
                                startPage++;
                                try {
                                    productInfoVos.addAll(result.getObj().getList());
                                    // The reference prices are kept apart from the rows, which take the typed prices.
                                    for (EnquiryProductInfoVo vo : result.getObj().getList()) {
                                        // A separate object holding only newPrice, so setting a
                                        // new price on the row object does not change it.
                                        EnquiryProductInfoVo reference = new EnquiryProductInfoVo();
                                        reference.setNewPrice(vo.getNewPrice());
                                        productInfoVosY.add(reference);
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Applied after both pull-up and pull-down responses.
                            MyPullToRefreshListView.loadMore(listView, result.getObj()
                                    .isHasNextPage());
                        }
                        listView.onRefreshComplete();
                        // An empty list after any response hides the list and the add_finish
                        // button and shows the no-data text. With rows, add_finish stays as
                        // initView set it.
                        if (productInfoVos.size() == 0) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            findViewById(R.id.add_finish).setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(ConnResult<EnquiryProductInfoModel> result, NetTool.NetAsyncTask task) {
                        listView.onRefreshComplete();
                        CommonToast.commonToast(EnquiryInfoActivity.this.getActivity(), "数据获取失败");
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * 所有预警信息的配置表
     */
    protected void queryConfigInfo() {
        // No parameters are sent, and only the rate from the response is used.
        HashMap<String, Object> map = new HashMap<String, Object>();

        NetTool.getInstance().request(EnquiryPriceWarnConfig.class,
                "/enquiryInfo/queryConfigInfo", map,
                new NetToolCallBackWithPreDeal<EnquiryPriceWarnConfig>(this) {
                    @Override
                    public void success(ConnResult<EnquiryPriceWarnConfig> result, NetTool.NetAsyncTask task) {
                        try {
                            if (result.isSuccess()) {
                                // The adapter holds the config object it was built with: fill that one in.
                                warnConfig.setRate(result.getObj().getRate());
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ConnResult<EnquiryPriceWarnConfig> result, NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(EnquiryInfoActivity.this.getActivity(), "数据获取失败");
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }


    /**
     * 上传产品采集信息
     */
    protected void sendEnquiryInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        //设置编码格式
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        //添加请求参数
        map.put("body", enquiryInfoAppVo);

        // Posts the batch. On success the screen closes; otherwise the server's message is shown
        // and the activity stays open with its rows.
        NetTool.getInstance().request(String.class, "/enquiryInfo/addEnquiryInfo", map,
                new NetToolCallBackWithPreDeal<String>(getActivity()) {
                    @Override
                    public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                        if (result.isSuccess()) {
                            CommonToast.commonToast(EnquiryInfoActivity.this.getActivity(), "采集成功");
                            EnquiryInfoActivity.this.finish();
                        } else {
                            CommonToast.commonToast(EnquiryInfoActivity.this.getActivity(), result.getMsg());
                        }
                    }

                    @Override
                    public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(EnquiryInfoActivity.this.getActivity(), result.getMsg());
                    }
                }, HttpUtil.HsltHttpRequestMethod.POST);
    }


    @Override
    protected void reload() {

    }
}
