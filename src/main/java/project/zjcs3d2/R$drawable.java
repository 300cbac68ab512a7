/*
 * Constant integer ids for drawable resources, one per name. All share the high half 0x7f02, and
 * the low half counts up by one in the listed order, which is alphabetical by name. It runs from
 * 0x0000 to 0x002a, giving 43 ids with no gaps or repeats.
 */
package project.zjcs3d2;

/**
 * Every field is static final with a literal value, so each is a compile-time constant that Java
 * copies into the code that reads it; a changed value needs that code rebuilt.
 */
public final class R$drawable {
		public static final int egame_sdk_btn_close_selector=0x7f020000;
		public static final int egame_sdk_btn_green_selector=0x7f020001;
		public static final int egame_sdk_btn_grey_selector=0x7f020002;
		public static final int egame_sdk_egame_logo=0x7f020003;
		public static final int egame_sdk_icon_arrow_right=0x7f020004;
		public static final int egame_sdk_icon_pay_alipay=0x7f020005;
		public static final int egame_sdk_icon_pay_more=0x7f020006;
		public static final int egame_sdk_icon_pay_phone=0x7f020007;
		public static final int egame_sdk_list_item_selector=0x7f020008;
		public static final int egame_sdk_popup_btn_close_normal=0x7f020009;
		public static final int egame_sdk_popup_btn_close_pressed=0x7f02000a;
		public static final int egame_sdk_popup_btn_green_normal=0x7f02000b;
		public static final int egame_sdk_popup_btn_green_pressed=0x7f02000c;
		public static final int egame_sdk_popup_btn_grey_normal=0x7f02000d;
		public static final int egame_sdk_popup_btn_grey_pressed=0x7f02000e;
		public static final int egame_sdk_popup_dotted_line=0x7f02000f;
		public static final int egame_sdk_popup_import_box=0x7f020010;
		public static final int egame_sdk_popup_loading=0x7f020011;
		public static final int egame_sdk_popup_orange_bg=0x7f020012;
		public static final int egame_sdk_popup_parting=0x7f020013;
		public static final int egame_sdk_popup_title=0x7f020014;
		public static final int egame_sdk_popup_white_bg=0x7f020015;
		/**
		 * This name sits between the popup and progress names because the order is alphabetical,
		 * not grouped by use, and its value 0x7f020016 follows from that place.
		 */
		public static final int egame_sdk_pressed=0x7f020016;
		public static final int egame_sdk_progress_loading_style=0x7f020017;
		/**
		 * The name prefixes split the list: ids up to 0x7f020017 carry one prefix, 0x7f020018 and
		 * 0x7f020019 have none, and the rest from 0x7f02001a carry another.
		 */
		public static final int ic_launcher=0x7f020018;
		public static final int icon=0x7f020019;
		public static final int umeng_common_gradient_green=0x7f02001a;
		public static final int umeng_common_gradient_orange=0x7f02001b;
		public static final int umeng_common_gradient_red=0x7f02001c;
		public static final int umeng_update_button_cancel_bg_focused=0x7f02001d;
		public static final int umeng_update_button_cancel_bg_normal=0x7f02001e;
		public static final int umeng_update_button_cancel_bg_selector=0x7f02001f;
		public static final int umeng_update_button_cancel_bg_tap=0x7f020020;
		public static final int umeng_update_button_close_bg_selector=0x7f020021;
		public static final int umeng_update_button_ok_bg_focused=0x7f020022;
		public static final int umeng_update_button_ok_bg_normal=0x7f020023;
		public static final int umeng_update_button_ok_bg_selector=0x7f020024;
		public static final int umeng_update_button_ok_bg_tap=0x7f020025;
		public static final int umeng_update_close_bg_normal=0x7f020026;
		public static final int umeng_update_close_bg_tap=0x7f020027;
		public static final int umeng_update_dialog_bg=0x7f020028;
		public static final int umeng_update_title_bg=0x7f020029;
		public static final int umeng_update_wifi_disable=0x7f02002a;
	}
