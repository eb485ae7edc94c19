// Stand-in for android.support's FragmentTransaction (see Fragment.java here): only the type, so Glide
// links.
package android.support.v4.app;

public abstract class FragmentTransaction {
}
