/*
 * Home screen that shows a loading shimmer, then one tab per category in a ViewPager, and forwards
 * menu clicks and new-item events from HomePresenter. The presenter's refresh starts in onCreate,
 * and its Firestore listener is removed in onDestroy. Returning from the menu with RESULT_OK
 * rebuilds the tabs from the presenter's current filter.
 */
package io.lannedex.android.ui.home.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.lannedex.android.R;
import io.lannedex.android.app.MyApplication;
import io.lannedex.android.data.db.AppDatabase;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.ui.base.BaseActivity;
import io.lannedex.android.ui.category.adapter.CategoryPagerAdapter;
import io.lannedex.android.ui.home.presenter.HomePresenter;
import io.lannedex.android.ui.menuOptions.views.MenuOptionsActivity;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.NewsItem;

import java.util.List;

public class HomeActivity extends BaseActivity<HomePresenter> implements HomeView {

    @BindView(R.id.vpNews)
    ViewPager vpNews;
    @BindView(R.id.shimmerLayout)
    ShimmerFrameLayout shimmerLayout;
    @BindView(R.id.tabLayoutCategoryName)
    TabLayout tabLayoutCategoryName;
    private CategoryPagerAdapter pagerAdapter;

    public HomePresenter createPresenter() {
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        AppDatabase appDatabase = AppDatabase.getInstance(this);
        return new HomePresenter(appPreferences, appDatabase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Views must be bound before refresh, because refresh first calls showLoading on the
        // shimmer layout.
        ButterKnife.bind(this);
        getPresenter().refresh();
    }

    @Override
    protected void onDestroy() {
        // Removes the Firestore listener, which would otherwise keep writing new items to the
        // database after the screen is gone.
        getPresenter().stopListening();
        super.onDestroy();
    }

    @OnClick(R.id.ivMenu)
    void onClickMenu() {
        getPresenter().onMenuClicked();
    }

    // Instance state is deliberately not saved; super is not called.
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void showCategories(List<Category> categories) {
        // A feed tab is put first only when more than one category is given and the first is not
        // already the feed; a single category gets no feed tab. The list passed in is changed in
        // place.
        if ((categories.size() > 1 &&
                !categories.get(0).getName().equalsIgnoreCase(MyApplication.getFeedName()))) {

            categories.add(0, new Category(MyApplication.getFeedName()));
        }
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories);
        vpNews.setAdapter(pagerAdapter);

        // Keeps half the pages, rounded down, alive beside the current one. For example, 7 tabs
        // give 3, and a result of 0 is raised to ViewPager's minimum of 1.
        vpNews.setOffscreenPageLimit(vpNews.getAdapter().getCount()/2);
        tabLayoutCategoryName.setupWithViewPager(vpNews);
    }

    @Override
    public void showNewItem(NewsItem newsItem) {
        // Sent through LocalBroadcastManager, so only receivers in this app registered for this
        // action get the item, under the extra key newsItem.
        Intent intent = new Intent("news-item-broadcast");
        intent.putExtra("newsItem", newsItem);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void openMenu() {
        // Request code 1 is the one onActivityResult checks.
        MenuOptionsActivity.start(this, 1);
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public void showLoading() {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmerAnimation();
    }

    @Override
    public void hideLoading() {
        shimmerLayout.stopShimmerAnimation();
        shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the menu re-filters the tabs; a cancelled menu leaves them as they
        // are.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getPresenter().updateCategories();
        }
    }
}
