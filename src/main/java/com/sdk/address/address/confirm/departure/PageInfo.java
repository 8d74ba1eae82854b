package com.sdk.address.address.confirm.departure;

/**
 * Cursor-based paging state returned alongside a result list.
 */
public class PageInfo {//  页码信息

    // current cursor
    public String cursor;

    // page number
    public int pageNum;

    // page size
    public int pageSize;

    // 总条数
    public int total;

}
