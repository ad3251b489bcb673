/*
 * Empty abstract fragment base that inherits presenter handling from MvpFragment unchanged.
 */
package io.lannedex.android.ui.base;

public abstract class BaseFragment<P extends Presenter> extends MvpFragment<P> {

}
