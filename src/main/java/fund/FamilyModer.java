/*
 * Serializable holder for one family member: a relation code, its display name and the member's
 * name. Each field starts as "", so the getters return "" rather than null until a setter stores
 * something else.
 */
package fund;

import java.io.Serializable;

public class FamilyModer implements Serializable{
public String member_rela = "";
public String codname = "";
public String member_name = "";
public String getMember_rela() {
	return member_rela;
}
public void setMember_rela(String member_rela) {
	this.member_rela = member_rela;
}
public String getCodname() {
	return codname;
}
public void setCodname(String codname) {
	this.codname = codname;
}
public String getMember_name() {
	return member_name;
}
public void setMember_name(String member_name) {
	this.member_name = member_name;
}
}
