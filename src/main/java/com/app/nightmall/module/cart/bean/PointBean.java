/*
 * Wraps point-deduction figures in a data object that getData creates and stores on its first
 * call, so callers never get null from it. All four values are strings, and the getters return ""
 * for null.
 */
package com.app.nightmall.module.cart.bean;

public class PointBean {

    public DataDTO data;

    public DataDTO getData() {
        if (data == null) {
            data = new DataDTO();
        }
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Has a getter but no setter, unlike the other three fields; assign the public field
         * directly to change it.
         */
        public String rate;
        public String canUsePoints;
        public String deductJpy;
        public String deductRmb;

        public String getRate() {
            return rate == null ? "" : rate;
        }

        public String getCanUsePoints() {
            return canUsePoints == null ? "" : canUsePoints;
        }

        public void setCanUsePoints(String canUsePoints) {
            this.canUsePoints = canUsePoints;
        }

        public String getDeductJpy() {
            return deductJpy == null ? "" : deductJpy;
        }

        public void setDeductJpy(String deductJpy) {
            this.deductJpy = deductJpy;
        }

        public String getDeductRmb() {
            return deductRmb == null ? "" : deductRmb;
        }

        public void setDeductRmb(String deductRmb) {
            this.deductRmb = deductRmb;
        }
    }
}
