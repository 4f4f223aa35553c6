package com.weltevel.utils;

import com.ralnenor.share.IconModel;

import java.util.ArrayList;
import java.util.List;

public class UmengGloble {

    List<IconModel> models = new ArrayList<IconModel>();

    /**
     * Each call refills the same field list with the three models, so every call returns three
     * entries. Types 3 to 5 select the dialog icons.
     */
    public List<IconModel> getAllIconModels() {
        models.clear();

        IconModel model = new IconModel();
        model.setType(3);
        model.setTitle("QQ");

        IconModel model1 = new IconModel();
        model1.setType(4);
        model1.setTitle("微信");

        IconModel model2 = new IconModel();
        model2.setType(5);
        model2.setTitle("朋友圈");


        models.add(model);
        models.add(model1);
        models.add(model2);
        return models;
    }

}
