/*
 * Hosts the style pager and a bottom banner ad. onCreate builds the view pager with its fragment
 * adapter, adds a listener that refreshes the adapter whenever a page is selected, then loads the
 * banner. The banner is forwarded the pause, resume and destroy callbacks so it follows the
 * activity's lifecycle.
 */
package com.melneria.insta.square.text.editor.pager;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.melneria.insta.square.text.editor.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class ViewPagerStyle1Activity extends FragmentActivity {

    private ViewPager viewPager;
    private StylePagerAdapter pagerAdapter;
    private AdView adView;


    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Called before the adapter is attached, it only sets the starting index to 0.
        viewPager.setCurrentItem(0);
        // Uses the support fragment manager, as the adapter builds androidx fragments.
        pagerAdapter = new StylePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each selection asks the adapter to reload its pages.
                pagerAdapter.refresh();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mainpager);
        setupViewPager();
        setupPageListener();


        // AdMob
        adView = (AdView)findViewById(R.id.adView);

        // The banner view comes from the layout, so this request runs only after setContentView.
        final AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

    }

    @Override
    public void onDestroy() {
        // The banner is released before the activity is torn down.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing the banner stops its work while the screen is hidden; onResume restarts it.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }
}
