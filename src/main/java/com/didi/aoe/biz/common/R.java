package com.didi.aoe.biz.common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130969161;
        public static final int fontProviderAuthority = 2130969163;
        public static final int fontProviderCerts = 2130969164;
        public static final int fontProviderFetchStrategy = 2130969165;
        public static final int fontProviderFetchTimeout = 2130969166;
        public static final int fontProviderPackage = 2130969167;
        public static final int fontProviderQuery = 2130969168;
        public static final int fontStyle = 2130969170;
        public static final int fontWeight = 2130969172;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131101115;
        public static final int notification_icon_bg_color = 2131101116;
        public static final int notification_material_background_media_default_color = 2131101117;
        public static final int primary_text_default_material_dark = 2131101195;
        public static final int ripple_material_light = 2131101225;
        public static final int secondary_text_default_material_dark = 2131101295;
        public static final int secondary_text_default_material_light = 2131101296;

        private color() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361835;

        private integer() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034113;

        private bool() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131166718;
        public static final int compat_button_inset_vertical_material = 2131166719;
        public static final int compat_button_padding_horizontal_material = 2131166720;
        public static final int compat_button_padding_vertical_material = 2131166721;
        public static final int compat_control_corner_material = 2131166722;
        public static final int notification_action_icon_size = 2131167843;
        public static final int notification_action_text_size = 2131167844;
        public static final int notification_big_circle_margin = 2131167845;
        public static final int notification_content_margin_start = 2131167846;
        public static final int notification_large_icon_height = 2131167847;
        public static final int notification_large_icon_width = 2131167848;
        public static final int notification_main_column_padding_top = 2131167849;
        public static final int notification_media_narrow_margin = 2131167850;
        public static final int notification_right_icon_size = 2131167851;
        public static final int notification_right_side_padding_top = 2131167852;
        public static final int notification_small_icon_background_padding = 2131167853;
        public static final int notification_small_icon_size_as_large = 2131167854;
        public static final int notification_subtext_size = 2131167855;
        public static final int notification_top_pad = 2131167856;
        public static final int notification_top_pad_large_text = 2131167857;

        private dimen() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820735;
        public static final int status_bar_notification_info_overflow = 2131823471;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969161, 2130969170, 2130969171, 2130969172, 2130970185};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886694;
        public static final int TextAppearance_Compat_Notification_Info = 2131886695;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886696;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886697;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886698;
        public static final int TextAppearance_Compat_Notification_Media = 2131886699;
        public static final int TextAppearance_Compat_Notification_Time = 2131886700;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886701;
        public static final int TextAppearance_Compat_Notification_Title = 2131886702;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886703;
        public static final int Widget_Compat_NotificationActionContainer = 2131886973;
        public static final int Widget_Compat_NotificationActionText = 2131886974;

        private style() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493823;
        public static final int notification_action_tombstone = 2131493824;
        public static final int notification_media_action = 2131493825;
        public static final int notification_media_cancel_action = 2131493826;
        public static final int notification_template_big_media = 2131493827;
        public static final int notification_template_big_media_custom = 2131493828;
        public static final int notification_template_big_media_narrow = 2131493829;
        public static final int notification_template_big_media_narrow_custom = 2131493830;
        public static final int notification_template_custom_big = 2131493831;
        public static final int notification_template_icon_group = 2131493832;
        public static final int notification_template_lines_media = 2131493833;
        public static final int notification_template_media = 2131493834;
        public static final int notification_template_media_custom = 2131493835;
        public static final int notification_template_part_chronometer = 2131493836;
        public static final int notification_template_part_time = 2131493837;

        private layout() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296336;
        public static final int action_container = 2131296346;
        public static final int action_divider = 2131296349;
        public static final int action_image = 2131296351;
        public static final int action_text = 2131296358;
        public static final int actions = 2131296360;
        public static final int async = 2131296439;
        public static final int blocking = 2131296519;
        public static final int cancel_action = 2131296666;
        public static final int chronometer = 2131296778;
        public static final int end_padder = 2131297194;
        public static final int forever = 2131297509;
        public static final int icon = 2131297742;
        public static final int icon_group = 2131297747;
        public static final int info = 2131297934;
        public static final int italic = 2131297950;
        public static final int line1 = 2131298202;
        public static final int line3 = 2131298203;
        public static final int media_actions = 2131298547;
        public static final int normal = 2131298890;
        public static final int notification_background = 2131298902;
        public static final int notification_main_column = 2131298904;
        public static final int notification_main_column_container = 2131298905;
        public static final int right_icon = 2131299372;
        public static final int right_side = 2131299375;
        public static final int status_bar_latest_event_content = 2131299757;
        public static final int text = 2131299845;
        public static final int text2 = 2131299846;
        public static final int time = 2131299903;
        public static final int title = 2131299930;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131233123;
        public static final int notification_bg = 2131233124;
        public static final int notification_bg_low = 2131233125;
        public static final int notification_bg_low_normal = 2131233126;
        public static final int notification_bg_low_pressed = 2131233127;
        public static final int notification_bg_normal = 2131233128;
        public static final int notification_bg_normal_pressed = 2131233129;
        public static final int notification_icon_background = 2131233130;
        public static final int notification_template_icon_bg = 2131233131;
        public static final int notification_template_icon_low_bg = 2131233132;
        public static final int notification_tile_bg = 2131233133;
        public static final int notify_panel_notification_icon_bg = 2131233134;

        private drawable() {
        }
    }
}
