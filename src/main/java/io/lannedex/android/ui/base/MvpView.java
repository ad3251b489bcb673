/*
 * Contract for a view that builds its own presenter and reports whether it is still usable.
 */
package io.lannedex.android.ui.base;

public interface MvpView<P> {

    P createPresenter();

    boolean isActive();

}
