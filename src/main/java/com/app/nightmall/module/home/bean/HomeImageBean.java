package com.app.nightmall.module.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Homepage pictures; imageMarker names the place each one goes (scan, icon, share, luckyBag,
 * goodsShow, commodity, sunBlock, gundam, homehead).
 */
public class HomeImageBean {
    public List<DataDTO> data;

    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataDTO {

        public String imageMarker;
        public String imageUrl;

        public String getImageMarker() {
            return imageMarker == null ? "" : imageMarker;
        }

        public String getImageUrl() {
            return imageUrl == null ? "" : imageUrl;
        }
    }
}
