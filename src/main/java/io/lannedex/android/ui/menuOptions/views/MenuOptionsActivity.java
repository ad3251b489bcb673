/*
 * Shows the options menu as a list and hands all decisions to MenuOptionsPresenter. onCreate binds
 * the views and asks the presenter to load items, and the presenter drives the screen back through
 * the MenuOptionsView callbacks. Row clicks, the back key and the back icon all go to the
 * presenter rather than acting directly. The remaining callbacks set the activity result, close
 * the screen, show toasts, share the app and open its store page.
 */
package io.lannedex.android.ui.menuOptions.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.lannedex.android.R;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.ui.base.BaseActivity;
import io.lannedex.android.ui.common.LineDividerDecoration;
import io.lannedex.android.ui.common.OnItemClickListener;
import io.lannedex.android.ui.menuOptions.adapters.MenuOptionItemAdapter;
import io.lannedex.android.ui.menuOptions.presenter.MenuOptionsPresenter;
import io.lannedex.android.ui.model.ListItem;

import java.util.List;

public class MenuOptionsActivity extends BaseActivity<MenuOptionsPresenter> implements MenuOptionsView {

    @BindView(R.id.rvOptions)
    RecyclerView rvOptions;

    private MenuOptionItemAdapter adapter;

    /**
     * The context must be an AppCompatActivity, otherwise the cast throws; the caller receives the
     * result for requestCode in its onActivityResult.
     */
    public static void start(Context context, int requestCode) {
        final Intent intent = new Intent(context, MenuOptionsActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public MenuOptionsPresenter createPresenter() {
        return buildPresenter();
    }

    public MenuOptionsPresenter buildPresenter() {
        final AppPreferences preferences = AppPreferences.getInstance(this);
        return new MenuOptionsPresenter(preferences);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_options_menu);
        // Views are bound before loadMenuItems, so rvOptions is already set if the presenter calls
        // back into setupList.
        ButterKnife.bind(this);
        getPresenter().loadMenuItems();
    }

    @Override
    public void setupList() {
        rvOptions.setLayoutManager(new LinearLayoutManager(this));
        rvOptions.addItemDecoration(new LineDividerDecoration(this, 0));
        // Row positions are forwarded unchanged to the presenter.
        adapter = new MenuOptionItemAdapter(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                getPresenter().onItemClicked(position);
            }
        });
        rvOptions.setAdapter(adapter);
    }

    @Override
    public void showOptions(List<ListItem> options) {
        // adapter is created in setupList, so that callback must come before any showOptions call.
        adapter.setItems(options);
    }

    @Override
    public void onBackPressed() {
        // Default back handling is not invoked, so the screen stays open until closeScreen calls
        // finish.
        getPresenter().saveChanges();
    }

    @OnClick(R.id.ivBack)
    void onBackClick() { getPresenter().saveChanges(); }

    @Override
    public void returnUpdated() {
        final Intent intent = new Intent();
        // Only sets the result with the is-setting-updated flag; the activity keeps running until
        // closeScreen.
        intent.putExtra("is-setting-updated", true);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void closeScreen() {
        finish();
        // Replaces the default exit animation, which works only when called right after finish.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void showMessage(int messageId) {
        Toast.makeText(MenuOptionsActivity.this, messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void shareApp() {
        final String appPackageName = getPackageName();
        final String appLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
        // share_app_text is used as a format string, with the store link as its argument.
        final String shareText = String.format(getString(R.string.share_app_text), appLink);
        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent,"Share using"));
    }

    @Override
    public void openPlayStore() {
        final String appPackageName = getPackageName();
        try {
            // Tries the store app's market URI first; if no activity handles it, the same page
            // opens through the web URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

}
