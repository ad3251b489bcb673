/*
 * Fills CategoryFragment's two view fields from the inflated layout by id and clears them again on
 * unbind. findRequiredViewAsType fails when a view is missing or of the wrong type, and its
 * message names the field.
 */
package io.lannedex.android.ui.category.views;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.lannedex.android.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.tvZeroCase = Utils.findRequiredViewAsType(source, R.id.tvZeroCase, "field 'tvZeroCase'", AppCompatTextView.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rvNews, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZeroCase = null;
    target.rvNews = null;
  }
}
