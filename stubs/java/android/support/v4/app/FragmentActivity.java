/*
 * Stand-in for the support library's FragmentActivity, which Glide 3.7.0 refers to (see
 * Fragment). The app's activities are androidx ones, so none is ever one of these.
 */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
    public FragmentManager getSupportFragmentManager() { throw new UnsupportedOperationException("support library stub"); }
}
