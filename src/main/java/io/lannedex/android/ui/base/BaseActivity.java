/*
 * Abstract activity base that adds nothing to PresenterActivity; onCreate only delegates.
 */
package io.lannedex.android.ui.base;

import android.os.Bundle;

public abstract class BaseActivity<P extends Presenter> extends PresenterActivity<P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
