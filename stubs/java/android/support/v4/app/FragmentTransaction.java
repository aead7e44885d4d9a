/*
 * Stand-in for the support library's FragmentTransaction, which Glide 3.7.0 refers to (see
 * Fragment).
 */
package android.support.v4.app;

public abstract class FragmentTransaction {
    public abstract FragmentTransaction add(Fragment fragment, String tag);
    public abstract int commitAllowingStateLoss();
}
