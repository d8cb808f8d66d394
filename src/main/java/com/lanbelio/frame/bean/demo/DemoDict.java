package com.lanbelio.frame.bean.demo;

/**
 * A dictionary entry of the demo list dialog: an id and its description.
 */
public class DemoDict {
	private long id;
	private String description;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
