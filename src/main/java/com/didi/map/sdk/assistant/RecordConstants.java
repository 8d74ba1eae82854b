/*
 * String constants for the voice recording pages. They cover identifiers for passenger and
 * elderly-passenger recording, keys for the float view and page titles, caller markers, a fallback
 * hint and a cruise mode value, plus integer record types.
 */
package com.didi.map.sdk.assistant;

public class RecordConstants {
    public static final String PASSENGER_REC = "psnger_rec";
    public static final String OLD_MAN_REC_KEY = "psnger_old_man_rec";
    public static final String OLD_MAN_PRODUCT_ACCKEY = "psnger_old_man_product_acckey";
    public static final String OLD_MAN_PRODUCT_ID = "psnger_old_man_product_id";


    //招手停环扎小菜单的类型
    public static final String FLOAT_VIEW_TYPE ="float_view_type";
    /**
     * User-facing fallback reply, in Chinese, saying the voice assistant is better at helping look
     * up places.
     */
    public static final String HINT_TEXT = "这可真是难为我了，语音助手还是更擅长帮你查询地点";
    //打开录音界面时显示不同的标题
    public static final String START_REC_PAGE ="start_rec_page";
    public static final String END_REC_PAGE ="end_rec_page";
    public static final String FLOAT_VIEW_TEXT ="float_view_text";
    //全部录音入口启动语音界面的标识
    public static final String PARAM_CALLER ="param_caller";
    //在即时用车界面启动语音搜索的标识
    public static final String ONLINE_CAR_HAILING_PASSENGER_TYPE = "ONLINE_CAR_HAILING_PASSENGER";

    /**
     * Five consecutive integer codes, 1 through 5, with no meaning given in this class; keep
     * values distinct when adding one.
     */
    public static class RecordType {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
    }

    /**
     * Mode value compared as a plain string, so the exact spelling matters.
     */
    public static final String CRUISE_MODE = "cruise";
}
