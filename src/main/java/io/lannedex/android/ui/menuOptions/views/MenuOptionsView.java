/*
 * Callbacks through which MenuOptionsPresenter drives the options screen: list setup and contents,
 * returning a result, closing, toasts, sharing and opening the store page.
 */
package io.lannedex.android.ui.menuOptions.views;

import io.lannedex.android.ui.base.MvpView;
import io.lannedex.android.ui.menuOptions.presenter.MenuOptionsPresenter;
import io.lannedex.android.ui.model.ListItem;

import java.util.List;

public interface MenuOptionsView extends MvpView<MenuOptionsPresenter> {
    void setupList();
    void showOptions(List<ListItem> options);
    void returnUpdated();
    void closeScreen();
    void showMessage(int messageId);
    void shareApp();
    void openPlayStore();
}
