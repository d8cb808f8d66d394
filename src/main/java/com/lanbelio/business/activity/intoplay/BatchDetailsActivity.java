/*
 * Shows the details of one product batch, loaded from the server, split into four tabbed sections:
 * basic info, production place, logistics and sampling. initView reads the batch id from the
 * intent, selects the basic-info tab and calls reload, which runs getBatchDetails. A successful
 * GET stores the returned ProductBatch in info, and setInfo then copies its fields into the text
 * and image views and fills the specification list. Clicks on the tab headers go through
 * changeView. Clicks on the four images open a full-size viewer, but only once info is loaded. A
 * click on the batch QR code passes the specification list to the QR list screen.
 */
package com.lanbelio.business.activity.intoplay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.intoplay.adpter.ProductSpecificationAdapter;
import com.lanbelio.business.activity.purchaseinput.activity.ProductQrcodeListActivity;
import com.lanbelio.frame.activity.ImageDetailActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.inoutmanage.ProductFormatVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批次详情
 */
public class BatchDetailsActivity extends BaseActivity {
    @InjectView(id = R.id.product_name)
    private TextView productName;

    @InjectView(id = R.id.product_type)
    private TextView productType;

    @InjectView(id = R.id.create_time)
    private TextView createTime;

    @InjectView(id = R.id.product_data)
    private TextView productData;

    @InjectView(id = R.id.durability_period)
    private TextView durabilityPeriod;

    @InjectView(id = R.id.product_rate)
    private TextView productRate;

    @InjectView(id = R.id.product_package)
    private TextView productPackage;

    @InjectView(id = R.id.product_prove)
    private ImageView productProve;

    @InjectView(id = R.id.product_image)
    private ImageView productImage;

    @InjectView(id = R.id.field_name)
    private TextView fieldName;

    @InjectView(id = R.id.country)
    private TextView country;

    @InjectView(id = R.id.province)
    private TextView province;

    @InjectView(id = R.id.city)
    private TextView city;

    @InjectView(id = R.id.county)
    private TextView county;

    @InjectView(id = R.id.address)
    private TextView address;

    @InjectView(id = R.id.field_prove)
    private ImageView fieldProve;

    @InjectView(id = R.id.field_image)
    private ImageView fieldImage;

    @InjectView(id = R.id.driver)
    private TextView driver;

    @InjectView(id = R.id.driver_phone)
    private TextView driverPhone;

    @InjectView(id = R.id.car_type)
    private TextView carType;

    @InjectView(id = R.id.car_num)
    private TextView carNum;

    @InjectView(id = R.id.transport_start_time)
    private TextView transportStartTime;

    @InjectView(id = R.id.transport_end_time)
    private TextView transportEndTime;

    @InjectView(id = R.id.start_point_info)
    private TextView startPointInfo;

    @InjectView(id = R.id.check_product_name)
    private TextView checkProductName;

    /**
     * Holds the specification rows. setInfo creates it only when the batch has at least one
     * specification.
     */
    @InjectView(id = R.id.product_weight)
    private TextView productWeight;
    /**
     * 规格适配器
     */
    private ProductSpecificationAdapter adapter;
    @InjectView(id = R.id.listView_size)
    private ListViewWithMostHeight listView;
    @InjectView(id = R.id.pass_rate)
    private TextView passRate;
    @InjectView(id = R.id.sample_time)
    private TextView sampleTime;
    @InjectView(id = R.id.sample_amount)
    private TextView sampleAmount;
    @InjectView(id = R.id.sample_man)
    private TextView sampleMan;
    @InjectView(id = R.id.sample_result)
    private TextView sampleResult;
    @InjectView(id = R.id.sample_report)
    private TextView sampleReport;
    @InjectView(id = R.id.product_specification)
    private TextView specification;
    @InjectView(id = R.id.purchase_type)
    private TextView purchaseType;

    /**
     * Each section has three views: a content panel (here basicInfo), a header for the selected
     * state (isBasicInfo) and a clickable header for the unselected state (notBasicInfo).
     * changeView keeps exactly one selected header and one panel visible.
     */
    @InjectView(id = R.id.basic_info)
    private LinearLayout basicInfo;
    @InjectView(id = R.id.is_basic_info)
    private LinearLayout isBasicInfo;
    @InjectView(id = R.id.not_basic_info)
    private LinearLayout notBasicInfo;

    @InjectView(id = R.id.field_info)
    private LinearLayout fieldInfo;
    @InjectView(id = R.id.is_produce_field)
    private LinearLayout isProduceField;
    @InjectView(id = R.id.not_produce_field)
    private LinearLayout notProduceField;

    @InjectView(id = R.id.logistics_info)
    private LinearLayout logisticsInfo;
    @InjectView(id = R.id.is_logistics)
    private LinearLayout isLogistics;
    @InjectView(id = R.id.not_logistics)
    private LinearLayout notLogistics;

    @InjectView(id = R.id.sample_info)
    private LinearLayout sampleInfo;
    @InjectView(id = R.id.is_sample)
    private LinearLayout isSample;
    @InjectView(id = R.id.not_sample)
    private LinearLayout notSample;

    @InjectView(id = R.id.batch_qrcode)
    private ImageView batchQrcode;

    /**
     * Read from the intent extra "id" and sent as the batchId query parameter. It is 0 when the
     * extra is absent.
     */
    private Long batchId;
    /**
     * Stays null until the first successful response. The image click handlers test it, so taps
     * before loading do nothing.
     */
    private ProductBatch info;

    /**
     * 规格及二维码数据集合
     */
    private List<ProductFormatVO> list = new ArrayList<>();

    /**
     * 产品证书
     */
    ArrayList<String> imageProCertificate = new ArrayList<String>();
    /**
     * 产品照片
     */
    ArrayList<String> imageProPic = new ArrayList<String>();
    /**
     * 生产地证书
     */
    ArrayList<String> fieldCertificate = new ArrayList<String>();
    /**
     * 生产地照片
     */
    ArrayList<String> fieldPic = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batch_details);
    }

    @Override
    protected void setOnClickListener() {
        // Only the unselected headers get listeners. The visible selected header has none, so
        // tapping the current tab does nothing.
        notBasicInfo.setOnClickListener(this);
        notProduceField.setOnClickListener(this);
        notLogistics.setOnClickListener(this);
        notSample.setOnClickListener(this);
        productProve.setOnClickListener(this);
        productImage.setOnClickListener(this);
        fieldProve.setOnClickListener(this);
        fieldImage.setOnClickListener(this);
        // The QR code image stays clickable before loading. In that case it passes the still-empty
        // specification list.
        batchQrcode.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.not_basic_info:
                changeView(notBasicInfo);
                break;
            case R.id.not_produce_field:
                changeView(notProduceField);
                break;
            case R.id.not_logistics:
                changeView(notLogistics);
                break;
            case R.id.not_sample:
                changeView(notSample);
                break;
            case R.id.product_prove:
                // Each image type reuses its own list field, which lookBigPic clears and refills
                // with one URL.
                if (info == null) break;
                lookBigPic(imageProCertificate, info.getProductCertificate());
                break;
            case R.id.product_image:
                if (info == null) break;
                lookBigPic(imageProPic, info.getProductPicture());
                break;
            case R.id.field_prove:
                if (info == null) break;
                lookBigPic(fieldCertificate, info.getOriginCertificate());
                break;
            case R.id.field_image:
                if (info == null) break;
                lookBigPic(fieldPic, info.getOriginPic());
                break;
            case R.id.batch_qrcode:
                // Passes the same list instance that setInfo refills in place, so the QR screen
                // receives the current specifications.
                ProductQrcodeListActivity.enterIn(this, list);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("批次详情");
        // If no "id" extra is present, batchId is 0 and that value is still sent to the server.
        batchId = getIntent().getLongExtra("id", 0);
        // Selects the basic-info tab before any data arrives, so the other panels start hidden.
        changeView(notBasicInfo);
        // The fetch starts through reload, so any other caller of reload repeats the same request.
        reload();
    }

    @Override
    protected void reload() {
        getBatchDetails();
    }

    /**
     * 切换选项卡
     */
    private void changeView(View v) {
        // For example, tapping notProduceField shows isProduceField and the other three unselected
        // headers, hides notProduceField and the other selected headers, and shows only fieldInfo.
        // The other three cases follow the same pattern.
        switch (v.getId()) {
            case R.id.not_basic_info:
                isBasicInfo.setVisibility(View.VISIBLE);
                notProduceField.setVisibility(View.VISIBLE);
                notLogistics.setVisibility(View.VISIBLE);
                notSample.setVisibility(View.VISIBLE);

                notBasicInfo.setVisibility(View.GONE);
                isProduceField.setVisibility(View.GONE);
                isLogistics.setVisibility(View.GONE);
                isSample.setVisibility(View.GONE);

                basicInfo.setVisibility(View.VISIBLE);
                fieldInfo.setVisibility(View.GONE);
                logisticsInfo.setVisibility(View.GONE);
                sampleInfo.setVisibility(View.GONE);
                break;

            case R.id.not_produce_field:
                isProduceField.setVisibility(View.VISIBLE);
                notBasicInfo.setVisibility(View.VISIBLE);
                notLogistics.setVisibility(View.VISIBLE);
                notSample.setVisibility(View.VISIBLE);

                isBasicInfo.setVisibility(View.GONE);
                notProduceField.setVisibility(View.GONE);
                isLogistics.setVisibility(View.GONE);
                isSample.setVisibility(View.GONE);

                basicInfo.setVisibility(View.GONE);
                fieldInfo.setVisibility(View.VISIBLE);
                logisticsInfo.setVisibility(View.GONE);
                sampleInfo.setVisibility(View.GONE);
                break;

            case R.id.not_logistics:
                isLogistics.setVisibility(View.VISIBLE);
                notBasicInfo.setVisibility(View.VISIBLE);
                notProduceField.setVisibility(View.VISIBLE);
                notSample.setVisibility(View.VISIBLE);

                isBasicInfo.setVisibility(View.GONE);
                isProduceField.setVisibility(View.GONE);
                notLogistics.setVisibility(View.GONE);
                isSample.setVisibility(View.GONE);

                basicInfo.setVisibility(View.GONE);
                fieldInfo.setVisibility(View.GONE);
                logisticsInfo.setVisibility(View.VISIBLE);
                sampleInfo.setVisibility(View.GONE);
                break;

            case R.id.not_sample:
                isSample.setVisibility(View.VISIBLE);
                notBasicInfo.setVisibility(View.VISIBLE);
                notProduceField.setVisibility(View.VISIBLE);
                notLogistics.setVisibility(View.VISIBLE);

                isBasicInfo.setVisibility(View.GONE);
                isProduceField.setVisibility(View.GONE);
                isLogistics.setVisibility(View.GONE);
                notSample.setVisibility(View.GONE);

                basicInfo.setVisibility(View.GONE);
                fieldInfo.setVisibility(View.GONE);
                logisticsInfo.setVisibility(View.GONE);
                sampleInfo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * 图片放大
     *
     * @param imageUrl 链接
     */
    public void lookBigPic(ArrayList<String> imageUrl, String picUrl) {
        // Clearing first makes the viewer get exactly one image at index 0. For example, the
        // global image base URL followed by the certificate path.
        imageUrl.clear();
        imageUrl.add(WorkApplication.getGlobalImageurl() + picUrl);
        ImageDetailActivity.enterIn(getActivity(), imageUrl, 0);
    }

    private void getBatchDetails() {
        // The only request parameter is the batch id.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("batchId", batchId);
        // The saved token is set as the "token" request header before the call is made.
        String token = WorkApplication.getmSpUtil().getToken();
        HttpUtil.getInstance().putHeaderProperty("token", token);
        NetTool.getInstance().request(ProductBatch.class,
                "/registerInfos/getBatchDetail", map, new NetToolCallBackWithPreDeal<ProductBatch>(
                        BatchDetailsActivity.this) {

                    @Override
                    public void success(ConnResult<ProductBatch> obj,
                                        NetTool.NetAsyncTask asyncTask) {
                        // Any exception thrown while reading the response or filling views is
                        // printed and swallowed. Views set before the exception keep their new
                        // values.
                        try {
                            info = obj.getObj();
                            setInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ConnResult<ProductBatch> obj, NetTool.NetAsyncTask asyncTask) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    private void setInfo() {
        StringUtil.setTextForView(productName, info.getName());
        StringUtil.setTextForView(productType, info.getTypeName());
        // Concatenating with "" turns the formatted date into a String for setTextForView. The
        // same pattern is used for the other dates.
        StringUtil.setTextForView(createTime, "" + DateUtils.formatMinute(info.getCreateTime()));
        StringUtil.setTextForView(productData, "" + DateUtils.formatday(info.getProductDate()));
        // The shelf-life number gets the day unit "天" appended. For example, 30 becomes "30天".
        StringUtil.setTextForView(durabilityPeriod, info.getDurabilityPeriod() + "天");
        StringUtil.setTextForView(productRate, info.getProductLevel());
        StringUtil.setTextForView(productPackage, info.getPackingName());

        // One set of options, with the same loading placeholder, is shared by all four images
        // below.
        DisplayImageOptions options = CommonImageLoader.getImageConfig(R.drawable.default_loading_img_1080x1080);

        // Image URLs are built as the global image base plus the relative path stored on the
        // batch. lookBigPic builds the full-size URL the same way.
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + info.getProductCertificate(), productProve, options);
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + info.getProductPicture(), productImage, options);

        StringUtil.setTextForView(fieldName, info.getPlaceName());
        StringUtil.setTextForView(country, info.getCountryName());
        StringUtil.setTextForView(province, info.getProvinceName());
        StringUtil.setTextForView(city, info.getCityName());
        StringUtil.setTextForView(county, info.getCuntyName());
        StringUtil.setTextForView(address, info.getDetailAddress());

        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + info.getOriginCertificate(), fieldProve, options);
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + info.getOriginPic(), fieldImage, options);

        StringUtil.setTextForView(driver, info.getDriverName());
        StringUtil.setTextForView(driverPhone, info.getDriverPhone());
        // Appending "" converts the non-String value to text. The same is done for pass rate and
        // weight below.
        StringUtil.setTextForView(carType, info.getCarType() + "");
        StringUtil.setTextForView(carNum, info.getCarNum());
        StringUtil.setTextForView(transportStartTime, "" + DateUtils.formatMinute(info.getStartTime()));
        StringUtil.setTextForView(transportEndTime, "" + DateUtils.formatMinute(info.getEndTime()));
        StringUtil.setTextForView(startPointInfo, info.getStartPoint());

        // The sampling section repeats the product name from the basic section.
        StringUtil.setTextForView(checkProductName, info.getName());
        StringUtil.setTextForView(sampleMan, info.getCheckPerson());
        // The sample amount is written only when the check quantity is present and positive. For
        // example, 20 shows as "20 Kg". Otherwise the view keeps its earlier text.
        if (info.getCheckNum() != null && info.getCheckNum() > 0) {
            StringUtil.setTextForView(sampleAmount, info.getCheckNum() + " Kg");
        }
        StringUtil.setTextForView(passRate, info.getCheckQualifiedRate() + "");
        StringUtil.setTextForView(sampleTime, "" + DateUtils.formatMinute(info.getCheckTime()));
        StringUtil.setTextForView(productWeight, info.getProductWeight() + "");

        // The shared list is refilled in place rather than replaced, which keeps the reference
        // held by the QR screen launcher valid. A new adapter is attached only when the refilled
        // list has entries.
        if (list != null) {
            list.clear();
            list.addAll(info.getProductBatchDetails());

            if (list.size() > 0) {
                adapter = new ProductSpecificationAdapter(BatchDetailsActivity.this, list);
                listView.setAdapter(adapter);

            }
        }

        // Maps the batch's numeric purchase type to a label using the dictionary stored in
        // WorkApplication.getmSpUtil(). Each entry whose value equals it writes its label, so the
        // last match wins. If the purchase type is null or has no match, the view is left
        // unchanged.
        List<Dict> dictInfo = WorkApplication.getmSpUtil().getDictInfo().getPurchaseType();
        for (int i = 0; i < dictInfo.size(); i++) {
            int value = dictInfo.get(i).getValue();
            if (info.getPurchaseType() != null) {
                if (info.getPurchaseType().intValue() == value) {
                    StringUtil.setTextForView(purchaseType, dictInfo.get(i).getLabel());
                }
            }
        }
    }

}
