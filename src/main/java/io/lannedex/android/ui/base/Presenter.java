/*
 * Holds one view reference, set by attachView and cleared by detachView; isViewAttached also
 * requires the view to report itself active.
 */
package io.lannedex.android.ui.base;

public abstract class Presenter<V extends MvpView> {

    private V view;

    public final void attachView(V view) {
        this.view = view;
    }

    public final void detachView() {
        view = null;
    }

    public final boolean isViewAttached() {
        return view != null && view.isActive();
    }

    public final V getView() {
        return view;
    }

}
