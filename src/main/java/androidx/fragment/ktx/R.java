package androidx.fragment.ktx;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 2130772008;

        private anim() {
        }
    }

    public static final class attr {
        public static int alpha = 2130968632;
        public static int font = 2130969175;
        public static int fontProviderAuthority = 2130969177;
        public static int fontProviderCerts = 2130969178;
        public static int fontProviderFetchStrategy = 2130969179;
        public static int fontProviderFetchTimeout = 2130969180;
        public static int fontProviderPackage = 2130969181;
        public static int fontProviderQuery = 2130969182;
        public static int fontStyle = 2130969185;
        public static int fontVariationSettings = 2130969186;
        public static int fontWeight = 2130969187;
        public static int ttcIndex = 2130970018;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100719;
        public static int notification_icon_bg_color = 2131100720;
        public static int ripple_material_light = 2131100753;
        public static int secondary_text_default_material_light = 2131100756;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165300;
        public static int compat_button_inset_vertical_material = 2131165301;
        public static int compat_button_padding_horizontal_material = 2131165302;
        public static int compat_button_padding_vertical_material = 2131165303;
        public static int compat_control_corner_material = 2131165304;
        public static int compat_notification_large_icon_max_height = 2131165305;
        public static int compat_notification_large_icon_max_width = 2131165306;
        public static int notification_action_icon_size = 2131166054;
        public static int notification_action_text_size = 2131166055;
        public static int notification_big_circle_margin = 2131166056;
        public static int notification_content_margin_start = 2131166057;
        public static int notification_large_icon_height = 2131166058;
        public static int notification_large_icon_width = 2131166059;
        public static int notification_main_column_padding_top = 2131166060;
        public static int notification_media_narrow_margin = 2131166061;
        public static int notification_right_icon_size = 2131166062;
        public static int notification_right_side_padding_top = 2131166063;
        public static int notification_small_icon_background_padding = 2131166064;
        public static int notification_small_icon_size_as_large = 2131166065;
        public static int notification_subtext_size = 2131166066;
        public static int notification_top_pad = 2131166067;
        public static int notification_top_pad_large_text = 2131166068;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231769;
        public static int notification_bg = 2131231770;
        public static int notification_bg_low = 2131231771;
        public static int notification_bg_low_normal = 2131231772;
        public static int notification_bg_low_pressed = 2131231773;
        public static int notification_bg_normal = 2131231774;
        public static int notification_bg_normal_pressed = 2131231775;
        public static int notification_icon_background = 2131231776;
        public static int notification_template_icon_bg = 2131231778;
        public static int notification_template_icon_low_bg = 2131231779;
        public static int notification_tile_bg = 2131231780;
        public static int notify_panel_notification_icon_bg = 2131231781;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361819;
        public static int accessibility_custom_action_0 = 2131361820;
        public static int accessibility_custom_action_1 = 2131361821;
        public static int accessibility_custom_action_10 = 2131361822;
        public static int accessibility_custom_action_11 = 2131361823;
        public static int accessibility_custom_action_12 = 2131361824;
        public static int accessibility_custom_action_13 = 2131361825;
        public static int accessibility_custom_action_14 = 2131361826;
        public static int accessibility_custom_action_15 = 2131361827;
        public static int accessibility_custom_action_16 = 2131361828;
        public static int accessibility_custom_action_17 = 2131361829;
        public static int accessibility_custom_action_18 = 2131361830;
        public static int accessibility_custom_action_19 = 2131361831;
        public static int accessibility_custom_action_2 = 2131361832;
        public static int accessibility_custom_action_20 = 2131361833;
        public static int accessibility_custom_action_21 = 2131361834;
        public static int accessibility_custom_action_22 = 2131361835;
        public static int accessibility_custom_action_23 = 2131361836;
        public static int accessibility_custom_action_24 = 2131361837;
        public static int accessibility_custom_action_25 = 2131361838;
        public static int accessibility_custom_action_26 = 2131361839;
        public static int accessibility_custom_action_27 = 2131361840;
        public static int accessibility_custom_action_28 = 2131361841;
        public static int accessibility_custom_action_29 = 2131361842;
        public static int accessibility_custom_action_3 = 2131361843;
        public static int accessibility_custom_action_30 = 2131361844;
        public static int accessibility_custom_action_31 = 2131361845;
        public static int accessibility_custom_action_4 = 2131361846;
        public static int accessibility_custom_action_5 = 2131361847;
        public static int accessibility_custom_action_6 = 2131361848;
        public static int accessibility_custom_action_7 = 2131361849;
        public static int accessibility_custom_action_8 = 2131361850;
        public static int accessibility_custom_action_9 = 2131361851;
        public static int action_container = 2131361876;
        public static int action_divider = 2131361878;
        public static int action_image = 2131361880;
        public static int action_text = 2131361894;
        public static int actions = 2131361909;
        public static int async = 2131361985;
        public static int blocking = 2131362077;
        public static int chronometer = 2131362334;
        public static int dialog_button = 2131362728;
        public static int forever = 2131362971;
        public static int fragment_container_view_tag = 2131362975;
        public static int icon = 2131363062;
        public static int icon_group = 2131363070;
        public static int info = 2131363179;
        public static int italic = 2131363249;
        public static int line1 = 2131363343;
        public static int line3 = 2131363344;
        public static int normal = 2131363627;
        public static int notification_background = 2131363631;
        public static int notification_main_column = 2131363633;
        public static int notification_main_column_container = 2131363634;
        public static int right_icon = 2131364276;
        public static int right_side = 2131364277;
        public static int tag_accessibility_actions = 2131364798;
        public static int tag_accessibility_clickable_spans = 2131364799;
        public static int tag_accessibility_heading = 2131364800;
        public static int tag_accessibility_pane_title = 2131364801;
        public static int tag_screen_reader_focusable = 2131364806;
        public static int tag_transition_group = 2131364808;
        public static int tag_unhandled_key_event_manager = 2131364809;
        public static int tag_unhandled_key_listeners = 2131364810;
        public static int text = 2131364817;
        public static int text2 = 2131364818;
        public static int time = 2131364847;
        public static int title = 2131364858;
        public static int visible_removing_fragment_view_tag = 2131365061;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427402;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131558845;
        public static int notification_action = 2131559451;
        public static int notification_action_tombstone = 2131559452;
        public static int notification_template_custom_big = 2131559459;
        public static int notification_template_icon_group = 2131559460;
        public static int notification_template_part_chronometer = 2131559464;
        public static int notification_template_part_time = 2131559465;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131955416;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017742;
        public static int TextAppearance_Compat_Notification_Info = 2132017743;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017745;
        public static int TextAppearance_Compat_Notification_Time = 2132017748;
        public static int TextAppearance_Compat_Notification_Title = 2132017750;
        public static int Widget_Compat_NotificationActionContainer = 2132018117;
        public static int Widget_Compat_NotificationActionText = 2132018118;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968632, 2130969302};
        public static int ColorStateListItem_alpha = 0x00000003;
        public static int ColorStateListItem_android_alpha = 0x00000001;
        public static int ColorStateListItem_android_color = 0x00000000;
        public static int ColorStateListItem_android_lStar = 0x00000002;
        public static int ColorStateListItem_lStar = 0x00000004;
        public static int[] FontFamily = {2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969175, 2130969185, 2130969186, 2130969187, 2130970018};
        public static int FontFamilyFont_android_font = 0x00000000;
        public static int FontFamilyFont_android_fontStyle = 0x00000002;
        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static int FontFamilyFont_android_fontWeight = 0x00000001;
        public static int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static int FontFamilyFont_font = 0x00000005;
        public static int FontFamilyFont_fontStyle = 0x00000006;
        public static int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static int FontFamilyFont_fontWeight = 0x00000008;
        public static int FontFamilyFont_ttcIndex = 0x00000009;
        public static int FontFamily_fontProviderAuthority = 0x00000000;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static int FontFamily_fontProviderPackage = 0x00000004;
        public static int FontFamily_fontProviderQuery = 0x00000005;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000006;
        public static int[] Fragment = {16842755, 16842960, 16842961};
        public static int[] FragmentContainerView = {16842755, 16842961};
        public static int Fragment_android_id = 0x00000001;
        public static int Fragment_android_name = 0x00000000;
        public static int Fragment_android_tag = 0x00000002;
        public static int FragmentContainerView_android_name = 0x00000000;
        public static int FragmentContainerView_android_tag = 0x00000001;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int GradientColorItem_android_color = 0x00000000;
        public static int GradientColorItem_android_offset = 0x00000001;
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColor_android_centerColor = 0x00000007;
        public static int GradientColor_android_centerX = 0x00000003;
        public static int GradientColor_android_centerY = 0x00000004;
        public static int GradientColor_android_endColor = 0x00000001;
        public static int GradientColor_android_endX = 0x0000000a;
        public static int GradientColor_android_endY = 0x0000000b;
        public static int GradientColor_android_gradientRadius = 0x00000005;
        public static int GradientColor_android_startColor = 0x00000000;
        public static int GradientColor_android_startX = 0x00000008;
        public static int GradientColor_android_startY = 0x00000009;
        public static int GradientColor_android_tileMode = 0x00000006;
        public static int GradientColor_android_type = 0x00000002;

        private styleable() {
        }
    }
}
