// Stand-in for the support library's alert dialog and its builder, handing on to Android's own
// AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class b extends AlertDialog {

  b(Context context) {
    super(context);
  }

  public static class a {
    private final b dialog;

    public a(Context context) {
      dialog = new b(context);
    }

    /** Title. */
    public a a(int titleId) {
      dialog.setTitle(titleId);
      return this;
    }

    /** Message. */
    public a b(int messageId) {
      dialog.setMessage(dialog.getContext().getText(messageId));
      return this;
    }

    /** Content view. */
    public a b(View view) {
      dialog.setView(view);
      return this;
    }

    public a a(boolean cancelable) {
      dialog.setCancelable(cancelable);
      return this;
    }

    /** Positive button. */
    public a a(int textId, DialogInterface.OnClickListener listener) {
      return a(dialog.getContext().getText(textId), listener);
    }

    /** Positive button. */
    public a a(CharSequence text, DialogInterface.OnClickListener listener) {
      dialog.setButton(BUTTON_POSITIVE, text, listener);
      return this;
    }

    /** Negative button. */
    public a b(CharSequence text, DialogInterface.OnClickListener listener) {
      dialog.setButton(BUTTON_NEGATIVE, text, listener);
      return this;
    }

    /** Neutral button. */
    public a c(CharSequence text, DialogInterface.OnClickListener listener) {
      dialog.setButton(BUTTON_NEUTRAL, text, listener);
      return this;
    }

    /** Builds the dialog. */
    public b b() {
      return dialog;
    }
  }
}
