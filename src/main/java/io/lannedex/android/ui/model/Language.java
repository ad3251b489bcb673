/*
 * Holds a language's stored name, display name and selected flag; there is no constructor or name
 * setter, so the tests build instances by parsing JSON with Gson.
 */
package io.lannedex.android.ui.model;

/**
 * A news language: its name as stored on the news items, the name shown in the menu, and whether
 * the user reads it. In the menu it is an option row (type 1).
 */
public class Language implements ListItem {

    private String name;

    private String displayName;

    /**
     * Gson fills this from the JSON key isSelected, as the tests' data shows; setSelected toggles
     * it afterwards.
     */
    private boolean isSelected;


    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int getType() {
        return 1;
    }
}
