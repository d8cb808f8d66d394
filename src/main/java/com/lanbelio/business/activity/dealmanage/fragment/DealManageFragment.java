/*
 * Builds the trade-management tab: a set of LinearLayout entries bound through @InjectView, each
 * opening a feature screen only for users whose roles allow it. initFragmentView reads the stored
 * role list, derives specialDealer, shows the role-specific zone containers through AppRoleSet,
 * and registers this fragment as the click listener for every entry. onSingleClick switches on the
 * clicked view id, checks the role that entry needs, and either starts the target activity
 * (sometimes with an extra that selects a variant) or shows a no-permission toast. Two entries
 * start a QR scanner for a result, and onActivityResult passes the scanned text to selectQrInfo,
 * which queries the server and opens either a payment page or a web page depending on the returned
 * state.
 */
package com.lanbelio.business.activity.dealmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanbelio.business.activity.bill.ElectricityBillListActivity;
import com.lanbelio.business.activity.bill.ProBillListActivity;
import com.lanbelio.business.activity.bill.WaterBillListActivity;
import com.lanbelio.business.activity.complain.ComplainSupplierListActivity;
import com.lanbelio.business.activity.customer.CustomerRegisterAuditActivity;
import com.lanbelio.business.activity.dealerproductlibrary.ClientCreateOrderActivity;
import com.lanbelio.business.activity.dealerproductlibrary.DealerProductLibraryActivity;
import com.lanbelio.business.activity.dealerproductlibrary.SellOrderActivity;
import com.lanbelio.business.activity.dealersituation.AddDealerSituationActivity;
import com.lanbelio.business.activity.dealersituation.DealerSituationListActivity;
import com.lanbelio.business.activity.dealmanage.activity.CreditActivity;
import com.lanbelio.business.activity.dealmanage.activity.ProductGoListActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.CallSupplierOrderActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.CallSupplierOrderListActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.ManualInputOrderActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.MeatDownOrderListActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.MeatUpOrderListActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.OrderListActivity;
import com.lanbelio.business.activity.dealmanage.activity.dealorder.OrderStaticsActivity;
import com.lanbelio.business.activity.dealmanage.activity.supplier.SProductPostActivity;
import com.lanbelio.business.activity.dealmanage.activity.supplier.SupplierProductActivity;
import com.lanbelio.business.activity.dealmanage.activity.supplier.SupplyInformationListActivity;
import com.lanbelio.business.activity.dealmanage.wuyebaoxiu.ProManagementActivity;
import com.lanbelio.business.activity.enquirySystem.EnquiryInfoNewActivity;
import com.lanbelio.business.activity.enquirySystem.EnquirySendProductActivity;
import com.lanbelio.business.activity.flowers.FlowersActivity;
import com.lanbelio.business.activity.fruitSendProduct.FruitSendProductListActivity;
import com.lanbelio.business.activity.fruitSendProductNew.DealerSendOrderActivity;
import com.lanbelio.business.activity.grainOil.GrainOilActivity;
import com.lanbelio.business.activity.intoplay.MoreIntoRecoredActivity;
import com.lanbelio.business.activity.porktraceability.dealer.DealerPorklistActivity;
import com.lanbelio.business.activity.porktraceability.supplier.MeatOnlineOrdersListActivity;
import com.lanbelio.business.activity.porktraceability.supplier.SupplierInOrOutListActivity;
import com.lanbelio.business.activity.porktraceability.supplier.SupplierPorkListActivity;
import com.lanbelio.business.activity.productlabel.ProductLabelList;
import com.lanbelio.business.activity.qrcodedeal.ClientQrcodeDealActivity;
import com.lanbelio.business.activity.qrcodedeal.PayPageOfQrcodeActivity;
import com.lanbelio.business.activity.qrcodedeal.QrCodeDealListActivity;
import com.lanbelio.business.activity.riceandbean.RiceAndBeanPurActivity;
import com.lanbelio.business.activity.riceandbean.dealer.DealerDownlineListActivity;
import com.lanbelio.business.activity.riceandbean.dealer.NewDealerProductLibrayActivity;
import com.lanbelio.business.activity.riceandbean.dealer.OrderDistributionListActivity;
import com.lanbelio.business.activity.riceandbean.downline.DownlineOrderListActivity;
import com.lanbelio.business.activity.safety.SafetyRiskListActivity;
import com.lanbelio.business.activity.step.RemovalCallActivity;
import com.lanbelio.business.activity.step.RemovalOrderActivity;
import com.lanbelio.business.activity.step.StepCallActivity;
import com.lanbelio.business.activity.step.StepOrderActivity;
import com.lanbelio.business.activity.supplierOrderAudit.SupplierOrderWeightAuditActivity;
import com.lanbelio.frame.activity.CommonWebActivity;
import com.lanbelio.frame.activity.CustomScanActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseFragment;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.CameraCanUseUtils;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.supplierOrderManage.MeatDealRecord;
import com.lanbelio.model.system.Role;
import com.lanbelio.modelVO.offlineCustomer.OfflineOrderVo;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: DealManageFragment
 * @Description: 交易管理专属页面
 */
public class DealManageFragment extends BaseFragment {

    /**
     * 交易管理中def
     */
    @InjectView(id = R.id.add_procurement_order)
    private LinearLayout addProcurementOrder;// 发起采购单
    /**
     * The transport-order list and its launcher on the next field are both dealer-only in
     * onSingleClick; they open RemovalOrderActivity and RemovalCallActivity respectively.
     */
    @InjectView(id = R.id.hauling_order)
    private LinearLayout haulingOrder;//运输单
    @InjectView(id = R.id.add_hauling_order)
    private LinearLayout addHaulingOrder;//发起运输单
    /**
     * This entry and supplierFruitOrder both open CallSupplierOrderListActivity with the boolean
     * extra "fruit" set true; the only difference is the role gate, AppRoleSet.isDeal() here and
     * isSupplier() there.
     */
    @InjectView(id = R.id.fruit_order)
    private LinearLayout fruitOrder;//水果def定单
    @InjectView(id = R.id.credit_manage)
    private LinearLayout creditManage;//信用管理
    @InjectView(id = R.id.history_order)
    private LinearLayout historyOrder;//历史订单
    /**
     * Opens CallSupplierOrderListActivity with the "grainOil" extra for suppliers;
     * procurementOrder sends the same extra to the same screen for dealers, so the list screen
     * receives an identical intent from either side and only the role gate differs.
     */
    @InjectView(id = R.id.supplier_order)
    private LinearLayout supplierOrder;//供应商订单
    @InjectView(id = R.id.grain_oil)
    private LinearLayout grainOil;                // 粮油采购
    @InjectView(id = R.id.supplier_fruit_order)
    private LinearLayout supplierFruitOrder;//水果供应商订单
    /**
     * 物流跟踪专属def；
     */
    @InjectView(id = R.id.product_go)
    private LinearLayout productGo;//商品严出
    /**
     * The dealer and supplier complaint entries open the same ComplainSupplierListActivity with no
     * extra; which one was tapped is not passed on, only the role checked before launching
     * differs.
     */
    @InjectView(id = R.id.dealer_complaint)
    private LinearLayout dealerComplaint;//商户投诉（物流）
    @InjectView(id = R.id.supplier_complaint)
    private LinearLayout supplierComplaint;//供应商投诉
    /**
     * Supplier-only entry that opens SupplierOrderWeightAuditActivity; a user without the supplier
     * role sees the toast text "否" instead of the shared no-permission message used by the other
     * entries.
     */
    @InjectView(id = R.id.supplier_order_audit)
    private LinearLayout supplierAudit;//供应商称重审核供应商称重审核页面
    @InjectView(id = R.id.register_audit)
    private LinearLayout userAudit;//客户注册审核
    /**
     * Gated by the single role key "role046" through AppRoleSet.hasThisRole rather than a broad
     * role predicate. It opens DealerSendOrderActivity without the "mark" extra that
     * dealerAuthorizationOrder sends to the same screen.
     */
    @InjectView(id = R.id.step_fruit_order)
    private LinearLayout stepFruitOrder;
    /**
     * 仓库管理def
     */
    @InjectView(id = R.id.product_library)
    private LinearLayout productLibrary;//商品录入
    @InjectView(id = R.id.order_distribution)
    private LinearLayout orderDistribution;//订单分发
    // 下面专属
    @InjectView(id = R.id.manual_input_order)
    private LinearLayout manualInputOrder;//手工订单录入专属
    @InjectView(id = R.id.fruit_buy)
    private LinearLayout fruitBuy;//水果采购
    @InjectView(id = R.id.buy_order)
    private LinearLayout buyOrder;//客户采购单
    /**
     * Both weighing entries open MoreIntoRecoredActivity and are told apart only by the int extra
     * "flag": 1 for this record entry, allowed for "role001" or "role045", and 2 for the audit
     * entry, allowed for "role001" alone.
     */
    @InjectView(id = R.id.fruit_in_record)
    private LinearLayout fruitInRecord;//过磅记录
    @InjectView(id = R.id.fruit_in_audit)
    private LinearLayout fruitInAudit;//水果过磅审核
    @InjectView(id = R.id.supplier_product_input)
    private LinearLayout supplierProductInput;//出售商品录入
    @InjectView(id = R.id.supplier_product)
    private LinearLayout supplierProduct;//查看库存
    /**
     * Needs two checks at click time: AppRoleSet.isEmploee() and the role key "role028". Failing
     * either one shows the same no-permission toast, so the user cannot tell which check failed.
     */
    @InjectView(id = R.id.employee_order_look)
    private LinearLayout staticsOrderInfo;//订单统计
    @InjectView(id = R.id.layout_add_situation)
    private LinearLayout situation;//录入客情
    @InjectView(id = R.id.situation_record)
    private LinearLayout situationRecord;//客情记录
    @InjectView(id = R.id.enquiry)
    private LinearLayout enquiry;//询报价系统
    @InjectView(id = R.id.enquiry_new_product_send)
    private LinearLayout sendProduct;//新品发布
    //客户
    @InjectView(id = R.id.add_step_order)
    private LinearLayout addStepOrder;
    /**
     * Never given a click listener in this fragment; initFragmentView only toggles its visibility,
     * hiding it for isKehu() users and showing it again for isGovernment() users.
     */
    @InjectView(id = R.id.step_hand)
    private LinearLayout stephand;
    /**
     * The three authorization entries pass the int extra "mark" as they stand: 4 here and 2 for
     * customerAuthorizationStep, both to FruitSendProductListActivity, and 5 for
     * dealerAuthorizationOrder to DealerSendOrderActivity. A user failing their role check gets no
     * toast; the click is silently ignored.
     */
    @InjectView(id = R.id.customer_authorization_order)
    private LinearLayout customerAuthorizationOrder;
    @InjectView(id = R.id.dealer_authorization_order)
    private LinearLayout dealerAuthorizationOrder;
    @InjectView(id = R.id.step_authorization)
    private LinearLayout customerAuthorizationStep;
    /**
     * Customer-only entry that starts CustomScanActivity with request code 112. That code is what
     * later makes onActivityResult and selectQrInfo choose the offline-order lookup with type 11.
     */
    @InjectView(id = R.id.client_scan)
    private LinearLayout clientScan;//二维码买单
    /**
     * Opens ClientQrcodeDealActivity without any role check, so every user who can tap it reaches
     * that screen.
     */
    @InjectView(id = R.id.client_scan_order)
    private LinearLayout clientScanOrder;//二维码订单
    @InjectView(id = R.id.client_buy)
    private LinearLayout clientBuy;//客户买单
    @InjectView(id = R.id.sell_order)
    private LinearLayout sellOrder;//客户卖单
    @InjectView(id = R.id.dealer_meatProducts)
    private LinearLayout dealerMeatProducts;//肉及原产品
    /**
     * 集团
     */
    @InjectView(id = R.id.offline_customer_zone)
    private LinearLayout offlineCustomerZone;    // 线下用户专区操作admin客户账户业务
    /**
     * The four zone containers and productFlowCreditManagement get no click listener here.
     * initFragmentView only ever sets them VISIBLE by role and never hides them, so for a user
     * lacking every matching role their visibility stays whatever the layout declares.
     */
    @InjectView(id = R.id.employees_in_the_zone)
    private LinearLayout employeesInTheZone;    // 公司员工专区操作
    @InjectView(id = R.id.business_account_zone)
    private LinearLayout businessAccountZone;    // 商家账户业务
    @InjectView(id = R.id.factory_zone)
    private LinearLayout factoryZone;        // 工厂专区操作
    @InjectView(id = R.id.product_flow_credit_management)
    private LinearLayout productFlowCreditManagement;    // 商品流转信用系统管理
    /**
     * 农批
     */
    //商户
    @InjectView(id = R.id.meat_order)
    private LinearLayout meatOrderLayout;    // 肉订单
    @InjectView(id = R.id.meat_online_order)
    private LinearLayout meatOnline;//上架订单
    @InjectView(id = R.id.meat_down_order)
    private LinearLayout meatDown;//下架订单
    /**
     * Supplier-only entry that opens MeatOnlineOrdersListActivity; the dealer-side up and down
     * order lists above it are gated by isDeal() instead.
     */
    @InjectView(id = R.id.meat_online_orders)
    private LinearLayout meatOrders;//烤烩上架管理
    /**
     * Dealer-only entry that checks camera availability and then starts CustomScanActivity with
     * request code 111. That code routes the scan result to the meat-deal lookup with type 10 in
     * selectQrInfo.
     */
    @InjectView(id = R.id.pay_order)
    private LinearLayout payOrder;//支付单
    /**
     * payHistory (dealer) and meatOrderLayout (supplier) both open QrCodeDealListActivity with no
     * extra; the same screen is reached from either role.
     */
    @InjectView(id = R.id.pay_history)
    private LinearLayout payHistory;//支付记录
    @InjectView(id = R.id.in_or_out)
    private LinearLayout inOrOut;//出入库
    /**
     * Supplier entry for SupplierPorkListActivity; the dealer counterpart, dealerMeatProducts,
     * opens DealerPorklistActivity under isDeal().
     */
    @InjectView(id = R.id.meat_products)
    private LinearLayout meat_products;//肉及原产品
    //水果
    @InjectView(id = R.id.fruit_layout)
    private LinearLayout fruitLayout;//水果订单采购
    /**
     * 农批粮油专属def专属；
     */
    @InjectView(id = R.id.procurement_order)
    private LinearLayout procurementOrder;//订单管理
    /**
     * deliveryOrder and addStepOrder accept either a dealer or a customer. They open
     * StepOrderActivity and StepCallActivity, unlike most entries, which allow one role only.
     */
    @InjectView(id = R.id.delivery_order)
    private LinearLayout deliveryOrder;//配送订单
    @InjectView(id = R.id.delivery_information)
    private LinearLayout deliveryInformation;//配送信息
    /**
     * ： 流花专属
     */
    @InjectView(id = R.id.flower_in_out_stock)
    private LinearLayout flowerInventory;//出入库专属图片
    /**
     * productLabel and foodSafety are opened in onSingleClick with no role check, so they work for
     * every signed-in role.
     */
    @InjectView(id = R.id.product_label)
    private LinearLayout productLabel;// 产品标签打印
    @InjectView(id = R.id.pm_service)
    private LinearLayout pmService;///PM服务
    @InjectView(id = R.id.water_bill)
    private LinearLayout waterBill;//水费
    @InjectView(id = R.id.elec_bill)
    private LinearLayout elecBill;//电费
    @InjectView(id = R.id.pro_bill)
    private LinearLayout proBill;//物业费
    @InjectView(id = R.id.food_safety)
    private LinearLayout foodSafety;//食品安全
    /******************米业********************/
    @InjectView(id = R.id.riceAndBean_purchase)
    private LinearLayout riceAndBeanPurchase;   //  米业采购
    /**
     * The two rice-business entries for customers (order list and purchase) use isKehu(), while
     * riceAndBean_orderList and rice_bean_libray below are dealer-only.
     */
    @InjectView(id = R.id.riceAndBean_order)
    private LinearLayout riceAndBeanOrder;   //  米业订单
    @InjectView(id = R.id.riceAndBean_orderList)
    private LinearLayout riceAndBean_orderList;   //  米业订单列表
    @InjectView(id = R.id.rice_bean_libray)
    private LinearLayout rice_bean_libray;   //  米业商品库
    /**
     * 变量
     */
    private List<Role> roleList;//角色列表
    /**
     * Set true in initFragmentView when any role in roleList has the key "role006"; it only gates
     * the product_go entry. Nothing assigns false, so once set it stays true for the life of this
     * fragment instance.
     */
    private boolean specialDealer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealmanage_fragment);
    }

    /**
     * Left empty, so nothing on this page is refreshed from here; visibility and specialDealer
     * keep the values computed in initFragmentView.
     */
    @Override
    protected void reload() {
    }

    /**
     * Prepares the page in a fixed order: header, click listeners, role scan, then zone
     * visibility. Each later step only adjusts state, so the entries are already clickable before
     * visibility is decided.
     */
    @Override
    protected void initFragmentView() {
        setHeadTitle("交易管理");
        hideTopBack();
        // Listeners are attached to every entry regardless of role; permission is enforced at
        // click time in onSingleClick, not by hiding entries. A user who can see an entry outside
        // their role gets a toast rather than a dead view.
        setOnClickListener();
        // The role list comes from the model stored in WorkApplication's preference helper. A null
        // or empty list skips the scan below and leaves specialDealer false.
        roleList = WorkApplication.getmSpUtil().getModel().getRoleList();
        //专属角色
        if (roleList != null && roleList.size() > 0) {
            // Linear scan that stops at the first "role006". Example: for roles with keys
            // "role001" and "role006", index 0 does not match, index 1 sets specialDealer true and
            // the loop breaks; with no match the flag keeps its default false.
            for (int i = 0; i < roleList.size(); i++) {
                Role r = roleList.get(i);
                String roleKey = r.getRoleKey();
                if ("role006".equals(roleKey)) {
                    //专属角色
                    specialDealer = true;
                    break;
                }
            }
        }
        // The role checks below are independent and applied in sequence, so a user with several
        // roles gets the union of the zones. Only stephand is ever hidden, and the later
        // government block can undo that.
        if (AppRoleSet.isDeal()) {
            //如果自己是商户，显示商户账户专区
            businessAccountZone.setVisibility(View.VISIBLE);
        }
        if(AppRoleSet.isManage() || AppRoleSet.isEmploee()) {
            employeesInTheZone.setVisibility(View.VISIBLE);        // 公司员工专区操作
        }
        // Customers see the offline-customer zone but lose the stephand entry. Example: a user who
        // is both customer and government ends with stephand visible, because the government block
        // below runs afterwards and sets it VISIBLE again.
        if(AppRoleSet.isKehu()) {
            offlineCustomerZone.setVisibility(View.VISIBLE);        // 线下用户专区操作admin客户账户业务
            stephand.setVisibility(View.GONE);//隐藏非管理员身份用户的手工录入
        }
        if(AppRoleSet.isSupplier()) {
            factoryZone.setVisibility(View.VISIBLE);        // 工厂专区操作
        }


        // Government users get every zone container plus the credit-management panel made visible,
        // on top of whatever the earlier checks already showed.
        if(AppRoleSet.isGovernment()) {
            productFlowCreditManagement.setVisibility(View.VISIBLE);
            stephand.setVisibility(View.VISIBLE);
            businessAccountZone.setVisibility(View.VISIBLE);
            employeesInTheZone.setVisibility(View.VISIBLE);        // 公司员工专区操作
            offlineCustomerZone.setVisibility(View.VISIBLE);        // 线下用户专区操作admin客户账户业务
            stephand.setVisibility(View.VISIBLE);
            factoryZone.setVisibility(View.VISIBLE);        // 工厂专区操作
        }
    }

    /**
     * Single dispatch point for every entry registered in setOnClickListener. Each case checks the
     * role that entry needs and then either opens a screen (directly or with extras) or shows a
     * toast. The scanner cases start an activity for a result instead, continuing in
     * onActivityResult.
     */
    @Override
    public void onSingleClick(View view) {
        // Only declared here and assigned in the cases that need extras or a request code; cases
        // that call openActivity never touch it.
        Intent intent;
        // Ids without a case fall through to default and do nothing, so a new entry needs both a
        // listener in setOnClickListener and a case here.
        switch (view.getId()) {
            case R.id.manual_input_order://手工订单录入
                // Typical gate used by most cases: open the screen when AppRoleSet.isDeal() is
                // true, otherwise show "您没有权限使用该功能".
                if(AppRoleSet.isDeal()){
                    openActivity(ManualInputOrderActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.product_library://商品库点击事件；
                if(AppRoleSet.isDeal()){
                    openActivity(DealerProductLibraryActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.order_distribution://商品分发点击事件；
                if(AppRoleSet.isDeal()){
                    openActivity(OrderDistributionListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.product_go://商品出库
                // Uses the specialDealer flag computed from "role006" instead of an AppRoleSet
                // predicate, so this entry depends on initFragmentView having run its role scan
                // first.
                if (specialDealer) {
                    openActivity(ProductGoListActivity.class);
                } else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.employee_order_look://订单统计
                if(AppRoleSet.isEmploee()){
                    // Nested check: an employee without "role028" and a non-employee both land on
                    // the same toast.
                    if(AppRoleSet.hasThisRole("role028")) {
                        openActivity(OrderStaticsActivity.class);
                    } else {
                        CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                    }
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.history_order://历史订单
                if(AppRoleSet.isDeal()){
                    openActivity(OrderListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.credit_manage://信用管理
                if(AppRoleSet.isDeal()){
                    openActivity(CreditActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.fruit_order://供应商水果订单
                if(AppRoleSet.isDeal()){
                    // The boolean extra "fruit" sent to CallSupplierOrderListActivity is what
                    // separates this fruit list from the "grainOil" lists opened by supplier_order
                    // and procurement_order.
                    intent = new Intent(getActivity(), CallSupplierOrderListActivity.class);
                    intent.putExtra("fruit", true);
                    startActivity(intent);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.supplier_order://供应商订单
                if(AppRoleSet.isSupplier()){
                    intent = new Intent(getActivity(), CallSupplierOrderListActivity.class);
                    intent.putExtra("grainOil", true);
                    startActivity(intent);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.supplier_fruit_order://水果供应商订单
                if(AppRoleSet.isSupplier()){
                    intent = new Intent(getActivity(), CallSupplierOrderListActivity.class);
                    intent.putExtra("fruit", true);
                    startActivity(intent);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.supplier_product_input://出售商品录入
                if(AppRoleSet.isSupplier()){
                    startActivity(new Intent(getActivity(), SProductPostActivity.class));
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.supplier_product://查看库存
                if(AppRoleSet.isSupplier()){
                    // Launched through the host activity's startActivity rather than the
                    // fragment's own, with the boolean extra "supplier" set true.
                    intent = new Intent(getActivity(), SupplierProductActivity.class);
                    intent.putExtra("supplier", true);
                    getActivity().startActivity(intent);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.add_procurement_order://发起采购单
                if(AppRoleSet.isDeal()){
                    intent = new Intent(getActivity(), CallSupplierOrderActivity.class);//不同的点对应不同的页面
                    intent.putExtra("grainOil",true);
                    startActivity(intent);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.dealer_complaint://商户投诉
                if(AppRoleSet.isDeal()){
                    openActivity(ComplainSupplierListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.supplier_complaint://供应商投诉
                if(AppRoleSet.isSupplier()){
                    openActivity(ComplainSupplierListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.supplier_order_audit://供应商称重审核供应商称重审核页面
                if(AppRoleSet.isSupplier()){
                    openActivity(SupplierOrderWeightAuditActivity.class);
                }else {
                    // The denial branch here shows "否" instead of the shared no-permission text.
                    CommonToast.commonToast(getActivity(), "否");
                }
                break;
            case R.id.register_audit://客户注册审核
                if(AppRoleSet.isEmploee()||AppRoleSet.isManage()){
                    openActivity(CustomerRegisterAuditActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.fruit_buy://水果采购
                if(AppRoleSet.isKehu()) {
                    // Customers pass the role check but only see an in-development toast; no
                    // screen is opened in either branch.
                    CommonToast.commonToast(getActivity(),"当前功能正在研发中...");
                } else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.buy_order://客户采购单
                if(AppRoleSet.isKehu()){
                    openActivity(SellOrderActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.add_hauling_order://发起运输单
                if(AppRoleSet.isDeal()){
                    openActivity(RemovalCallActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.hauling_order://运输单
                if(AppRoleSet.isDeal()){
                    openActivity(RemovalOrderActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.customer_authorization_order://授权订单
                // No else branch: a non-customer tapping this entry gets no feedback at all, and
                // the same holds for the dealer authorization and step authorization cases.
                if(AppRoleSet.isKehu()){
                    intent = new Intent(getActivity(), FruitSendProductListActivity.class);
                    intent.putExtra("mark", 4);
                    startActivity(intent);
                }
                break;
            case R.id.dealer_authorization_order://水果授权订单(商户接收到的授权订单)
                if(AppRoleSet.isDeal()){
                    intent = new Intent(getActivity(), DealerSendOrderActivity.class);
                    intent.putExtra("mark", 5);
                    startActivity(intent);
                }
                break;
            case R.id.fruit_in_record://水果过磅记录
                // Two role keys, either of which is enough; the audit case below accepts only
                // "role001", so a "role045" user can view records but not audit them.
                if (AppRoleSet.hasThisRole("role001") ||
                  AppRoleSet.hasThisRole("role045")) {
                    intent = new Intent(getActivity(), MoreIntoRecoredActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                } else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.fruit_in_audit://水果过磅审核页面
                if (AppRoleSet.hasThisRole("role001")) {
                    intent = new Intent(getActivity(), MoreIntoRecoredActivity.class);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                } else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.fruit_layout:  //水果采购页面
                if(AppRoleSet.isDeal()){
                    // Same CallSupplierOrderActivity as add_procurement_order, but with the
                    // "fruit" extra instead of "grainOil", which picks the fruit variant of that
                    // screen.
                    intent = new Intent(getActivity(), CallSupplierOrderActivity.class);
                    intent.putExtra("fruit", true);
                    startActivity(intent);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.procurement_order://合同订单
                if(AppRoleSet.isDeal()){
                    intent = new Intent(getActivity(), CallSupplierOrderListActivity.class);
                    intent.putExtra("grainOil", true);
                    startActivity(intent);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.delivery_information://送货信息
                if(AppRoleSet.isSupplier()){
                    intent = new Intent(getActivity(), SupplyInformationListActivity.class);
                    intent.putExtra("information", true);
                    startActivity(intent);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.delivery_order://配送订单
                if(AppRoleSet.isDeal()||AppRoleSet.isKehu()){
                    openActivity(StepOrderActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.grain_oil://粮油采购
                if(AppRoleSet.isDeal()){
                    openActivity(GrainOilActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.flower_in_out_stock://花卉出入库
                if(AppRoleSet.isDeal()){
                    openActivity(FlowersActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.product_label://产品标签打印
                // No role check: every user opens ProductLabelList. The food_safety and
                // client_scan_order cases below are unchecked in the same way.
                openActivity(ProductLabelList.class);
                break;
            case R.id.pm_service://PM服务
                if(AppRoleSet.isDeal()){
                    openActivity(ProManagementActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.water_bill://水费
                if(AppRoleSet.isDeal()){
                    openActivity(WaterBillListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.elec_bill://电费
                if(AppRoleSet.isDeal()){
                    openActivity(ElectricityBillListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.pro_bill://物业费
                if(AppRoleSet.isDeal()){
                    openActivity(ProBillListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.food_safety://食品安全
                openActivity(SafetyRiskListActivity.class);
                break;
            case R.id.step_fruit_order://def专列-水果配送订单
                if(AppRoleSet.hasThisRole("role046")) {
                    openActivity(DealerSendOrderActivity.class);
                } else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.situation_record:             // 客情记录
                if(AppRoleSet.isEmploee()){
                    openActivity(DealerSituationListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.layout_add_situation:         // 添加客情记录
                if(AppRoleSet.isEmploee()){
                    openActivity(AddDealerSituationActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.add_step_order://def专列-添加订单
                if(AppRoleSet.isDeal()||AppRoleSet.isKehu()){
                    openActivity(StepCallActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.step_authorization://授权订单(客户接收授权的订单)
                if(AppRoleSet.isKehu()){
                    intent = new Intent(getActivity(), FruitSendProductListActivity.class);
                    intent.putExtra("mark",2);
                    startActivity(intent);
                }
                break;
            case R.id.enquiry_new_product_send://新品发布
                if(AppRoleSet.isEmploee()){
                    openActivity(EnquirySendProductActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.enquiry://询报价系统
                if(AppRoleSet.isEmploee()){
                    openActivity(EnquiryInfoNewActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.client_scan://进去扫一扫
                if(AppRoleSet.isKehu()){
                    // Checked before launching the scanner. When the camera cannot be used, the
                    // user is told to grant permission and
                    // CameraCanUseUtils.getAppDetailSettingIntent is called with the host
                    // activity, and no scan starts.
                    if (CameraCanUseUtils.isCameraCanUse()) {
                        // Request code 112 ties the returned scan to the offline-order branch
                        // (type 11, OfflineOrderVo) in onActivityResult and selectQrInfo.
                        startActivityForResult(new Intent(getActivity(), CustomScanActivity.class), 112);
                    } else {
                        CommonToast.commonToast(getActivity(), "没相机权限，请先开启权限");
                        CameraCanUseUtils.getAppDetailSettingIntent(getActivity());
                    }
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.client_scan_order://肉业二维码订单管理
                openActivity(ClientQrcodeDealActivity.class);
                break;
            case R.id.client_buy://客户采购单
                if(AppRoleSet.isKehu()){
                    openActivity(ClientCreateOrderActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.sell_order://客户卖单
                if(AppRoleSet.isDeal()){

                    openActivity(SellOrderActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.pay_order://支付单
                if(AppRoleSet.isDeal()){
                    if (CameraCanUseUtils.isCameraCanUse()) {
                        // Request code 111 ties the returned scan to the meat-deal branch (type
                        // 10, MeatDealRecord) in onActivityResult and selectQrInfo.
                        startActivityForResult(new Intent(getActivity(), CustomScanActivity.class), 111);
                    } else {
                        CommonToast.commonToast(getActivity(), "没相机权限，请先开启权限");
                        CameraCanUseUtils.getAppDetailSettingIntent(getActivity());
                    }
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.pay_history://支付记录
                if(AppRoleSet.isDeal()){
                    openActivity(QrCodeDealListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.meat_order://def订单
                if(AppRoleSet.isSupplier()){
                    // Suppliers reach the same QrCodeDealListActivity that dealers open from
                    // pay_history; the screen gets no extra indicating which role opened it.
                    openActivity(QrCodeDealListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.dealer_meatProducts://def肉类源产品商户
                if (AppRoleSet.isDeal()) {
                    openActivity(DealerPorklistActivity.class);
                } else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.meat_online_order://上架订单
                if(AppRoleSet.isDeal()){
                    openActivity(MeatUpOrderListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.meat_down_order://下架订单
                if(AppRoleSet.isDeal()){
                    openActivity(MeatDownOrderListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.meat_online_orders://烤烩上架管理
                if(AppRoleSet.isSupplier()){
                    openActivity(MeatOnlineOrdersListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.in_or_out://出入库
                if(AppRoleSet.isSupplier()){
                    openActivity(SupplierInOrOutListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.meat_products://肉及原产品供应商
                if(AppRoleSet.isSupplier()){
                    openActivity(SupplierPorkListActivity.class);
                }else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.riceAndBean_order:        // 米业订单
                if(AppRoleSet.isKehu()) {
                    openActivity(DownlineOrderListActivity.class);
                } else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.riceAndBean_purchase:     // 米业采购
                if(AppRoleSet.isKehu()) {
                    openActivity(RiceAndBeanPurActivity.class);
                } else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.riceAndBean_orderList:        // 米业商户接单列表
                if(AppRoleSet.isDeal()) {
                    openActivity(DealerDownlineListActivity.class);
                } else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.rice_bean_libray:     // 商品库
                if(AppRoleSet.isDeal()) {
                    openActivity(NewDealerProductLibrayActivity.class);
                } else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            // Any id not listed above, including views that were never given a listener, ends here
            // with no effect.
            default:
                break;
        }
    }

    /**
     * 监听设置
     */
    private void setOnClickListener() {
        // Registers this fragment for every clickable entry so that taps reach onSingleClick. Each
        // case in that switch has its view registered here, and a new entry must be added in both
        // places or its case will never run.
        manualInputOrder.setOnClickListener(this);
        historyOrder.setOnClickListener(this);
        productGo.setOnClickListener(this);
        creditManage.setOnClickListener(this);
        procurementOrder.setOnClickListener(this);
        addProcurementOrder.setOnClickListener(this);
        deliveryOrder.setOnClickListener(this);//配送订单
        addStepOrder.setOnClickListener(this);
        haulingOrder.setOnClickListener(this);
        addHaulingOrder.setOnClickListener(this);
        supplierProductInput.setOnClickListener(this);
        supplierProduct.setOnClickListener(this);
        supplierOrder.setOnClickListener(this);
        staticsOrderInfo.setOnClickListener(this);
        situation.setOnClickListener(this);
        situationRecord.setOnClickListener(this);
        sellOrder.setOnClickListener(this);
        productLibrary.setOnClickListener(this);
        clientBuy.setOnClickListener(this);
        buyOrder.setOnClickListener(this);
        payOrder.setOnClickListener(this);
        payHistory.setOnClickListener(this);
        meatOrderLayout.setOnClickListener(this);
        fruitLayout.setOnClickListener(this);
        fruitOrder.setOnClickListener(this);
        supplierFruitOrder.setOnClickListener(this);
        deliveryInformation.setOnClickListener(this);
        grainOil.setOnClickListener(this);
        dealerComplaint.setOnClickListener(this);
        supplierComplaint.setOnClickListener(this);
        flowerInventory.setOnClickListener(this);
        productLabel.setOnClickListener(this);
        supplierAudit.setOnClickListener(this);
        customerAuthorizationStep.setOnClickListener(this);
        customerAuthorizationOrder.setOnClickListener(this);
        dealerAuthorizationOrder.setOnClickListener(this);
        foodSafety.setOnClickListener(this);
        stepFruitOrder.setOnClickListener(this);
        fruitInRecord.setOnClickListener(this);
        fruitInAudit.setOnClickListener(this);
        pmService.setOnClickListener(this);
        waterBill.setOnClickListener(this);
        elecBill.setOnClickListener(this);
        proBill.setOnClickListener(this);

        meatOnline.setOnClickListener(this);
        meatDown.setOnClickListener(this);
        meat_products.setOnClickListener(this);
        meatOrders.setOnClickListener(this);
        inOrOut.setOnClickListener(this);
        dealerMeatProducts.setOnClickListener(this);
        riceAndBeanPurchase.setOnClickListener(this);
        riceAndBeanOrder.setOnClickListener(this);

        enquiry.setOnClickListener(this);
        sendProduct.setOnClickListener(this);
        userAudit.setOnClickListener(this);

        riceAndBean_orderList.setOnClickListener(this);
        rice_bean_libray.setOnClickListener(this);
        orderDistribution.setOnClickListener(this);
        fruitBuy.setOnClickListener(this);
        clientScan.setOnClickListener(this);
        clientScanOrder.setOnClickListener(this);
    }

    /**
     * Handles only the request codes this fragment uses: 101 just shows a toast, and 111 and 112
     * carry QR scan results. resultCode is never consulted, so routing depends only on the
     * returned extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101://设置页面返回
                CommonToast.commonToast(getActivity(), "从设置页面返回:");
                break;
            case 111:
            case 112:
                // A null intent or a null extras bundle ends handling silently. Of the extras,
                // "result_type" 1 sends "result_string" on, 2 shows a parse-failure toast, and any
                // other value does nothing.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        // The original request code is forwarded so that selectQrInfo can choose
                        // the lookup type and response class; 111 and 112 share this path until
                        // then.
                        selectQrInfo(result, requestCode);
                    } else if (bundle.getInt("result_type") == 2) {
                        CommonToast.commonToast(getActivity(), "解析二维码失败:");
                    }
                }
                break;
        }
    }

    /**
     * Sends the scanned text to "/qRCodeConnect/scanQRCodeInfo" with a GET, choosing type and
     * response class by request code. On success it opens PayPageOfQrcodeActivity when the
     * returned state means payable, otherwise CommonWebActivity with the scanned text. Failures
     * show the server message.
     */
    private void selectQrInfo(final String result, final int markReqeustCode) {
        // Stays null for any request code other than 111 or 112; in that case no request is sent.
        Map<String, Object> map = null;
        switch (markReqeustCode) {
            case 111:
                map = new HashMap<String, Object>();
                map.put("content", result);
                // Type 10 pairs with MeatDealRecord as the response class; the type and the class
                // must change together, or the server reply will not match what the callback
                // reads.
                map.put("type", 10);
                NetTool.getInstance().request(MeatDealRecord.class, "/qRCodeConnect/scanQRCodeInfo", map, new NetToolCallBackWithPreDeal<MeatDealRecord>(getActivity()) {
                    @Override
                    public void success(ConnResult<MeatDealRecord> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        MeatDealRecord info = connResult.getObj();
                        // Only orderState 0 leads to payment. Example: a record returning 0 opens
                        // the pay page, while 1 or any other value opens the web page titled "溯源"
                        // with the scanned text.
                        if (info.getOrderState() == 0) {
                            // The meat record goes in the first object slot and null in the
                            // second, along with the request code; the offline branch below uses
                            // the opposite slots.
                            PayPageOfQrcodeActivity.enterIn(DealManageFragment.this.getActivity(), info,null, markReqeustCode);
                        } else {
                            CommonWebActivity.enterIn(DealManageFragment.this.getActivity(), "溯源", result, null);
                        }
                    }

                    @Override
                    public void fail(ConnResult<MeatDealRecord> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // Failure shows only the server message from ConnResult; nothing is
                        // retried and the user must scan again.
                        CommonToast.commonToast(DealManageFragment.this.getActivity(), connResult.getMsg());
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
                break;
            case 112:
                map = new HashMap<String, Object>();
                map.put("content", result);
                // Type 11 pairs with OfflineOrderVo; the offline branch differs from the meat
                // branch only in this type, the response class, the state test and the argument
                // slot.
                map.put("type", 11);
                NetTool.getInstance().request(OfflineOrderVo.class, "/qRCodeConnect/scanQRCodeInfo", map, new NetToolCallBackWithPreDeal<OfflineOrderVo>(getActivity()) {
                    @Override
                    public void success(ConnResult<OfflineOrderVo> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        OfflineOrderVo info = connResult.getObj();
                        // Here the payable value is 2 rather than 0. Example: an offline order
                        // with state 2 opens the pay page, while state 0 or 1 opens the "溯源" web
                        // page with the scanned text.
                        if (info.getState() == 2) {
                            // The offline order goes in the second object slot with null in the
                            // first, the reverse of the meat branch, together with request code
                            // 112.
                            PayPageOfQrcodeActivity.enterIn(DealManageFragment.this.getActivity(), null,info, markReqeustCode);
                        } else {
                            CommonWebActivity.enterIn(DealManageFragment.this.getActivity(), "溯源", result, null);
                        }
                    }

                    @Override
                    public void fail(ConnResult<OfflineOrderVo> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        CommonToast.commonToast(DealManageFragment.this.getActivity(), connResult.getMsg());
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
                break;
        }
    }
}
