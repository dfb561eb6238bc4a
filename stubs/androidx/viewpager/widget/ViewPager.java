/*
 * Stand-in for the support library's ViewPager with the members the app calls: it shows the
 * adapter's fragment for the current item inside itself and tells its listeners of page changes.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.f.a.l;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<f> listeners = new ArrayList<>();
    private l adapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(l adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                showCurrentItem();
            }
        });
        showCurrentItem();
    }

    public void setCurrentItem(int item) {
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        if (adapter != null) {
            showCurrentItem();
        }
        for (f listener : listeners) {
            listener.a_(item);
        }
    }

    /** Adds a page listener. */
    public void a(f listener) {
        listeners.add(listener);
    }

    private void showCurrentItem() {
        if (currentItem < adapter.b()) {
            adapter.manager.a().b(getId(), adapter.a(currentItem)).c();
        }
    }

    /** Page listener. */
    public interface f {
        /** Scrolled. */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** Selected. */
        void a_(int position);

        /** Scroll state changed. */
        void b(int state);
    }
}
