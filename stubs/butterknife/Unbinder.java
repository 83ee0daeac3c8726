// Stand-in for ButterKnife's Unbinder: what a binding is.
package butterknife;

public interface Unbinder {
}
