/*
 * Holds four display strings for one row, each read and written through a plain getter and setter
 * pair with no checks or derived values.
 */
package com.galrero.bean;

public class Paiming_listviewbean {
    /**
     * Every field starts as the empty string, so a getter returns "" rather than null unless a
     * setter was called with null.
     */
    private String textview_one="";
    private String textview_two="";
    private String textview_three="";
    private String textview_four="";

    public String getTextview_one() {
        return textview_one;
    }

    public void setTextview_one(String textview_one) {
        this.textview_one = textview_one;
    }

    public String getTextview_two() {
        return textview_two;
    }

    public void setTextview_two(String textview_two) {
        this.textview_two = textview_two;
    }

    public String getTextview_three() {
        return textview_three;
    }

    public void setTextview_three(String textview_three) {
        this.textview_three = textview_three;
    }

    public String getTextview_four() {
        return textview_four;
    }

    public void setTextview_four(String textview_four) {
        this.textview_four = textview_four;
    }
}
