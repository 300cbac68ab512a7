package baidu;

import unnamed.SettingsSink;

/**
 * Stand-in for the Baidu sign-in SDK, which scripts reach through SettingsSink (LoginNode's "baidu
 * Login"). That outside service is not rebuilt: this signs in nobody, and each call does nothing.
 */
public class BaiduLogin extends SettingsSink {
	public void setMode(int mode) {
	}

	public void setText(int id, String text, int extra) {
	}

	public void setToggle(int id, boolean value, int extra) {
	}
}
