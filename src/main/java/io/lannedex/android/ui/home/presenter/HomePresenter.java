/*
 * Drives the home screen's load sequence. refresh empties the local news table, reads languages
 * and then categories once from Firebase Realtime Database, and merges each into the lists kept in
 * AppPreferences. It then fetches up to 100 news documents from Firestore into the local table and
 * hands the language-filtered categories to the view. Each step starts the next from its success
 * callback, so a failed read or a detached view ends the chain there. After a successful fetch, a
 * snapshot listener keeps adding new items until stopListening is called.
 */
package io.lannedex.android.ui.home.presenter;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import io.lannedex.android.app.MyApplication;
import io.lannedex.android.data.db.AppDatabase;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.ui.base.Presenter;
import io.lannedex.android.ui.home.views.HomeView;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.Language;
import io.lannedex.android.ui.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends Presenter<HomeView> {

    private AppPreferences appPreferences;
    private AppDatabase appDatabase;
    /**
     * Set by loadCategories and read by getFilteredCategories, so categories can only be filtered
     * after a category read has succeeded.
     */
    private List<Category> categoryList;
    /**
     * Created on the first completed fetch and cleared on later ones; the listener prepends to it
     * and isKnownItem searches it.
     */
    private List<NewsItem> newsItemList;
    private DatabaseReference mNewsLanguagesRef;
    private DatabaseReference mCategoryRef;
    private DatabaseReference mNewsItemRef;
    private FirebaseFirestore firestore;
    /**
     * Registration of the current snapshot listener; it stays null until the first successful
     * fetch.
     */
    private ListenerRegistration newItemsRegistration;

    public HomePresenter(AppPreferences appPreferences, AppDatabase appDatabase) {
        this.appPreferences = appPreferences;
        this.appDatabase = appDatabase;
        // keepSynced asks the Realtime Database client to keep a local copy of each of the three
        // paths up to date.
        mNewsLanguagesRef = FirebaseDatabase.getInstance().getReference().child("newsLanguages");
        mNewsLanguagesRef.keepSynced(true);
        mCategoryRef = FirebaseDatabase.getInstance().getReference().child("category");
        mCategoryRef.keepSynced(true);
        mNewsItemRef = FirebaseDatabase.getInstance().getReference().child("newsItem");
        mNewsItemRef.keepSynced(true);
        firestore = FirebaseFirestore.getInstance();
    }

    /**
     * The stored news is deleted before anything is fetched, so the table stays empty if the chain
     * stops early. The loading state is cleared by the news fetch or by a cancelled read.
     */
    public void refresh() {
        getView().showLoading();
        appDatabase.getNewsItemDao().deleteAll();
        loadLanguages();
    }

    private void loadLanguages() {
        mNewsLanguagesRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot
                                   dataSnapshot) {
                // When the view has gone, the chain stops here and no languages are saved.
                if (!isViewAttached()) {
                    return;
                }
                // Server languages are matched to saved ones by name, ignoring case. A saved
                // language keeps its own selection, and only unknown names are added, already
                // selected. Example: saved [English off] and server [english, Hindi] give [English
                // off, Hindi on].
                List<Language> languages = appPreferences.getLanguages();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Language language = snapshot.getValue(Language.class);
                    boolean isExisting = false;
                    for (Language savedLanguage : languages) {
                        if (savedLanguage.getName().equalsIgnoreCase(language.getName())) {
                            isExisting = true;
                            break;
                        }
                    }
                    if (!isExisting) {
                        language.setSelected(true);
                        languages.add(language);
                    }
                }
                appPreferences.saveLanguages(languages);
                // Categories are read only after the merged languages are saved, and
                // getFilteredCategories later reads those languages back.
                loadCategories();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read ends the chain: later steps don't run, and only the loading
                // state is cleared.
                Log.e(HomePresenter.class.getName(), "Failed to read value.", databaseError.toException());
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }

    private void loadCategories() {
        mCategoryRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot
                                   dataSnapshot) {
                if (!isViewAttached()) {
                    return;
                }
                // Saved categories are the base. A name match takes the server's language list but
                // keeps its own feed selection, and unknown names are added already selected in My
                // Feed.
                categoryList = appPreferences.getCategories();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Category category = snapshot.getValue(Category.class);
                    boolean isExisting = false;
                    for (Category savedCategory : categoryList) {
                        if (savedCategory.getName().equalsIgnoreCase(category.getName())) {
                            savedCategory.setLanguages(category.getLanguages());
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
            public void onCancelled(DatabaseError databaseError) {
                Log.e(HomePresenter.class.getName(), "Failed to read value.", databaseError.toException());
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Fetches up to 100 documents ordered by publishedDate, ascending. On failure only a warning
     * is logged: the listener is not started and no categories are shown, though loading is
     * already hidden.
     */
    private void loadNewsItems() {
        // Read from the database
        firestore.collection("NewsItem")
                .orderBy("publishedDate")
                .limit(100L)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        // The list is reset before results are read, so a refresh replaces earlier
                        // items rather than appending to them.
                        if (newsItemList == null) {
                            newsItemList = new ArrayList<>();
                        } else {
                            newsItemList.clear();
                        }
                        if (task.isSuccessful()) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                NewsItem newsItem = document.toObject(NewsItem.class);
                                newsItemList.add(newsItem);
                                Log.d("", document.getId() + " => " + document.getData());
                            }
                            // Items are stored before the listener starts, so its first snapshot
                            // finds them in newsItemList and isKnownItem skips them.
                            appDatabase.getNewsItemDao().insertAll(newsItemList);
                            listenForNewItems();
                            getView().showCategories(getFilteredCategories());
                        } else {
                            Log.w("", "Error getting documents.", task.getException());
                        }
                    }
                });
    }

    /**
     * Only ADDED changes are handled. Each new item goes to the front of newsItemList and into the
     * table, even while the view is detached, until stopListening removes the listener. A new
     * listener replaces that of an earlier refresh.
     */
    private void listenForNewItems() {
        stopListening();
        newItemsRegistration = firestore.collection("NewsItem")
                .limit(100L)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot snapshots,
                                  FirebaseFirestoreException e) {
                        // An error is only logged, and that event is dropped.
                        if (e != null) {
                            Log.w("", "Listen failed.", e);
                            return;
                        }

                        if (snapshots == null) {
                            return;
                        }
                        for (DocumentChange doc : snapshots.getDocumentChanges()) {
                            if (doc.getType() == DocumentChange.Type.ADDED) {
                                NewsItem newsItem = doc.getDocument().toObject(NewsItem.class);
                                if (!isKnownItem(newsItem)) {
                                    if (isViewAttached()) {
                                        getView().showNewItem(newsItem);
                                    }
                                    // New items go to index 0, so later isKnownItem calls see them
                                    // and a repeated ADDED change for the same video id is
                                    // dropped.
                                    newsItemList.add(0, newsItem);
                                    appDatabase.getNewsItemDao().insert(newsItem);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * True when the video id matches any entry of newsItemList, ignoring case, as the listener's
     * first snapshot reports every loaded document as added. An empty list gives false, so the
     * item is accepted.
     */
    private boolean isKnownItem(NewsItem newsItem) {
        for (NewsItem item : newsItemList) {
            if(item.getVideoId().equalsIgnoreCase(newsItem.getVideoId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when no listener has been registered; listenForNewItems also calls it before
     * registering a new one.
     */
    public void stopListening() {
        if (newItemsRegistration != null) {
            newItemsRegistration.remove();
        }
    }


    public void onMenuClicked() {
        getView().openMenu();
    }

    public void updateCategories() {
        getView().showCategories(getFilteredCategories());
    }

    /**
     * Builds a new list on each call, so callers may change it. It needs categoryList from a
     * completed category read. The feed category, matched to MyApplication.getFeedName ignoring
     * case, is left out. Any other category is kept once if at least one selected language name
     * appears in its languages. Example: with [English] selected, a category with languages
     * [English, Hindi] is kept and one with [Hindi] is dropped.
     */
    public List<Category> getFilteredCategories() {
        List<Category> filteredCategories = new ArrayList<>();
        List<Language> languages = appPreferences.getLanguages();
        for (Category category : categoryList) {
            if (category.getName().equalsIgnoreCase(MyApplication.getFeedName())) {
                continue;
            }
            for (Language language : languages) {
                if (language.isSelected()) {
                    if (category.getLanguages().contains(language.getName())) {
                        filteredCategories.add(category);
                        break;
                    }
                }
            }
        }
        return filteredCategories;
    }
}
