/*
 * Callback that receives the adapter position of a clicked list row.
 */
package io.lannedex.android.ui.common;

public interface OnItemClickListener {
    void onItemClick(int pos);
}
