// Stand-in for the support library's activity base class, which is served only as an AAR and
// under other names; it hands on to Android's own Activity action bar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class c extends Activity {

  /** Makes the toolbar this screen's action bar. */
  public void a(Toolbar toolbar) {
    setActionBar(toolbar);
  }

  /** The screen's action bar. */
  public a g() {
    return new a(getActionBar());
  }
}
