package com.lanbelio.model.flower;

import java.io.Serializable;
import java.util.List;

/**
 * Flower stock of one product.
 */
public class FlowerLibrary implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private Integer libraryNum;
	private String productName;
	private List<FlowerLibraryDetail> labelList;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getLibraryNum() {
		return libraryNum;
	}

	public void setLibraryNum(Integer libraryNum) {
		this.libraryNum = libraryNum;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public List<FlowerLibraryDetail> getLabelList() {
		return labelList;
	}

	public void setLabelList(List<FlowerLibraryDetail> labelList) {
		this.labelList = labelList;
	}
}
