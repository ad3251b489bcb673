/*
 * Activity base that creates its presenter in onCreate and attaches itself to it, then detaches in
 * onDestroy, so getPresenter returns null before onCreate and the presenter sees no view after
 * onDestroy. isActive reports false once the activity is finishing or onDestroy has set the
 * destroyed flag.
 */
package io.lannedex.android.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class MvpActivity<P extends Presenter> extends AppCompatActivity implements MvpView<P> {

    private P presenter;

    boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        getPresenter().attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        getPresenter().detachView();
    }

    @Override
    public boolean isActive() {
        return !isFinishing() && !destroyed;
    }

    public final P getPresenter() {
        return presenter;
    }
}
