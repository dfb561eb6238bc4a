/*
 * Stand-in for the support library's fragment manager, under the short name the app calls; it
 * hands on to the framework's FragmentManager.
 */
package androidx.f.a;

import android.app.FragmentManager;

public class h {
    final FragmentManager manager;

    h(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public n a() {
        return new n(manager.beginTransaction());
    }
}
