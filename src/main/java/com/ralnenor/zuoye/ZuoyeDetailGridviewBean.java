/*
 * Serializable item for the file grid: a non-empty type name turns on the upper image, and a type
 * code from "1" to "7" chooses the lower one. Both start as empty strings.
 */
package com.ralnenor.zuoye;

import java.io.Serializable;

public class ZuoyeDetailGridviewBean implements Serializable{

	private String file_type_name="";

	private String single_file_type="";
	
	public String getFile_type_name() {
		return file_type_name;
	}

	public void setFile_type_name(String file_type_name) {
		this.file_type_name = file_type_name;
	}

	public String getSingle_file_type() {
		return single_file_type;
	}

	public void setSingle_file_type(String single_file_type) {
		this.single_file_type = single_file_type;
	}

}
