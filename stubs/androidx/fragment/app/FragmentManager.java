/*
 * Stand-in for the support library's FragmentManager: it hands on to the framework's
 * FragmentManager.
 */
package androidx.fragment.app;

public class FragmentManager {
    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
