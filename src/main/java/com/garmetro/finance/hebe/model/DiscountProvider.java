package com.garmetro.finance.hebe.model;

/** A pay page that offers discounts. */
public interface DiscountProvider {
    DiscountModel getDiscountModel();
}
