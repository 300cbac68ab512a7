package unnamed;

/**
 * Owner of the text input dialog's listeners (TextInputConfirmListener, TextInputOkListener and
 * TextInputCancelListener): the task that AndroidInput.getTextInput posts to build the dialog.
 */
class TextInputHandler {
}
