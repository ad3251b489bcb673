/*
 * A titled section header for the menu list whose getType returns 0, setting it apart from the
 * option rows.
 */
package io.lannedex.android.ui.model;

/**
 * A section header in the menu list.
 */
public class HeaderItem implements ListItem {

    private String name;

    public HeaderItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getType() {
        return 0;
    }
}
