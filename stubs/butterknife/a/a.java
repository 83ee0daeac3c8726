// Stand-in for ButterKnife's click listener: clicks go to a(View).
package butterknife.a;

import android.view.View;

public abstract class a implements View.OnClickListener {

  @Override public final void onClick(View v) {
    a(v);
  }

  public abstract void a(View v);
}
