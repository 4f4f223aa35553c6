/*
 * A serializable holder for a rule's name and address, both starting as empty strings and read or
 * written through plain getters and setters.
 */
package com.ralnenor.shapan;

import java.io.Serializable;

public class getRoundRuleModel implements Serializable {
	private String rule_name = "";
	private String rule_address = "";

	public String getRule_name() {
		return rule_name;
	}

	public void setRule_name(String rule_name) {
		this.rule_name = rule_name;
	}

	public String getRule_address() {
		return rule_address;
	}

	public void setRule_address(String rule_address) {
		this.rule_address = rule_address;
	}
}
