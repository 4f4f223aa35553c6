/*
 * Serializable holder for one recommendation result, made of eight String fields, each with a
 * plain getter and setter. The fields are public, so callers can also read or write them directly,
 * and the setters accept null. With no serialVersionUID declared, Java computes one from the
 * class's shape, so adding or changing members changes the serialized form.
 */
package fund;

import java.io.Serializable;

/**
 * 推荐结果
 */
public class RecommendModer implements Serializable {
    /**
     * Every field starts as "" rather than null, so getters on a fresh instance return empty
     * strings until something is set.
     */
    public String insure_name = "";
    public String classify_cost = "";
    public String classify_amount = "";
    public String classify_type = "";
    public String insure_type = "";
    public String insure_id = "";
    public String detail = "";
    public String yxhs_detail = "";

    public String getYxhs_detail() {
        return yxhs_detail;
    }

    public void setYxhs_detail(String yxhs_detail) {
        this.yxhs_detail = yxhs_detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getInsure_name() {
        return insure_name;
    }

    public void setInsure_name(String insure_name) {
        this.insure_name = insure_name;
    }

    public String getClassify_cost() {
        return classify_cost;
    }

    public void setClassify_cost(String classify_cost) {
        this.classify_cost = classify_cost;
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
