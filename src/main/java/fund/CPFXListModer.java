/*
 * Serializable holder of string fields for one product entry. Every field starts as an empty
 * string and has a getter and setter pair.
 */
package fund;

import java.io.Serializable;

public class CPFXListModer implements Serializable{
	/**
	 * The fields are public as well as having accessors, so they can be set either way. Getters
	 * return "" rather than null unless a setter is passed null.
	 */
	public String product_type = "";
	public String advise = "";
	public String tjje = "";
	public String type = "";
	public String is_fund = "";
	public String product_name = "";
	public String comp_score = "";
	public String lx = "";
	public String tzq = "";
	public String tzh = "";
	public String getProduct_type() {
		return product_type;
	}
	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}
	public String getAdvise() {
		return advise;
	}
	public void setAdvise(String advise) {
		this.advise = advise;
	}
	public String getTjje() {
		return tjje;
	}
	public void setTjje(String tjje) {
		this.tjje = tjje;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getIs_fund() {
		return is_fund;
	}
	public void setIs_fund(String is_fund) {
		this.is_fund = is_fund;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getComp_score() {
		return comp_score;
	}
	public void setComp_score(String comp_score) {
		this.comp_score = comp_score;
	}
	public String getLx() {
		return lx;
	}
	public void setLx(String lx) {
		this.lx = lx;
	}
	public String getTzq() {
		return tzq;
	}
	public void setTzq(String tzq) {
		this.tzq = tzq;
	}
	public String getTzh() {
		return tzh;
	}
	public void setTzh(String tzh) {
		this.tzh = tzh;
	}

}
