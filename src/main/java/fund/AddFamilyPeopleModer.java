/*
 * Serializable holder for one family member: name, age, relation label, relation id and a code
 * name. ActivityInsurancePlan reads a list of these from the "list" extra and passes it to the
 * basic-info view.
 */
package fund;

import java.io.Serializable;

public class AddFamilyPeopleModer implements Serializable {

    /**
     * Fields are public as well as exposed through getters. Each starts as an empty string, so a
     * getter returns "" rather than null unless a setter stores null.
     */
    public String member_name ="";
    public String member_age ="";
    public String member_rela ="";
    public String member_rela_id ="";
    public String codname = "";


    public String getMember_rela_id() {
        return member_rela_id;
    }

    public void setMember_rela_id(String member_rela_id) {
        this.member_rela_id = member_rela_id;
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

    public String getMember_age() {
        return member_age;
    }

    public void setMember_age(String member_age) {
        this.member_age = member_age;
    }

    public String getMember_rela() {
        return member_rela;
    }

    public void setMember_rela(String member_rela) {
        this.member_rela = member_rela;
    }
}
