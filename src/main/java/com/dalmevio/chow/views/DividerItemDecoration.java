/*
 * A RecyclerView decoration that reserves a 1 px gap after each child and paints a light grey line
 * into it. getItemOffsets makes the gap, and onDraw fills it below the child for a vertical list
 * or to its right for a horizontal one.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A 1px line after each row (or column, for a horizontal list). */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean vertical;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        // Any orientation value other than LinearLayoutManager.VERTICAL is treated as horizontal.
        vertical = orientation == LinearLayoutManager.VERTICAL;
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (vertical) {
                // The rect is 1 px tall starting at the child's bottom, exactly the gap
                // getItemOffsets reserves, so the child never covers it.
                c.drawRect(v.getLeft(), v.getBottom(), v.getRight(), v.getBottom() + 1, paint);
            } else {
                c.drawRect(v.getRight(), v.getTop(), v.getRight() + 1, v.getBottom(), paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adds 1 px only on the bottom (vertical) or the right (horizontal); the other three sides
        // stay 0.
        outRect.set(0, 0, vertical ? 0 : 1, vertical ? 1 : 0);
    }
}
