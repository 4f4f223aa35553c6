/*
 * Maps one element of the server's tagList array: a category code and name plus its themes. Gson
 * fills each field from the JSON key of the same name.
 */
package com.fenvilor.activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class getTagListModel implements Serializable{

	/**
	 *{
            "codno": "1",
            "codname": "哈哈",
            "theme_list": [
                
                {
                    "theme_name": "朋友圈",
                    "theme": "73"
                }
            ]
            }
	 */

	private String codno = "";
	private String codname = "";
	/**
	 * Starts as an empty list, so a tag without theme_list still returns a usable list. Gson
	 * replaces it with the parsed list when the key is present.
	 */
	List<Theme_list> theme_list = new ArrayList<getTagListModel.Theme_list>();

	public String getCodno() {
		return codno;
	}

	public void setCodno(String codno) {
		this.codno = codno;
	}

	public String getCodname() {
		return codname;
	}

	public void setCodname(String codname) {
		this.codname = codname;
	}

	public List<Theme_list> getTheme_list() {
		return theme_list;
	}

	public void setTheme_list(List<Theme_list> theme_list) {
		this.theme_list = theme_list;
	}

	/**
	 * Static, so Gson can create it without an enclosing getTagListModel instance.
	 */
	public static class Theme_list {
		private String theme_name = "";
		private String theme = "";

		public String getTheme_name() {
			return theme_name;
		}

		public void setTheme_name(String theme_name) {
			this.theme_name = theme_name;
		}

		public String getTheme() {
			return theme;
		}

		public void setTheme(String theme) {
			this.theme = theme;
		}

	}

}
