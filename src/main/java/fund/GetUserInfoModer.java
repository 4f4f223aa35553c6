/*
 * Holds one user's profile as strings: name, age, identity number, profession, family income,
 * expenses, debt and assets, plus codname, codid, type_name and user_type. It implements
 * Serializable, so an instance can be written with Java serialization. GetUserInfoasyn fills it
 * from a server reply through the setters.
 */
package fund;

import java.io.Serializable;

public class GetUserInfoModer implements Serializable {
    /**
     * Public fields start as "", so reading one before it is set gives an empty string rather than
     * null; a setter given null replaces that default with null.
     */
    public String username = "";// 姓名
    public String family_income = "";// 家庭收入
    public String age = "";// 年龄
    public String family_debt = "";// 家庭负债
    public String family_asset = "";// 家庭资产
    public String user_id = "";
    public String family_expend = "";// 家庭费用
    /**
     * type_name and user_type are private and have no initializer, so they stay null until their
     * setters run.
     */
    private String type_name;
    public String profession = "";// 职业
    public String identity_id = "";// 身份证
    public String codname = "";
    /**
     * Set directly or through setCodid; both paths write the same public field.
     */
    public String codid = "";
    private String user_type;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getCodid() {
        return codid;
    }

    public void setCodid(String codid) {
        this.codid = codid;
    }

    public String getCodname() {
        return codname;
    }

    public void setCodname(String codname) {
        this.codname = codname;
    }

    public String getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(String identity_id) {
        this.identity_id = identity_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFamily_income() {
        return family_income;
    }

    public void setFamily_income(String family_income) {
        this.family_income = family_income;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getFamily_debt() {
        return family_debt;
    }

    public void setFamily_debt(String family_debt) {
        this.family_debt = family_debt;
    }

    public String getFamily_asset() {
        return family_asset;
    }

    public void setFamily_asset(String family_asset) {
        this.family_asset = family_asset;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFamily_expend() {
        return family_expend;
    }

    public void setFamily_expend(String family_expend) {
        this.family_expend = family_expend;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

}
