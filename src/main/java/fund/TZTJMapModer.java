/*
 * Serializable data holder for one product entry: its name, id, type, return rate, purchase
 * options, descriptive text and a JSON array of further data, with a getter and setter per field.
 * Every field is public, so callers may read or write it directly or through the accessors, with
 * the same effect.
 */
package fund;

import java.io.Serializable;

import org.json.JSONArray;

public class TZTJMapModer implements Serializable{

	/**
	 * Each String field starts as "" rather than null, so a getter returns "" until a setter is
	 * called, and returns null only if null was passed in.
	 */
	public String name="";
	/**
	 * Starts as an empty array, never null, until a setter replaces it.
	 */
	public JSONArray jsonarry=new JSONArray();
	public String createtime="";
	public String product_type="";//产品类型
	public String modifytime="";
	public String product_id="";
	public String return_rate="";
	public String tjje="";
	public String is_first="";
	public String buytype="";//购买方式
	public String is_fund="";
	public String product_name="";
	public String product_limit="";
	public String detail="";
	public String yxhs_detail="";//影像化说明
	public String getYxhs_detail() {
		return yxhs_detail;
	}
	public void setYxhs_detail(String yxhs_detail) {
		this.yxhs_detail = yxhs_detail;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Returns the stored array itself, so items a caller adds to the result become part of this
	 * object.
	 */
	public JSONArray getJsonarry() {
		return jsonarry;
	}
	/**
	 * Keeps the passed reference, so later changes made through that reference show up here.
	 */
	public void setJsonarry(JSONArray jsonarry) {
		this.jsonarry = jsonarry;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getProduct_type() {
		return product_type;
	}
	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}
	public String getModifytime() {
		return modifytime;
	}
	public void setModifytime(String modifytime) {
		this.modifytime = modifytime;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getReturn_rate() {
		return return_rate;
	}
	public void setReturn_rate(String return_rate) {
		this.return_rate = return_rate;
	}
	public String getTjje() {
		return tjje;
	}
	public void setTjje(String tjje) {
		this.tjje = tjje;
	}
	public String getIs_first() {
		return is_first;
	}
	public void setIs_first(String is_first) {
		this.is_first = is_first;
	}
	public String getBuytype() {
		return buytype;
	}
	public void setBuytype(String buytype) {
		this.buytype = buytype;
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
	public String getProduct_limit() {
		return product_limit;
	}
	public void setProduct_limit(String product_limit) {
		this.product_limit = product_limit;
	}
	
}
