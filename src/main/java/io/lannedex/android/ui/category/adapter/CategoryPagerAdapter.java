/*
 * Pager adapter that builds one CategoryFragment per entry of a category list and titles each page
 * with that category's name. As a state pager adapter it may drop off-screen fragments, keeping
 * their saved state, and rebuild them later through getItem. The list is held by reference, so its
 * current size sets the page count.
 */
package io.lannedex.android.ui.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.lannedex.android.ui.category.views.CategoryFragment;
import io.lannedex.android.ui.model.Category;

import java.util.List;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    private List<Category> categories;

    public CategoryPagerAdapter(FragmentManager fm, List<Category> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryFragment.newInstance(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
