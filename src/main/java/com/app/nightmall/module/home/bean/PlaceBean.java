package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Places of dispatch for the filter chips; id goes back as the placeOfDispatch filter.
 */
public class PlaceBean {
    public List<DataDTO> data;

    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataDTO {

        public String id;
        public String place;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getPlace() {
            return place == null ? "" : place;
        }
    }
}
