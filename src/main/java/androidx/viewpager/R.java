package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968618;
        public static final int font = 2130968937;
        public static final int fontProviderAuthority = 2130968939;
        public static final int fontProviderCerts = 2130968940;
        public static final int fontProviderFetchStrategy = 2130968942;
        public static final int fontProviderFetchTimeout = 2130968943;
        public static final int fontProviderPackage = 2130968944;
        public static final int fontProviderQuery = 2130968945;
        public static final int fontStyle = 2130968947;
        public static final int fontVariationSettings = 2130968948;
        public static final int fontWeight = 2130968949;
        public static final int ttcIndex = 2130969441;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099854;
        public static final int notification_icon_bg_color = 2131099855;
        public static final int ripple_material_light = 2131099867;
        public static final int secondary_text_default_material_light = 2131099869;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165276;
        public static final int compat_button_inset_vertical_material = 2131165277;
        public static final int compat_button_padding_horizontal_material = 2131165278;
        public static final int compat_button_padding_vertical_material = 2131165279;
        public static final int compat_control_corner_material = 2131165280;
        public static final int compat_notification_large_icon_max_height = 2131165281;
        public static final int compat_notification_large_icon_max_width = 2131165282;
        public static final int notification_action_icon_size = 2131165548;
        public static final int notification_action_text_size = 2131165549;
        public static final int notification_big_circle_margin = 2131165550;
        public static final int notification_content_margin_start = 2131165551;
        public static final int notification_large_icon_height = 2131165552;
        public static final int notification_large_icon_width = 2131165553;
        public static final int notification_main_column_padding_top = 2131165554;
        public static final int notification_media_narrow_margin = 2131165555;
        public static final int notification_right_icon_size = 2131165556;
        public static final int notification_right_side_padding_top = 2131165557;
        public static final int notification_small_icon_background_padding = 2131165558;
        public static final int notification_small_icon_size_as_large = 2131165559;
        public static final int notification_subtext_size = 2131165560;
        public static final int notification_top_pad = 2131165561;
        public static final int notification_top_pad_large_text = 2131165562;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231021;
        public static final int notification_bg = 2131231022;
        public static final int notification_bg_low = 2131231023;
        public static final int notification_bg_low_normal = 2131231024;
        public static final int notification_bg_low_pressed = 2131231025;
        public static final int notification_bg_normal = 2131231026;
        public static final int notification_bg_normal_pressed = 2131231027;
        public static final int notification_icon_background = 2131231028;
        public static final int notification_template_icon_bg = 2131231030;
        public static final int notification_template_icon_low_bg = 2131231031;
        public static final int notification_tile_bg = 2131231032;
        public static final int notify_panel_notification_icon_bg = 2131231033;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361853;
        public static final int action_divider = 2131361858;
        public static final int action_image = 2131361861;
        public static final int action_text = 2131361884;
        public static final int actions = 2131361888;
        public static final int async = 2131361907;
        public static final int blocking = 2131361921;
        public static final int chronometer = 2131361947;
        public static final int forever = 2131362105;
        public static final int icon = 2131362130;
        public static final int icon_group = 2131362131;
        public static final int info = 2131362141;
        public static final int italic = 2131362145;
        public static final int line1 = 2131362158;
        public static final int line3 = 2131362159;
        public static final int normal = 2131362213;
        public static final int notification_background = 2131362214;
        public static final int notification_main_column = 2131362215;
        public static final int notification_main_column_container = 2131362216;
        public static final int right_icon = 2131362263;
        public static final int right_side = 2131362264;
        public static final int tag_transition_group = 2131362351;
        public static final int tag_unhandled_key_event_manager = 2131362352;
        public static final int tag_unhandled_key_listeners = 2131362353;
        public static final int text = 2131362361;
        public static final int text2 = 2131362362;
        public static final int time = 2131362378;
        public static final int title = 2131362379;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427351;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558513;
        public static final int notification_action_tombstone = 2131558514;
        public static final int notification_template_custom_big = 2131558521;
        public static final int notification_template_icon_group = 2131558522;
        public static final int notification_template_part_chronometer = 2131558526;
        public static final int notification_template_part_time = 2131558527;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755270;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820956;
        public static final int TextAppearance_Compat_Notification_Info = 2131820957;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820959;
        public static final int TextAppearance_Compat_Notification_Time = 2131820962;
        public static final int TextAppearance_Compat_Notification_Title = 2131820964;
        public static final int Widget_Compat_NotificationActionContainer = 2131821196;
        public static final int Widget_Compat_NotificationActionText = 2131821197;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968618, 2130969020};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968937, 2130968947, 2130968948, 2130968949, 2130969441};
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
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
