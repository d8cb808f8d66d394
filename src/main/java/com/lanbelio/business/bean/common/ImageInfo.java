/*
 * Holds one private list of Dict entries, with no accessors.
 */
package com.lanbelio.business.bean.common;

import com.lanbelio.model.system.Dict;

import java.util.List;

public class ImageInfo {

	private List<Dict> productTypeState;

}
