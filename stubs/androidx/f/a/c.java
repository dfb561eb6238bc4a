/*
 * Stand-in for the support library's fragment, under the short name the app calls; it hands on to
 * the framework's android.app.Fragment.
 */
package androidx.f.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class c extends Fragment {

    /** The fragment's view factory. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The result of an activity started with a(Intent, int). */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** Resume. */
    public void r() {
    }

    public final Activity h() {
        return getActivity();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        r();
    }
}
