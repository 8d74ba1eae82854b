package com.peltelin.driver.order_serving.serving.component.subpassengerinfo

/** How the next order's card is laid out: in full, or slim while the driver navigates. */
enum class ViewType {
    NOMAl_VIEW,
    NAV_VIEW
}
