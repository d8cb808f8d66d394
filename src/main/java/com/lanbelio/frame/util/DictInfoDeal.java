/*
 * Sorts a flat list of Dict entries into per-type lists on a new DictInfo, then stores that object
 * as one JSON string through the application's preference helper. Each entry's type string picks
 * its list in a switch, and a type with no matching case is dropped. All 25 lists are created and
 * attached before the loop, so every field is set even when no entry of its type arrives. A
 * serialization failure is only printed.
 */
package com.lanbelio.frame.util;

import com.lanbelio.business.bean.common.DictInfo;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.model.system.Dict;

import java.util.ArrayList;
import java.util.List;

public class DictInfoDeal {

    /**
     * 解析字典数组
     */
    public static void dealDict(List<Dict> dicts) {
        // A fresh DictInfo on each call, so the JSON built here holds only the entries of this
        // dicts list and none from earlier calls.
        DictInfo dictInfo = new DictInfo();
        //解析业务需要的字典类型
        List<Dict> productTypeState = new ArrayList<>();// 产品分类状态
        List<Dict> carType = new ArrayList<>();//	运力
        List<Dict> feedbackType = new ArrayList<>();//	意见反馈类型
        List<Dict> passType = new ArrayList<>();//	密码类型
        List<Dict> processState = new ArrayList<>();//	审核流程状态
        List<Dict> appType = new ArrayList<>();// app类型
        List<Dict> menuType = new ArrayList<>();//	模块操作类型
        List<Dict> universalState = new ArrayList<>();//	全局状态
        List<Dict> marketOfficeType = new ArrayList<>();//	营销办类型
        List<Dict> contractType = new ArrayList<>();//	合同类型
        List<Dict> storeInfoType = new ArrayList<>();//	网点类型
        List<Dict> clientType = new ArrayList<>();//	客户类型
        List<Dict> orderState = new ArrayList<>();//	订单状态
        List<Dict> checkType = new ArrayList<>();//	送货拆分和采购拆分，平仓状态
        List<Dict> dealType = new ArrayList<>();//	成交方式
        List<Dict> packageWay = new ArrayList<>();//	包装方式
        List<Dict> coordinates = new ArrayList<>();//	经纬度
        List<Dict> buyerType = new ArrayList<>();//	买家类型
        List<Dict> purchaseType = new ArrayList<>();//	进货方式
        List<Dict> suggestFeedbackType = new ArrayList<>();//	建议反馈类型
        List<Dict> stepOrderState = new ArrayList<>();//	出货单状态
        List<Dict> removalOrderState = new ArrayList<>();//	平仓单状态
        List<Dict> orderType = new ArrayList<>();//	订单类型
        List<Dict> situationType = new ArrayList<>();//	经销商情况类型
        List<Dict> objectiveMeasures = new ArrayList<>();//	客观措施类型
        // The lists are set before the loop because the switch below adds each entry through the
        // matching getter, not to the local list variables.
        dictInfo.setProductTypeState(productTypeState);
        dictInfo.setCarType(carType);
        dictInfo.setFeedbackType(feedbackType);
        dictInfo.setPassType(passType);
        dictInfo.setProcessState(processState);
        dictInfo.setAppType(appType);
        dictInfo.setMenuType(menuType);
        dictInfo.setUniversalState(universalState);
        dictInfo.setMarketOfficeType(marketOfficeType);
        dictInfo.setContractType(contractType);
        dictInfo.setStoreInfoType(storeInfoType);
        dictInfo.setClientType(clientType);
        dictInfo.setOrderState(orderState);
        dictInfo.setCheckType(checkType);
        dictInfo.setDealType(dealType);
        dictInfo.setPackageWay(packageWay);
        dictInfo.setCoordinates(coordinates);
        dictInfo.setBuyerType(buyerType);
        dictInfo.setPurchaseType(purchaseType);
        dictInfo.setSuggestFeedbackType(suggestFeedbackType);
        dictInfo.setStepOrderState(stepOrderState);
        dictInfo.setRemovalOrderState(removalOrderState);
        dictInfo.setOrderType(orderType);
        dictInfo.setSituationType(situationType);
        dictInfo.setObjectiveMeasures(objectiveMeasures);
        // An empty dicts list skips the loop and saves a DictInfo whose lists are all empty; a
        // null list throws NullPointerException at size().
        for (int i = 0; i < dicts.size(); i++) {
            Dict dict = dicts.get(i);
            // A String switch compares with equals, so type keys are case-sensitive and must match
            // exactly. A Dict whose type is null makes the switch throw NullPointerException,
            // which is not caught here. Entries of one type keep their input order, and duplicates
            // are all kept.
            switch (dict.getType()) {
                case "productTypeState":// 产品分类状态
                    dictInfo.getProductTypeState().add(dict);
                    break;
                case "carType":// 运力
                    dictInfo.getCarType().add(dict);
                    break;
                case "feedbackType": //意见反馈类型
                    dictInfo.getFeedbackType().add(dict);
                    break;
                case "passType"://密码类型
                    dictInfo.getPassType().add(dict);
                    break;
                case "processState": //	审核流程状态
                    dictInfo.getProcessState().add(dict);
                    break;
                case "appType"://	app类型
                    dictInfo.getAppType().add(dict);
                    break;
                case "menuType": //	模块操作类型
                    dictInfo.getMenuType().add(dict);
                    break;
                case "universalState": //	全局状态
                    dictInfo.getUniversalState().add(dict);
                    break;
                case "marketOfficeType": //	营销办类型;
                    dictInfo.getMarketOfficeType().add(dict);
                    break;
                case "contractType": //	合同类型;
                    dictInfo.getContractType().add(dict);
                    break;
                case "storeInfoType": //	网点类型;
                    dictInfo.getStoreInfoType().add(dict);
                    break;
                case "clientType": //	客户类型;
                    dictInfo.getClientType().add(dict);
                    break;
                case "dealType": //	成交方式
                    dictInfo.getDealType().add(dict);
                    break;

                case "orderState": //      订单状态
                    dictInfo.getOrderState().add(dict);
                    break;
                case "checkType": //	送货拆分和采购拆分，平仓状态
                    dictInfo.getCheckType().add(dict);
                    break;
                // The key here is packagingType, while the list it fills is packageWay, so an
                // entry typed packageWay matches no case and is dropped.
                case "packagingType": //	包装方式
                    dictInfo.getPackageWay().add(dict);
                    break;
                case "coordinates": //		经纬度
                    dictInfo.getCoordinates().add(dict);
                    break;
                case "buyerType": //		买家类型
                    dictInfo.getBuyerType().add(dict);
                    break;
                case "purchaseType": //	进货方式
                    dictInfo.getPurchaseType().add(dict);
                    break;
                case "suggestFeedbackType": //建议反馈类型
                    dictInfo.getSuggestFeedbackType().add(dict);
                    break;
                case "stepOrderState":// 出货单状态
                    dictInfo.getStepOrderState().add(dict);
                    break;
                case "removalOrderState": //	平仓单状态
                    dictInfo.getRemovalOrderState().add(dict);
                    break;
                case "orderType": //	订单类型
                    dictInfo.getOrderType().add(dict);
                    break;
                // In the same way, the dealerSituationType key fills the situationType list, and
                // an entry typed situationType is dropped.
                case "dealerSituationType": //	经销商情况类型
                    dictInfo.getSituationType().add(dict);
                    break;
                // This key starts with a capital O, unlike the others, so an entry typed
                // objectiveMeasures matches no case.
                case "ObjectiveMeasures": //	客观措施类型
                    dictInfo.getObjectiveMeasures().add(dict);
                    break;
            }
        }
        // The whole DictInfo, with every list, is serialized by the shared ObjectMapper and handed
        // to setDictInfo as a single string.
        try {
            WorkApplication.getmSpUtil().setDictInfo(ObjectMapperFactory.getInstance().writeValueAsString(dictInfo));
        } catch (Exception e) {
            // Any exception from serializing or storing only prints its stack trace, and
            // setDictInfo is not reached, so callers get no signal of the failure.
            e.printStackTrace();
        }
    }
}
