/*
 * Stand-in for the support library's fragment activity, under the short name the app calls; it
 * hands on to the framework's Activity and FragmentManager.
 */
package androidx.f.a;

import android.app.Activity;

public class d extends Activity {

    /** The fragment manager. */
    public h f() {
        return new h(getFragmentManager());
    }
}
