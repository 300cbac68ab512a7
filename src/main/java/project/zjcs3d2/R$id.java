/*
 * Constant integer ids for views, one per name, all sharing the high half 0x7f05. Names are listed
 * alphabetically while the low halves are not, so declaration order says nothing about value
 * order. The values cover 0x0000 to 0x0038, each used once.
 */
package project.zjcs3d2;

/**
 * As compile-time constants these values are copied into the code that reads them, so a changed
 * value needs that code rebuilt.
 */
public final class R$id {
		public static final int alipay=0x7f05000e;
		public static final int alipay_layout=0x7f050022;
		public static final int close=0x7f050002;
		public static final int confirm=0x7f050009;
		public static final int custom_service=0x7f05002b;
		public static final int fee_info_layout=0x7f050003;
		public static final int fee_tip=0x7f050008;
		public static final int fee_two_layout=0x7f050010;
		public static final int game_name_text=0x7f050004;
		public static final int icon_alipay=0x7f050023;
		public static final int icon_more=0x7f050027;
		/**
		 * icon_phone, text_phone and text1_phone hold the consecutive values 0x1f to 0x21 although
		 * they sit apart here. The same icon, text and text1 run repeats at 0x23 to 0x25 and at
		 * 0x27 to 0x29.
		 */
		public static final int icon_phone=0x7f05001f;
		public static final int input=0x7f050013;
		public static final int line=0x7f05002a;
		public static final int list_layout=0x7f05001d;
		/**
		 * logo holds the lowest value, 0x7f050000, and title the next, though both come late in
		 * the alphabetical list.
		 */
		public static final int logo=0x7f050000;
		public static final int more_layout=0x7f050026;
		public static final int morepay=0x7f05000f;
		public static final int number_cancel=0x7f050016;
		public static final int number_layout=0x7f050012;
		public static final int number_pay=0x7f050015;
		public static final int number_tip=0x7f050014;
		public static final int one_cancel=0x7f05000c;
		public static final int one_confirm=0x7f05000b;
		public static final int one_confirm_btn_layout=0x7f05000a;
		public static final int other_pay_layout=0x7f05000d;
		public static final int progress=0x7f050018;
		public static final int progress_layout=0x7f050017;
		public static final int progress_tip=0x7f050019;
		public static final int result_tip=0x7f05001b;
		public static final int return_game=0x7f05001c;
		public static final int sms_layout=0x7f05001e;
		public static final int text1_alipay=0x7f050025;
		public static final int text1_more=0x7f050029;
		public static final int text1_phone=0x7f050021;
		public static final int text_alipay=0x7f050024;
		public static final int text_more=0x7f050028;
		public static final int text_phone=0x7f050020;
		public static final int tip_layout=0x7f05001a;
		public static final int title=0x7f050001;
		public static final int tools_desc_text=0x7f050007;
		public static final int tools_name_text=0x7f050005;
		public static final int tools_price_text=0x7f050006;
		public static final int two_tip=0x7f050011;
		/**
		 * The ids from 0x7f05002c to 0x7f050038 all carry one name prefix and are the highest
		 * values in the class.
		 */
		public static final int umeng_common_notification=0x7f050030;
		public static final int umeng_common_notification_controller=0x7f05002d;
		public static final int umeng_common_progress_bar=0x7f050032;
		public static final int umeng_common_progress_text=0x7f05002c;
		public static final int umeng_common_rich_notification_cancel=0x7f05002f;
		public static final int umeng_common_rich_notification_continue=0x7f05002e;
		public static final int umeng_common_title=0x7f050031;
		public static final int umeng_update_content=0x7f050035;
		public static final int umeng_update_id_cancel=0x7f050037;
		public static final int umeng_update_id_close=0x7f050034;
		public static final int umeng_update_id_ignore=0x7f050038;
		public static final int umeng_update_id_ok=0x7f050036;
		public static final int umeng_update_wifi_indicator=0x7f050033;
	}
