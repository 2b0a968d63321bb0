package androidx.lifecycle.extensions;

public final class R {
    private R() {}

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 2130772002;

        private anim() {}
    }

    public static final class attr {
        public static int alpha = 2130903092;
        public static int font = 2130903569;
        public static int fontProviderAuthority = 2130903571;
        public static int fontProviderCerts = 2130903572;
        public static int fontProviderFetchStrategy = 2130903573;
        public static int fontProviderFetchTimeout = 2130903574;
        public static int fontProviderPackage = 2130903575;
        public static int fontProviderQuery = 2130903576;
        public static int fontStyle = 2130903578;
        public static int fontVariationSettings = 2130903579;
        public static int fontWeight = 2130903580;
        public static int ttcIndex = 2130904335;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2131034869;
        public static int notification_icon_bg_color = 2131034870;
        public static int ripple_material_light = 2131034929;
        public static int secondary_text_default_material_light = 2131034931;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131099735;
        public static int compat_button_inset_vertical_material = 2131099736;
        public static int compat_button_padding_horizontal_material = 2131099737;
        public static int compat_button_padding_vertical_material = 2131099738;
        public static int compat_control_corner_material = 2131099739;
        public static int compat_notification_large_icon_max_height = 2131099740;
        public static int compat_notification_large_icon_max_width = 2131099741;
        public static int notification_action_icon_size = 2131100808;
        public static int notification_action_text_size = 2131100809;
        public static int notification_big_circle_margin = 2131100810;
        public static int notification_content_margin_start = 2131100811;
        public static int notification_large_icon_height = 2131100812;
        public static int notification_large_icon_width = 2131100813;
        public static int notification_main_column_padding_top = 2131100814;
        public static int notification_media_narrow_margin = 2131100815;
        public static int notification_right_icon_size = 2131100816;
        public static int notification_right_side_padding_top = 2131100817;
        public static int notification_small_icon_background_padding = 2131100818;
        public static int notification_small_icon_size_as_large = 2131100819;
        public static int notification_subtext_size = 2131100820;
        public static int notification_top_pad = 2131100821;
        public static int notification_top_pad_large_text = 2131100822;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131165589;
        public static int notification_bg = 2131165590;
        public static int notification_bg_low = 2131165591;
        public static int notification_bg_low_normal = 2131165592;
        public static int notification_bg_low_pressed = 2131165593;
        public static int notification_bg_normal = 2131165594;
        public static int notification_bg_normal_pressed = 2131165595;
        public static int notification_icon_background = 2131165596;
        public static int notification_template_icon_bg = 2131165598;
        public static int notification_template_icon_low_bg = 2131165599;
        public static int notification_tile_bg = 2131165600;
        public static int notify_panel_notification_icon_bg = 2131165601;

        private drawable() {}
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131230751;
        public static int accessibility_custom_action_0 = 2131230752;
        public static int accessibility_custom_action_1 = 2131230753;
        public static int accessibility_custom_action_10 = 2131230754;
        public static int accessibility_custom_action_11 = 2131230755;
        public static int accessibility_custom_action_12 = 2131230756;
        public static int accessibility_custom_action_13 = 2131230757;
        public static int accessibility_custom_action_14 = 2131230758;
        public static int accessibility_custom_action_15 = 2131230759;
        public static int accessibility_custom_action_16 = 2131230760;
        public static int accessibility_custom_action_17 = 2131230761;
        public static int accessibility_custom_action_18 = 2131230762;
        public static int accessibility_custom_action_19 = 2131230763;
        public static int accessibility_custom_action_2 = 2131230764;
        public static int accessibility_custom_action_20 = 2131230765;
        public static int accessibility_custom_action_21 = 2131230766;
        public static int accessibility_custom_action_22 = 2131230767;
        public static int accessibility_custom_action_23 = 2131230768;
        public static int accessibility_custom_action_24 = 2131230769;
        public static int accessibility_custom_action_25 = 2131230770;
        public static int accessibility_custom_action_26 = 2131230771;
        public static int accessibility_custom_action_27 = 2131230772;
        public static int accessibility_custom_action_28 = 2131230773;
        public static int accessibility_custom_action_29 = 2131230774;
        public static int accessibility_custom_action_3 = 2131230775;
        public static int accessibility_custom_action_30 = 2131230776;
        public static int accessibility_custom_action_31 = 2131230777;
        public static int accessibility_custom_action_4 = 2131230778;
        public static int accessibility_custom_action_5 = 2131230779;
        public static int accessibility_custom_action_6 = 2131230780;
        public static int accessibility_custom_action_7 = 2131230781;
        public static int accessibility_custom_action_8 = 2131230782;
        public static int accessibility_custom_action_9 = 2131230783;
        public static int action_container = 2131230795;
        public static int action_divider = 2131230797;
        public static int action_image = 2131230798;
        public static int action_text = 2131230804;
        public static int actions = 2131230805;
        public static int async = 2131230826;
        public static int blocking = 2131230850;
        public static int chronometer = 2131230923;
        public static int dialog_button = 2131230992;
        public static int forever = 2131231073;
        public static int fragment_container_view_tag = 2131231075;
        public static int icon = 2131231109;
        public static int icon_group = 2131231115;
        public static int info = 2131231151;
        public static int italic = 2131231159;
        public static int line1 = 2131231179;
        public static int line3 = 2131231180;
        public static int normal = 2131231310;
        public static int notification_background = 2131231312;
        public static int notification_main_column = 2131231313;
        public static int notification_main_column_container = 2131231314;
        public static int right_icon = 2131231423;
        public static int right_side = 2131231424;
        public static int tag_accessibility_actions = 2131231522;
        public static int tag_accessibility_clickable_spans = 2131231523;
        public static int tag_accessibility_heading = 2131231524;
        public static int tag_accessibility_pane_title = 2131231525;
        public static int tag_screen_reader_focusable = 2131231529;
        public static int tag_transition_group = 2131231531;
        public static int tag_unhandled_key_event_manager = 2131231532;
        public static int tag_unhandled_key_listeners = 2131231533;
        public static int text = 2131231535;
        public static int text2 = 2131231537;
        public static int time = 2131231571;
        public static int title = 2131231574;
        public static int visible_removing_fragment_view_tag = 2131231678;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131296325;

        private integer() {}
    }

    public static final class layout {
        public static int custom_dialog = 2131427368;
        public static int notification_action = 2131427494;
        public static int notification_action_tombstone = 2131427495;
        public static int notification_template_custom_big = 2131427502;
        public static int notification_template_icon_group = 2131427503;
        public static int notification_template_part_chronometer = 2131427507;
        public static int notification_template_part_time = 2131427508;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131821997;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131886606;
        public static int TextAppearance_Compat_Notification_Info = 2131886607;
        public static int TextAppearance_Compat_Notification_Line2 = 2131886609;
        public static int TextAppearance_Compat_Notification_Time = 2131886612;
        public static int TextAppearance_Compat_Notification_Title = 2131886614;
        public static int Widget_Compat_NotificationActionContainer = 2131886980;
        public static int Widget_Compat_NotificationActionText = 2131886981;

        private style() {}
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int FragmentContainerView_android_name;
        public static int FragmentContainerView_android_tag = 1;
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name;
        public static int Fragment_android_tag = 2;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903092, 2130903677};
        public static int[] FontFamily = {2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576,
                2130903577};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903569, 2130903578,
                2130903579, 2130903580, 2130904335};
        public static int[] Fragment = {16842755, 16842960, 16842961};
        public static int[] FragmentContainerView = {16842755, 16842961};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {}
    }
}
