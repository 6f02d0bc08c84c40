/*
 * Wraps another PagerAdapter and adds one extra page at each end when it has more than one page,
 * so a ViewPager can move from the last page to the first and back. Both instantiateItem and
 * destroyItem turn wrapper positions into wrapped positions the same way, and every method except
 * getCount needs a non-null wrapped adapter.
 */
package com.dalmevio.chow.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@link PagerAdapter}实现自动左右滚动<br/>
 * 用法：通过{@link android.support.v4.view.ViewPager#setAdapter(PagerAdapter)}方法
 * 将真正的{@link PagerAdapter}对象设置给本对象实例
 * 即：viewPager.setAdapter(new AutoScrollPagerAdapter(PagerAdapter))
 *
 */
public class AutoScrollPagerAdapter extends PagerAdapter {

    private PagerAdapter adapter;

    public AutoScrollPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // Example: 3 real pages give 5, and positions 0 to 4 map to 2, 0, 1, 2, 0; with 0 or 1
        // real pages the count passes through unchanged and no wrapping happens.
        return adapter == null ? 0 : ((adapter.getCount() > 1) ? adapter.getCount() + 2 : adapter.getCount());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Title lookup is not handed to the wrapped adapter.
        return super.getPageTitle(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // mapped as in instantiateItem
        adapter.destroyItem(container, position == 0 ? adapter.getCount() - 1
                : position == adapter.getCount() + 1 ? 0 : position - 1, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 首尾各多出一页，分别映射到最后一页和第一页
        if (position == 0)
            return adapter.instantiateItem(container, adapter.getCount() - 1);
        else if (position == adapter.getCount() + 1)
            return adapter.instantiateItem(container, 0);
        else
            return adapter.instantiateItem(container, position - 1);
    }
}
