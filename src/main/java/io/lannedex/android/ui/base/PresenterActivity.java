/*
 * Empty abstract layer between MvpActivity and the app's activity bases.
 */
package io.lannedex.android.ui.base;

public abstract class PresenterActivity<P extends Presenter> extends MvpActivity<P> {

}
