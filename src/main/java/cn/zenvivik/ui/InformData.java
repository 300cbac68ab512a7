package cn.zenvivik.ui;

import java.io.Serializable;

/**
 * The reminder that GameAppBase hands InformService when the game leaves the foreground: the delay
 * in seconds, the ticker text, the title, the content and the notification icon.
 */
public class InformData implements Serializable {
	/**
	 * Fixed at 1, so serialized data written with a different field layout is still accepted as
	 * compatible when read.
	 */
	private static final long serialVersionUID = 1L;

	private final int time;
	private final String text;
	private final String title;
	private final String content;
	private final int iconId;

	public InformData(int time, String text, String title, String content, int iconId) {
		this.time = time;
		this.text = text;
		this.title = title;
		this.content = content;
		this.iconId = iconId;
	}

	public int getTime() {
		return time;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getIconId() {
		return iconId;
	}
}
