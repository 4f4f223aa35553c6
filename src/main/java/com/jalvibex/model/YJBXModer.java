/*
 * Holds two ranking strings, zhList and basicList, for each of four periods, with each pair kept
 * in its own inner object. The outer model creates all four inner objects when it is built.
 * Callers get a period through its getter, then read or write the strings through that object's
 * accessors or its public fields, which behave the same.
 */
package com.jalvibex.model;

import java.io.Serializable;

public class YJBXModer implements Serializable {

	/**
	 * These fields have package access and start as new inner instances. A getter therefore
	 * returns a usable object before any setter runs, and every string in it starts empty.
	 */
	Oneyear oneyear = new Oneyear();
	Sixmon sixmon = new Sixmon();
	Threemon threemon = new Threemon();
	Threeyear threeyear = new Threeyear();

	public Oneyear getOneyear() {
		return oneyear;
	}
	/**
	 * Stores the given object as is, with no null check. A Oneyear made through another YJBXModer
	 * stays bound to that enclosing instance.
	 */
	public void setOneyear(Oneyear oneyear) {
		this.oneyear = oneyear;
	}
	public Sixmon getSixmon() {
		return sixmon;
	}
	public void setSixmon(Sixmon sixmon) {
		this.sixmon = sixmon;
	}
	public Threemon getThreemon() {
		return threemon;
	}
	public void setThreemon(Threemon threemon) {
		this.threemon = threemon;
	}
	public Threeyear getThreeyear() {
		return threeyear;
	}
	public void setThreeyear(Threeyear threeyear) {
		this.threeyear = threeyear;
	}

	/**
	 * As a non-static inner class, an instance is made from an enclosing model, e.g. m.new
	 * Oneyear(). Serializing it also writes that model.
	 */
	public class Oneyear implements Serializable{

		public String zhList = ""; //智慧排名
		public String basicList = ""; //基本排名

		public String getZhList() {
			return zhList;
		}
		public void setZhList(String zhList) {
			this.zhList = zhList;
		}
		public String getBasicList() {
			return basicList;
		}
		public void setBasicList(String basicList) {
			this.basicList = basicList;
		}

	}

	public class Sixmon implements Serializable{

		public String zhList = ""; //智慧排名
		public String basicList = ""; //基本排名

		public String getZhList() {
			return zhList;
		}
		public void setZhList(String zhList) {
			this.zhList = zhList;
		}
		public String getBasicList() {
			return basicList;
		}
		public void setBasicList(String basicList) {
			this.basicList = basicList;
		}

	}

	public class Threemon implements Serializable{

		public String zhList = ""; //智慧排名
		public String basicList = ""; //基本排名

		public String getZhList() {
			return zhList;
		}
		public void setZhList(String zhList) {
			this.zhList = zhList;
		}
		public String getBasicList() {
			return basicList;
		}
		public void setBasicList(String basicList) {
			this.basicList = basicList;
		}

	}

	public class Threeyear implements Serializable{

		public String zhList = ""; //智慧排名
		public String basicList = ""; //基本排名

		public String getZhList() {
			return zhList;
		}
		public void setZhList(String zhList) {
			this.zhList = zhList;
		}
		public String getBasicList() {
			return basicList;
		}
		public void setBasicList(String basicList) {
			this.basicList = basicList;
		}

	}

}
