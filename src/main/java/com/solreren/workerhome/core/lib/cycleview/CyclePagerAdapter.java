/*
 * Serves the same ImageView objects from a fixed list. A view sits in the container only while the
 * ViewPager keeps its page, and is removed in destroyItem before it can be added again.
 */
package com.solreren.workerhome.core.lib.cycleview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows the carousel's image views; a tap on one goes to the pager with its position.
 */
class CyclePagerAdapter extends PagerAdapter {

    final CycleViewPager pager;
    final List<ImageView> views;

    CyclePagerAdapter(CycleViewPager pager, List<ImageView> views) {
        this.pager = pager;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = views.get(position);
        // A new listener is set each time the page is built. It binds the pager position, not the
        // ad index.
        view.setOnClickListener(new CycleImageClickListener(pager, position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
