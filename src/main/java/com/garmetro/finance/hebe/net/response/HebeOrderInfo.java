package com.garmetro.finance.hebe.net.response;

public class HebeOrderInfo {

    /** A discount that the payer may use; its rights id names it to the server. */
    public static class Discount {
        private String rightsId;

        public String getRightsId() {
            return rightsId;
        }
    }
}
