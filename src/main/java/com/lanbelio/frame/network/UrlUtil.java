/*
 * Holds the server address and the relative endpoint paths of a back-end API as public static
 * final strings. The class has no methods and no instance state. BASE_URL is read from a system
 * property when the class is initialized. ROOT_URL and MANAGE_URL are built from it by plain
 * concatenation at the same moment, so all three stay fixed once the class has loaded. Apart from
 * TAG, every field is a string literal that begins with a slash and carries no host, ready to be
 * appended to one of those two prefixes. The code that builds requests decides which prefix goes
 * with which path.
 */
package com.lanbelio.frame.network;

/**
 * Url
 */

public class UrlUtil {
    /**
     * A fixed label equal to the class's simple name. Unlike the address fields, it does not
     * depend on any runtime configuration.
     */
    public static final String TAG = "UrlUtil";

    // The server address: the back-end stand-in on this machine unless the server.address property names another.
    public static final String BASE_URL = System.getProperty("server.address", "http://127.0.0.1:9003");

    /**
     * BASE_URL comes from a method call, so this is not a compile-time constant; it is computed at
     * class initialization. With the property unset it is the default address followed by
     * /manage/connector. Appending LOGIN then gives the default address followed by
     * /manage/connector/auth/login.
     */
    public static final String ROOT_URL = BASE_URL + "/manage/connector";

    /**
     * Stops one segment above ROOT_URL. The same relative path appended here and to ROOT_URL
     * reaches two different URLs, so each path must be paired with the prefix its endpoint lives
     * under.
     */
    public static final String MANAGE_URL = BASE_URL + "/manage";

    //COMMON
    public static final String LOGIN = "/auth/login";//登录
    /**
     * Like LOGIN and every other relative path in this class, this is a string literal and
     * therefore a compile-time constant. The Java compiler copies it into each class that reads
     * it, so an edit here takes effect only after those callers are recompiled too.
     */
    public static final String LOGINOUT = "/auth/loginOut";//注销
    public static final String REGISTRATION = "/auth/registration";//注册
    public static final String REGION = "/region";// 城市
    public static final String GET_USERINFO = "/userInfo";//用户信息
    public static final String UPDATE_CLIENTID = "/auth/updateClientId";//个推ID
    public static final String UPLOAD_SINGLE_FILE = "/file/uploadSingleFile";//图片上传--单张
    /**
     * Differs from UPLOAD_MULTIPLE_FILES only by the final s of the last segment. They are
     * separate paths, so choosing the wrong constant sends the upload to the other one.
     */
    public static final String UPLOAD_MULTIPLE_FILE = "/file/uploadMultipleFile";
    /**
     * Holds only the /file controller segment, the one that UPLOAD_SINGLE_FILE, the multiple-file
     * uploads and SUPPLIER_COMPLAINT_PIC extend with an action name. It names no action of its
     * own.
     */
    public static final String DOWNLOAD_FILE = "/file";
    /**
     * Parallels DEALER_MEAT_ADD, which uses the dealerPorkTrade controller instead of porkTrade.
     * DELETE_INFO pairs with DEALER_DELETE_INFO and BATCH_DETAILS with DEALER_MEAT_BATCH_DETAILS
     * in the same way, and each pair shares its trailing note.
     */
    public static final String BATCH_ADD = "/porkTrade/saveInfo";//批次信息录入--肉摊
    public static final String DELETE_INFO = "/porkTrade/deleteById";//批次信息删除--肉摊
    public static final String BATCH_DETAILS = "/porkTrade/getSupplierPorkDetail";//批次信息信息--肉摊
    public static final String GET_SUPLIERPORK_LIST = "/porkTrade/getSupplierPorkList";//批次信息列表--肉摊
    /**
     * A bare controller segment with no action name, unlike most entries, which end in one.
     */
    public static final String EDIT_SPECIFICATION = "/productFormat";//修改规格
    public static final String KEHU_ORDER_LIST = "/kehuOrder/queryOrder";//客户订单列表
    /**
     * Shares the commonOrderInfoQueryConnector controller with the two order-query paths under the
     * bill group.
     */
    public static final String OTO_ORDER_REFUND = "/commonOrderInfoQueryConnector/wxRefund";//订单退款
    public static final String NEW_CHANGE_STATE = "/kehuOrder/updateOrderState";//更改订单状态
    public static final String UPLOAD_MULTIPLE_FILES = "/file/uploadMultipleFiles";//批量上传文件
    public static final String UPLOAD_PROVERTY_INFO = "/shopingAndApproach/shopingAndApproach";//获取经网纬度
    public static final String COLLECT_INFO = "/newsInfo/newsCollectOperate";//我的收藏 收藏和取消收藏
    public static final String GET_A_COUPON = "/discount/insertDiscount";//优惠券领取
    public static final String DEALER_COUPON_LIST = "/discount/selectByDealerId";//优惠券 商铺优惠券列表
    public static final String DISCOUNT_LIST = "/discount/selectDiscountList";//优惠券 平台优惠券列表
    public static final String MY_COUPON_LIST = "/discount/selectMyDiscountList";//优惠券 我的优惠券列表
    public static final String GET_CAR_INFO = "/car/getCarInfo";//车牌信息
    public static final String SWLWCTUSERINFO = "/orderDistribution/selectUserInfo";//手工录入  是否在配送队列
    public static final String QUERY_DISTRIBUTION_ORDER = "/orderDistribution/queryDistributionOrder";//订单信息
    public static final String DISTRIBUTIONINFO = "/orderDistribution/selectDistributionInfo";//配送员信息
    public static final String QUERY_DISTRIBUTIONTASK = "/orderDistribution/selectDistributionTask";//配送任务
    public static final String ENQUIRY_CONFIG_INFO = "/enquiryInfo/queryConfigInfo";//询价单 省份字母
    public static final String HISTORY_ENQUIRY_INFO = "/enquiryInfo/queryHistoryEnquiryInfo";//询价单 新询价单页面 历史询价单
    public static final String ENQUIRY_PRODUCT_INFO = "/enquiryInfo/queryEnquiryInfo";//询价单 多天询价单列表
    public static final String ENQUIRY_PRODUCT_INFO_STATISTICAL = "/enquiryInfo/statisiticalCount";//消息 统计从那些天开始有询价单
    public static final String SEND_ENQUIRY_INFO = "/enquiryInfo/addEnquiryInfo";//询价单 发布询价
    public static final String SEND_ENQUIRY_NEW_PRODUCT_INFO = "/enquiryInfo/addNewProduct";//询价单 发布新品询价
    public static final String ENQUIRY_PRODUCT_LIBRARY_INFO = "/enquiryInfo/queryUserEnquiryType";
    public static final String LIST_MEAT_ORDER = "/supplierOrder/queryDealerSupplierOrderList";//订单列表 供应商找商户
    public static final String EDIT_MEAT_ORDER = "/supplierOrder/editDealerSupplierOrder";//订单修改状态 供应商全
    /**
     * Carries the same trailing note as EDIT_MEAT_ORDER but points at the offlineOrder controller,
     * so the two are not interchangeable despite the shared description.
     */
    public static final String EDIT_CLIENT_MEAT_ORDER = "/offlineOrder/editOrderState";//订单修改状态 供应商全
    public static final String GET_CLIENT_QRPAY = "/offlineOrder/queryOrderList";//扫码付获取订单列表
    public static final String GET_ORDER_DETAIL = "/offlineOrder/goDetail";//扫码付订单详情
    /**
     * Holds only a controller segment, while the three paths after it go to a different
     * controller, historyInputController, with named actions.
     */
    public static final String GET_OR_PAY_MONEY = "/dealStatisticsController";//运营不点击
    public static final String GET_HISTORY_PRODUCT = "/historyInputController/getHistoryBatch";//运营不点击
    public static final String GET_HISTORY_FARMER = "/historyInputController/getHistoryFarmer";//运营不点击
    public static final String HISTORY_ADDRESS = "/historyInputController/getHistoryPlace";//运营不点击
    public static final String INSERT_SITUATION = "/dealerSituationNew/dealerSitutionNew";//情况上报 新增
    public static final String SITUATION_LIST = "/dealerSituationNew/queryDealerSitution";//情况上报 列表
    public static final String SITUATION_TYPE = "/dealerSituationNew/querySitutionType";//情况上报 上报类型
    public static final String SITUATION_ROLE_USER = "/dealerSituationNew/getAuditUser";//情况上报 上报审核角色
    public static final String SITUATION_EDIT = "/dealerSituationNew/updateInfo";//情况上报 更新

    /**
     * All six bill paths here sit under /water, including the electricity and property ones. Only
     * the last segment tells the bill kind apart.
     */
    public static final String MY_ELECTRICTY_LIST = "/water/lectricBillList";//电费 列表询
    public static final String MY_ELECTRICTY_DETAIL = "/water/electricBillDetail";//电费 详情
    public static final String MY_WATERBILL_LIST = "/water/myWaterList";//水费列表
    public static final String MY_WATERBILL_DETAIL = "/water/myWaterBillDetail";//水费详情
    public static final String MY_PRO_LIST = "/water/proBillList";//物业费列表
    public static final String MY_PRO_DETAIL = "/water/proBillDetail";//物业费详情
    public static final String GET_QRCODE_INFO = "/qRCodeConnect/scanQRCodeInfo";//扫码挂车
    public static final String CHOOSE_PAY_WAY_ACTIVITY_COMMON_ORDER_QUERY = "/commonOrderInfoQueryConnector/queryOrderInfoCommon";//公共订单查询
    public static final String WECHART_ORDER_QUERY = "/commonOrderInfoQueryConnector/weChartQueryOrder";//微信直接查询订单
    //多批次管理
    public static final String GET_INTO_DETAIL = "/registerInfos/getBatchDetail";
    /**
     * Differs from GET_INTO_DETAIL only by the List suffix on the action name.
     */
    public static final String GET_PICI_DETAIL = "/registerInfos/getBatchDetailList";
    //supplier
    public static final String REGISTER_INFO = "/registerInfos/getRegisterInfo";//查询供应商注册信息
    public static final String ALL_BATCHES = "/registerInfos/getBatchs";//查询所有批次代码与相关信息
    public static final String DELETE_BATCHES = "/registerInfos/deleteBatchs";//删除批次
    public static final String EDIT_PRODUCTREGISTER = "/registerInfos/editProductRegisterInfos";//编辑供应商注册信息
    public static final String ADD_PRODUCTREGISTER = "/registerInfos/insertProductRegisterInfos";//新增供应商注册信息
    /**
     * Holds exactly the same string as GET_INTO_DETAIL. The two are independent constants, so
     * editing one leaves the other on the old path.
     */
    public static final String BATCHES_DETAIL = "/registerInfos/getBatchDetail";//批次编号详情
    public static final String INPUT_PRODUCT_INFO = "/registerInfos/inputInfos";
    public static final String CHANGE_STATE = "/registerInfos/updateState";
    public static final String CHANGE_TRANSTATE = "/registerInfos/updateTranState";
    public static final String GET_ALL_UNITINFO = "/registerInfos/getProdeuctUnit";
    public static final String ADD_UNITINFO = "/registerInfos/insertOrUpdateProductUnit";
    public static final String DELETE_UNIT = "/registerInfos/deleteProductUnit";
    public static final String ALL_SUPPLIER_INFO = "/supplierOrderConnect/selectSuppliers";//所有供应商信息
    /**
     * Uses the same productType controller as PRODUCT_TYPE further down, which asks for the tree
     * instead of children by parent.
     */
    public static final String ALL_PRODUCT = "/productType/getProductTypeByPid";//查询所有品类
    public static final String ADD_NEW_STORE = "/dosProductFlow/insertDealerOwnStore";//新增仓库
    /**
     * A bare controller segment with no action name.
     */
    public static final String PRODUCT_LABEL = "/productLabel";//扫描供应商二维码
    /**
     * Uses the historyInputController controller, like the GET_HISTORY paths above, although it
     * appears in the supplier group.
     */
    public static final String SUPPLIER_INFO = "/historyInputController/getFormalSupplierInfo";//供应商交易信息查询
    public static final String ADD_PRODUCT_GO = "/dosProductFlow/insertDosProductFlow";//产品入/出库
    public static final String PRODUCT_FLOW_LIST = "/dosProductFlow/selectDosProductFlows";//商品流转列表
    public static final String MY_STORE = "/dosProductFlow/selectDealerOwnStore";//我的仓库
    /**
     * Just the dosProductFlow controller segment that the store and flow paths around it extend
     * with action names.
     */
    public static final String EDIT_STORE = "/dosProductFlow";//更新我的仓库状态
    public static final String NEW_SUPPLIER_POST_PRODUCT = "/supplierSupplyInfo/insertInfo";//供应商新发货
    public static final String NEW_SUPPLIER_PRODUCT_EDIT = "/supplierSupplyInfo/editInfo";//供应商编辑发货
    public static final String NEW_SUPPLIER_PRODUCT_LIST = "/supplierSupplyInfo/queryList";//供应商手机端订单列表

    //LOGIN
    public static final String GET_JOB_CHANGE = "/systemUser/jobChange";//我的工作变动
    public static final String REWARDS_ARCHIVES = "/systemUser/myReward";//我的奖惩
    public static final String GET_MY_EDUCATION = "/systemUser/myEducation";//我的教育
    public static final String MY_INFORMATION = "/systemUser/myinfo";//我的公司信息
    public static final String WORK_EXPERIENCE = "/systemUser/myWorkExp";//我的工作经历
    public static final String GET_MY_INSPECTION = "/systemUser/myInspection";//我的巡检情况
    public static final String EMOLOYEE_RECORDS = "/systemUser/empRecord";//全体员工档案列表
    public static final String ADDRESS_BOOK_DETAILS = "/systemUserInfo/detail";//通讯录详情
    public static final String FAMILY_INFO = "/systemUser/myFamily";//我的家庭
    public static final String COMMUNICATION_LIST = "/systemUserInfo/listData";//通讯录列表


    //account
    public static final String ACCOUNT_INFO = "/accountConnect/selectAccount";//个人账户信息查询
    public static final String IN_OUT_RECORD = "/accountConnect/getInOutRecordList";//货款进出记录
    public static final String SUPPLIER_ORDER = "/supplierOrderConnect/selectSupplierOrder";//供应商订单查询
    public static final String SUPPLIER_ORDER_DETAIL = "/supplierOrderConnect/selectSupplierOrderDetails";//供应商订单详情查询
    public static final String SUPPLIER_ORDER_SINGLE = "/supplierOrderConnect/selectSupplierOrderById";//供应商单笔订单查询
    public static final String SUPPLIER_PRODUCT_LIST = "/supplierProductConnect/selectSupplierProduct";//供应商上架产品查询
    public static final String SUPPLIER_PRODUCT_DETAIL = "/supplierProductConnect/selectSupplierProductFormats";//产品规格查询
    public static final String SUPPLIER_POST_PRODUCT = "/supplierProductConnect/insertSupplierProduct";//供应商上架产品
    public static final String EDIT_SUPPLIER_PRODUCT = "/supplierProductConnect/updateSupplierProduct";//供应商上架产品修改

    //supplier Order
    public static final String DOWNLOAD_ORDER = "/supplierOrderConnect/fileDownLoad";
    /**
     * The same string as FRUIT_STEP_AUTHORIZATION in the agricultural-products group.
     */
    public static final String STEP_AUTHORIZATION = "/stepCertification";
    public static final String SAVE_ORDER = "/supplierOrderConnect/insertSupplierOrder";
    /**
     * Grouped with the supplier order paths but routed to dealController, the controller of the
     * sales-registration paths that follow.
     */
    public static final String EDIT_ORDER = "/dealController/editDealInfo";
    public static final String DELETE_ORDER = "/supplierOrderConnect/deleteSupplierOrder";

    //销售登记
    public static final String ADD_DEAL_RECORD = "/dealController/insertDealRecord";
    public static final String ORDER_LIST = "/dealController/getDealInfo";
    public static final String ORDER_DETAIL = "/dealController/getDealRecordDetail";

    //supplier order manage
    public static final String CHANGE_ORDER_STATE = "/supplierOrderConnect/updateSupplierOrder";
    public static final String SUPPLIER_ORDER_STATICS = "/supplierOrderConnect/supplierOrderStatics";
    /**
     * Also uses dealController, not supplierOrderConnect like the two paths above it.
     */
    public static final String ALREADY_IN_BATCH = "/dealController/getBatchInfos";

    //消息
    public static final String NOTICE_TYPE = "/newsInfo/getNoticeCategory";
    public static final String NOTICE_CONTENT_LIST = "/newsInfo/getNoticeContentList";
    public static final String GET_NOTICDETAIL = "/newsInfo/getNoticDetail";
    public static final String MY_FAVORITE_NEWS = "/newsInfo/getMyNewsCollect";

    //资讯
    public static final String MAIN_BANNER = "/banner/getSanner";
    /**
     * Uses the /news controller, whereas the other paths in this group and in the message group
     * use /newsInfo.
     */
    public static final String MAIN_INFOMATION = "/news/getHomePageNews";
    public static final String INFO_TYPE = "/newsInfo/getNewsCategory";
    public static final String INFO_LIST = "/newsInfo/getNewsContentList";
    public static final String INFO_DETAIL = "/newsInfo/getNewsContentDetail";
    //反馈
    public static final String SEND_SUGGESTIONS_INGO = "/suggestAndComplains/insertSuggestionFeedback";
    public static final String GET_MY_SUGGESSTIONS = "/suggestAndComplains/getMySuggestions";
    /**
     * Ends in the same action name as SEND_SUGGESTIONS_INGO but sits under suggestFeedback rather
     * than suggestAndComplains, so the two reach different controllers.
     */
    public static final String SEND_FEEDBACK = "/suggestFeedback/insertSuggestionFeedback";
    //公共
    public static final String VERSION_UPDATE = "/app/getNewAppInfo";
    public static final String DEALARER_LIST = "/transactionArea/getTransactionArea";
    public static final String WAREHOUSE_LIST = "/warehouseArea/getWarehouseArea";
    public static final String WOEKING_SPACE_LIST = "/marketOffice/getMarketOffice";
    public static final String WAREHOUSE_NUM_LIST = "/warehouseNumber/getWarehouseNumberList";
    public static final String SHOPS_LIST = "/storeInfo/getStoreInfo";//商铺列表
    //物业
    public static final String PRO_MANAGEMENT_ADD = "/propertyRepair/insertProperty";//物业管理添加
    public static final String PRO_RECORD = "/propertyRepair/selectProperty";//物业记录列表
    public static final String PRO_COMPILE = "/propertyRepair/updateProperty";//物业管理编辑
    public static final String DELETE_PROINFO = "/propertyRepair/deleteById";//物业信息记录删除
    public static final String GET_PROINFO = "/propertyRepair/userInfo";//个人信息
    //供应商端投诉
    public static final String SUPPLIER_COMPLAINT = "/supplierComplain/selectComplain";
    public static final String COMPLAIN_SUPPLIER = "/supplierComplain/insertComplain";
    public static final String SUPPLIER_COMPLAINT_EDIT = "/supplierComplain/updateComplain";
    /**
     * Although listed with supplier complaints, it uses the shared /file controller.
     */
    public static final String SUPPLIER_COMPLAINT_PIC = "/file/selectFiles";
    //退还订单投诉
    public static final String ORDER_COMPLAINTS = "/orderComplains";
    /**
     * Shares the kehuOrder controller with the customer order paths near the top and the bare
     * RICEANDBEAN_ORDER_COMPLAINTS that follows.
     */
    public static final String SELL_ORDER_DETAIL = "/kehuOrder/orderDetail";
    //卖米卖豆补货订单确认
    public static final String RICEANDBEAN_ORDER_COMPLAINTS = "/kehuOrder";
    //卖米卖豆供应商 订单处罚投诉
    public static final String SUPPLIER_ORDER_WEIGHT_AUDIT = "/supplierOrderWeightAudit/selectRecord";
    public static final String SUPPLIER_ORDER_WEIGHT_AUDIT_DETAIL = "/supplierOrderWeightAudit/getDetail";
    //大米粮挂车登记
    public static final String PARKING_LIST = "/parkingLot/getParkingLotInfo";//停车场列表
    public static final String PARKING_SPACE_LIST = "/parkingPlaceInfo/getParkingPlaceInfo";//停车场车位列表
    public static final String PARKING_DETAIL = "/parkingLot/getParkingLotInfoDetail";//停车场详情
    public static final String DEALER_FLOWER_PROCUREMENT = "/flowerIn/getInInfo";//向供应商采购详情
    public static final String DEALER_FLOWER_PROCUREMENT_DETAIL = "/flowerIn/getInDetailInfo";//花束订单详情
    public static final String DEALER_FLOWER_SELL = "/flowerOut/getOutInfo";//卖给终端用户

    public static final String DEALER_FLOWER_STOCK = "/flowerLibrary/getLibraryList";//花卉库存查询
    public static final String DEALER_FLOWER_IN = "/flowerIn/insertInInfo";//花束订单新增
    public static final String DEALER_FLOWER_SELL_OUT_ORDER = "/flowerOut/insertOutInfo";//订单新增

    public static final String DEALER_FLOWER_SELL_DETAIL = "/flowerOut/getOutDetailInfo";//卖给终端用户详情

    public static final String DEALER_PRODUCT_LIBRARY = "/dealerProductLibrary/selectProductLibrary";//供应商档口列表查询
    public static final String DEALER_PRODUCT_LIBRARY_DETAIL = "/dealerProductLibrary/selectProductLibraryDetail";//供应商档口详情查询
    public static final String DEALER_PRODUCT_EDIT = "/dealerProductLibrary/editProductLibrary";//供应商档口修改
    public static final String CLIENT_LOOK_PRODUCT = "/dealerProductLibrary/selectDealer";//查看商户
    //产品库
    public static final String GET_PRODUCT_LIBRARY_INFO = "/productLibrary/searchProduct";//产品库查询
    /**
     * Paging variant of GET_PRODUCT_LIBRARY_INFO on the same controller.
     */
    public static final String GET_PRODUCT_LIBRARY_INFO_PAGING = "/productLibrary/searchProductPaging";//产品库分页查询
    //大米粮食出入库
    public static final String GET_GRAIN_OIL_IN_ORDER = "/grainin/selectInInfo";//获取粮食采购订单
    public static final String GET_GRAIN_OIL_STOCK_ORDER = "/grainlibrary/selectInfo";//获取粮食库存订单
    public static final String GET_GRAIN_OIL_OUT_ORDER = "/grainout/selectOutInfo";//获取粮食销售清单
    public static final String GRAIN_IN = "/grainin/insertInInfo";//粮食入库
    public static final String GRAIN_OUT = "/grainout/insertOutInfo";//粮食出库
    public static final String GRAIN_IN_ORDER_DETAIL = "/grainin/selectDetailInInfo";//粮食采购订单详情
    public static final String GRAIN_OUT_ORDER_DETAIL = "/grainout/selectDetailOutInfo";//粮食销售订单详情

    //供应商代发
    public static final String CURRENTLOGISTICS = "/productLogistics/getCurrentLogistics";//物流查询
    public static final String UPLOAD_LOGISTICS = "/productLogistics/uploadLogistics";//物流上传
    //dealer
    public static final String CHANGE_PASSWORD = "/userInfo/changePwd";//修改密码
    public static final String CLIENT_LOOK_PRODUCT_SHOP = "/dealerRiceBeanLibrary/selectDealerShop";//查看商户商铺
    public static final String CLIENT_LOOK_SHOP_PRODUCT = "/dealerRiceBeanLibrary/selectDealerProductLibrary";//查看商户商铺产品
    public static final String CLIENT_LOOK_SHOP_PRODUCT_DETAIL_INFO = "/dealerRiceBeanLibrary/queryProductFormatInfo";//查看商户商铺产品信息
    public static final String CLIENT_LOOK_SHOP_PRODUCT_DETAIL = "/dealerRiceBeanLibrary/selectDealerProductLibraryDetail";//查看商户商铺产品
    public static final String CLIENT_CREATE_SELL = "/dealerRiceBeanLibrary/insertDealerOrder";//创建商户卖出订单
    public static final String CHILD_ACCOUNT_TYPE = "/dealerChildAccount/getDealerChildAccountType";//子账户类型查询
    public static final String CHILD_ACCOUNT_MANAGE = "/dealerChildAccount/getDealerChildAccount";//获取所有子账户
    /**
     * Sits under registerInfos with the supplier registration paths, not under a dealer
     * controller.
     */
    public static final String GET_ALL_DEALERINFO = "/registerInfos/getDealerInfo";
    public static final String MEAT_ONLINE_ORDER = "/onlineMeatOrder/queryOrderList";
    public static final String MEAT_ONLINE_ORDER_DETAIL = "/onlineMeatOrder/queryOnlineOrderDetail";
    //商户卖米卖豆订单列表
    public static final String SELECT_SELL_ORDER = "/dealerOrder/queryOrder";
    /**
     * Same action name as EDIT_SELL_ORDER on the next line but under kehuOrder rather than
     * dealerOrder, so the two are different endpoints.
     */
    public static final String CHANGE_SELL_ORDER = "/kehuOrder/clientPay";
    public static final String EDIT_SELL_ORDER = "/dealerOrder/clientPay";
    public static final String SELECT_SELL_ORDER_DETAIL = "/dealerOrder/queryOrderDetail";
    //产品转换
    public static final String ORDER_CHANGE = "/dealerProductLibrary/productChange";//产品转换
    //商户端规格
    public static final String EDIT_DEALER_PRODUCT_EDIT = "/dealerRiceBeanLibrary/productFormatUpdate";
    public static final String DELETE_CHILD = "/dealerChildAccount";//删除子账户
    /**
     * Holds the same string as DELETE_CHILD. As strings the two cannot be told apart, so any
     * difference between deleting and editing has to come from the request the caller builds.
     */
    public static final String EDIT_CHILD_ACCOUNT = "/dealerChildAccount";//修改子账户
    public static final String CLIENT_CREATE_SELL_ORDER = "/dealerOrder/insertDealerOrder";//买米买豆新建订单
    public static final String EDIT_REMOVAL_ORDER = "/handlingOrder/editHandlingOrder";//编辑搬运订单
    public static final String UPDATE_REMOVAL_ORDER = "/handlingOrder/updateHandlingOrder";//更新搬运订单
    public static final String GET_REMOVAL_INFO = "/handlingOrder/selectHandlingCompany";//查询公司
    public static final String SELECT_REMOVAL_ORDER = "/handlingOrder/selectHandlingOrder";//获取搬运列表
    public static final String UPDATE_STEP_ORDER = "/stepOrder/updateStepOrder";//阶段订单更新
    public static final String GET_STEP_INFO = "/stepOrder/selectSteper";//查询阶段人员
    public static final String SELECT_STEP_ORDER = "/stepOrder/selectStepOrder";//阶段订单列表
    public static final String REMOVAL_ORDER_SAVE = "/handlingOrder/inputInfo";
    public static final String REMOVAL_ORDER_DETAIL = "/handlingOrder/selectHandlingOrderDetails";
    public static final String STEP_ORDER_SAVE = "/stepOrder/inputInfo";
    public static final String STEP_ORDER_DETAIL = "/stepOrder/selectStepOrderDetails";
    /**
     * Uses the supplierOrder controller of LIST_MEAT_ORDER and EDIT_MEAT_ORDER rather than a
     * dealer one.
     */
    public static final String INSERT_MEAT_ORDER = "/supplierOrder/insertDealerSupplierOrder";
    public static final String EDIT_STEP_ORDER = "/stepOrder/editStepOrder";
    //商品品类树
    public static final String PRODUCT_TYPE = "/productType/getProductTypeTree";
    //肉
    public static final String GET_DEALER_MEAT_LIST = "/dealerPorkTrade/getDealerPorkList";
    public static final String DEALER_DELETE_INFO = "/dealerPorkTrade/deleteById";//批次信息删除--肉摊
    public static final String DEALER_MEAT_ADD = "/dealerPorkTrade/saveInfo";//批次信息录入--肉摊
    public static final String DEALER_MEAT_BATCH_DETAILS = "/dealerPorkTrade/getDealerPorkDetail";//批次信息信息--肉摊
    //商户基本信息
    public static final String GET_DEALER_BASIC_INFO_PAGING = "/dealerBasicInfo/getDealerBasicInfoPaging";
    //农产品
    public static final String FRUIT_DEALER_SEND_PRODUCT = "/fruitManage";
    /**
     * Identical to STEP_AUTHORIZATION. Both are separate literals, so changing one does not change
     * the other.
     */
    public static final String FRUIT_STEP_AUTHORIZATION = "/stepCertification";//阶段授权
    public static final String FRUIT_DEALER_SEND_PRODUCT_DETAIL = "/fruitManage/detail";
    //安全风险
    public static final String SAFETY_RISK_DETAIL = "/safetyRisk/detail";
    public static final String SAFETY_RISK = "/safetyRisk/list";
    /**
     * The bare safetyRisk controller segment that SAFETY_RISK_DETAIL and SAFETY_RISK extend with
     * detail and list.
     */
    public static final String SAFETY_RISK_TYPE = "/safetyRisk";

    public static final String MEAT_IN_OR_OUT_LIST = "/meatOrder/getSupMeatInOutList";
    public static final String MEAT_IN_OR_OUT_DETAIL = "/meatOrder/getSuppMeatInOutDetail";
    public static final String MEAT_ONLINE_ORDERS_LIST = "/meatOrder/getSupMeatOrdersList";
    public static final String MEAT_ONLINE_ORDERS_DETAIL = "/meatOrder/getSupplierPorkDetail";
    public static final String MEAT_DOWN_LINE_ORDER = "/downOrder/queryDownLineOrderInfoList";//dealer 公共
    public static final String MEAT_DOWN_LINE_DETAIL = "/downOrder/queryDownLineOrderDetailInfo";
    public static final String CURRENT_LOGIN_INFO_QUERY = "/getLoginInfo/getInfo";//当前用户信息 查看当前为家庭测量员,权限认证
    public static final String STEP_CLIENT_INFO_QUERY = "/stepClientInfo/queryList";//客户信息 列表
    /**
     * A bare controller segment, while the edit and delete paths for the same records add an
     * action name.
     */
    public static final String STEP_CLIENT_INFO_SEND = "/stepClientInfo";//客户信息 新增
    public static final String STEP_CLIENT_INFO_EDIT = "/stepClientInfo/updateInfo";//客户信息 修改
    public static final String STEP_CLIENT_INFO_DELETE = "/stepClientInfo/deleteInfo";//客户信息 删除
    public static final String OTO_CUSTOMER_QUERY_RECEIVE_ADDRESS = "/otoReceivingAddress/queryList";//地址信息列表
    public static final String OTO_CUSTOMER_ADD_RECEIVE_ADDRESS = "/otoReceivingAddress";//地址信息新增
    public static final String OTO_CUSTOMER_EDIT_RECEIVE_ADDRESS = "/otoReceivingAddress/updateinfo";//地址信息修改
    /**
     * The same string as OTO_CUSTOMER_ADD_RECEIVE_ADDRESS. Only the caller's request can separate
     * adding from deleting.
     */
    public static final String OTO_CUSTOMER_DELETE_RECEIVE_ADDRESS = "/otoReceivingAddress";//地址信息删除
    /**
     * The same string as CLIENT_LOOK_SHOP_PRODUCT_DETAIL_INFO in the dealer group.
     */
    public static final String OTO_QUERY_PRODUCT_FORMAT_BY_PRODUCT_ID = "/dealerRiceBeanLibrary/queryProductFormatInfo";//通过产品ID查询规格
    public static final String OTO_CUSTOMER_REGISTER_INFO_QUERY = "/clientAudit";//客户注册信息查询
    /**
     * Identical to OTO_CUSTOMER_REGISTER_INFO_QUERY. Query and edit share one path, so they are
     * told apart only by how the caller sends the request.
     */
    public static final String OTO_CUSTOMER_REGISTER_INFO_EDIT = "/clientAudit";//客户注册信息编辑
}
