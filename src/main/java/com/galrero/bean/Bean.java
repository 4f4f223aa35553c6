/*
 * Serializable holder of two ints and two Strings with plain accessors. The Strings start empty,
 * so their getters return non-null unless a setter stores null; year and month start at 0.
 */
package com.galrero.bean;

import java.io.Serializable;

public class Bean implements Serializable {
	private int year;
	private int month;
	private String one = "";
	private String type = "";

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
}
