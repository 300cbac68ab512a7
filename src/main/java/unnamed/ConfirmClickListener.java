package unnamed;

import android.content.DialogInterface;

/**
 * The confirm button of a TextInputPopup's dialog: writes the confirm code into the script
 * variable.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
	final TextInputPopup popup;
	final int confirmCode;
	final short varId;

	public ConfirmClickListener(TextInputPopup popup, int confirmCode, short varId) {
		this.popup = popup;
		this.confirmCode = confirmCode;
		this.varId = varId;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The fixed confirm code is stored whatever button index which holds.
		GameResources.getInstance().setSpeedValue(varId, confirmCode);
		dialog.dismiss();
	}
}
