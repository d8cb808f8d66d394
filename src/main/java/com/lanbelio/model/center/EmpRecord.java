package com.lanbelio.model.center;

import java.io.Serializable;
import java.util.Date;

/**
 * A note in an employee's file.
 */
public class EmpRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private Date rDate;
	private String context;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getrDate() {
		return rDate;
	}

	public void setrDate(Date rDate) {
		this.rDate = rDate;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
