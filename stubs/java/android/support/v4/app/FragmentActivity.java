// Stand-in for the support library's FragmentActivity, one of the four android.support.v4.app classes that
// Glide 3.8 (written for android.support) names in RequestManagerRetriever and must be able to load. The app's
// activities are androidx ones, so Glide never takes the support branch: the classes only need to exist.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
