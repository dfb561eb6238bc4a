/*
 * Stand-in for the support library's fragment pager adapter, under the short name the app calls.
 * The pager shows the fragment that a(int) gives inside itself, through the fragment manager.
 */
package androidx.f.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class l {
    private final DataSetObservable observers = new DataSetObservable();
    public final h manager;

    public l(h fm) {
        manager = fm;
    }

    /** The fragment of a page. */
    public abstract c a(int position);

    /** The page count. */
    public abstract int b();

    /** Tells the pager that the data changed. */
    public void c() {
        observers.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }
}
