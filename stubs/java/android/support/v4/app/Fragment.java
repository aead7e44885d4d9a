/*
 * Stand-in for the pre-AndroidX support library that Glide 3.7.0 was compiled against
 * (it refers to Fragment, FragmentActivity, FragmentManager, FragmentTransaction).
 * javac needs these classes to resolve Glide.with(...) overloads, the JVM to verify
 * RequestManagerRetriever. Code that passes a Context/Activity never reaches them.
 */
package android.support.v4.app;

public class Fragment {
    public FragmentActivity getActivity() { return null; }
    public Fragment getParentFragment() { return null; }
    public FragmentManager getChildFragmentManager() { throw new UnsupportedOperationException("support library stub"); }
    public void onAttach(android.app.Activity activity) {}
    public void onDetach() {}
    public void onStart() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onLowMemory() {}
}
