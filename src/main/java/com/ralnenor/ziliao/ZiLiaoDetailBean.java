/*
 * Holds one grid item, a file path and its type code string. Both start as "", so the getters
 * return a non-null value unless a setter is passed null.
 */
package com.ralnenor.ziliao;

public class ZiLiaoDetailBean {
	private String   image_ziliaodetail_gridview="";//资料文件路径
	private String   image_ziliaodetail_gridview_below="";//资料文档类型
	public String getImage_ziliaodetail_gridview() {
		return image_ziliaodetail_gridview;
	}
	public void setImage_ziliaodetail_gridview(String image_ziliaodetail_gridview) {
		this.image_ziliaodetail_gridview = image_ziliaodetail_gridview;
	}
	public String getImage_ziliaodetail_gridview_below() {
		return image_ziliaodetail_gridview_below;
	}
	public void setImage_ziliaodetail_gridview_below(
			String image_ziliaodetail_gridview_below) {
		this.image_ziliaodetail_gridview_below = image_ziliaodetail_gridview_below;
	}
}
