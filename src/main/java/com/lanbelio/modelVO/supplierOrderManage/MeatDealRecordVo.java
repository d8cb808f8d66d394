/*
 * Adds nothing to MeatDealRecord, so an instance holds exactly the parent's fields and behaviour
 * under this type name.
 */
package com.lanbelio.modelVO.supplierOrderManage;

import com.lanbelio.model.supplierOrderManage.MeatDealRecord;

public class MeatDealRecordVo extends MeatDealRecord {
}
