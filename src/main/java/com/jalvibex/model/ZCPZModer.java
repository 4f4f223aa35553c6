/*
 * Groups two sets of four string values, one set in a Yyzc_config object and one in a
 * Standard_config object. Both objects are created together with the outer model, so both getters
 * return non-null objects unless a setter replaces one with null.
 */
package com.jalvibex.model;

import java.io.Serializable;

public class ZCPZModer implements Serializable{

	Yyzc_config yyzc_config = new Yyzc_config();
	Standard_config standard_config = new Standard_config();

	public Yyzc_config getYyzc_config() {
		return yyzc_config;
	}

	public void setYyzc_config(Yyzc_config yyzc_config) {
		this.yyzc_config = yyzc_config;
	}

	public Standard_config getStandard_config() {
		return standard_config;
	}

	public void setStandard_config(Standard_config standard_config) {
		this.standard_config = standard_config;
	}

	/**
	 * Each field starts empty and accepts any text; nothing here parses or checks it. Callers that
	 * treat these values as numbers must handle the empty default.
	 */
	public class Yyzc_config implements Serializable{
		public String xj_money = "";
		public String ll_money = "";
		public String gq_money = "";
		public String gd_money = "";
		public String getXj_money() {
			return xj_money;
		}
		public void setXj_money(String xj_money) {
			this.xj_money = xj_money;
		}
		public String getLl_money() {
			return ll_money;
		}
		public void setLl_money(String ll_money) {
			this.ll_money = ll_money;
		}
		public String getGq_money() {
			return gq_money;
		}
		public void setGq_money(String gq_money) {
			this.gq_money = gq_money;
		}
		public String getGd_money() {
			return gd_money;
		}
		public void setGd_money(String gd_money) {
			this.gd_money = gd_money;
		}
	}

	/**
	 * Non-static, so new instances come from an enclosing model, e.g. z.new Standard_config().
	 * Serializing one also writes that model.
	 */
	public class Standard_config implements Serializable{

		public String other = "";
		public String currency = "";
		public String stock = "";
		public String bond = "";

		public String getOther() {
			return other;
		}
		public void setOther(String other) {
			this.other = other;
		}
		public String getCurrency() {
			return currency;
		}
		public void setCurrency(String currency) {
			this.currency = currency;
		}
		public String getStock() {
			return stock;
		}
		public void setStock(String stock) {
			this.stock = stock;
		}
		public String getBond() {
			return bond;
		}
		public void setBond(String bond) {
			this.bond = bond;
		}

	}

}
