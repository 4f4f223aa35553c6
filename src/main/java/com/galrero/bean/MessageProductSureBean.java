/*
 * Serializable holder of nine product-related Strings, such as product_name, pro_id, product_plan
 * and a start and end date. Each field starts empty and has a plain getter and setter.
 */
package com.galrero.bean;

import java.io.Serializable;

public class MessageProductSureBean implements Serializable {
	private String type = "";
	private String product_danwei = "";
	/**
	 * Values that look numeric are still strings. Converting them, and deciding what an empty
	 * value means, is left to the reader.
	 */
	private String product_jifen = "";
	private String product_name = "";
	/**
	 * Same name and type as pro_id in the product list models, so values copy across without
	 * conversion.
	 */
	private String pro_id = "";
	private String product_plan = "";
	private String short_term = "";
	/**
	 * Both dates are plain text. Nothing here parses them or checks that startDate comes before
	 * endDate.
	 */
	private String endDate = "";
	private String startDate = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getProduct_danwei() {
		return product_danwei;
	}

	public void setProduct_danwei(String product_danwei) {
		this.product_danwei = product_danwei;
	}

	public String getProduct_jifen() {
		return product_jifen;
	}

	public void setProduct_jifen(String product_jifen) {
		this.product_jifen = product_jifen;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getProduct_plan() {
		return product_plan;
	}

	public void setProduct_plan(String product_plan) {
		this.product_plan = product_plan;
	}

	public String getShort_term() {
		return short_term;
	}

	public void setShort_term(String short_term) {
		this.short_term = short_term;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
}
