/*
 * A named menu row; getType returns 1, the same as Language, while HeaderItem returns 0.
 */
package io.lannedex.android.ui.model;

/**
 * An option row in the menu list that runs an action or toggles a setting.
 */
public class ActionItem implements ListItem {

    private String name;

    public ActionItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getType() {
        return 1;
    }
}
