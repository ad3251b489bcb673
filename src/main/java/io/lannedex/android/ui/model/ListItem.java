/*
 * Lets list entries report an integer type; Category answers 1.
 */
package io.lannedex.android.ui.model;

public interface ListItem {
    int getType();
}
