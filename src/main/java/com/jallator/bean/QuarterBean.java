/*
 * Holds five quarter counts, thisquarter and fourquarter through onequarter, as Strings that start
 * as "", with a plain getter and setter for each.
 */
package com.jallator.bean;

/**
* 季度数量的javabean
*/
public class QuarterBean {

    /**
     * Values are text, so a caller that sums or compares them must parse each one and handle the
     * "" default.
     */
    private String thisquarter = "";
    private String fourquarter = "";
    private String threequarter = "";
    private String twoquarter = "";
    private String onequarter = "";

    public String getThisquarter() {
        return thisquarter;
    }

    public void setThisquarter(String thisquarter) {
        this.thisquarter = thisquarter;
    }

    public String getFourquarter() {
        return fourquarter;
    }

    public void setFourquarter(String fourquarter) {
        this.fourquarter = fourquarter;
    }

    public String getThreequarter() {
        return threequarter;
    }

    public void setThreequarter(String threequarter) {
        this.threequarter = threequarter;
    }

    public String getTwoquarter() {
        return twoquarter;
    }

    public void setTwoquarter(String twoquarter) {
        this.twoquarter = twoquarter;
    }

    public String getOnequarter() {
        return onequarter;
    }

    public void setOnequarter(String onequarter) {
        this.onequarter = onequarter;
    }
}
