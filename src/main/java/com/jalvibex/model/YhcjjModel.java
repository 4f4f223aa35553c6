/*
 * Carries one record of fund data as plain text: codes and names, buy and sell amounts and shares,
 * net values, profit and loss limits with their warning and label variants, and status flags.
 * Every field is a private String that starts empty and is reached only through a getter and
 * setter pair. Nothing here converts, validates or links fields, so values such as profits or
 * market_value are never derived and must be supplied by whoever fills the object.
 */
package com.jalvibex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or renaming a field changes it, and records serialized before the change then fail to
 * load.
 */
public class YhcjjModel implements Serializable{
	/**
	 * An empty string, not null, is the unset value for every field. To detect missing data, check
	 * isEmpty(): a null check alone never catches a field that was simply left unset.
	 */
	private String fund_buy_share_sum="";
	private String fund_hold_share="";//持有份额
	/**
	 * dt_day, dt_unit and dt_end_date are raw text with no format or range enforced. Whatever was
	 * stored is returned unchanged.
	 */
	private String dt_day="";
	private String dt_unit="";
	private String type="";
	private String fund_code="";
	/**
	 * Flags such as hasselled, isdeal, isdingtou and hasremoved are strings, so any text is
	 * accepted. An unset flag reads as empty rather than false.
	 */
	private String hasselled="";
	private String modifytime="";
	private String fund_short_name="";
	/**
	 * Net values, amounts and rates are strings and must be parsed before any arithmetic. "1.2345"
	 * parses, but Double.parseDouble("") throws NumberFormatException, so check the empty default
	 * before converting.
	 */
	private String unit_net_today="";
	private String fund_buy_date="";
	private String fund_cif_id="";
	/**
	 * warn_losses_limit and warn_profit_limit are separate from losses_limit and profit_limit.
	 * Setting one never updates the other.
	 */
	private String warn_losses_limit="";
	private String fund_buy_adjusted_net="";
	private String fund_buy_amt="";

	private String losses_limit="";

	private String fund_buy_fee="";

	/**
	 * losses_limit_ is a distinct field, not an alias of losses_limit. The same holds for
	 * fund_buy_amt_, fund_buy_share_ and profit_limit_, so each member of a pair must be set on
	 * its own.
	 */
	private String losses_limit_="";

	private String fund_buy_share="";

	private String fund_cif_name="";


	private String profit_limit="";

	private String adjusted_net="";

	private String seq="";

	private String memid="";

	private String isdingtou="";

	private String profits="";

	private String createtime="";

	private String market_value="";
	
	private String fund_buy_amt_="";

	private String fund_value_today="";

	private String isdeal="";

	private String warn_num="";

	private String fund_name="";

	private String fund_sell_share_simu="";

	private String fund_buy_unit_net="";

	private String warn_profit_limit="";

	private String fund_sell_amt="";

	private String unit_net="";

	private String fund_buy_share_="";

	private String fund_sell_share="";

	private String profit_limit_="";

	private String dt_end_date="";

	private String profits_rate="";

	private String profit_amt="";

	private String hasremoved="";
	/**
	 * Both label fields are filled independently of losses_limit and profit_limit. Nothing derives
	 * a label from its limit.
	 */
	private String losses_limit_label="";
	private String profit_limit_label="";

	public String getFund_buy_share_sum() {
		return fund_buy_share_sum;
	}

	/**
	 * Setters store the argument unchanged, including null. A null replaces the empty default, and
	 * the getter then returns null.
	 */
	public void setFund_buy_share_sum(String fund_buy_share_sum) {
		this.fund_buy_share_sum = fund_buy_share_sum;
	}

	public String getFund_hold_share() {
		return fund_hold_share;
	}

	public void setFund_hold_share(String fund_hold_share) {
		this.fund_hold_share = fund_hold_share;
	}

	public String getDt_day() {
		return dt_day;
	}

	public void setDt_day(String dt_day) {
		this.dt_day = dt_day;
	}

	public String getDt_unit() {
		return dt_unit;
	}

	public void setDt_unit(String dt_unit) {
		this.dt_unit = dt_unit;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public String getHasselled() {
		return hasselled;
	}

	public void setHasselled(String hasselled) {
		this.hasselled = hasselled;
	}

	public String getModifytime() {
		return modifytime;
	}

	public void setModifytime(String modifytime) {
		this.modifytime = modifytime;
	}

	public String getFund_short_name() {
		return fund_short_name;
	}

	public void setFund_short_name(String fund_short_name) {
		this.fund_short_name = fund_short_name;
	}

	public String getUnit_net_today() {
		return unit_net_today;
	}

	public void setUnit_net_today(String unit_net_today) {
		this.unit_net_today = unit_net_today;
	}

	public String getFund_buy_date() {
		return fund_buy_date;
	}

	public void setFund_buy_date(String fund_buy_date) {
		this.fund_buy_date = fund_buy_date;
	}

	public String getFund_cif_id() {
		return fund_cif_id;
	}

	public void setFund_cif_id(String fund_cif_id) {
		this.fund_cif_id = fund_cif_id;
	}

	public String getWarn_losses_limit() {
		return warn_losses_limit;
	}

	public void setWarn_losses_limit(String warn_losses_limit) {
		this.warn_losses_limit = warn_losses_limit;
	}

	public String getFund_buy_adjusted_net() {
		return fund_buy_adjusted_net;
	}

	public void setFund_buy_adjusted_net(String fund_buy_adjusted_net) {
		this.fund_buy_adjusted_net = fund_buy_adjusted_net;
	}

	public String getFund_buy_amt() {
		return fund_buy_amt;
	}

	public void setFund_buy_amt(String fund_buy_amt) {
		this.fund_buy_amt = fund_buy_amt;
	}

	public String getLosses_limit() {
		return losses_limit;
	}

	public void setLosses_limit(String losses_limit) {
		this.losses_limit = losses_limit;
	}

	public String getFund_buy_fee() {
		return fund_buy_fee;
	}

	public void setFund_buy_fee(String fund_buy_fee) {
		this.fund_buy_fee = fund_buy_fee;
	}

	/**
	 * Under JavaBeans naming the trailing underscore stays in the property name: getLosses_limit_
	 * maps to losses_limit_, which keeps it apart from losses_limit in any bean-based mapping.
	 */
	public String getLosses_limit_() {
		return losses_limit_;
	}

	public void setLosses_limit_(String losses_limit_) {
		this.losses_limit_ = losses_limit_;
	}

	public String getFund_buy_share() {
		return fund_buy_share;
	}

	public void setFund_buy_share(String fund_buy_share) {
		this.fund_buy_share = fund_buy_share;
	}

	public String getFund_cif_name() {
		return fund_cif_name;
	}

	public void setFund_cif_name(String fund_cif_name) {
		this.fund_cif_name = fund_cif_name;
	}

	public String getProfit_limit() {
		return profit_limit;
	}

	public void setProfit_limit(String profit_limit) {
		this.profit_limit = profit_limit;
	}

	public String getAdjusted_net() {
		return adjusted_net;
	}

	public void setAdjusted_net(String adjusted_net) {
		this.adjusted_net = adjusted_net;
	}

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getMemid() {
		return memid;
	}

	public void setMemid(String memid) {
		this.memid = memid;
	}

	public String getIsdingtou() {
		return isdingtou;
	}

	public void setIsdingtou(String isdingtou) {
		this.isdingtou = isdingtou;
	}

	public String getProfits() {
		return profits;
	}

	public void setProfits(String profits) {
		this.profits = profits;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * market_value is not computed from shares and net value. It returns exactly what was last
	 * set.
	 */
	public String getMarket_value() {
		return market_value;
	}

	public void setMarket_value(String market_value) {
		this.market_value = market_value;
	}

	public String getFund_buy_amt_() {
		return fund_buy_amt_;
	}

	public void setFund_buy_amt_(String fund_buy_amt_) {
		this.fund_buy_amt_ = fund_buy_amt_;
	}

	public String getFund_value_today() {
		return fund_value_today;
	}

	public void setFund_value_today(String fund_value_today) {
		this.fund_value_today = fund_value_today;
	}

	public String getIsdeal() {
		return isdeal;
	}

	public void setIsdeal(String isdeal) {
		this.isdeal = isdeal;
	}

	public String getWarn_num() {
		return warn_num;
	}

	public void setWarn_num(String warn_num) {
		this.warn_num = warn_num;
	}

	public String getFund_name() {
		return fund_name;
	}

	public void setFund_name(String fund_name) {
		this.fund_name = fund_name;
	}

	public String getFund_sell_share_simu() {
		return fund_sell_share_simu;
	}

	public void setFund_sell_share_simu(String fund_sell_share_simu) {
		this.fund_sell_share_simu = fund_sell_share_simu;
	}

	public String getFund_buy_unit_net() {
		return fund_buy_unit_net;
	}

	public void setFund_buy_unit_net(String fund_buy_unit_net) {
		this.fund_buy_unit_net = fund_buy_unit_net;
	}

	public String getWarn_profit_limit() {
		return warn_profit_limit;
	}

	public void setWarn_profit_limit(String warn_profit_limit) {
		this.warn_profit_limit = warn_profit_limit;
	}

	public String getFund_sell_amt() {
		return fund_sell_amt;
	}

	public void setFund_sell_amt(String fund_sell_amt) {
		this.fund_sell_amt = fund_sell_amt;
	}

	public String getUnit_net() {
		return unit_net;
	}

	public void setUnit_net(String unit_net) {
		this.unit_net = unit_net;
	}

	public String getFund_buy_share_() {
		return fund_buy_share_;
	}

	public void setFund_buy_share_(String fund_buy_share_) {
		this.fund_buy_share_ = fund_buy_share_;
	}

	public String getFund_sell_share() {
		return fund_sell_share;
	}

	public void setFund_sell_share(String fund_sell_share) {
		this.fund_sell_share = fund_sell_share;
	}

	public String getProfit_limit_() {
		return profit_limit_;
	}

	public void setProfit_limit_(String profit_limit_) {
		this.profit_limit_ = profit_limit_;
	}

	public String getDt_end_date() {
		return dt_end_date;
	}

	public void setDt_end_date(String dt_end_date) {
		this.dt_end_date = dt_end_date;
	}

	public String getProfits_rate() {
		return profits_rate;
	}

	public void setProfits_rate(String profits_rate) {
		this.profits_rate = profits_rate;
	}

	/**
	 * profit_amt, profits and profits_rate are stored separately, and no getter computes one from
	 * another. They agree only if the caller sets them consistently.
	 */
	public String getProfit_amt() {
		return profit_amt;
	}

	public void setProfit_amt(String profit_amt) {
		this.profit_amt = profit_amt;
	}

	public String getHasremoved() {
		return hasremoved;
	}

	public void setHasremoved(String hasremoved) {
		this.hasremoved = hasremoved;
	}

	public String getLosses_limit_label() {
		return losses_limit_label;
	}

	public void setLosses_limit_label(String losses_limit_label) {
		this.losses_limit_label = losses_limit_label;
	}

	public String getProfit_limit_label() {
		return profit_limit_label;
	}

	/**
	 * Like every setter here, it stores the reference without copying. Because String is
	 * immutable, the caller cannot later change the stored value through that reference.
	 */
	public void setProfit_limit_label(String profit_limit_label) {
		this.profit_limit_label = profit_limit_label;
	}
}
