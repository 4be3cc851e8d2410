package com.samsung.android.sdk.health.data;

public final class R {

  public static final class attr {

    public static int alpha = 0x7f040038;

    public static int font = 0x7f040267;

    public static int fontProviderAuthority = 0x7f040269;

    public static int fontProviderCerts = 0x7f04026a;

    public static int fontProviderFetchStrategy = 0x7f04026c;

    public static int fontProviderFetchTimeout = 0x7f04026d;

    public static int fontProviderPackage = 0x7f04026e;

    public static int fontProviderQuery = 0x7f04026f;

    public static int fontProviderSystemFontFamily = 0x7f040270;

    public static int fontStyle = 0x7f040271;

    public static int fontVariationSettings = 0x7f040272;

    public static int fontWeight = 0x7f040273;

    public static int lStar = 0x7f0402e6;

    public static int nestedScrollViewStyle = 0x7f0403ed;

    public static int queryPatterns = 0x7f040447;

    public static int shortcutMatchRequired = 0x7f04049a;

    public static int ttcIndex = 0x7f0405cc;
  }

  public static final class color {

    public static int androidx_core_ripple_material_light = 0x7f06001b;

    public static int androidx_core_secondary_text_default_material_light = 0x7f06001c;

    public static int notification_action_color_filter = 0x7f06042d;

    public static int notification_icon_bg_color = 0x7f06042e;
  }

  public static final class dimen {

    public static int compat_button_inset_horizontal_material = 0x7f070075;

    public static int compat_button_inset_vertical_material = 0x7f070076;

    public static int compat_button_padding_horizontal_material = 0x7f070077;

    public static int compat_button_padding_vertical_material = 0x7f070078;

    public static int compat_control_corner_material = 0x7f070079;

    public static int compat_notification_large_icon_max_height = 0x7f07007a;

    public static int compat_notification_large_icon_max_width = 0x7f07007b;

    public static int notification_action_icon_size = 0x7f070425;

    public static int notification_action_text_size = 0x7f070426;

    public static int notification_big_circle_margin = 0x7f070427;

    public static int notification_content_margin_start = 0x7f070428;

    public static int notification_large_icon_height = 0x7f070429;

    public static int notification_large_icon_width = 0x7f07042a;

    public static int notification_main_column_padding_top = 0x7f07042b;

    public static int notification_media_narrow_margin = 0x7f07042c;

    public static int notification_right_icon_size = 0x7f07042d;

    public static int notification_right_side_padding_top = 0x7f07042e;

    public static int notification_small_icon_background_padding = 0x7f07042f;

    public static int notification_small_icon_size_as_large = 0x7f070430;

    public static int notification_subtext_size = 0x7f070431;

    public static int notification_top_pad = 0x7f070432;

    public static int notification_top_pad_large_text = 0x7f070433;
  }

  public static final class drawable {

    public static int notification_action_background = 0x7f080193;

    public static int notification_bg = 0x7f080194;

    public static int notification_bg_low = 0x7f080195;

    public static int notification_bg_low_normal = 0x7f080196;

    public static int notification_bg_low_pressed = 0x7f080197;

    public static int notification_bg_normal = 0x7f080198;

    public static int notification_bg_normal_pressed = 0x7f080199;

    public static int notification_icon_background = 0x7f08019a;

    public static int notification_template_icon_bg = 0x7f08019c;

    public static int notification_template_icon_low_bg = 0x7f08019d;

    public static int notification_tile_bg = 0x7f08019e;

    public static int notify_panel_notification_icon_bg = 0x7f08019f;
  }

  public static final class id {

    public static int accessibility_action_clickable_span = 0x7f09000f;

    public static int accessibility_custom_action_0 = 0x7f090010;

    public static int accessibility_custom_action_1 = 0x7f090011;

    public static int accessibility_custom_action_10 = 0x7f090012;

    public static int accessibility_custom_action_11 = 0x7f090013;

    public static int accessibility_custom_action_12 = 0x7f090014;

    public static int accessibility_custom_action_13 = 0x7f090015;

    public static int accessibility_custom_action_14 = 0x7f090016;

    public static int accessibility_custom_action_15 = 0x7f090017;

    public static int accessibility_custom_action_16 = 0x7f090018;

    public static int accessibility_custom_action_17 = 0x7f090019;

    public static int accessibility_custom_action_18 = 0x7f09001a;

    public static int accessibility_custom_action_19 = 0x7f09001b;

    public static int accessibility_custom_action_2 = 0x7f09001c;

    public static int accessibility_custom_action_20 = 0x7f09001d;

    public static int accessibility_custom_action_21 = 0x7f09001e;

    public static int accessibility_custom_action_22 = 0x7f09001f;

    public static int accessibility_custom_action_23 = 0x7f090020;

    public static int accessibility_custom_action_24 = 0x7f090021;

    public static int accessibility_custom_action_25 = 0x7f090022;

    public static int accessibility_custom_action_26 = 0x7f090023;

    public static int accessibility_custom_action_27 = 0x7f090024;

    public static int accessibility_custom_action_28 = 0x7f090025;

    public static int accessibility_custom_action_29 = 0x7f090026;

    public static int accessibility_custom_action_3 = 0x7f090027;

    public static int accessibility_custom_action_30 = 0x7f090028;

    public static int accessibility_custom_action_31 = 0x7f090029;

    public static int accessibility_custom_action_4 = 0x7f09002a;

    public static int accessibility_custom_action_5 = 0x7f09002b;

    public static int accessibility_custom_action_6 = 0x7f09002c;

    public static int accessibility_custom_action_7 = 0x7f09002d;

    public static int accessibility_custom_action_8 = 0x7f09002e;

    public static int accessibility_custom_action_9 = 0x7f09002f;

    public static int action_container = 0x7f09003d;

    public static int action_divider = 0x7f090040;

    public static int action_image = 0x7f090043;

    public static int action_text = 0x7f09004d;

    public static int actions = 0x7f09004e;

    public static int async = 0x7f090078;

    public static int blocking = 0x7f09008e;

    public static int chronometer = 0x7f09011b;

    public static int dialog_button = 0x7f090167;

    public static int forever = 0x7f0901b2;

    public static int icon = 0x7f0901ed;

    public static int icon_group = 0x7f0901ef;

    public static int info = 0x7f090200;

    public static int italic = 0x7f09020b;

    public static int line1 = 0x7f09021e;

    public static int line3 = 0x7f09021f;

    public static int normal = 0x7f090290;

    public static int notification_background = 0x7f090292;

    public static int notification_main_column = 0x7f090293;

    public static int notification_main_column_container = 0x7f090294;

    public static int right_icon = 0x7f0902ea;

    public static int right_side = 0x7f0902eb;

    public static int tag_accessibility_actions = 0x7f090364;

    public static int tag_accessibility_clickable_spans = 0x7f090365;

    public static int tag_accessibility_heading = 0x7f090366;

    public static int tag_accessibility_pane_title = 0x7f090367;

    public static int tag_on_apply_window_listener = 0x7f090368;

    public static int tag_on_receive_content_listener = 0x7f090369;

    public static int tag_on_receive_content_mime_types = 0x7f09036a;

    public static int tag_screen_reader_focusable = 0x7f09036b;

    public static int tag_state_description = 0x7f09036c;

    public static int tag_transition_group = 0x7f09036d;

    public static int tag_unhandled_key_event_manager = 0x7f09036e;

    public static int tag_unhandled_key_listeners = 0x7f09036f;

    public static int tag_window_insets_animation_callback = 0x7f090370;

    public static int text = 0x7f090372;

    public static int text2 = 0x7f090373;

    public static int time = 0x7f090387;

    public static int title = 0x7f090389;

    public static int view_tree_lifecycle_owner = 0x7f0903c8;

    public static int view_tree_view_model_store_owner = 0x7f0903cb;
  }

  public static final class integer {

    public static int status_bar_notification_info_maxnum = 0x7f0a004a;
  }

  public static final class layout {

    public static int custom_dialog = 0x7f0c0158;

    public static int notification_action = 0x7f0c02e7;

    public static int notification_action_tombstone = 0x7f0c02e8;

    public static int notification_template_custom_big = 0x7f0c02ef;

    public static int notification_template_icon_group = 0x7f0c02f0;

    public static int notification_template_part_chronometer = 0x7f0c02f4;

    public static int notification_template_part_time = 0x7f0c02f5;
  }

  public static final class string {

    public static int androidx_startup = 0x7f120059;

    public static int status_bar_notification_info_overflow = 0x7f120504;
  }

  public static final class style {

    public static int TextAppearance_Compat_Notification = 0x7f130248;

    public static int TextAppearance_Compat_Notification_Info = 0x7f130249;

    public static int TextAppearance_Compat_Notification_Line2 = 0x7f13024b;

    public static int TextAppearance_Compat_Notification_Time = 0x7f13024e;

    public static int TextAppearance_Compat_Notification_Title = 0x7f130250;

    public static int Widget_Compat_NotificationActionContainer = 0x7f1303e1;

    public static int Widget_Compat_NotificationActionText = 0x7f1303e2;
  }

  public static final class styleable {

    public static int[] Capability = {
        0x7f040447, 0x7f04049a
    };

    public static int Capability_queryPatterns = 0;

    public static int Capability_shortcutMatchRequired = 1;

    public static int[] ColorStateListItem = {
        0x10101a5, 0x101031f, 0x1010647, 0x7f040038, 0x7f0402e6
    };

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int[] FontFamily = {
        0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f04026c,
        0x7f04026d, 0x7f04026e, 0x7f04026f, 0x7f040270
    };

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int[] FontFamilyFont = {
        0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570,
        0x7f040267, 0x7f040271, 0x7f040272, 0x7f040273, 0x7f0405cc
    };

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int[] GradientColor = {
        0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b,
        0x1010510, 0x1010511, 0x1010512, 0x1010513
    };

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    public static int[] GradientColorItem = {
        0x10101a5, 0x1010514
    };

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;
  }
}
