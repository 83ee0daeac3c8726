// Stand-in for ButterKnife, which is served only as an AAR and under other names: binds an
// activity by creating its generated <Activity>_ViewBinding on the activity's window.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {

  private ButterKnife() {
  }

  public static Unbinder a(Activity target) {
    Class<?> targetClass = target.getClass();
    try {
      Class<?> bindingClass = Class.forName(targetClass.getName() + "_ViewBinding", true,
          targetClass.getClassLoader());
      return (Unbinder) bindingClass.getConstructor(targetClass, View.class)
          .newInstance(target, target.getWindow().getDecorView());
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException) {
        throw (RuntimeException) e.getCause();
      }
      throw new RuntimeException("Unable to bind " + targetClass.getName(), e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Unable to bind " + targetClass.getName(), e);
    }
  }
}
