// Stand-in for android.support's FragmentActivity (see Fragment.java here): only the type, an Activity
// as Glide's bytecode expects, so Glide links.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
