/*
 * Fragment base whose presenter is created once in onCreate but bound to the view only between
 * onViewCreated and onDestroyView. A fragment whose view is torn down and rebuilt therefore keeps
 * the same presenter, which has no view in between. isActive requires the fragment to be added to
 * a host activity.
 */
package io.lannedex.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class MvpFragment<P extends Presenter> extends Fragment implements MvpView<P> {

    private P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPresenter() returns null until onCreate() has run.
        presenter = createPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().detachView();
    }

    @Override
    public boolean isActive() {
        return getActivity() != null && isAdded();
    }

    public final P getPresenter() {
        return presenter;
    }
}
