/*
 * Item decoration that paints a line drawable under the visible children of a RecyclerView, inset
 * equally on both sides inside the list's padding.
 */
package io.lannedex.android.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.lannedex.android.R;

public class LineDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int leftInset;
    private int rightInset;

    public LineDividerDecoration(Context context, int inset) {
        divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        this.leftInset = inset;
        this.rightInset = inset;
    }

    // Draws the divider below every child except the last one.
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;

        // getChildCount counts only the children currently laid out, so the skipped child is the
        // last visible row, not necessarily the last adapter item.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // A child that ends at 200 px with an 8 px bottom margin and a 1 px drawable gets a
            // divider from 208 to 209.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
