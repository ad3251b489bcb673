/*
 * Binds MenuOptionsActivity's list view by id and routes clicks on the back icon to onBackClick.
 * unbind reverses both, clearing the list field and removing the click listener.
 */
package io.lannedex.android.ui.menuOptions.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.lannedex.android.R;

public class MenuOptionsActivity_ViewBinding implements Unbinder {
  private MenuOptionsActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back icon.
   */
  private View backView;

  public MenuOptionsActivity_ViewBinding(final MenuOptionsActivity target, View source) {
    this.target = target;

    View view;
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rvOptions, "field 'rvOptions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClick'");
    backView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // triggers one onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MenuOptionsActivity target = this.target;
    // Throws when unbind has already run, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.rvOptions = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
