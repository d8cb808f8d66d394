/*
 * Adds nothing, and inherits every field and accessor of ElectricMeterInfoVO under a separate
 * type.
 */
package com.lanbelio.modelVO.propertyManage;

public class ElectricMeterInfoParam extends ElectricMeterInfoVO {
}
