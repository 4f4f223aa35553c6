package com.weltevel.model;

import com.ralnenor.share.IconModel;
import java.util.ArrayList;
import java.util.List;

public class LianGloble {
    /**
     * This list is created once per instance. Each getAllIconModels call clears it, adds the
     * five entries and returns the same list, so every call yields five.
     */
    List<IconModel> models=new ArrayList<>();

    /**
     * Entries are added in type order 0, 3, 4, 5, 6. Types 1 and 2 are not produced here.
     */
    public List<IconModel> getAllIconModels() {
        IconModel t_liveModel_huan = new IconModel();
        t_liveModel_huan.setType(0);
        t_liveModel_huan.setTitle("鲜花");
        IconModel t_liveModel_miao = new IconModel();
        t_liveModel_miao.setType(3);
        t_liveModel_miao.setTitle("么么哒");
        IconModel t_liveModel_he = new IconModel();
        t_liveModel_he.setType(4);
        t_liveModel_he.setTitle("限量黑金卡");
        IconModel t_liveModel_liu = new IconModel();
        t_liveModel_liu.setType(5);
        t_liveModel_liu.setTitle("666");
        IconModel t_liveModel_shi = new IconModel();
        t_liveModel_shi.setType(6);
        t_liveModel_shi.setTitle("诗与远方");
        models.clear();
        models.add(t_liveModel_huan);
        models.add(t_liveModel_miao);
        models.add(t_liveModel_he);
        models.add(t_liveModel_liu);
        models.add(t_liveModel_shi);
        return models;
    }
}
