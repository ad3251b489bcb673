/*
 * Wires the option row holder to its layout. The constructor looks up the title text view and the
 * check image by id and stores them in the holder's fields, and unbind clears them again.
 */
package io.lannedex.android.ui.menuOptions.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.lannedex.android.R;

public class MenuOptionItemAdapter$MenuOptionItemViewHolder_ViewBinding implements Unbinder {
  private MenuOptionItemAdapter.MenuOptionItemViewHolder target;

  public MenuOptionItemAdapter$MenuOptionItemViewHolder_ViewBinding(MenuOptionItemAdapter.MenuOptionItemViewHolder target,
      View source) {
    this.target = target;

    // A missing view, or a view of another class, makes this lookup fail, so the row layout must
    // contain both ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MenuOptionItemAdapter.MenuOptionItemViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvTitle = null;
    target.ivCheck = null;
  }

}
