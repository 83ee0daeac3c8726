// Stand-in for ButterKnife's Unbinder: what a binding is; unbind() clears it.
package butterknife;

public interface Unbinder {
  void unbind();
}
