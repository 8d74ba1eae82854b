/*
 * The assistant's action names as string constants, in nested holder classes for navigation,
 * miscellaneous, function-start and exit actions. Nothing here holds state. Callers test an
 * incoming action string against these values with equals, as AssistantReporter.reportAction does
 * with chatBroadcast, so a value only matches text sent exactly as written.
 */
package com.didi.map.sdk.assistant.action;

public class ActionEvents {

    /**
     * Most values here start with navi_, but nine do not, among them refresh_road, eta_func_start
     * and change_road. The prefix therefore cannot tell which group an action belongs to.
     */
    public static class NaviEvents {
        public static final String turnOnVoiceSquare  = "turn_on_voice_square";       // 打开语音弹窗
        public static final String endReplaceConfirm  = "navi_end_replace_confirm";   // 终点切换弹窗确认
        public static final String endReplaceCancel   = "navi_end_replace_cancel";    // 终点切换弹窗取消
        public static final String endReplaceNull     = "navi_end_replace_null";      // 终点切换弹窗空白执行
        public static final String endReplaceSingle   = "navi_end_replace_single";    // 找到唯一poi的终点切换
        public static final String endReplaceMultiple = "navi_end_replace_multiple";  // 找到多个poi的终点切换
        public static final String endReplaceIgnore   = "navi_end_replace_ignore";    // 终点切换弹窗忽略

        public static final String naviViewFull     = "navi_view_full";       // 全览
        public static final String viewPart         = "navi_view_part";       // 恢复面板
        public static final String viewSwitch       = "navi_view_switch";     // 切换面板

        public static final String naviModeSwitch   = "navi_mode_switch";     // 切换3D/2D

        public static final String voiceOn          = "navi_voice_on";        // 打开导航语音
        public static final String voiceOff         = "navi_voice_off";       // 关闭导航语音
        public static final String voiceMax         = "navi_voice_max";       // 音量最大

        public static final String refreshRoad      = "refresh_road";             // 刷新路况
        public static final String trafficReportRequestType     = "traffic_report_request_type";       // 路况报告类型
        public static final String trafficReportRequestPosition = "traffic_report_request_position";     // 路况报告位置
        public static final String trafficOff       = "navi_traffic_off";         // 关闭路况
        public static final String trafficOn        = "navi_traffic_on";          // 打开路况
        public static final String trafficReportSuccess     = "traffic_report_success";     // 路况上报成功

        public static final String etaFuncStart             = "eta_func_start";                 // 打开途经点面板
        public static final String edaFuncStart             = "eda_func_start";                 // eda 调起
        public static final String naviPoiFuncStart         = "navi_poi_func_start";            // 查沿途poi
        public static final String naviFuncStart            = "navi_func_start";                // 导航页面语音助手调起
        public static final String roadConditionBroadcast   = "road_condition_broadcast";       // 路况播报
        public static final String naviFuncStop             = "navi_func_stop";                 // 退出导航页面的语音助手


        /**
         * changeRoad and routeSwitch carry the same note but are distinct values, change_road and
         * navi_route_switch, so a check against one does not match the other.
         */
        public static final String changeRoad = "change_road"; //切换路线
        public static final String routeSwitch = "navi_route_switch";            // 切换路线
        public static final String broadcastNext          = "navi_broadcast_next";  // 下一条广播，最后一条
        public static final String broadcastChange        = "navi_broadcast_change";// 更换广播内容
        public static final String positionCorrect        = "navi_position_correct";  // 纠偏
    }

    /**
     * Actions outside the navigation set: display and volume changes, errors, dialog confirm and
     * cancel, shutdown and chat.
     */
    public static class MiscEvents {
        public static final String mapThemeChange     = "map_theme_change";  // 切换地图主题

        public static final String volumeChange       = "volume_change";     // 改变音量
        public static final String brightChange       = "bright_change";     // 改变亮度
        public static final String mapScaleChange     = "map_scale_change";  // 改变地图比例尺

        /**
         * exception is a whole value, not a prefix. An equals test against it does not match
         * exception_net_unavailable.
         */
        public static final String exception     = "exception";
        public static final String exceptionNetUnavailable      = "exception_net_unavailable";             // 网络不可用


        public static final String popOptConfirm        = "pop_opt_confirm";    // 弹窗操作支持，确认
        public static final String popOptCancel         = "pop_opt_cancel";     // 弹窗操作支持，取消

        public static final String shutdown         = "shutdown";     //关闭大助手

        /**
         * AssistantReporter.reportAction compares an action result with this value to decide
         * whether to add chat_purpose to its report.
         */
        public static final String chatBroadcast  = "chat_broadcast";  //闲聊，播报行为

        public static final String ignore = "ignore";

        public static final String televiChange = "televi_change";

        public static final String showNaviLine           = "show_navi_line";  // 加载实线
   }

    public static class FuncStartEvents {
        public static final String sugFuncStart         = "sug_func_start";             // 非导航页面语音搜索
        public static final String sugExaFuncStart         = "sug_exa_func_start";             // 导航页面语音搜索
        /**
         * The value ends in star, not start, so a match must use it as written.
         */
        public static final String recFuncStar         = "rec_func_star";             // 推荐后语音搜索

    }

    /**
     * Holds a single action, leaving the traffic-report map view.
     */
    public static class ExitEvents {
        public static final String trafficReportExit        = "traffic_report_exit";        // 推出路经上报地图视角
    }

}
