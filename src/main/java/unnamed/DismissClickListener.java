/*
 * Dialog button listener whose click only dismisses the dialog it belongs to; it keeps a reference
 * to its owning handler.
 */
package unnamed;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
   final MessageDialogHandler owner;

   DismissClickListener(final MessageDialogHandler owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
   }
}
