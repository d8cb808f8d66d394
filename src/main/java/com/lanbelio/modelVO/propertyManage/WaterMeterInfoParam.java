/*
 * Adds nothing, and carries every field and accessor of WaterMeterInfoVO as a separate type.
 */
package com.lanbelio.modelVO.propertyManage;

public class WaterMeterInfoParam extends WaterMeterInfoVO {
}
