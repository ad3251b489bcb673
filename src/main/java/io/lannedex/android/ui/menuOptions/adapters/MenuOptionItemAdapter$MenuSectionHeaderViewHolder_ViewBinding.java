/*
 * Attaches the section header holder's title text view from its layout when constructed, and
 * detaches it on unbind.
 */
package io.lannedex.android.ui.menuOptions.adapters;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.lannedex.android.R;

public class MenuOptionItemAdapter$MenuSectionHeaderViewHolder_ViewBinding implements Unbinder {
  private MenuOptionItemAdapter.MenuSectionHeaderViewHolder target;

  public MenuOptionItemAdapter$MenuSectionHeaderViewHolder_ViewBinding(MenuOptionItemAdapter.MenuSectionHeaderViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MenuOptionItemAdapter.MenuSectionHeaderViewHolder target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvTitle = null;
  }

}
