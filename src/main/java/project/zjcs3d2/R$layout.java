/*
 * Constant integer ids for four layouts, 0x7f030000 to 0x7f030003, one per name.
 */
package project.zjcs3d2;

public final class R$layout {
		public static final int egame_sdk_fee_layout=0x7f030000;
		public static final int main=0x7f030001;
		public static final int umeng_common_download_notification=0x7f030002;
		public static final int umeng_update_dialog=0x7f030003;
	}
