/*
 * Serializable holder of sixteen public string fields describing one asset or holding, each with a
 * plain getter and setter.
 */
package fund;

import java.io.Serializable;

/**
 * Because it is Serializable, an instance can be put into an Intent extra or a Bundle as a whole.
 */
public class InsuranceTypeModel implements Serializable {
	/**
	 * Every field starts as an empty string rather than null, so an unset value reads back as ""
	 * through its getter.
	 */
	public String name = "";
	public String type = "";
	public String type_name = "";
	public String code_name = "";
	/**
	 * Amounts, rates and dates are all kept as text, and no format is checked here, so callers
	 * must parse them themselves.
	 */
	public String money = "";
	/**
	 * This flag is also a string, and nothing here limits which values it may hold.
	 */
	public String is_dingtou = "";
	public String purchase_date = "";
	public String asset_limit = "";
	public String return_rate = "";
	public String debt_name = "";
	public String total_amount = "";
	public String return_date = "";
	public String debt_type = "";
	public String fund_code = "";
	public String asset_type = "";
	public String asset_id = "";

	public String getAsset_id() {
		return asset_id;
	}

	/**
	 * Setters store the value as given, so passing null replaces the empty default with null.
	 */
	public void setAsset_id(String asset_id) {
		this.asset_id = asset_id;
	}

	public String getAsset_type() {
		return asset_type;
	}

	public void setAsset_type(String asset_type) {
		this.asset_type = asset_type;
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getDebt_name() {
		return debt_name;
	}

	public void setDebt_name(String debt_name) {
		this.debt_name = debt_name;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getReturn_date() {
		return return_date;
	}

	public void setReturn_date(String return_date) {
		this.return_date = return_date;
	}

	public String getDebt_type() {
		return debt_type;
	}

	public void setDebt_type(String debt_type) {
		this.debt_type = debt_type;
	}

	public String getCode_name() {
		return code_name;
	}

	public void setCode_name(String code_name) {
		this.code_name = code_name;
	}

	public String getIs_dingtou() {
		return is_dingtou;
	}

	public void setIs_dingtou(String is_dingtou) {
		this.is_dingtou = is_dingtou;
	}

	public String getPurchase_date() {
		return purchase_date;
	}

	public void setPurchase_date(String purchase_date) {
		this.purchase_date = purchase_date;
	}

	public String getAsset_limit() {
		return asset_limit;
	}

	public void setAsset_limit(String asset_limit) {
		this.asset_limit = asset_limit;
	}

	public String getReturn_rate() {
		return return_rate;
	}

	public void setReturn_rate(String return_rate) {
		this.return_rate = return_rate;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
