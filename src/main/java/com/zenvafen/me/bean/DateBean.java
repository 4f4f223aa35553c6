/*
 * Describes one cell of a sign-in calendar: its text fields, plus its year, month and
 * neighbouring-month flags.
 */
package com.zenvafen.me.bean;

import java.io.Serializable;

/** One day of the sign-in calendar: its date, day-of-month text, type, signed flag ("1"), points earned, and whether it belongs to the month before or after. */
public class DateBean implements Serializable {
	private String dateStr = "";
	private String one = "";
	private String type = "";
	/**
	 * Compare it as text, as in "1".equals(getIsSign()); under that test the empty default counts
	 * as not signed.
	 */
	private String isSign = "";
	private String jm = "";
	/**
	 * year and month are 0 until set, and nothing here fixes whether month starts at 0 or 1, so
	 * match the code that sets them.
	 */
	private int year;
	private int month;
	/**
	 * When both flags are false, the day belongs to the month being shown.
	 */
	private boolean last;
	private boolean next;

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public String getOne() {
		return one;
	}

	public void setOne(String one) {
		this.one = one;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsSign() {
		return isSign;
	}

	public void setIsSign(String isSign) {
		this.isSign = isSign;
	}

	public String getJm() {
		return jm;
	}

	public void setJm(String jm) {
		this.jm = jm;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public boolean isLast() {
		return last;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	public boolean isNext() {
		return next;
	}

	public void setNext(boolean next) {
		this.next = next;
	}
}
