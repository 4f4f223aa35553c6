/*
 * Holds one entry of either label list built by getLabelListAsyn: a theme id and name pair, or a
 * sub-property id and name pair. Each bean built there fills only one of the two pairs.
 */
package com.zenvafen.kecheng;

public class getLabelListBean {
	/**
	 * Fields start as empty strings, so getters for the unused pair return non-null values unless
	 * a setter is given null.
	 */
	private String label_theme_id = "";
	private String label_theme_name = "";
	private String sub_label_property_id = "";
	private String sub_label_property_name = "";

	public String getLabel_theme_id() {
		return label_theme_id;
	}

	public void setLabel_theme_id(String label_theme_id) {
		this.label_theme_id = label_theme_id;
	}

	public String getLabel_theme_name() {
		return label_theme_name;
	}

	public void setLabel_theme_name(String label_theme_name) {
		this.label_theme_name = label_theme_name;
	}

	public String getSub_label_property_id() {
		return sub_label_property_id;
	}

	public void setSub_label_property_id(String sub_label_property_id) {
		this.sub_label_property_id = sub_label_property_id;
	}

	public String getSub_label_property_name() {
		return sub_label_property_name;
	}

	public void setSub_label_property_name(String sub_label_property_name) {
		this.sub_label_property_name = sub_label_property_name;
	}

}
