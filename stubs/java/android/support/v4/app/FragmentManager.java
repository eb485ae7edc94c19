// Stand-in for android.support's FragmentManager (see Fragment.java here): only the type, so Glide links.
package android.support.v4.app;

public abstract class FragmentManager {
}
