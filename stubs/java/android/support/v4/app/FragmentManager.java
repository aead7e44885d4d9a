/*
 * Stand-in for the support library's FragmentManager, which Glide 3.7.0 refers to (see Fragment).
 */
package android.support.v4.app;

public abstract class FragmentManager {
    public abstract FragmentTransaction beginTransaction();
    public abstract Fragment findFragmentByTag(String tag);
}
