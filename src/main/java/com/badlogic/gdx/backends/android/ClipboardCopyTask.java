/*
 * Copies a fixed string to the Android system clipboard when run, getting the clipboard service
 * from the context held by the given AndroidClipboard.
 */
package com.badlogic.gdx.backends.android;

import android.content.ClipData;
import android.os.Build;
import android.text.ClipboardManager;

import com.badlogic.gdx.backends.android.AndroidClipboard;

public class ClipboardCopyTask implements Runnable {
    private final String text;

    final AndroidClipboard clipboard;

    public ClipboardCopyTask(AndroidClipboard clipboard, String text) {
        this.clipboard = clipboard;
        this.text = text;
    }


    @Override
	@SuppressWarnings("deprecation")
    public void run() {

        // Below API level 11 only the older text-only clipboard service exists, so the text is set
        // on it directly.
        if (Build.VERSION.SDK_INT < 11) {
            ((ClipboardManager) clipboard.context.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                    .setText(text);
        } else {
            // The text serves as both the clip's label and its content.
            ClipData clip = ClipData.newPlainText(text, text);
            ((android.content.ClipboardManager) clipboard.context
                    .getSystemService(android.content.Context.CLIPBOARD_SERVICE)).setPrimaryClip(clip);
        }
    }

}
