/*
 * Runs a banner carousel on a ViewPager, with a row of dot ImageViews in view_selecter marking the
 * current page. init asks the presenter for all banners; on success the page list becomes a
 * WeatherFragment followed by one BannerFragment per BannerInfo, and a new adapter and new dots
 * are built. A Timer started in the constructor checks once a second and posts an advance to the
 * next page, wrapping to the first, when more than 5000 ms have passed since the last page change.
 * scrollTime and scrollIndex are shared by the timer task, the posted runnables and the
 * page-change listener, so manual swipes and automatic advances continue from the same position.
 * refreshWeather forwards a city to the weather page.
 */
package com.tordatia.aotapp.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.base.BaseFragment;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.device.BannerInfo;
import com.tordatia.aotapp.ui.home.banner.BannerFragment;
import com.tordatia.aotapp.ui.home.banner.WeatherFragment;
import com.tordatia.aotapp.utils.ViewTools;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class BannerView {

    Context context;
    ViewPager viewPager;
    LinearLayout view_selecter;
    /**
     * Pages in adapter order, with the weather page at index 0 once a load has succeeded. The list
     * is cleared and refilled on each success and is empty before that; in that case the timer's
     * wrap keeps scrollIndex at 0.
     */
    private List<BaseFragment> baseFragments = new LinkedList<>();
    FragmentStateAdapter fragmentStateAdapter;
    HomeFragment homeFragment;
    /**
     * Ids recorded by createFragment in refreshViewPage's adapter; that adapter's containsItem
     * answers from this set.
     */
    private Set<Long> fragmentIds = new HashSet<>();
    private HomePresenter homePresenter;
    Timer timer = new Timer();

    public BannerView(ViewPager viewPager, Context context, LinearLayout view_selecter,HomeFragment homeFragment) {
        this.viewPager = viewPager;
        this.context = context;
        this.view_selecter = view_selecter;
        this.homeFragment=homeFragment;
        selectDrawable = context.getResources().getDrawable(R.drawable.shape_point_select);
        unSelectDrawable = context.getResources().getDrawable(R.drawable.shape_point_unselect);
        // The presenter gets an empty View implementation, and only its getBannerAll callback is
        // used here.
        homePresenter = new HomePresenter(new HomePresenter.View() {
        });
        // The banner request starts before the timer is scheduled, and pages exist only after the
        // success callback has been posted to the UI thread.
        init();

        // This runs on the Timer thread every 1000 ms from construction until the home view is
        // destroyed, so all pager and dot changes are posted to the pager's UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // scrollTime is reset on every page change, so a manual swipe pushes the next
                // automatic advance back to more than 5000 ms after the swipe.
                if (System.currentTimeMillis() - scrollTime > 5000) {
                    //循环轮播
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example with a weather page and two banners (size 3): index 2
                            // becomes 3, and since 3 >= 3 it wraps to 0.
                            scrollIndex++;
                            if (baseFragments.size() <= scrollIndex) {
                                scrollIndex = 0;
                            }
                            viewPager.setCurrentItem(scrollIndex);
                            setPos(scrollIndex);
                            // Resetting here also restarts the 5 s wait in cases where the pager
                            // does not report a page change, such as when there is only one page.
                            scrollTime = System.currentTimeMillis();
                        }
                    });
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, 0, 1000);


    }

    public void init() {
        //初始化
        homePresenter.getBannerAll(new Callback.CommonCallback<List<BannerInfo>>() {
            @Override
            public void onSuccess(final List<BannerInfo> result) {
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        baseFragments.clear();
                        baseFragments.add(WeatherFragment.newInstance(homeFragment));
                        result.forEach(info -> {
                            baseFragments.add(BannerFragment.newInstance(info));
                        });
                        refreshPagerAdapter();
                        refresh();
                    }
                });
            }

            @Override
            public void onError(Throwable ex, String info, String code) {

            }
        });
    }

    private void refreshPagerAdapter() {
        // A new adapter on the home fragment's child fragment manager is set on each load. getItem
        // returns the fragments already built in baseFragments rather than creating new ones.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(homeFragment.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return baseFragments.get(position);
            }

            @Override
            public int getCount() {
                return baseFragments.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // Every page keeps its view, so the weather page takes a new home's city on any page.
        viewPager.setOffscreenPageLimit(baseFragments.size());
        // The listener keeps the dots, scrollIndex and scrollTime in step with swipes, so the
        // timer continues from the page the user chose.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPos(position);
                scrollIndex = position;
                scrollTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Builds a ViewPager2 adapter keyed by each BaseFragment's id: getItemId returns that id, and
     * containsItem is true only for ids that createFragment has already handed out.
     */
    private void refreshViewPage() {
        fragmentStateAdapter = new FragmentStateAdapter(homeFragment.getChildFragmentManager(), homeFragment.getLifecycle()) {

            @Override
            public int getItemCount() {
                LogUtils.i("FragmentStateAdapter getItemCount:" + baseFragments.size());
                return baseFragments.size();
            }


            @Override
            public Fragment createFragment(int position) {
                BaseFragment baseFragment = baseFragments.get(position);
                fragmentIds.add(Long.valueOf(baseFragment.id));
                return baseFragment;
            }

            @Override
            public long getItemId(int position) {
                return baseFragments.get(position).id;
            }

            @Override
            public boolean containsItem(long itemId) {
                return fragmentIds.contains(Long.valueOf(itemId));
            }

        };
    }

    /**
     * Only the first WeatherFragment found receives the city; with the layout init builds, that is
     * index 0. Before any successful load the list is empty and the call does nothing.
     */
    public void refreshWeather(String city){
        for (int i = 0; i < baseFragments.size(); i++) {
            BaseFragment baseFragment = baseFragments.get(i);
           if( baseFragment instanceof WeatherFragment){
               ((WeatherFragment)baseFragment).refreshWeather(city);
               break;
           }
        }
    }

    /**
     * Builds one unselected dot per page with a 10 dp right margin. No dot is marked as selected
     * until setPos runs from the timer or from a page change.
     */
    private void refresh() {
        view_selecter.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = (int) ViewTools.fromDpToPx(10);
        imageViews.clear();
        for (int i = 0; i < baseFragments.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(unSelectDrawable);
            imageViews.add(imageView);
            view_selecter.addView(imageView, layoutParams);
        }
    }

    Drawable selectDrawable;
    Drawable unSelectDrawable;
    /**
     * Dot i stands for page i; the list is rebuilt by refresh every time the pages change.
     */
    private List<ImageView> imageViews = new LinkedList<>();

    private long scrollTime = System.currentTimeMillis();
    private int scrollIndex = 0;

    /**
     * Marks the dot at pos and clears every other dot; a pos outside the list leaves all dots
     * unselected.
     */
    private void setPos(int pos) {
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            if (i == pos) {
                imageView.setImageDrawable(selectDrawable);
            } else {
                imageView.setImageDrawable(unSelectDrawable);
            }
        }
    }


}
