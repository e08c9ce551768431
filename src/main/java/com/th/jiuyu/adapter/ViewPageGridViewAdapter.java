/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each page's view is also its key
 * object, which isViewFromObject matches by identity.
 */
package com.th.jiuyu.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPageGridViewAdapter extends PagerAdapter {
    private List<View> mGiftListView = new ArrayList<>();

    public ViewPageGridViewAdapter(List<View> mGiftListView) {
        this.mGiftListView = mGiftListView;
    }

    @Override
    public int getCount() {
        return mGiftListView.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so a page still attached elsewhere is detached first;
        // otherwise addView would throw.
        if (mGiftListView.get(position).getParent() != null) {
            ((ViewGroup) mGiftListView.get(position).getParent()).removeView(mGiftListView.get(position));
        }
        container.addView(mGiftListView.get(position));
        return mGiftListView.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
