/*
 * Holds six string fields and a JSON array for one list entry, and supplies its own serialization
 * hooks so the array survives Java serialization. writeObject writes the default fields and then
 * the array as JSON text. readObject reads them back in the same order and parses the text into a
 * new JSONArray, so a round trip yields an equal but separate array object.
 */
package com.zenvafen.model;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class CertificateListModel implements Serializable{

    private String pic_path = "";
    private String test_name = "";
    private String test_id = "";
    private String kz_pic = "";
    private String kz_name = "";
    private String kz_id = "";
    /**
     * Transient because JSONArray is not Serializable; the two hooks below carry it as a string
     * instead.
     */
    private transient JSONArray subjectList;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Written after defaultWriteObject, and readObject depends on that order. A null array
        // goes out as a null object, while an array such as [1,2] goes out as the string "[1,2]".
        out.writeObject(subjectList == null ? null : subjectList.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String s;
        try {
            s = (String) in.readObject();
        } catch (OptionalDataException e) {
            s = null;
        }
        try {
            subjectList = s == null ? null : new JSONArray(s);
        } catch (JSONException e) {
            // Text that is not valid JSON is reported as InvalidObjectException, so callers see an
            // ordinary serialization error instead of a JSONException.
            throw new InvalidObjectException(e.getMessage());
        }
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }

    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public String getKz_pic() {
        return kz_pic;
    }

    public void setKz_pic(String kz_pic) {
        this.kz_pic = kz_pic;
    }

    public String getKz_name() {
        return kz_name;
    }

    public void setKz_name(String kz_name) {
        this.kz_name = kz_name;
    }

    public String getKz_id() {
        return kz_id;
    }

    public void setKz_id(String kz_id) {
        this.kz_id = kz_id;
    }

    public JSONArray getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(JSONArray subjectList) {
        this.subjectList = subjectList;
    }
}
