package com.melneria.insta.square.text.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.GridView;

import com.melneria.insta.square.text.editor.pager.ViewPagerStyle1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsStyleTiles() {
        ViewPagerStyle1Activity activity = Robolectric.setupActivity(ViewPagerStyle1Activity.class);
        ShadowLooper.idleMainLooper();
        GridView grid = activity.findViewById(R.id.GridView1);
        assertNotNull(grid);
        assertEquals(17, grid.getAdapter().getCount());
        assertNotNull(activity.findViewById(R.id.adView));
    }
}
