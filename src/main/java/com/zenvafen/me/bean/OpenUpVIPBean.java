/*
 * Holds the server's reply for the VIP page: a return code and message, the member's name, photo
 * path and notes, the VIP end time, two int flags and a list of ResultBean plans.
 */
package com.zenvafen.me.bean;

import java.io.Serializable;
import java.util.List;

/** The VIP page: the member (name, photo), VIP state and the plans on offer. */
public class OpenUpVIPBean implements Serializable {
	private String returncode = "";
	private String returnmsg = "";
	private String name = "";
	private String filepath = "";
	private String notes = "";
	/**
	 * vip_time is text as sent and is not parsed here, so its format is whatever the server
	 * returns.
	 */
	private String vip_time = "";
	/**
	 * is_vip and vip_forever are ints that default to 0, unlike the String fields, so an unset
	 * flag reads as 0 rather than as empty.
	 */
	private int is_vip;
	private int vip_forever;
	/**
	 * Has no default: getResult returns null until setResult is called, so check it before listing
	 * the plans.
	 */
	private List<ResultBean> result;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getVip_time() {
		return vip_time;
	}

	public void setVip_time(String vip_time) {
		this.vip_time = vip_time;
	}

	public int getIs_vip() {
		return is_vip;
	}

	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
	}

	public int getVip_forever() {
		return vip_forever;
	}

	public void setVip_forever(int vip_forever) {
		this.vip_forever = vip_forever;
	}

	public List<ResultBean> getResult() {
		return result;
	}

	public void setResult(List<ResultBean> result) {
		this.result = result;
	}
	/** One VIP plan: product, name, price, picture, period text. */
	public static class ResultBean implements Serializable {
		/**
		 * product_id is an int that defaults to 0 until set, so a value of 0 can't tell an unset
		 * plan from one with that id.
		 */
		private int product_id;
		private String p_name = "";
		/**
		 * The price is text; parse it before any arithmetic, and expect the empty default to fail
		 * a parse.
		 */
		private String p_money = "";
		private String pic_url = "";
		private String type_notice = "";

		public int getProduct_id() {
			return product_id;
		}

		public void setProduct_id(int product_id) {
			this.product_id = product_id;
		}

		public String getP_name() {
			return p_name;
		}

		public void setP_name(String p_name) {
			this.p_name = p_name;
		}

		public String getP_money() {
			return p_money;
		}

		public void setP_money(String p_money) {
			this.p_money = p_money;
		}

		public String getPic_url() {
			return pic_url;
		}

		public void setPic_url(String pic_url) {
			this.pic_url = pic_url;
		}

		public String getType_notice() {
			return type_notice;
		}

		public void setType_notice(String type_notice) {
			this.type_notice = type_notice;
		}
	}
}
