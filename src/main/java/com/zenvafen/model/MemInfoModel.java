package com.zenvafen.model;

import java.io.Serializable;

/** The member page's reply (getMemInfo): the member and the VIP line (msg). */
public class MemInfoModel implements Serializable {
	private String returncode = "";
	private String returnmsg = "";
	private String msg = "";
	private MemBean mem = new MemBean();

	public String getReturncode() {
		return returncode;
	}

	public String getReturnmsg() {
		return returnmsg;
	}

	public String getMsg() {
		return msg;
	}

	public MemBean getMem() {
		return mem;
	}

	/** Name, phone, photo, points and certification status ("1"/"2": certified or pending). */
	public static class MemBean implements Serializable {
		private String memid = "";
		private String memname = "";
		private String memno = "";
		private String photo_path = "";
		private String integral = "";
		private String auth_status = "";

		public String getMemid() {
			return memid;
		}

		public String getMemname() {
			return memname;
		}

		public String getMemno() {
			return memno;
		}

		public String getPhoto_path() {
			return photo_path;
		}

		public String getIntegral() {
			return integral;
		}

		public String getAuth_status() {
			return auth_status;
		}
	}
}
