/*
 * Android text input for the game. requestInput posts a task to the UI thread, and showInput
 * builds a popup holding one EditText, fills it from a string-table variable, and schedules the
 * soft keyboard. setupInput attaches listeners that each receive this popup, carrying the key code
 * and variable index onward. createConfirmDialog builds a two-button dialog whose listeners get
 * the confirm code and the screen id. buildLayout must run before setupInput, because setupInput
 * wraps the scroll view that buildLayout creates.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

public class TextInputPopup extends PlatformBridge {
   private static final String tag = null;
   Activity activity;
   EditText editField;
   EditText secondaryInput;
   PopupWindow popupWindow;
   TextView titleView;
   private ScrollView scrollView;
   private final int wrapSize;
   private final int matchSize;

   public TextInputPopup(Activity activity) {
      this.wrapSize = ViewGroup.LayoutParams.WRAP_CONTENT;
      this.matchSize = ViewGroup.LayoutParams.MATCH_PARENT;
      this.activity = activity;
   }

   public static int dpToPx(Context ctx, float dp) {
      float scale = ctx.getResources().getDisplayMetrics().density;
      // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
      // 0.5, which becomes 28.
      return (int)(dp * scale + 0.5F);
   }

   private void scheduleKeyboard(boolean show) {
      (new Handler()).postDelayed(new KeyboardTask(this, show), 100L);
   }

   final void showInput(int keyCode, int varIndex, String hint, int maxLen) {
      // If a popup already exists, this call only dismisses it and schedules the keyboard
      // according to the field's focus.
      if(this.popupWindow != null) {
         this.popupWindow.dismiss();
         this.scheduleKeyboard(this.editField.isFocused());
      } else {
         this.buildLayout();
         this.setupInput(keyCode, varIndex, hint, maxLen);
         this.popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
         this.scheduleKeyboard(this.editField.isFocused());
      }

   }

   public AlertDialog createConfirmDialog(String title, String confirmText, String cancelText, int confirmCode, short varScreenId) {
      return (new AlertDialog.Builder(this.activity)).setTitle(title).setPositiveButton(confirmText, new ConfirmClickListener(this, confirmCode, varScreenId)).setNegativeButton(cancelText, new CancelClickListener(this, varScreenId)).create();
   }

   protected void setupInput(int keyCode, int varIndex, String hint, int maxLen) {
      // The popup fills the window and is focusable (the last argument is true), so the EditText
      // can take keyboard input.
      this.popupWindow = new PopupWindow(this.scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
      this.editField.setFocusable(true);
      this.editField.requestFocus();
      this.editField.setFocusableInTouchMode(true);
      this.editField.setOnKeyListener(new InputKeyListener(this, keyCode));
      String val = GameResources.getInstance().strings[varIndex];
      // The stored value is shown as text only when it is neither "" nor "00"; otherwise the hint
      // is shown.
      if(!"".equals(val) && !"00".equals(val)) {
         this.editField.setText(val);
      } else {
         this.editField.setHint(hint);
      }

      this.editField.setSingleLine();
      this.editField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
      this.editField.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
      // A maxLen of 0 means no limit. Otherwise, with 8 for example, the filter cuts input down to
      // 8 characters.
      if(maxLen != 0) {
         InputFilter.LengthFilter filter = new InputFilter.LengthFilter(maxLen);
         InputFilter[] filters = new InputFilter[]{filter};
         this.editField.setFilters(filters);
      }

      // Both listeners are attached after the text or hint is set.
      this.editField.setOnEditorActionListener(new InputActionListener(this, varIndex, keyCode));
      this.editField.addTextChangedListener(new InputWatcher(this));
   }

   @Override
   public void requestInput(String title, String positiveText, String negativeText, int keyCode, int varIndex, String hint, short sid, int mode, int maxLength, String extra) {
      this.activity.runOnUiThread(new ReportEventTask(this, mode, keyCode, hint, varIndex, title, positiveText, negativeText, sid, extra, maxLength));
   }

   public final void buildLayout() {
      this.scrollView = new ScrollView(this.activity);
      ViewGroup.LayoutParams scrollParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      this.scrollView.setLayoutParams(scrollParams);
      LinearLayout.LayoutParams formParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      formParams.gravity = Gravity.CENTER;
      LinearLayout form = new LinearLayout(this.activity);
      form.setLayoutParams(formParams);
      form.setOrientation(LinearLayout.VERTICAL);
      int margin = dpToPx(this.activity, 10.0F);
      LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      fieldParams.topMargin = margin;
      fieldParams.gravity = Gravity.CENTER_HORIZONTAL;
      this.editField = new EditText(this.activity);
      form.addView(this.editField, fieldParams);
      // The scroll view holding the form becomes the popup's content in setupInput.
      this.scrollView.addView(form);
   }
}
