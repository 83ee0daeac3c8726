// Stand-in for ButterKnife's view lookups used by the _ViewBinding classes.
package butterknife.a;

import android.view.View;

public final class b {

  private b() {
  }

  /** Finds a required view, failing with who needs it. */
  public static View a(View source, int id, String who) {
    View view = source.findViewById(id);
    if (view == null) {
      throw new IllegalStateException("Required view '"
          + source.getResources().getResourceEntryName(id) + "' with ID " + id + " for " + who
          + " was not found.");
    }
    return view;
  }

  public static <T> T a(View source, int id, String who, Class<T> cls) {
    return cls.cast(a(source, id, who));
  }
}
