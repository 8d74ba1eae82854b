/*
 * Process-wide holder of the current category string, created once through double-checked
 * getInstance. category is a public field that starts as "default".
 */
package com.sdk.poibase;

import android.text.TextUtils;

public class ProductCategory {

    public static String ALL_CATEGORY = "all";

    public static String DEFAULT_CATEGORY = "default";

    public String category = DEFAULT_CATEGORY;

    private static ProductCategory instance;

    private ProductCategory() {
    }

    public static ProductCategory getInstance() {
        if (instance == null) {
            synchronized (ProductCategory.class) {
                if (instance == null) {
                    instance = new ProductCategory();
                }
            }
        }
        return instance;
    }

    /**
     * An empty pc and "default" both match any category except "default"; any other pc needs an
     * exact match. With category "all": "" gives true, "default" true, "car" false.
     */
    public boolean matches(String pc) {
        if (TextUtils.isEmpty(pc)) {
            return !DEFAULT_CATEGORY.equals(category);
        } else if (DEFAULT_CATEGORY.equals(pc)) {
            return !pc.equals(category);
        } else {
            return pc.equals(category);
        }
    }

    @Override
    public String toString() {
        return "ConfirmedProductCategory{" +
                "category=" + category +
                '}';
    }
}
