/*
 * Stand-in for the support library's fragment transaction, which the app reaches through h.a();
 * it hands on to the framework's FragmentTransaction.
 */
package androidx.f.a;

import android.app.FragmentTransaction;

public class n {
    private final FragmentTransaction transaction;

    n(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Replaces the fragment in the container. */
    public n b(int containerViewId, c fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** Commits. */
    public int c() {
        return transaction.commit();
    }
}
