/*
 * Holds eighteen string fields, each with a getter and setter and no other logic: a disc code and
 * name, key words, basic features, work and interpersonal text, advantages and weaknesses, plus
 * ten single-letter fields. Because it is Serializable, an instance can be placed in Intent or
 * Bundle extras.
 */
package com.ralnenor.ceping;

import java.io.Serializable;

public class CommitDISCModel implements Serializable {

    /**
     * Every field starts as "", so an unset field reads as empty rather than null.
     */
    private String disc_code = "", disc_name = "", key_word = "", basic_feature = "",
            work = "", interpersonal = "", advantage = "", weak = "",
            D = "", I = "", S = "", C = "",
            P = "", T = "", E = "", F = "",
            J = "", N = "";


    public String getP() {
        return P;
    }

    public void setP(String p) {
        this.P = p;
    }

    public String getT() {
        return T;
    }

    public void setT(String t) {
        this.T = t;
    }

    public String getE() {
        return E;
    }

    public void setE(String e) {
        this.E = e;
    }

    public String getF() {
        return F;
    }

    public void setF(String f) {
        this.F = f;
    }

    public String getJ() {
        return J;
    }

    /**
     * The lowercase parameter does not shadow the uppercase field, so J = j writes the field just
     * as this.J = j would.
     */
    public void setJ(String j) {
        J = j;
    }

    public String getN() {
        return N;
    }

    public void setN(String n) {
        N = n;
    }

    public String getD() {
        return D;
    }

    public void setD(String d) {
        this.D = d;
    }

    public String getI() {
        return I;
    }

    public void setI(String i) {
        this.I = i;
    }

    public String getS() {
        return S;
    }

    public void setS(String s) {
        this.S = s;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        this.C = c;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getInterpersonal() {
        return interpersonal;
    }

    public void setInterpersonal(String interpersonal) {
        this.interpersonal = interpersonal;
    }

    public String getDisc_code() {
        return disc_code;
    }

    public void setDisc_code(String disc_code) {
        this.disc_code = disc_code;
    }

    public String getDisc_name() {
        return disc_name;
    }

    public void setDisc_name(String disc_name) {
        this.disc_name = disc_name;
    }

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public String getBasic_feature() {
        return basic_feature;
    }

    public void setBasic_feature(String basic_feature) {
        this.basic_feature = basic_feature;
    }


    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getWeak() {
        return weak;
    }

    public void setWeak(String weak) {
        this.weak = weak;
    }
}
