package unnamed;

import android.content.DialogInterface;

/**
 * The cancel button of a TextInputPopup's dialog: writes 0 into the script variable.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
	final TextInputPopup popup;
	final short varId;

	public CancelClickListener(TextInputPopup popup, short varId) {
		this.popup = popup;
		this.varId = varId;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The variable is set before the dialog goes, so after a cancel it reads 0.
		GameResources.getInstance().setSpeedValue(varId, 0);
		dialog.dismiss();
	}
}
