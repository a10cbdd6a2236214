package com.app.nightmall.util.pickerview;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of the area picker, parsed with Gson from an element of the assets/city_pro
 * array: {"id", "cityname", "cityList": [city]}, each city {"id", "cityname", "area": [district]}
 * and each district {"id", "cityname"} (a city may have no "area"). The ids are area codes. Each
 * level gives the picker its name as its wheel text.
 */
public class ProvinceModel implements IPickerViewData {
    private String id;
    private String cityname;
    private List<Children> cityList;

    public String getId() {
        return id;
    }

    public List<Children> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return cityname;
    }

    /**
     * A city, or in a city's "area" list a district.
     */
    public static class Children implements IPickerViewData {
        private String id;
        private String cityname;
        private List<Children> area;

        public Children(String id, String cityname) {
            this.id = id;
            this.cityname = cityname;
        }

        public String getId() {
            return id;
        }

        public String getCityname() {
            return cityname;
        }

        public List<Children> getArea() {
            return area;
        }

        @Override
        public String getPickerViewText() {
            return cityname;
        }

        /**
         * A district as the picker's third column holds it.
         */
        public static class AreaBean implements IPickerViewData {
            private String id;
            private String name;

            public AreaBean(String id, String name) {
                this.id = id;
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
