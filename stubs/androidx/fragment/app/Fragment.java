/*
 * Stand-in for the support library's Fragment: it hands on to the framework's
 * android.app.Fragment, whose members the app calls under the same names.
 */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
