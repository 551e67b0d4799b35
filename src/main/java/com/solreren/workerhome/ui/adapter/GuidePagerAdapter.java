/*
 * Supplies the guide screen's pages to a ViewPager, showing one full-page image for each resource
 * id passed to setGuideImages. Tapping any page except the last scrolls to the next page through
 * GuidePageClickListener. Tapping the last page runs GuideEnterClickListener, which reads this
 * adapter's context, preferences helper and pager fields. Until setGuideImages is called, the
 * count is 0 and the pager shows no pages.
 */
package com.solreren.workerhome.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.prefs.PrefsHelper;

import java.util.ArrayList;

public class GuidePagerAdapter extends PagerAdapter {
    /**
     * These fields are package-visible so the click listeners can reach them; the context must be
     * an Activity, since the constructor casts it.
     */
    Context context;
    PrefsHelper configDao;
    ViewPager viewPager;

    private ArrayList<Integer> pageResIds;
    private LayoutInflater inflater;

    public GuidePagerAdapter(Context context, PrefsHelper configDao, ViewPager viewPager) {
        this.context = context;
        inflater = ((Activity)this.context).getLayoutInflater();
        this.configDao = configDao;
        this.viewPager = viewPager;
    }

    /**
     * Replaces the image list and notifies the pager so it rebuilds its pages.
     */
    public void setGuideImages(ArrayList<Integer> pageResIds) {
        this.pageResIds = pageResIds;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageResIds != null ? pageResIds.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so matching a view to
        // its key is an equality check on that view.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.layout_guide_pager_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.niv_main);
        imageView.setBackgroundResource(pageResIds.get(position));
        container.addView(view, 0);
        // With three images, position 0 links to page 1 and position 1 links to page 2, while
        // position 2 is the last page and gets the enter listener instead.
        Integer page = position + 1;

        if (position == getCount() - 1) {
            imageView.setOnClickListener(new GuideEnterClickListener(this));
        } else {
            imageView.setOnClickListener(new GuidePageClickListener(this, page));
        }
        return view;
    }

    /**
     * Nothing is saved or restored, so the adapter carries no state across recreation.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
