/*
 * Holds a single compile-time constant shared by the waypoint screens.
 */
package com.sdk.address.waypointV6

object WayPointConstantV6 {

    //waypoint 增加，修改按钮显示的地址输入框个数
    const val ADDRESS_EDIT_VIEW_COUNT = 2

}
