/*
 * Serializable holder of a product's pro_id, pro_name, short_term and unit, all Strings that start
 * empty. NewGetAllProListModel has the same four fields and adds dates and totals.
 */
package com.galrero.model;

import java.io.Serializable;

public class PerformHomaPageProListModel implements Serializable {
	private String pro_id = "";
	private String pro_name = "";
	private String short_term = "";
	private String unit = "";

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getPro_name() {
		return pro_name;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	public String getShort_term() {
		return short_term;
	}

	public void setShort_term(String short_term) {
		this.short_term = short_term;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
