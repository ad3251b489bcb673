/*
 * Backs the settings menu, a flat list of headers, languages, categories and action entries. A
 * click on a language or category toggles its selection in place, and action entries trigger view
 * callbacks. The language and category lists are read from AppPreferences once, in the
 * constructor. saveChanges compares them with what preferences return at that moment and saves
 * both only if a selection differs. loadMenuItems must run before onItemClicked, which indexes the
 * list it builds.
 */
package io.lannedex.android.ui.menuOptions.presenter;

import io.lannedex.android.R;
import io.lannedex.android.data.prefs.AppPreferences;
import io.lannedex.android.ui.base.Presenter;
import io.lannedex.android.ui.menuOptions.views.MenuOptionsView;
import io.lannedex.android.ui.model.ActionItem;
import io.lannedex.android.ui.model.Category;
import io.lannedex.android.ui.model.HeaderItem;
import io.lannedex.android.ui.model.Language;
import io.lannedex.android.ui.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public class MenuOptionsPresenter extends Presenter<MenuOptionsView> {

    private AppPreferences appPreferences;
    private List<Language> languages;
    private List<Category> categories;
    private List<ListItem> items;

    public MenuOptionsPresenter(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
        categories = appPreferences.getCategories();
        languages = appPreferences.getLanguages();
    }

    public void loadMenuItems() {
        getView().setupList();
        items = new ArrayList<>();
        items.add(new HeaderItem("News Language"));
        // addAll puts the same Language and Category objects into items, so toggling an entry
        // changes the lists that saveChanges writes. With two languages, position 0 is a header, 1
        // and 2 are languages, 3 is the My Feed header, and categories start at 4.
        items.addAll(languages);
        items.add(new HeaderItem("My Feed"));
        items.addAll(categories);
        items.add(new HeaderItem("Player"));
        items.add(new ActionItem("Auto play next news"));
        items.add(new HeaderItem(" "));
        items.add(new ActionItem("Share App with friends"));
        items.add(new ActionItem("Rate the app"));
        getView().showOptions(items);
    }

    /**
     * pos indexes items as built by loadMenuItems; header entries match no branch and do nothing.
     */
    public void onItemClicked(int pos) {
        if (items.get(pos) instanceof Category) {
            if (((Category) items.get(pos)).isSelectedInMyFeed()) {
                // At least four categories must stay selected: with exactly 4 selected,
                // deselecting is refused and a message is shown.
                if (canDeselectCategory()) {
                    ((Category) items.get(pos)).setSelectedInMyFeed(false);
                } else {
                    getView().showMessage(R.string.minimum_four_category);
                }
            } else {
                ((Category) items.get(pos)).setSelectedInMyFeed(true);
            }
            getView().showOptions(items);
        } else if (items.get(pos) instanceof Language) {
            if (((Language) items.get(pos)).isSelected()) {
                // Deselecting needs at least two selected languages, so the last selected one
                // cannot be turned off.
                if (canDeselectLanguage()) {
                    ((Language) items.get(pos)).setSelected(false);
                } else {
                    getView().showMessage(R.string.minimum_one_language);
                }
            } else {
                ((Language) items.get(pos)).setSelected(true);
            }
            getView().showOptions(items);
        } else if (items.get(pos) instanceof ActionItem) {
            ActionItem item = (ActionItem) items.get(pos);
            if (item.getName().equalsIgnoreCase("Share App with friends")) {
                getView().shareApp();
            } else if (item.getName().equalsIgnoreCase("Rate the app")){
                getView().openPlayStore();
            } else if (item.getName().equalsIgnoreCase("Send Feedback")) {
                getView().showMessage(R.string.app_name);
            } else if (item.getName().equalsIgnoreCase("Auto play next news")) {
                // The auto-play setting is written to preferences at once, not held until
                // saveChanges.
                appPreferences.setAutoPlayNextVideoOn(!appPreferences.isAutoPlayNextVideoOn());
                getView().showOptions(items);
            }
        }
    }

    private boolean canDeselectCategory() {
        int selectedCategory = 0;
        for (Category category : categories) {
            if (category.isSelectedInMyFeed()) {
                selectedCategory++;
            }
        }
        return selectedCategory > 4;
    }

    private boolean canDeselectLanguage() {
        int selectedLanguages = 0;
        for (Language language : languages) {
            if (language.isSelected()) {
                selectedLanguages++;
            }
        }
        return selectedLanguages > 1;
    }

    /**
     * returnUpdated runs before saving, and closeScreen runs whether or not anything changed.
     */
    public void saveChanges() {
        if (!isLanguagesUnchanged(languages, appPreferences.getLanguages()) ||
                !isCategoriesUnchanged(categories, appPreferences.getCategories())) {
            getView().returnUpdated();
            appPreferences.saveCategories(categories);
            appPreferences.saveLanguages(languages);
        }
        getView().closeScreen();
    }

    /**
     * Lists of different sizes count as changed. Otherwise only entries whose names match,
     * ignoring case, are compared by feed selection. Example: [A on, B off] against [a on, B on]
     * gives false. [A on] against [C off] gives true, because no names match.
     */
    public boolean isCategoriesUnchanged(List<Category> categories1, List<Category> categories2) {
        if (categories1 == null && categories2 == null) {
            return true;
        } else if ((categories1 == null && categories2 != null) || (categories1 != null && categories2 == null) || (categories1.size() != categories2.size())) {
            return false;
        }

        for (Category c1 : categories1) {
            for (Category c2 : categories2) {
                if (c2.getName().equalsIgnoreCase(c1.getName()) &&
                        c2.isSelectedInMyFeed() != c1.isSelectedInMyFeed()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Follows the same rule as isCategoriesUnchanged, comparing the selected flag of languages
     * whose names match.
     */
    public boolean isLanguagesUnchanged(List<Language> lang1, List<Language> lang2) {
        if (lang1 == null && lang2 == null) {
            return true;
        } else if ((lang1 == null && lang2 != null) || (lang1 != null && lang2 == null) || (lang1.size() != lang2.size())) {
            return false;
        }

        for (Language l1 : lang1) {
            for (Language l2 : lang2) {
                if (l2.getName().equalsIgnoreCase(l1.getName()) &&
                        l2.isSelected() != l1.isSelected()) {
                    return false;
                }
            }
        }
        return true;
    }
}
