/*
 * Holds the server's answer for a column subscription's prices: a return code, a message, a notice
 * text and a list of nested PricelistBean periods. Each period keeps its own price fields as text.
 */
package com.zenvafen.found.bean;

import java.io.Serializable;
import java.util.List;

/** The prices of a column subscription. */
public class SubscriptionPrepaidBean implements Serializable {
	private String returncode = "";
	private String returnmsg = "";
	private String notice = "";
	/**
	 * Unlike the String fields, this has no default: getPricelist returns null until setPricelist
	 * is called, so a reader must check it before iterating.
	 */
	private List<PricelistBean> pricelist;

	public String getReturncode() {
		return returncode;
	}

	public void setReturncode(String returncode) {
		this.returncode = returncode;
	}

	public String getReturnmsg() {
		return returnmsg;
	}

	public void setReturnmsg(String returnmsg) {
		this.returnmsg = returnmsg;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public List<PricelistBean> getPricelist() {
		return pricelist;
	}

	public void setPricelist(List<PricelistBean> pricelist) {
		this.pricelist = pricelist;
	}
	/** One subscription period: its id, title, price in coins, price before the discount, discount flag ("0": none). */
	public static class PricelistBean implements Serializable {
		private String price_id = "";
		private String title = "";
		/**
		 * Coin prices are Strings, not numbers; arithmetic needs parsing, and Integer.parseInt on
		 * the empty default throws NumberFormatException.
		 */
		private String gold_cost = "";
		private String pre_gold_cost = "";
		/**
		 * Compare it as text, as in "0".equals(getHasyh()), because the empty default matches no
		 * flag value.
		 */
		private String hasyh = "";

		public String getPrice_id() {
			return price_id;
		}

		public void setPrice_id(String price_id) {
			this.price_id = price_id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getGold_cost() {
			return gold_cost;
		}

		public void setGold_cost(String gold_cost) {
			this.gold_cost = gold_cost;
		}

		public String getPre_gold_cost() {
			return pre_gold_cost;
		}

		public void setPre_gold_cost(String pre_gold_cost) {
			this.pre_gold_cost = pre_gold_cost;
		}

		public String getHasyh() {
			return hasyh;
		}

		public void setHasyh(String hasyh) {
			this.hasyh = hasyh;
		}
	}
}
