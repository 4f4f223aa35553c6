/*
 * Holds six text fields with plain getters and setters and empty-string defaults, and implements
 * Serializable for Java object serialization.
 */
package com.galrero.model;

import java.io.Serializable;

public class NewOneKeyRankModel implements Serializable {
    private String group_id = "";
    private String group_name = "";
    /**
     * Ranks and scores are strings, so sorting them as stored compares text: "10" sorts before "9"
     * unless the values are parsed to numbers first.
     */
    private String yesterday_rank = "";
    private String yesterday_score = "";
    private String year_rank = "";
    /**
     * The yesterday and year pairs are set separately, and nothing ties a rank to its score.
     */
    private String year_score = "";

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getYesterday_rank() {
        return yesterday_rank;
    }

    public void setYesterday_rank(String yesterday_rank) {
        this.yesterday_rank = yesterday_rank;
    }

    public String getYesterday_score() {
        return yesterday_score;
    }

    public void setYesterday_score(String yesterday_score) {
        this.yesterday_score = yesterday_score;
    }

    public String getYear_rank() {
        return year_rank;
    }

    public void setYear_rank(String year_rank) {
        this.year_rank = year_rank;
    }

    public String getYear_score() {
        return year_score;
    }

    public void setYear_score(String year_score) {
        this.year_score = year_score;
    }
}
