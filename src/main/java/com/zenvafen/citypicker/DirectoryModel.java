/*
 * Serializable menu entry holding a title, id, grade, a close string and the DirectoryItemModel
 * rows beneath it.
 */
package com.zenvafen.citypicker;

import java.io.Serializable;
import java.util.List;

public class DirectoryModel implements Serializable {

	/**
	 * Unlike the String fields, this list has no default and stays null until setList_item is
	 * called.
	 */
	private List<DirectoryItemModel> list_item;

	private String menu_title = "";

	private String menu_id = "";

	private String menu_grade = "";

	private String close = "";

	public String getClose() {
		return close;
	}

	public void setClose(String close) {
		this.close = close;
	}

	public List<DirectoryItemModel> getList_item() {
		return list_item;
	}

	public void setList_item(List<DirectoryItemModel> list_item) {
		this.list_item = list_item;
	}

	public String getMenu_title() {
		return menu_title;
	}

	public void setMenu_title(String menu_title) {
		this.menu_title = menu_title;
	}

	public String getMenu_id() {
		return menu_id;
	}

	public void setMenu_id(String menu_id) {
		this.menu_id = menu_id;
	}

	public String getMenu_grade() {
		return menu_grade;
	}

	public void setMenu_grade(String menu_grade) {
		this.menu_grade = menu_grade;
	}

}
