/*
 * Adds nothing, and inherits all fields and accessors of WaterBillVO under its own type.
 */
package com.lanbelio.modelVO.propertyManage;

public class WaterBillParam extends WaterBillVO{
}
