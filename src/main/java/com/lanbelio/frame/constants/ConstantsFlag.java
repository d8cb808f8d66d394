/*
 * Collects the program's shared codes as static final fields: string keys, user roles, QR kinds,
 * numbered codes in the 1000s, and state and type values for orders, registrations, carrying jobs,
 * complaints, coupons and fund flows, plus some fixed texts. It has no methods and no mutable
 * state. Each primitive and String field is a compile-time constant that is copied into every
 * class reading it, so a change reaches only classes that are recompiled; the Short, Integer and
 * Long fields are boxed objects instead. Many groups reuse the same numbers, so a value has
 * meaning only within the group it is compared against.
 */
package com.lanbelio.frame.constants;

public class ConstantsFlag {

    /**
     * Name keys: code that stores a value under one of these names and code that reads it back
     * should both use the constant, since a mistyped literal would not match.
     */
    public static final String POSITION_STRING = "position";

    public static final String PRODUCTID = "productId";

    public static final String TOKEN = "token";

    public static final String FLAG_ID = "FLAG_ID";
    public static final String FLAG_KEY = "FLAG_KEY";
    public static final String FLAG_MODEL = "FLAG_MODEL";
    public static final String FLAG_PUSH_MODEL = "FLAG_PUSH_MODEL";
    public static final String PRO_INFO_STRING = "productInfo";
    public static final String PRO_TYPE_NAME_STRING = "productTypeName";
    /**
     * Scheme prefix of Android resource URIs; a full resource Uri continues with the package name
     * and the resource path after it.
     */
    public static final String SOUND_ROOT = "android.resource://";

    public static final int SDK = 9;
    public static final int MAX_INFO_SIZE = 100;

    //用户角色
    public static final int ADMIN = 0;
    /**
     * Role codes overlap: EMPLOYEE and DRIVER are both 2, and CHILD_ACCOUNT and CREDIT are both 4,
     * so a stored role of 2 or 4 cannot say which name was meant, and a switch over roles may
     * carry each of those values only once.
     */
    public static final int DEALER = 1;
    public static final int EMPLOYEE = 2;
    public static final int DRIVER = 2;
    public static final int CLIENT = 3;
    public static final int CHILD_ACCOUNT = 4;
    public static final int CREDIT = 4;

    //二维码类型
    public static final int PRODUCT_QR = 1;
    /**
     * QR kinds run 1 to 11 with no gaps or repeats, so each number maps to exactly one kind.
     */
    public static final int ORDER_QR = 2;
    public static final int CLIENT_PAY_QR = 3;
    public static final int DEALER_PAY_QR = 4;
    public static final int DEALER_CAR_ENTER_QR = 5;
    public static final int CLIENT_CAR_ENTER_QR = 6;
    public static final int DEALER_INFO_QR = 7;
    public static final int CLIENT_INFO_QR = 8;
    public static final int DEALER_SELL_QR = 9;
    public static final int PAY_QR = 10;
    public static final int PAY_QR_CLIENT = 11;

    /**
     * Codes from 1001 upward are declared out of numeric order, and several share a value (1001,
     * 1002, 1003, 1005, 1007, 1008, 1053 and 1054 each appear twice across this class), so a
     * handler receiving two such codes cannot tell them apart and a switch may list each value
     * only once; check the whole class before adding a number.
     */
    public static final int ALL_UNIT = 1013;
    public static final int GET_PRODUCT_TYPE = 1001;
    public static final int ADD_SPECIFICATION = 1001;
    public static final int EDIT_GOODS = 1002;
    public static final int REQUEST_CODE_TYPE = 1002;
    public static final int CHOOSE_HISTORY_PRO = 1003;
    public static final int BATCH_RETURN_TO_INTIPLAY = 1003;
    public static final int ADD_PRODUCT_INFO = 1004;
    public static final int DELETE = 1005;
    public static final int ADDORDER_BY_HAND = 1005;
    public static final int FLOWER_PRODUCT_LIBRARY = 1007;
    public static final int ADDORDER_BY_SCAN = 1006;
    public static final int REQUEST_ADDORDER = 1007;
    public static final int EDIT_ORDER = 1008;
    public static final int TO_HISTORY_ADDRESS = 1009;
    public static final int TOINTOPLAYDETAIL = 1010;
    public static final int TOINTOPLAYEDIT = 1011;
    public static final int GOTO_ADDDEALINFO = 1012;
    public static final int FARMERS = 1015;
    public static final int HISTORY_FARMERS = 1016;
    public static final int ADD_RRODUCT_INFO = 1017;
    public static final int ADD_RRODUCT_GO = 1018;
    public static final int ADD_STORE = 1019;
    public static final int CHOOSE_CAR_NUMBER = 1014;
    public static final int CHOOSE_DEALER_BUYER = 1020;
    public static final int CHOOSE_OTHER_BUYER = 1021;
    public static final int LOOK_SUPPLIER_PLACE = 1022;
    public static final int LOOK_SUPPLIER_PRODUCT = 1023;
    /**
     * Not a code: a count of 3 placed among the numbered codes.
     */
    public static final int GRIDVIEW_CONSTANTS_NUM = 3;
    public static final int SUPPLIER_ORDER_DETAIL = 1025;
    public static final int CHOOSE_SUPPLIER = 1026;
    public static final int LOOK_PRODUCT_FORMAT = 1024;
    public static final int LOOK_STEP = 1027;
    public static final int STEP_CALL_AGAIN = 1029;
    public static final int REMOVAL_CALL_AGAIN = 1030;
    public static final int REQUEST_CODE = 111;
    public static final int REQUEST_PAY_CODE = 112;
    public static final int REQUEST_CAMERA_PERM = 101;
    public static final int SUPPLIER_ORDER_REJECT = 1034;
    public static final int SUPPLIER_ORDER_SAVE = 1035;
    public static final int SUPPLIER_PRODUCT_CHANGE = 1036;
    public static final int STORE_INFO = 1037;
    public static final int DEALER_INFO = 1038;
    public static final int PAY_PAGE = 1039;
    public static final int GRAIN_IN_ORDER_DETAIL = 1040;
    public static final int GRAIN_OUT_ORDER_DETAIL = 1041;
    public static final int COMPLAIN_INPUT = 1042;
    public static final int SUPPLIER_COMPLAIN_DETAIL = 1043;
    public static final int DEALER_FLOWER_PROCUREMENT_DETAIL = 1044;
    public static final int DEALER_FLOWER_SELL_DETAIL = 1045;
    public static final int DEALER_FLOWER_PROCUREMENT_IN = 1046;
    public static final int DEALER_FLOWER_SELL_IN = 1047;
    public static final int ADD_STEP_AUTHORIZATION = 1053;
    public static final int SAFETY_STATIC = 1053;
    public static final int REQUEST_CODE_CHOOSE_LABEL = 1048;
    public static final int DEALER_FLOWER_SELL_CHOOSE_PRODUCT = 1049;
    public static final int CONTACT_LIST = 1050;
    public static final int CONTACT_HAND = 1051;
    public static final int CHOOSE_DEALER = 1052;
    public static final int SAFETY_DYNAMIC = 1054;
    public static final int ADD_DEALER_SEND_ORDER = 1054;
    public static final int CHOOSE_STEP = 1055;
    public static final int ADD_DEALER_PRO = 1056;
    public static final int CHOICE_DEALER_PRO = 1057;

    /**
     * Authorization kinds and page indexes share numbers: STEP_AUTHORIZATION and
     * FRUIT_STEP_AUTHORIZATION_PAGE are 1, CUSTOMER_AUTHORIZATION and
     * FRUIT_CUSTOMER_AUTHORIZATION_PAGE are 2.
     */
    public static final int STEP_AUTHORIZATION = 1;
    public static final int DEALER_AUTHORIZATION = 6;
    public static final int CUSTOMER_AUTHORIZATION = 2;
    public static final int FRUIT_CUSTOMER_AUTHORIZATION_PAGE = 2;
    public static final int FRUIT_STEP_AUTHORIZATION_PAGE = 1;
    public static final int FRUIT_SEND_PRODUCT = 12;
    public static final int RESULT_CODE_NEES_REFRESH = 9001;
    public static final int CUSTOMER_ORDER_LIST = 4;
    public static final int DEALER_ORDER_LIST = 5;
    public static final int FRUIT_SEND_ORDER_CREATE_QR = 1008;


    /**
     * PROCUREMENT is int while its neighbours are short; == comparisons still work through numeric
     * promotion, and assigning it to a short variable compiles because it is a constant that fits,
     * but passing it as a short method argument needs a cast.
     */
    public static final short STEP_ORDER = 0;
    public static final short RETURN_ORDER = 6;
    public static final int PROCUREMENT = 1;
    public static final short SALER = 2;
    public static final short COMPEL_RECIEVE = 10;
    public static final short COMPEL_REFUND = 11;
    public static final short PRE_SETTLEMENT = 12;
    public static final short REFUSE_RETURN = 13;
    public static final short SETTLEMENTED = 14;
    /**
     * HAVE_CLOSED is 1, the same number as PROCUREMENT, so the meaning depends on whether a kind
     * or a state is being compared.
     */
    public static final short HAVE_CLOSED = 1;
    public static final short REFUSE_DELIVER = 4;
    public static final short HAVE_APPEAL = 7;
    public static final short PASS_APPEAL = 8;

    /**
     * Registration states rise from draft (-1) and void (0) through audit, deposit and sampling to
     * entered (9); each reject state sits just after the wait state it answers (2 after 1, 4 after
     * 3, 7 after 6).
     */
    public static final int REGISTER_DRAFT = -1;//草稿
    public static final int REGISTER_CANCEL = 0;//作废
    public static final int REGISTER_WAIT_AUDIT = 1;//待行政审核
    public static final int REGISTER_AUDIT_REJECT = 2;//行政审核驳回
    public static final int REGISTER_WAIT_CHECK = 3;//待超市审核
    public static final int REGISTER_CHECK_REJECT = 4;//超市审核驳回
    public static final int REGISTER_WAIT_PAY = 5;//待缴纳押金
    public static final int REGISTER_WAIT_SAMPLING = 6;//待抽检
    public static final int REGISTER_SAMPLING_REJECT = 7;//抽检不合格
    public static final int REGISTER_WAIT_IN = 8;//待入场
    public static final int REGISTER_ALREADY_IN = 9;//已入场

    /**
     * Carrying states are not declared in numeric order: WAIT_RECEIPT is 7 though it follows
     * CONVEYING (2), so sorting by value does not follow the order of these lines.
     */
    public static final int STEP_WAIT_ROB = 0;
    public static final int STEP_WAIT_GET = 1;
    public static final int STEP_CONVEYING = 2;
    public static final int STEP_WAIT_RECEIPT = 7;
    public static final int STEP_PAY_WAIT = 3;
    public static final int STEP_PAY_CONFIRM = 4;
    public static final int STEP_CREATOR_CANCEL = 5;
    public static final int STEP_CANCEL = 6;
    public static final int STEP_REJECT = 8;

    /**
     * Removal states reuse the carrying-state numbers one for one (0 wait, 1 wait unload, 2
     * unloading, 3 and 4 pay, 5 and 6 cancel, 7 receipt, 8 reject), so a stored number alone does
     * not say which group it belongs to.
     */
    public static final short REMOVAL_ORDER = 1;
    public static final int REMOVAL_WAIT_ROB = 0;
    public static final int REMOVAL_UNLOADING = 2;
    public static final int REMOVAL_PAY_WAIT = 3;
    public static final int REMOVAL_PAY_CONFIRM = 4;
    public static final int REMOVAL_CREATOR_CANCEL = 5;
    public static final int REMOVAL_CANCEL = 6;
    public static final int REMOVAL_REJECT = 8;
    public static final int REMOVAL_WAIT_RECEIPT = 7;

    public static final int REMOVAL_WAIT_UNLOAD = 1;
    public static final int PAGE_SIZE = 10;

    /**
     * TO_STAY_ON and WAIT_PAY are both 0, and SOLDOUT below is 2, the same as WAIT_DELIVER, so
     * each of these pairs compares equal.
     */
    public static final short TO_STAY_ON = 0;
    public static final short WAIT_PAY = 0;
    public static final short PUTAWAY = 1;

    public static final short WAIT_DELIVER = 2;//未提货
    public static final short WAIT_RECIEVE = 3;//未收货
    public static final short HAVE_RECIEVE = 5;

    public static final short SOLDOUT = 2;
    /**
     * These take the same numbers as the matching REGISTER_ states (1, 2, 4, 5, 6, 7, 8, 9), so
     * either name matches the same stored registration value.
     */
    public static final int TO_EXAMINE = 1;
    public static final int EXAMINE_BACK = 2;
    public static final int CHECK_NO_PASS = 4;

    public static final int TO_SAMPLING = 6;
    public static final int SAMPLING_NO_PASS = 7;
    public static final int TO_WEIGH_PAY = 5;
    public static final int ENTER_ALLOW = 8;
    public static final int ENTERED = 9;

    /**
     * TO_CHECK and HASCANNEL are both 3, so a value of 3 alone cannot say which was meant.
     */
    public static final int WATIPAY = 1;//待支付
    public static final int HASPAY = 2;//已支付
    public static final int TO_CHECK = 3;//报检报关
    public static final int HASCANNEL = 3;

    public static final int WAITTRANSPORT = 1;
    public static final int TRANSPORTING = 2;
    public static final int ARRIVE = 3;


    public static final int CANCEL = 0;
    public static final int STEP_ORDER_LIST = 3;
    public static final int TAG_FIRST = 0;

    public static final int VIEW_PAGER_VIEW_POSITION_ZERO = 0;
    public static final int VIEW_PAGER_VIEW_POSITION_ONE = 1;
    public static final int VIEW_PAGER_VIEW_POSITION_THREE = 2;
    public static final int VIEW_PAGER_VIEW_POSITION_FOUR = 4;

    public static final short ALL_STATE = -1;
    public static final short DEFAULT_STATE = 1;//默认状态
    public static final int LISTNULL = 0;
    /**
     * 5 × 60 × 1000 = 300,000 milliseconds; the product is computed in int and widened to long,
     * which is exact at this size.
     */
    public static final long FIVE_MIN = 5 * 60 * 1000;
    public static final String LIST = "list";
    public static final String FORMAT_LIST_STRING = "formatList";
    /**
     * OPEN is 0 and CLOSE is 1, not the other way round.
     */
    public static final int CONSTANTS_OPEN = 0;
    public static final int CONSTANTS_CLOSE = 1;
    /**
     * Period and style keys are plain strings equal to their own names, so they must be matched
     * exactly with equals.
     */
    public static final String DAY = "day";
    public static final String MONTH = "month";
    public static final String YEAR = "year";
    public static final String FULL = "FULL";
    public static final String MEDIUM = "MEDIUM";
    public static final String SHORT = "SHORT";
    public static final String DEALER_SITUATION_FIRST_PERSON = "dealerSituationFirstPerson";
    public static final String DEALER_SITUATION = "dealerSituation";
    public static final String IS_CHOOSE = "isChoose";
    public static final String DEALER_SITUATION_HANDLE_PERSON = "dealerSituationHandlePerson";
    public static final String FLOWER_PRODUCT_LIBRARY_IN = "flowerProductLibraryIn";
    public static final String FLAG_ADD_BYHAND_KEYS = "handKeys";
    public static final String  EFFORT_WORKING= "该功能正在努力研发中！";
    public static final String  NOPOWER= "您没有权限使用该功能";
    public static final String STOP_USE = "暂停使用";//暂停使用
    public static final String YES = "是";
    public static final String NO = "否";

    public static final int MEATORDER_WAITE_PAY = 0;//待支付
    public static final int MEATORDER_HAS_PAY = 1;//已支付
    public static final int MEATORDER_HAS_CLEAR = 2;
    public static final int MEATORDER_HAS_CANCEL = 3;//已取消

    public static final int START_WORK = 1;//开工
    public static final int END_WORK = 0;//未开工

    /**
     * Car sizes are declared out of order; by value BIG is 1, MIDDLE 2 and SMALL 3, so a larger
     * number means a smaller car.
     */
    public static final int MIDDLE_CAR = 2;
    public static final int SMALL_CAR = 3;
    public static final int BIG_CAR = 1;

    public static final int CHINA_ID = 43;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int ZERO = 0;
    public static final String ZX_MZX = "查看更多";
    public static final int ZX_TYPE_TJ = -1;
    //订单
    public static final int DRAFT = -1;//草稿
    /**
     * Order states run 1 to 11 without gaps; DRAFT just above (-1) is a different value from
     * ORDER_STATE_DRAFT (1), so a draft check depends on which of the two the field uses.
     */
    public static final int ORDER_STATE_DRAFT = 1;//草稿：保存商品相关信息，未有支付
    public static final int ORDER_STATE_CONFIRM = 2;//待确认：待卖家确认
    public static final int ORDER_STATE_SEND_TRUE = 3;//待发货：买家付款成功
    public static final int ORDER_STATE_SEND_FALSE = 4;//待发货,到货时间长：买家付款成功，但是到货时间较长
    public static final int ORDER_STATE_CONFIRM_ACCEPT = 5;//待接单：接单中：针对平台发布商品，所有商家可接单
    public static final int ORDER_STATE_LESS = 6;//待接单：缺货单：买家已付款，由于卖家没货
    public static final int ORDER_STATE_BACK = 7;//待短款：在缺货基础上，沟通成功
    public static final int ORDER_STATE_CHANGE= 8;//待短款：在缺货基础上，沟通不成功，修改订单金额
    public static final int ORDER_STATE_EXCEPT = 9;//订单异常，买家关闭
    public static final int ORDER_STATE_COMPLETE = 10;//订单已完成
    public static final int ORDER_STATE_HAS_CHARGE = 11;//订单确认收货支付佣金

    /**
     * Fund-flow kinds are boxed Short values: 1 to 3, then 21 to 28. Java shares boxed shorts from
     * -128 to 127, so == between two Short objects of these values works, but equals or comparing
     * unboxed values works regardless of range.
     */
    public static final Short PURCHASE_DEPOSIT = 1;//缴纳质押金，资金流水枚举类 。
    public static final Short ORDER_PAY = 2;//订单付款，资金流水枚举类 。
    public static final Short PAY_BACK = 3;//退款资金日志，其他用户给 当前用户退款 资金流水枚举类
    public static final Short ROB_ORDER = 21;//抢单。
    public static final Short CANCEL_ORDER= 22;//订单取消。
    public static final Short CALL_STEP = 23;//呼叫搬运工
    public static final Short CALL_HANDLING_COMPANY = 24;//呼叫搬运公司。
    public static final Short DEALER_GET_SELL_ORDER_MONEY = 25;//商户卖花入场费，抽成金额。
    public static final Short CLIENT_PAY_ORDER = 26;//顾客买花支付成功。
    public static final Short QRCODE_PAY_ORDER = 27;//商户卖花扫码收款支付成功。
    public static final Short ELECTRONIC_SCALE_ORDER_PAY = 28;//电子称收款。
    /**
     * LIGHT_LENGTH is a boxed Integer of 1000, outside the range Java must share, so compare it by
     * value (intValue or equals) rather than with == against another Integer.
     */
    public static final Integer LIGHT_LENGTH = 1000;//灯最少开启时间

    //客户报事 报事类型：1纸箱2麻袋3保洁
    public static final short PAPER_BOX = 1;
    public static final short JUTE_BAG  = 2;
    public static final short CONVENIENT_BAG  = 3;

    public static final short MADE_IN_CHINA = 1;
    public static final short MADE_IN_FOREIGN = 2;
    public static final short PRODUCT_PLACE = 1;
    public static final short PRODUCT_FACTORY = 3;

    //移动餐饮
    public static final byte COMPLEX_BUILDING = 1;//综合楼，行政
    public static final byte SCENE_WORK_AREA = 2;
    public static final byte PARKING_SPACE_USED = 2;//正在使用
    public static final byte PARKING_SPACE_SPARE = 1;//空闲中
    public static final byte PARKING_SPACE_FORBID = 0;//暂停使用
    public static final int PHONELENGTH = 11;

    /**
     * These ids are sparse (16, 30, 37, 46, 81, 101, 121), so they must be matched exactly, not by
     * range.
     */
    public static final Short CUSTOMER_HYGIENE = 16;
    public static final Short CUSTOMER_FIRE = 37;
    public static final Short CUSTOMER_SECURITY = 30;
    public static final Short CUSTOMER_FOOD_SAFE = 46;
    public static final Short CUSTOMER_DEAL = 81;
    public static final Short CUSTOMER_OTHER_WUYE = 121;
    public static final Short CUSTOMER_OTHERS = 101;

    public static final Short KEQING_CAOGAO = 0;
    public static final Short KEQING_WAIT_DEAL = 1;
    public static final Short KEQING_DEALDING = 2;
    public static final Short KEQING_WAIT_AUDIT = 3;
    public static final Short KEQING_PASS = 4;
    public static final Short KEQING_REJECT = 5;
    public static final Short KEQING_CANCEL = 6;

    /**
     * Role codes are strings, so compare them with equals; == matches only when both sides are the
     * same interned object.
     */
    public static final String ROLE_WENYUAN = "role007";
    public static final String ROLE_SITUATION_AUDIT = "role029";
    public static final String ROLE_ORDER_STATICS = "role028";

    public static final String ROLE_AUDIT_CHARGE = "role030";
    public static final String ROLE_AUDIT_FIRE = "role031";
    public static final String ROLE_UDIT_WUGUAN = "role032";
    public static final String ROLE_AUDIT_SAFETY = "role033";
    public static final String ROLE_AUDIT_OTHERS = "role034";

    public static final String ROLE_JIANCHA = "role035";

    /**
     * 1028 and 1031 to 1033 fill gaps in the numbered-code block above, so a new code must be
     * checked against both places.
     */
    public static final int LOOK_REMOVAL = 1028;

    public static final int TO_MAP = 1031;
    public static final int ARRIVE_MAP = 1032;
    public static final int DOWN_MAP = 1033;
    /**
     * Boxed Long of 132, above the range Java must share, so compare with equals or by longValue
     * instead of ==.
     */
    public static final Long PRODUCT_TYPE_FLOWER = 132L;//花

    public static final int SUPPLIER_COMPLAIN_TYPE = 10;//超市供应货款选择类型

    public static final int SUPPLIER_COMPLAIN_COMPLAINED = 0;//超市供应货款申诉状态 申诉了
    public static final int SUPPLIER_COMPLAIN_FEEDED = 1;//超市供应货款申诉状态 我方的反馈
    public static final int SUPPLIER_COMPLAIN_AGREEED = 2;//超市供应货款申诉状态 同意
    public static final int SUPPLIER_COMPLAIN_NO_AGREE = 3;//超市供应货款申诉状态 拒绝
    public static final int SUPPLIER_COMPLAIN_ADVICED = 4;//超市供应货款申诉状态 建议

    public static final Short ENQUIRY_PRODUCT_INFO_STATE_WAIT = 3;//商品信息状态 待报价
    public static final Short ENQUIRY_PRODUCT_INFO_DELETED = 1;//商品信息状态  已删除

    /**
     * Date pattern in SimpleDateFormat letters: four-digit year, then two-digit month and day,
     * joined by hyphens; uppercase MM is month, while lowercase mm would mean minutes.
     */
    public static final String YEARMONTHDAY = "yyyy-MM-dd";//年月日格式


    /**
     * FRUIT_AUTHORIZATION_STATE_NO is 2 and _OK is 1; zero is not a value of this group.
     */
    public static final short FRUIT_AUTHORIZATION_STATE_NO = 2;//未转厂授权
    public static final short FRUIT_AUTHORIZATION_STATE_OK = 1;//已转厂授权
    public static final Short COUPON_UNUSED = 0;
    public static final Short COUPON_USE = 1;

    public static final short OTO_LIBRARY_PRODUCT_FORMAT_STATE_NORMAL = 1;
    public static final short OTO_LIBRARY_PRODUCT_FORMAT_STATE_FORBIDEN = 0;

    public static final short OTO_RECEIVE_ADDRESS_STATE_OK = 1;//  是常用收货地址
    public static final short OTO_RECEIVE_ADDRESS_STATE_NO = 0;//   不是常用收货地址

    /**
     * Numbered codes continue here from 1058 to 1064, declared out of order.
     */
    public static final int ENQUIRY_CHOOSE_PRODUCT_BACK = 1060;//回执填写选择商品返回
    public static final int ENQUIRY_CHOOSE_PRODUCT_LIBRARY = 1061;//商品库选择商品返回

    public static final int STEP_CLIENT_INFO_TO_EDIT = 1062;

    public static final int STEP_SEND_PRODUCT_TO_CLIENT_CHOOSE = 1063;

    public static final int OTO_ORDER_LIST_PAY_TO_CHOOSE_PAY_TYPE = 1064;//订单列表界面到选择支付方式界面
    public static final int CUSTOMER_RECEIVE_ADDRESS = 1058;//收货地址界面
    public static final int ENTER_MY_COUPON = 1059;//进入个人优惠券页面

    public static final long FRUIT_AUTHORIZATION_ORDER_STATE_WAIT_TAKE =1;//待提货
    public static final long FRUIT_AUTHORIZATION_ORDER_STATE_TAKE =2;//已提货
    public static final long FRUIT_AUTHORIZATION_ORDER_STATE_RECEIVE =3;//已收货

    public static final long QUALIFIED =1L;//合格
    public static final long DISQUALIFICATION =2L;//不合格

    /**
     * Audit and shelf states both use boxed Short 0 and 1, so 0 means waiting in one group and off
     * the shelf in the other.
     */
    public static final Short RICE_AND_BEAN_AUDIT_STATE_WAIT =0;//待审核
    public static final Short RICE_AND_BEAN_AUDIT_STATE_PASS =1;//已通过
    public static final Short RICE_AND_BEAN_PRODUCT_STATE_NO =0;//已下架
    public static final Short RICE_AND_BEAN_PRODUCT_STATE_HAVE =1;//已上架

    public static final int OTO_RICE_AND_BEAN_PAY = 1;

    /**
     * Boxed Integer 1 in its own numbering, separate from the payment-choice codes in Constants
     * where PAY_WX is 2, so the two must not be mixed.
     */
    public static final Integer OTHER_PAY_WAY_WX =1;//微信支付方式  其他功能

}
