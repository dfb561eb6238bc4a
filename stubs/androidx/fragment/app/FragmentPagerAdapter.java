/*
 * Stand-in for the support library's FragmentPagerAdapter, with the members the app calls. The
 * pager shows the fragment that getItem gives inside itself, through the fragment manager.
 */
package androidx.fragment.app;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class FragmentPagerAdapter {
    private final DataSetObservable observers = new DataSetObservable();
    public final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager fm) {
        manager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public void notifyDataSetChanged() {
        observers.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }
}
