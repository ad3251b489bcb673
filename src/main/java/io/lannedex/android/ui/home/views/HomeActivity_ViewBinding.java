/*
 * Binds HomeActivity's shimmer, tab and pager views and its menu click from a root view, and
 * clears them again on unbind. Each lookup is required, so a layout lacking one of these ids fails
 * at bind time. unbind may run only once; a second call throws.
 */
package io.lannedex.android.ui.home.views;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.lannedex.android.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View ivMenuView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerLayout, "field 'shimmerLayout'", ShimmerFrameLayout.class);
    target.tabLayoutCategoryName = Utils.findRequiredViewAsType(source, R.id.tabLayoutCategoryName, "field 'tabLayoutCategoryName'", TabLayout.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vpNews, "field 'vpNews'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivMenu, "method 'onClickMenu'");
    ivMenuView = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so the menu
    // is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerLayout = null;
    target.tabLayoutCategoryName = null;
    target.vpNews = null;

    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}
