// Stand-in for the support library's Fragment that Glide 3.8 names (see FragmentActivity).
package android.support.v4.app;

public class Fragment {
}
