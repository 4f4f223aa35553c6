package com.torratia.city;

import java.util.List;

/**
 * One province of the area data the server sends (JSON keys name, code, cityList; each city has
 * name, code and its districts under area), shown on the first wheel of OptionsPickerView.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private String code;
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String getPickerViewTextID() {
        return code;
    }

    public static class CityBean {
        private String name;
        private String code;
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<AreaBean> getArea() {
            return area;
        }
    }

    public static class AreaBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
