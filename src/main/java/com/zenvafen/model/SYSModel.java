/*
 * Carries a businessType and businessId pair as two Strings that start empty and pass through
 * their getters and setters unchanged.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class SYSModel implements Serializable {
	private String businessType = "";
	private String businessId = "";

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
}
