/*
 * Holds one record of text properties with getters and setters, for Java serialization or filling
 * by property name. The fields differ in their starting value: is_vip, vip_forever, vip_time,
 * first_branch and dept start as null, while the other twenty start as empty strings. Callers must
 * therefore guard the first five getters against null until their setters run.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class GetMemInfoModel implements Serializable {
	/**
	 * These five fields have no initializer, so a new instance returns null from their getters;
	 * calling a method such as equals on that result before a setter runs throws
	 * NullPointerException.
	 */
	private String is_vip;
	private String vip_forever;
	private String vip_time;
	private String first_branch;
	private String dept;
	/**
	 * From here on every field starts as "", so its getter returns null only after its setter has
	 * been given null.
	 */
	private String intro = "";
	private String is_authorised = "";
	private String invitationcode = "";
	private String email = "";
	private String memtype = "";
	private String sex = "";
	private String birthday = "";
	private String location = "";
	private String organization = "";
	private String job = "";
	private String startworktime = "";
	private String qq = "";
	private String memno = "";
	private String realname = "";
	/**
	 * membal and getgold are strings like every other field, so comparing or adding them needs a
	 * parse first.
	 */
	private String membal = "";
	private String memname = "";
	private String filepath = "";
	private String getgold = "";
	private String memid = "";
	private String v_grade = "";

	public String getIs_vip() {
		return is_vip;
	}

	/**
	 * Setters store the value without checks, and because no accessor reads another field, the
	 * order of setter calls does not matter.
	 */
	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}

	public String getVip_forever() {
		return vip_forever;
	}

	public void setVip_forever(String vip_forever) {
		this.vip_forever = vip_forever;
	}

	public String getVip_time() {
		return vip_time;
	}

	public void setVip_time(String vip_time) {
		this.vip_time = vip_time;
	}

	public String getFirst_branch() {
		return first_branch;
	}

	public void setFirst_branch(String first_branch) {
		this.first_branch = first_branch;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getIs_authorised() {
		return is_authorised;
	}

	public void setIs_authorised(String is_authorised) {
		this.is_authorised = is_authorised;
	}

	public String getInvitationcode() {
		return invitationcode;
	}

	public void setInvitationcode(String invitationcode) {
		this.invitationcode = invitationcode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMemtype() {
		return memtype;
	}

	public void setMemtype(String memtype) {
		this.memtype = memtype;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getStartworktime() {
		return startworktime;
	}

	public void setStartworktime(String startworktime) {
		this.startworktime = startworktime;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	/**
	 * The v_grade accessors sit apart from the field, which is declared last; tools that map bean
	 * properties match by the get and set names, so this placement changes nothing.
	 */
	public String getV_grade() {
		return v_grade;
	}

	public void setV_grade(String v_grade) {
		this.v_grade = v_grade;
	}

	public String getMemno() {
		return memno;
	}

	public void setMemno(String memno) {
		this.memno = memno;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getMembal() {
		return membal;
	}

	public void setMembal(String membal) {
		this.membal = membal;
	}

	public String getMemname() {
		return memname;
	}

	public void setMemname(String memname) {
		this.memname = memname;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getGetgold() {
		return getgold;
	}

	public void setGetgold(String getgold) {
		this.getgold = getgold;
	}

	public String getMemid() {
		return memid;
	}

	/**
	 * memid is plain text like the rest; nothing here checks it for format or uniqueness.
	 */
	public void setMemid(String memid) {
		this.memid = memid;
	}

}
