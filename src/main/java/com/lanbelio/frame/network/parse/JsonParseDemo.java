/*
 * Turns JSON response text into model objects, mostly typed lists, through one lazily created
 * instance of this class. Response shapes fall into three groups. Single objects are bound by a
 * fresh Jackson ObjectMapper that ignores unknown properties. Top-level arrays are read one
 * element at a time through the mapper from ObjectMapperFactory, mostly by the generic
 * parseCommenListInfo. Paged results are bound as a whole object and then their "list" field is
 * refilled element by element. Parse errors inside each method are printed rather than thrown, so
 * callers get null, an empty or partial list, or a partly filled object.
 */
package com.lanbelio.frame.network.parse;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanbelio.business.bean.information.InfoType;
import com.lanbelio.business.bean.information.NoticeInfoType;
import com.lanbelio.business.bean.market.DealAreaListResultInfo;
import com.lanbelio.business.bean.market.ParkingSpaceListResultInfo;
import com.lanbelio.business.bean.market.ShopsListResultInfo;
import com.lanbelio.business.bean.market.WarehouseListResultInfo;
import com.lanbelio.frame.bean.demo.DemoHttpBean;
import com.lanbelio.frame.bean.demo.VersionUpdateInfo;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.util.JsonParseUtilBase;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.basicData.ParkingLot;
import com.lanbelio.model.basicData.TransactionArea;
import com.lanbelio.model.basicData.WarehouseArea;
import com.lanbelio.model.center.Assessment;
import com.lanbelio.model.center.Education;
import com.lanbelio.model.center.EmpRecord;
import com.lanbelio.model.center.FamilyInfo;
import com.lanbelio.model.center.JobChange;
import com.lanbelio.model.center.RewardAndPuni;
import com.lanbelio.model.center.WorkExperience;
import com.lanbelio.model.dealerManage.DealerChildAccount;
import com.lanbelio.model.dealerManage.DealerChildAccountType;
import com.lanbelio.model.dealerManage.DealerSituationType;
import com.lanbelio.model.dealerSellOrder.DealerSellOrderDetail;
import com.lanbelio.model.flower.FlowerInOrderDetail;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProductDetail;
import com.lanbelio.model.grain.GrainInOrderDetail;
import com.lanbelio.model.grain.GrainOutOrderDetail;
import com.lanbelio.model.productLibrary.ProductLibraryInfo;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.model.productmanage.ProductBatchDetail;
import com.lanbelio.model.productmanage.ProductFormat;
import com.lanbelio.model.productmanage.ProductType;
import com.lanbelio.model.safety.SafetyRiskDetail;
import com.lanbelio.model.supplierproduct.SupplierOrderDetail;
import com.lanbelio.model.supplierproduct.SupplierProductFormat;
import com.lanbelio.model.system.AdInfo;
import com.lanbelio.model.system.DistrictInfo;
import com.lanbelio.model.system.SystemFile;
import com.lanbelio.model.system.User;
import com.lanbelio.modelVO.basicData.ParkingPlaceInfoVO;
import com.lanbelio.modelVO.basicData.StoreInfoVO;
import com.lanbelio.modelVO.beanProducts.DownlineOrderDetailsVO;
import com.lanbelio.modelVO.beanProducts.DownlineProductFormatVO;
import com.lanbelio.modelVO.beanProducts.DownlineProductInfoVO;
import com.lanbelio.modelVO.deal.DealMoneyForDay;
import com.lanbelio.modelVO.deal.DealRecordVO;
import com.lanbelio.modelVO.dealerProductLibrary.DealerProductLibraryDetailVO;
import com.lanbelio.modelVO.fileManage.CarBasicInfoVo;
import com.lanbelio.modelVO.flower.FlowerOutOrderDetailResult;
import com.lanbelio.modelVO.inoutmanage.ProductLogisticsVO;
import com.lanbelio.modelVO.newsManage.NewsContentVO;
import com.lanbelio.modelVO.offlineCustomer.OfflineOrderDetailVo;
import com.lanbelio.modelVO.productLabel.ProductLabelResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares no instance fields of its own, so each parse call depends only on its string argument
 * and the shared mapper it reads from ObjectMapperFactory.
 */
public class JsonParseDemo extends JsonParseUtilBase {
	/**
	 * Starts null and is filled by the first getInstance call that finds it empty.
	 */
	private static volatile JsonParseDemo singleInstance = null;

	/**
	 * Creates the instance when the field is still null and otherwise hands back the stored one,
	 * so later callers share the object built first.
	 */
	public static JsonParseDemo getInstance() {
		if (singleInstance == null) {
			singleInstance = new JsonParseDemo();
		}
		return singleInstance;
	}

	/** 方法名 */
	public static final String METH_NAME_PARSEDEMOHTTPBEAN = "parseDemoHttpBean";

	/**
	 * Like METH_NAME_PARSEDEMOHTTPBEAN, these strings spell method names; most match a public
	 * method of this class exactly, including case, so renaming a method means updating the
	 * matching string too.
	 */
	public static final String PARSE_BANNERINFO = "parseBannerInfo";

	public static final String PARSE_DISTRICT_INFO = "parseDistrictInfo";

	public static final String PARSE_INFOMATION = "parseInfomation";

	public static final String PARSE_INCOME_AND_EXPEND = "parseIncomeAndExpend";

	public static final String PARSE_CARLOGISTICS = "parseCarlogistics";

	public static final String METH_NAME_UPLOAD_PICTURE = "uploadPicture";

	public static final String METH_NAME_PARSEPAY = "parsePay";

	public static final String METH_NAME_VERSION_UPDATE = "versionUpdate";

	public static final String PARSE_CHILDACCOUNT = "parseChildAccount";
	/**
	 * Names parseChildType, which returns DealerChildAccountType entries; PARSE_CHILDACCOUNT above
	 * names parseChildAccount, which returns DealerChildAccount entries.
	 */
	public static final String PARSE_CHILDTYPE = "parseChildType";

	public static final String PARSE_AREALIST = "parseAreaList";
	public static final String PARSE_SHOPSLIST = "parseShopsList";
	public static final String PARSE_WAREHOUSE_LIST = "parseWarehouseList";

	public static final String PARSE_PRODUCTFORMAT = "parseProductFormat";

	/**
	 * The constant says product type but its value is "parseProductInfo", the method that returns
	 * a list of ProductType.
	 */
	public static final String PARSE_PRODUCT_TYPE = "parseProductInfo";

	public static final String PARSE_INFO_TYPE = "parseInfoType";

	/**
	 * Keeps the lowercase "pici" spelling of the method parsepiciDetail, which returns
	 * ProductBatchDetail entries.
	 */
	public static final String PARSE_PICI_DETAIL = "parsepiciDetail";

	public static final String PARSE_ALREADY_IN_BATCH = "parseAlreadyInBatch";

	public static final String PARSE_HISTORY_PRODUCT = "parseHistoryProduct";


	public static final String PARSE_ORDERLIST = "parseOrderList";
	/**
	 * Names parseOrderDetail, which binds DownlineOrderDetailsVO; ORDE_DETAIL and
	 * PARSE_ORDER_DETAIL_INFO name different methods with different element types.
	 */
	public static final String PARSE_ORDER_DETAIL = "parseOrderDetail";

	public static final String PARSE_SELLORDER_DETAIL = "parseSellOrderDetail";

	public static final String PARSE_DEALER_PRODUCT_DETAIL = "parseDealerProductDetail";

	public static final String PARSE_USER = "parseUser";

	public static final String PARSE_CAR = "parseCar";

	public static final String PARSE_LIBRARY = "parseProductLibrary";

	public static final String PARSE_SUPPLIER_PRODUCT_DETAIL = "parseSupplierProductDetail";

	public static final String PARSE_SUPPLIER_ORDER_DETAIL = "parseSupplierOrderDetail";


	public static final String PARSE_GRAIN_IN_ORDER_DETAIL = "parseGrainInOrderDetail";


	public static final String PARSE_GRAIN_OUT_ORDER_DETAIL = "parseGrainOutOrderDetail";



	/**
	 * Names parseOrderDetailInfo, which binds DownlineProductFormatVO, the same element type as
	 * the method named by OTO_PRODUCT_FORMAT_INFO.
	 */
	public static final String PARSE_ORDER_DETAIL_INFO = "parseOrderDetailInfo";

	public static final String PARSE_PARKING_LIST = "parseParkingList";

	public static final String PARSE_PARKING_SPACE_LIST = "parseParkingSpaceList";

	/**
	 * The value is "systemFile", the method that returns a list of SystemFile, so the constant
	 * name and the method name differ.
	 */
	public static final String SUPPLIER_COMPLAIN = "systemFile";

	/**
	 * Spelled "ordeDetails" to match the method, which binds OfflineOrderDetailVo entries.
	 */
	public static final String ORDE_DETAIL = "ordeDetails";

	public static final String DEALER_FLOWER_PROCUREMENT = "flowerProcurement";

	public static final String DEALER_FLOWER_SELL = "flowerSell";

	public static final String PARSE_PRODUCT_LABEL = "productLabel";

	/**
	 * Keeps the lowercase "d" of getdealerProductDetail, which returns CustomerSendProductDetail
	 * entries.
	 */
	public static final String DEALER_SEND_PRODUCT_DETAIL = "getdealerProductDetail";


	/**
	 * Spelled "safetyRecodeList" to match the method of that name, which returns SafetyRiskDetail
	 * entries.
	 */
	public static final String SAFETY_RECORD_LIST = "safetyRecodeList";

	/**
	 * This group names the get...List methods near the end of the class; each one turns a JSON
	 * array into a list of one model type.
	 */
	public static final String MYFAMILY = "getFamilyInformationList";

	public static final String REWARDS_ARCHIVES = "getRewardsArchivesList";

	public static final String EMPLOYEE_RECORDS = "getEmployeeRecordsList";

	public static final String JOB_CHANGE = "getJobChangeActivityList";

	public static final String WORK_SPACE = "getWorkSpaceList";

	public static final String MY_TRAINING = "getTrainingList";

	public static final String MY_INSPECTION = "getInspectionList";


	public static final String NOTICE_INFOTYPE = "parseNoticeInfoType";

	public static final String DOWNLINE_DEALER_PRODUCT_DETAIL = "downlineProductInfoVODetail";

	public static final String OTO_PRODUCT_FORMAT_INFO = "downlineProductFormatVOList";

	public static final String PARSE_SITUATION_TYPE = "parseSituationType";

	/**
	 * Builds a new ObjectMapper on each call instead of using the factory mapper, and turns off
	 * failure on unknown properties so fields the bean lacks are skipped.
	 */
	public DemoHttpBean parseDemoHttpBean(String strResult) {
		DemoHttpBean info = null;
		ObjectMapper mapper = new ObjectMapper();
		// 设置未知属性不解析
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			// Binds the whole string as one object; malformed JSON or an array raises a Jackson
			// exception, which is an IOException, so info stays null and null is returned.
			info = mapper.readValue(strResult, DemoHttpBean.class);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * Same steps as parseDemoHttpBean, but for VersionUpdateInfo: a fresh mapper that ignores
	 * unknown properties, and null when the read fails.
	 */
	public VersionUpdateInfo versionUpdate(String strResult) {
		VersionUpdateInfo info = null;
		ObjectMapper mapper = new ObjectMapper();
		// 设置未知属性不解析
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			info = mapper.readValue(strResult, VersionUpdateInfo.class);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * 上传图片接口
	 *
	 * @param strResult
	 * @return
	 */
	public PhotoInfo uploadPicture(String strResult) {
		// Same single-object binding as parseDemoHttpBean, here into the gallery library's
		// PhotoInfo; a failed read leaves null.
		PhotoInfo info = null;
		ObjectMapper mapper = new ObjectMapper();
		// 设置未知属性不解析
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			info = mapper.readValue(strResult, PhotoInfo.class);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * 解析资讯数组
	 *
	 * @param strResult
	 * @return List<NewsContentVO>
	 */
	public List<NewsContentVO> parseInfomation(String strResult) {
		// Input that StringUtil.isNull flags gives null, while input that fails later gives an
		// empty list, so callers must handle both results.
		if (StringUtil.isNull(strResult)) {
			return null;
		}
		List<NewsContentVO> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			int size = jsonarray.length();
			for (int i = 0; i < size; i++) {
				// Skips an element whose getString value is null or empty, so an array holding
				// only "" yields an empty list and not an error.
				if (jsonarray.getString(i) == null || jsonarray.getString(i).length() == 0) {
					continue;
				}
				// Any element that is not a JSON object makes this cast throw; the catch sits
				// outside the loop, so reading stops there and only the earlier elements are kept.
				// Example: an array of an object, the number 5, then another object gives a list
				// of one.
				JSONObject object = (JSONObject) jsonarray.get(i);
				// Each element is turned back into text and bound with the shared factory mapper,
				// so its rules for unknown fields apply here, not the ones set in
				// parseDemoHttpBean.
				list.add(ObjectMapperFactory.getInstance().readValue(object.toString(), NewsContentVO.class));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析BannerInfo
	 *
	 * @param strResult
	 * @return List<AdInfo>
	 */
	public List<AdInfo> parseBannerInfo(String strResult) {
		// Same guard and loop as parseInfomation, binding AdInfo: null for input that
		// StringUtil.isNull flags, an empty list for text that is not an array, and a partial list
		// when an element fails.
		if (StringUtil.isNull(strResult)) {
			return null;
		}
		List<AdInfo> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			int size = jsonarray.length();
			for (int i = 0; i < size; i++) {
				if (jsonarray.getString(i) == null || jsonarray.getString(i).length() == 0) {
					continue;
				}
				JSONObject object = (JSONObject) jsonarray.get(i);
				list.add(ObjectMapperFactory.getInstance().readValue(object.toString(), AdInfo.class));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}


	/**
	 * 解析账户类型
	 *
	 * @param strResult
	 * @return List<DealerChildAccountType>
	 */
	public List<DealerChildAccountType> parseChildType(String strResult) {
		// Same per-element loop, binding DealerChildAccountType; unlike parseChildAccount below,
		// each element is an account type, not an account.
		if (StringUtil.isNull(strResult)) {
			return null;
		}
		List<DealerChildAccountType> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			int size = jsonarray.length();
			for (int i = 0; i < size; i++) {
				if (jsonarray.getString(i) == null || jsonarray.getString(i).length() == 0) {
					continue;
				}
				JSONObject object = (JSONObject) jsonarray.get(i);
				list.add(ObjectMapperFactory.getInstance().readValue(object.toString(), DealerChildAccountType.class));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 账户列表
	 *
	 * @param strResult
	 * @return List<DealerChildAccount>
	 */
	public List<DealerChildAccount> parseChildAccount(String strResult) {
		// Same guard and loop, binding DealerChildAccount; an element that fails to bind ends the
		// loop and the accounts read so far are returned.
		if (StringUtil.isNull(strResult)) {
			return null;
		}
		List<DealerChildAccount> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			int size = jsonarray.length();
			for (int i = 0; i < size; i++) {
				if (jsonarray.getString(i) == null || jsonarray.getString(i).length() == 0) {
					continue;
				}
				JSONObject object = (JSONObject) jsonarray.get(i);
				list.add(ObjectMapperFactory.getInstance().readValue(object.toString(), DealerChildAccount.class));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 交易区列表
	 *
	 * @param strResult
	 * @return DealAreaListResultInfo
	 */
	public DealAreaListResultInfo parseAreaList(String strResult) {
		// This preset instance is returned only if parsing fails before readValue runs; once
		// readValue succeeds, its result replaces the preset.
		DealAreaListResultInfo info = new DealAreaListResultInfo();
		try {
			JSONObject object = new JSONObject(strResult);
			// Binds every field of the page object at once, including whatever Jackson makes of
			// the "list" field before setList replaces it.
			info = ObjectMapperFactory.getInstance().readValue(object.toString(), DealAreaListResultInfo.class);
			// Replaces the list with an element-by-element parse. If the "list" key is missing or
			// is not an array, getJSONArray throws and the object is returned as Jackson built it,
			// with the list left unreplaced.
			info.setList(parseAreaListInfo(object.getJSONArray("list")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Does the same as parseCommenListInfo for TransactionArea: a null array throws inside the try
	 * and gives an empty list, and a bad element ends the list early.
	 */
	private List<TransactionArea> parseAreaListInfo(JSONArray obj) {
		List<TransactionArea> list = new ArrayList<>();
		try {
			int size = obj.length();
			for (int i = 0; i < size; i++) {
				if (obj.getString(i) == null || obj.getString(i).length() == 0) {
					continue;
				}
				JSONObject object = (JSONObject) obj.get(i);
				list.add(ObjectMapperFactory.getInstance().readValue(object.toString(), TransactionArea.class));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 商家列表
	 *
	 * @param strResult
	 * @return ShopsListResultInfo
	 */
	public ShopsListResultInfo parseShopsList(String strResult) {
		// Same two-step reading as parseAreaList: bind the page object, then refill its list from
		// the "list" array with StoreInfoVO elements.
		ShopsListResultInfo info = new ShopsListResultInfo();
		try {
			JSONObject object = new JSONObject(strResult);
			info = ObjectMapperFactory.getInstance().readValue(object.toString(), ShopsListResultInfo.class);
			info.setList(parseShopsListInfo(object.getJSONArray("list")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Copy of the generic element loop fixed to StoreInfoVO; empty-string elements are skipped and
	 * the first element that fails ends the list.
	 */
	private List<StoreInfoVO> parseShopsListInfo(JSONArray obj) {
		List<StoreInfoVO> list = new ArrayList<>();
		try {
			int size = obj.length();
			for (int i = 0; i < size; i++) {
				if (obj.getString(i) == null || obj.getString(i).length() == 0) {
					continue;
				}
				JSONObject object = (JSONObject) obj.get(i);
				list.add(ObjectMapperFactory.getInstance().readValue(object.toString(), StoreInfoVO.class));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 车位列表
	 *
	 * @param strResult
	 * @return ParkingSpaceListResultInfo
	 */
	public ParkingSpaceListResultInfo parseParkingSpaceList(String strResult) {
		// Same two-step page reading as parseAreaList for parking spaces; a missing "list" array
		// leaves the Jackson-bound list in place.
		ParkingSpaceListResultInfo info = new ParkingSpaceListResultInfo();
		try {
			JSONObject object = new JSONObject(strResult);
			info = ObjectMapperFactory.getInstance().readValue(object.toString(), ParkingSpaceListResultInfo.class);
			info.setList(parseParkingSpaceListInfo(object.getJSONArray("list")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Copy of the element loop fixed to ParkingPlaceInfoVO, with the same skip rule for empty
	 * strings and the same stop on the first failure.
	 */
	private List<ParkingPlaceInfoVO> parseParkingSpaceListInfo(JSONArray obj) {
		List<ParkingPlaceInfoVO> list = new ArrayList<>();
		try {
			int size = obj.length();
			for (int i = 0; i < size; i++) {
				if (obj.getString(i) == null || obj.getString(i).length() == 0) {
					continue;
				}
				JSONObject object = (JSONObject) obj.get(i);
				list.add(ObjectMapperFactory.getInstance().readValue(object.toString(), ParkingPlaceInfoVO.class));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 停车场列表
	 *
	 * @param strResult
	 * @return List<ParkingLot>
	 */
	public List<ParkingLot> parseParkingList(String strResult) {
		// Top-level array of ParkingLot with the StringUtil.isNull guard, so null and empty list
		// are both possible results, just as in parseInfomation.
		if (StringUtil.isNull(strResult)) {
			return null;
		}
		List<ParkingLot> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			int size = jsonarray.length();
			for (int i = 0; i < size; i++) {
				if (jsonarray.getString(i) == null || jsonarray.getString(i).length() == 0) {
					continue;
				}
				JSONObject object = (JSONObject) jsonarray.get(i);
				list.add(ObjectMapperFactory.getInstance().readValue(object.toString(), ParkingLot.class));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 仓库列表
	 *
	 * @param strResult
	 * @return WarehouseListResultInfo
	 */
	public WarehouseListResultInfo parseWarehouseList(String strResult) {
		// Page reading like parseAreaList, but the "list" array goes through the generic
		// parseCommenListInfo with WarehouseArea as the element type.
		WarehouseListResultInfo info = new WarehouseListResultInfo();
		try {
			JSONObject object = new JSONObject(strResult);
			info = ObjectMapperFactory.getInstance().readValue(object.toString(), WarehouseListResultInfo.class);
			info.setList(parseCommenListInfo(object.getJSONArray("list"), WarehouseArea.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * 将JSON数组中的非空元素逐个解析为指定类型
	 */
	private <T> List<T> parseCommenListInfo(JSONArray obj, Class<T> tClass) {
		// Reads each element of the array as tClass. Example: an array of an object, "", and
		// another object gives two entries, because the empty string is skipped. If an element is
		// not an object or does not bind, the catch outside the loop returns the entries read
		// before it. A null array throws on length() and gives an empty list.
		List<T> list = new ArrayList<>();
		try {
			int size = obj.length();
			for (int i = 0; i < size; i++) {
				if (obj.getString(i) == null || obj.getString(i).length() == 0) {
					continue;
				}
				JSONObject object = (JSONObject) obj.get(i);
				// The element text is bound with the shared factory mapper into the class the
				// caller passed in, so one loop serves every element type in this file.
				list.add(ObjectMapperFactory.getInstance().readValue(object.toString(), tClass));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析消息类型数组
	 *
	 * @param strResult
	 * @return List<InfoType>
	 */
	public List<InfoType> parseInfoType(String strResult) {
		// Unlike parseDistrictInfo, there is no StringUtil.isNull guard, so text that does not
		// parse as an array ends in the catch and the empty list created here is returned.
		List<InfoType> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);

			list = parseCommenListInfo(jsonarray, InfoType.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 产品大类列表
	 *
	 * @param strResult
	 * @return List<ProductType>
	 */
	public List<ProductType> parseProductInfo(String strResult) {
		// Parses the top-level array into ProductType entries; this is the method named by
		// PARSE_PRODUCT_TYPE.
		List<ProductType> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, ProductType.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 产品规格列表
	 *
	 * @param strResult
	 * @return List<ProductFormat>
	 */
	public List<ProductFormat> parseProductFormat(String strResult) {
		// ProductFormat entries read with the generic helper; text that is not an array gives an
		// empty list.
		List<ProductFormat> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, ProductFormat.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析DistrictInfo
	 *
	 * @param strResult
	 * @return List<DistrictInfo>
	 */
	public List<DistrictInfo> parseDistrictInfo(String strResult) {
		// The only helper-based method with the StringUtil.isNull guard: flagged input returns
		// null before any parsing, and other failures return an empty list.
		if (StringUtil.isNull(strResult)) {
			return null;
		}
		List<DistrictInfo> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, DistrictInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 交易记录列表
	 *
	 * @param strResult
	 * @return List<DealRecordVO>
	 */
	public List<DealRecordVO> parseOrderList(String strResult) {
		// Despite the name, the elements are DealRecordVO records; text that is not an array gives
		// an empty list.
		List<DealRecordVO> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, DealRecordVO.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 物流信息
	 *
	 * @param strResult
	 * @return List<ProductLogisticsVO>
	 */
	public List<ProductLogisticsVO> parseCarlogistics(String strResult) {
		// ProductLogisticsVO entries; the helper stops at the first element that fails to bind and
		// keeps the earlier ones.
		List<ProductLogisticsVO> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, ProductLogisticsVO.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 批次详情
	 *
	 * @param strResult
	 * @return List<ProductBatchDetail>
	 */
	public List<ProductBatchDetail> parsepiciDetail(String strResult) {
		// ProductBatchDetail entries, read the same way as the other list methods.
		List<ProductBatchDetail> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, ProductBatchDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 已入批使用列表
	 *
	 * @param strResult
	 * @return List<ProductBatch>
	 */
	public List<ProductBatch> parseAlreadyInBatch(String strResult) {
		// ProductBatch entries; parseHistoryProduct below does exactly the same parse into the
		// same type.
		List<ProductBatch> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, ProductBatch.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 历史使用列表
	 *
	 * @param strResult
	 * @return List<ProductBatch>
	 */
	public List<ProductBatch> parseHistoryProduct(String strResult) {
		// Identical in behaviour to parseAlreadyInBatch; both return ProductBatch lists.
		List<ProductBatch> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, ProductBatch.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 收支列表
	 *
	 * @param strResult
	 * @return List<DealMoneyForDay>
	 */
	public List<DealMoneyForDay> parseIncomeAndExpend(String strResult) {
		// DealMoneyForDay entries, one per array element; text that is not an array gives an empty
		// list.
		List<DealMoneyForDay> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, DealMoneyForDay.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 供货商产品详情
	 *
	 * @param strResult
	 * @return List<SupplierProductFormat>
	 */
	public List<SupplierProductFormat> parseSupplierProductDetail(String strResult) {
		// Binds SupplierProductFormat entries, not a single product object, even though the method
		// reads product detail.
		List<SupplierProductFormat> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, SupplierProductFormat.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 供货商订单详情
	 *
	 * @param strResult
	 * @return List<SupplierOrderDetail>
	 */
	public List<SupplierOrderDetail> parseSupplierOrderDetail(String strResult) {
		// SupplierOrderDetail entries read through the generic helper.
		List<SupplierOrderDetail> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, SupplierOrderDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 粮油入单详情
	 *
	 * @param strResult
	 * @return List<GrainInOrderDetail>
	 */
	public List<GrainInOrderDetail> parseGrainInOrderDetail(String strResult) {
		// GrainInOrderDetail entries; the out-order counterpart below uses GrainOutOrderDetail.
		List<GrainInOrderDetail> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, GrainInOrderDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 粮油出单详情
	 *
	 * @param strResult
	 * @return List<GrainOutOrderDetail>
	 */
	public List<GrainOutOrderDetail> parseGrainOutOrderDetail(String strResult) {
		// GrainOutOrderDetail entries, read with the same helper and the same failure rules.
		List<GrainOutOrderDetail> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, GrainOutOrderDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 经销商产品详情
	 *
	 * @param strResult
	 * @return List<DealerProductLibraryDetailVO>
	 */
	public List<DealerProductLibraryDetailVO> parseDealerProductDetail(String strResult) {
		// DealerProductLibraryDetailVO entries; the result is empty when the text is not an array.
		List<DealerProductLibraryDetailVO> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, DealerProductLibraryDetailVO.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 经销商经销订单详情
	 *
	 * @param strResult
	 * @return List<DealerSellOrderDetail>
	 */
	public List<DealerSellOrderDetail> parseSellOrderDetail(String strResult) {
		// DealerSellOrderDetail entries read one element at a time.
		List<DealerSellOrderDetail> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, DealerSellOrderDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * parse订单状态数组
	 *
	 * @param strResult
	 * @return List<DealerSituationType>
	 */
	public List<DealerSituationType> parseSituationType(String strResult) {
		// DealerSituationType entries; this is the method named by PARSE_SITUATION_TYPE.
		List<DealerSituationType> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, DealerSituationType.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 业务员列表
	 *
	 * @param strResult
	 * @return List<User>
	 */
	public List<User> parseUser(String strResult) {
		// Each array element becomes a User; an empty-string element is skipped, not turned into
		// an empty user.
		List<User> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, User.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 司机，车辆信息
	 *
	 * @param strResult
	 * @return List<CarBasicInfoVo>
	 */
	public List<CarBasicInfoVo> parseCar(String strResult) {
		// CarBasicInfoVo entries; unparseable text gives an empty list.
		List<CarBasicInfoVo> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, CarBasicInfoVo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 产品库列表
	 *
	 * @param strResult
	 * @return List<ProductLibraryInfo>
	 */
	public List<ProductLibraryInfo> parseProductLibrary(String strResult) {
		// ProductLibraryInfo entries read with the generic helper.
		List<ProductLibraryInfo> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, ProductLibraryInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 订单详情
	 *
	 * @param strResult
	 * @return List<OfflineOrderDetailVo>
	 */
	public List<OfflineOrderDetailVo> ordeDetails(String strResult) {
		// Binds OfflineOrderDetailVo, a different element type from the DownlineOrderDetailsVO
		// that parseOrderDetail uses.
		List<OfflineOrderDetailVo> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, OfflineOrderDetailVo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 投诉类型
	 *
	 * @param strResult
	 * @return List<SystemFile>
	 */
	public List<SystemFile> systemFile(String strResult) {
		// SystemFile entries; this is the method named by SUPPLIER_COMPLAIN.
		List<SystemFile> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, SystemFile.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 花卉采购列表
	 *
	 * @param strResult
	 * @return List<FlowerInOrderDetail>
	 */
	public List<FlowerInOrderDetail> flowerProcurement(String strResult) {
		// FlowerInOrderDetail entries; flowerSell below reads FlowerOutOrderDetailResult instead.
		List<FlowerInOrderDetail> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, FlowerInOrderDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 花卉经销列表
	 *
	 * @param strResult
	 * @return List<FlowerOutOrderDetailResult>
	 */
	public List<FlowerOutOrderDetailResult> flowerSell(String strResult) {
		// FlowerOutOrderDetailResult entries, with the same skip and stop rules as the other list
		// methods.
		List<FlowerOutOrderDetailResult> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, FlowerOutOrderDetailResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 产品标签列表
	 *
	 * @param strResult
	 * @return List<ProductLabelResult>
	 */
	public List<ProductLabelResult> productLabel(String strResult) {
		// ProductLabelResult entries read through the generic helper.
		List<ProductLabelResult> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, ProductLabelResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 风险管理列表
	 *
	 * @param strResult
	 * @return List<SafetyRiskDetail>
	 */
	public List<SafetyRiskDetail> safetyRecodeList(String strResult) {
		// SafetyRiskDetail entries; the method name keeps the "Recode" spelling used by
		// SAFETY_RECORD_LIST.
		List<SafetyRiskDetail> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, SafetyRiskDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 经销送货，商品
	 *
	 * @param strResult
	 * @return List<CustomerSendProductDetail>
	 */
	public List<CustomerSendProductDetail> getdealerProductDetail(String strResult) {
		// CustomerSendProductDetail entries; text that is not an array gives an empty list.
		List<CustomerSendProductDetail> list = new ArrayList<>();
		try {
			JSONArray jsonarray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonarray, CustomerSendProductDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 我的家庭
	 *
	 * @param strResult
	 * @return
	 */
	public List<FamilyInfo> getFamilyInformationList(String strResult) {
		// FamilyInfo entries; this is the method named by MYFAMILY.
		List<FamilyInfo> list = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonArray, FamilyInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 奖惩档案
	 *
	 * @param strResult
	 * @return
	 */
	public List<RewardAndPuni> getRewardsArchivesList(String strResult) {
		// RewardAndPuni entries read from a top-level array.
		List<RewardAndPuni> list = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonArray, RewardAndPuni.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 员工记录档案
	 *
	 * @param strResult
	 * @return
	 */
	public List<EmpRecord> getEmployeeRecordsList(String strResult) {
		// EmpRecord entries read one element at a time.
		List<EmpRecord> list = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonArray, EmpRecord.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 转岗调岗记录
	 *
	 * @param strResult
	 * @return
	 */
	public List<JobChange> getJobChangeActivityList(String strResult) {
		// JobChange entries; a failing element ends the list and the earlier entries are kept.
		List<JobChange> list = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonArray, JobChange.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 工作经历
	 *
	 * @param strResult
	 * @return
	 */
	public List<WorkExperience> getWorkSpaceList(String strResult) {
		// The method is named for a work space but binds WorkExperience entries.
		List<WorkExperience> list = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonArray, WorkExperience.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 我的培训
	 *
	 * @param strResult
	 * @return
	 */
	public List<Education> getTrainingList(String strResult) {
		// The method is named for training but binds Education entries.
		List<Education> list = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonArray, Education.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 我的考核
	 *
	 * @param strResult
	 * @return
	 */
	public List<Assessment> getInspectionList(String strResult) {
		// The method is named for inspection but binds Assessment entries.
		List<Assessment> list = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonArray, Assessment.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 消息类型
	 *
	 * @param strResult
	 * @return
	 */
	public List<NoticeInfoType> parseNoticeInfoType(String strResult) {
		// NoticeInfoType entries, distinct from the InfoType entries that parseInfoType returns.
		List<NoticeInfoType> list = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonArray, NoticeInfoType.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}


	/**
	 * 线下=> 产品详情接口
	 *
	 * @return
	 */
	public List<DownlineProductInfoVO> downlineProductInfoVODetail(String strResult) {
		// Reads a list of DownlineProductInfoVO from the top-level array, even though the name
		// suggests a single detail object.
		List<DownlineProductInfoVO> list = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonArray, DownlineProductInfoVO.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 线下 -> 商品的规格集合接口
	 *
	 * @param strResult
	 * @return
	 */
	public List<DownlineProductFormatVO> downlineProductFormatVOList(String strResult) {
		// DownlineProductFormatVO entries; parseOrderDetailInfo below parses the same type in the
		// same way.
		List<DownlineProductFormatVO> list = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonArray, DownlineProductFormatVO.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 订单详情
	 *
	 * @param strResult
	 * @return
	 */
	public List<DownlineOrderDetailsVO> parseOrderDetail(String strResult) {
		// DownlineOrderDetailsVO entries; this is the method named by PARSE_ORDER_DETAIL.
		List<DownlineOrderDetailsVO> list = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			list = parseCommenListInfo(jsonArray, DownlineOrderDetailsVO.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return list;
    }

    /**
     * 订单明细
     * @param strResult
     * @return
     */
    public List<DownlineProductFormatVO> parseOrderDetailInfo(String strResult) {
        // Identical in behaviour to downlineProductFormatVOList: same element type, same helper,
        // and an empty list when the text is not an array.
        List<DownlineProductFormatVO> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(strResult);
            list = parseCommenListInfo(jsonArray, DownlineProductFormatVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
	}
}
