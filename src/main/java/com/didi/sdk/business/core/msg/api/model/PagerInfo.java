package com.didi.sdk.business.core.msg.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One page of the message box as the server answers it: the messages and the box's tabs. */
public class PagerInfo implements Serializable {

    @SerializedName("errno")
    public int errno;
    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("list")
        public List<HomeMsg> mList;
        @SerializedName("tabs")
        public List<Tab> mTabDatas;
    }

    /** A tab of the message box. */
    public static class Tab implements Serializable {
    }

    /** The tab under the names the box's pages and caches give it. */
    public static class PagerItem extends Tab {
    }

    public static class Page extends Tab {
    }

    public static class hundredthirtysixfpxze extends Tab {
    }
}
