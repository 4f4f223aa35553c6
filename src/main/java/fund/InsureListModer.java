/*
 * Serializable record for one insurance item, which InsureListasyn fills from JSON and a list
 * adapter displays. All eight string fields default to "". Only type is private, so callers can
 * set the rest either directly or through the setters.
 */
package fund;

import java.io.Serializable;

public class InsureListModer implements Serializable {
	public String insure_name = "";
	public String insure_name_id = "";
	public String classify_amount = "";
	public String classify_type = "";
	public String insure_type = "";
	public String insure_id = "";
	/**
	 * InsureListasyn never sets classify_cost, insure_name_id or type, so items built there keep
	 * "" in those fields.
	 */
	public String classify_cost = "";
	/**
	 * Because type is private, it can be reached only through getType and setType, unlike the
	 * public fields above.
	 */
	private String type = "";
	
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getInsure_name_id() {
		return insure_name_id;
	}
	public void setInsure_name_id(String insure_name_id) {
		this.insure_name_id = insure_name_id;
	}
	public String getClassify_cost() {
		return classify_cost;
	}
	public void setClassify_cost(String classify_cost) {
		this.classify_cost = classify_cost;
	}
	public String getInsure_name() {
		return insure_name;
	}
	public void setInsure_name(String insure_name) {
		this.insure_name = insure_name;
	}
	public String getClassify_amount() {
		return classify_amount;
	}
	public void setClassify_amount(String classify_amount) {
		this.classify_amount = classify_amount;
	}
	public String getClassify_type() {
		return classify_type;
	}
	public void setClassify_type(String classify_type) {
		this.classify_type = classify_type;
	}
	public String getInsure_type() {
		return insure_type;
	}
	public void setInsure_type(String insure_type) {
		this.insure_type = insure_type;
	}
	public String getInsure_id() {
		return insure_id;
	}
	public void setInsure_id(String insure_id) {
		this.insure_id = insure_id;
	}
	

}
