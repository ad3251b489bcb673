package io.lannedex.android.ui.home.presenter;

import android.util.Log;

import com.google.android.gms.f.c;
import com.google.android.gms.f.g;
import com.google.firebase.b.b_2;
import com.google.firebase.b.d;
import com.google.firebase.b.m;
import com.google.firebase.firestore.e_2;
import com.google.firebase.firestore.h;
import com.google.firebase.firestore.i;
import com.google.firebase.firestore.p;
import com.google.firebase.firestore.q;

import io.lannedex.android.app.MyApplication;
import io.lannedex.android.data.db.AppDatabase;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.ui.base.Presenter;
import io.lannedex.android.ui.home.views.HomeView;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.Category2;
import io.lannedex.android.ui.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends Presenter<HomeView> {

    private AppPreferences appPreferences;
    private AppDatabase appDatabase;
    private List<Category> categoryList;
    private List<NewsItem> newsItemList;
    private d mNewsLanguagesRef;
    private d mCategoryRef;
    private d mNewsItemRef;
    private h firestore;

    public HomePresenter(AppPreferences appPreferences, AppDatabase appDatabase) {
        this.appPreferences = appPreferences;
        this.appDatabase = appDatabase;
        mNewsLanguagesRef = com.google.firebase.b.f.a().b().a("newsLanguages");
        mNewsLanguagesRef.a(true);
        mCategoryRef = com.google.firebase.b.f.a().b().a("category");
        mCategoryRef.a(true);
        mNewsItemRef = com.google.firebase.b.f.a().b().a("newsItem");
        mNewsItemRef.a(true);
        firestore = h.a();
    }

    /**
     * Order matters: the news item table is emptied first, then languages, categories and news
     * items load one after another, each step starting the next.
     */
    public void refresh() {
        getView().showLoading();
        appDatabase.getNewsItemDao().deleteAll();
        loadLanguages();
    }

    /**
     * Merges remote languages into the stored ones by name, ignoring case. Stored entries keep
     * their selection, and names seen for the first time are added as selected.
     */
    private void loadLanguages() {
        mNewsLanguagesRef.a(new m() {
            @Override
            public void a(com.google.firebase.b.a_2
                                   dataSnapshot) {
                // If the view is gone, the chain stops here and categories and news items are not
                // loaded.
                if (!isViewAttached()) {
                    return;
                }
                List<Category2> languages = appPreferences.getLanguages();
                for (com.google.firebase.b.a_2 snapshot : dataSnapshot.c()) {
                    Category2 category2 = snapshot.a(Category2.class);
                    boolean isExisting = false;
                    for (Category2 category : languages) {
                        if (category.getName().equalsIgnoreCase(category2.getName())) {
                            isExisting = true;
                            break;
                        }
                    }
                    if (!isExisting) {
                        category2.setSelected(true);
                        languages.add(category2);
                    }
                }
                appPreferences.saveLanguages(languages);
                loadCategories();
            }

            @Override
            public void a(b_2 databaseError) {
                Log.e(HomePresenter.class.getName(), "Failed to read value.", databaseError.b());
            }
        });
    }

    /**
     * Merges remote categories into the stored ones by name, ignoring case. Matching entries get
     * the remote language list but keep their My Feed flag. New categories are added as selected.
     */
    private void loadCategories() {
        mCategoryRef.a(new m() {
            @Override
            public void a(com.google.firebase.b.a_2
                                   dataSnapshot) {
                if (!isViewAttached()) {
                    return;
                }
                // This is the first assignment of categoryList, and getFilteredCategories depends
                // on it.
                categoryList = appPreferences.getCategories();
                for (com.google.firebase.b.a_2 snapshot : dataSnapshot.c()) {
                    Category category = snapshot.a(Category.class);
                    boolean isExisting = false;
                    for (Category category1 : categoryList) {
                        if (category1.getName().equalsIgnoreCase(category.getName())) {
                            category1.setLanguages(category.getLanguages());
                            isExisting = true;
                            break;
                        }
                    }
                    if (!isExisting) {
                        category.setSelectedInMyFeed(true);
                        categoryList.add(category);
                    }
                }
                appPreferences.saveCategories(categoryList);
                loadNewsItems();
            }

            @Override
            public void a(b_2 databaseError) {
                Log.e(HomePresenter.class.getName(), "Failed to read value.", databaseError.b());
            }
        });
    }

    private void loadNewsItems() {
        // Read from the database
        firestore.a("NewsItem")
                .a("publishedDate")
                .a(100L)
                .a()
                .a(new c<q>() {
                    @Override
                    public void a(g<q> task) {
                        // When the view is detached, newsItemList and the table are left untouched
                        // and no listener is started.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        // The list is reused across refreshes, so items from an earlier load never
                        // mix with this one.
                        if (newsItemList == null) {
                            newsItemList = new ArrayList<>();
                        } else {
                            newsItemList.clear();
                        }
                        // Only this branch stores items, starts the listener and shows categories.
                        // Otherwise loading is hidden with nothing shown.
                        if (task.b()) {
                            for (p document : task.d()) {
                                NewsItem newsItem = document.a(NewsItem.class);
                                newsItemList.add(newsItem);
                                Log.d("", document.a() + " => " + document.b());
                            }
                            appDatabase.getNewsItemDao().insertAll(newsItemList);
                            listenForNewItems();
                            getView().showCategories(getFilteredCategories());
                        } else {
                            Log.w("", "Error getting documents.", task.e());
                        }
                    }
                });
    }

    /**
     * Only ADDED changes are handled. Each new item goes to the front of newsItemList and into the
     * table, even while the view is detached.
     */
    private void listenForNewItems() {
        firestore.a("NewsItem")
                .a(100L)
                .a(new e_2<q>() {
                    @Override
                    public void a(q snapshots,
                                  i e) {
                        // A listen error ends this callback without touching the list.
                        if (e != null) {
                            Log.w("", "Listen failed.", e);
                            return;
                        }

                        if (snapshots == null) {
                            return;
                        }
                        for (com.google.firebase.firestore.b_2 doc : snapshots.b()) {
                            if (doc.a() == com.google.firebase.firestore.b_2.a_2.ADDED) {
                                NewsItem newsItem = doc.b().a(NewsItem.class);
                                if (!isLatestItem(newsItem)) {
                                    if (isViewAttached()) {
                                        getView().showNewItem(newsItem);
                                    }
                                    newsItemList.add(0, newsItem);
                                    appDatabase.getNewsItemDao().insert(newsItem);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * True only when the video id matches the last entry of newsItemList, ignoring case. An empty
     * list gives false, so the item is accepted.
     */
    private boolean isLatestItem(NewsItem newsItem) {
        if (newsItemList.isEmpty()) {
            return false;
        }
        if(newsItemList.get(newsItemList.size() - 1).getVideoId().equalsIgnoreCase(newsItem.getVideoId())){
            return true;
        }
        return false;
    }


    public void onMenuClicked() {
        getView().openMenu();
    }

    public void updateCategories() {
        getView().showCategories(getFilteredCategories());
    }

    /**
     * categoryList must already be set by loadCategories. The feed-name entry is skipped. A
     * category is kept when any selected language appears in its language list. The break stops it
     * being added twice when several languages match.
     */
    public List<Category> getFilteredCategories() {
        List<Category> categoryList1 = new ArrayList<>();
        List<Category2> languages = appPreferences.getLanguages();
        for (Category category : categoryList) {
            if (category.getName().equalsIgnoreCase(MyApplication.getFeedName())) {
                continue;
            }
            for (Category2 category2 : languages) {
                if (category2.isSelected()) {
                    if (category.getLanguages().contains(category2.getName())) {
                        categoryList1.add(category);
                        break;
                    }
                }
            }
        }
        return categoryList1;
    }
}
