// Stand-in for android.support's Fragment, which Glide 3.8 (written for android.support) names and a
// Jetifier would map to androidx: only the type, so Glide links. The app's activities are not
// android.support ones, so Glide takes its android.app path and never calls into these types.
package android.support.v4.app;

public class Fragment {
}
