package com.solreren.workerhome.core.lib.cycleview;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solreren.workerhome.R;
import com.solreren.workerhome.entity.ADInfoEntity;

import java.util.List;

/**
 * An image carousel with a row of dots, placed in a layout with a fragment tag. In cycle mode the
 * views hold a copy of the last ad in front and of the first ad at the end (n + 2 views for n
 * ads), and the pager jumps from a copy to its original so that paging never ends. With the
 * wheel on it moves on by itself every few seconds.
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener, Runnable {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private ImageView[] indicators;
    private List<ADInfoEntity> infos;
    private CycleViewListener listener;
    private boolean cycle;
    private boolean wheel;
    private int time = 5000;
    private int current;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        viewPager = new ViewPager(inflater.getContext());
        viewPager.addOnPageChangeListener(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(inflater.getContext());
        indicatorLayout.setPadding(16, 8, 16, 8);
        root.addView(indicatorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        return root;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isCycle() {
        return cycle;
    }

    /** views: one per ad, plus the two copies in cycle mode; infos: the ads. */
    public void setData(List<ImageView> views, List<ADInfoEntity> infos, CycleViewListener listener) {
        this.infos = infos;
        this.listener = listener;
        indicatorLayout.removeAllViews();
        indicators = new ImageView[infos.size()];
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(getActivity());
            indicators[i].setPadding(6, 0, 6, 0);
            indicatorLayout.addView(indicators[i]);
        }
        viewPager.setAdapter(new CyclePagerAdapter(this, views));
        current = cycle ? 1 : 0;
        viewPager.setCurrentItem(current, false);
        showIndicator(current);
    }

    public void setWheel(boolean wheel) {
        this.wheel = wheel;
        restartWheel();
    }

    /** Milliseconds between two moves of the wheel. */
    public void setTime(int time) {
        this.time = time;
        restartWheel();
    }

    public void setIndicatorCenter() {
        ((FrameLayout.LayoutParams) indicatorLayout.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorLayout.requestLayout();
    }

    /** The index among the ads of the view at a pager position. */
    int adIndex(int position) {
        if (!cycle) {
            return position;
        }
        return (position + infos.size() - 1) % infos.size();
    }

    void onImageClick(int position, View imageView) {
        if (listener != null) {
            int index = adIndex(position);
            listener.onImageClick(infos.get(index), index, imageView);
        }
    }

    private void restartWheel() {
        viewPager.removeCallbacks(this);
        if (wheel) {
            viewPager.postDelayed(this, time);
        }
    }

    private void showIndicator(int position) {
        int selected = adIndex(position);
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setImageResource(i == selected ? R.mipmap.shell_dot_selected : R.mipmap.shell_dot_normal);
        }
    }

    @Override
    public void run() {
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
            viewPager.setCurrentItem(current + 1, true);
        }
        viewPager.postDelayed(this, time);
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        showIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once a move has settled on a copy, show its original in the same place.
        if (cycle && state == ViewPager.SCROLL_STATE_IDLE) {
            int count = viewPager.getAdapter().getCount();
            if (current == 0) {
                viewPager.setCurrentItem(count - 2, false);
            } else if (current == count - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onDestroyView() {
        viewPager.removeCallbacks(this);
        super.onDestroyView();
    }
}
