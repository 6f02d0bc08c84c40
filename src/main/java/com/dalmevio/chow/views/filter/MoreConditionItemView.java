/*
 * Builds one condition row of the "more" filter panel: a title above a four-column grid of
 * CheckedTextView options. fillData makes one cell per IFilterEntitySelections, and a tap either
 * reports a custom option through OnCustomClickListener or toggles the single checked index.
 * getSelections turns the checked index into SelectionEntity values, or into empty ones that clear
 * the condition's query. setType must be called before getSelections, since that method reads
 * type.
 */
package com.dalmevio.chow.views.filter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One condition of the "more" panel: a title and a grid of options with icons, at most one of them
 * chosen (tapping it again clears it).
 */
public class MoreConditionItemView extends LinearLayout {

    /** Told when an option marked custom (IFilterEntitySelections.isCustomEntity) is tapped. */
    public interface OnCustomClickListener {
        void onCustomClick(MoreConditionItemView view, EFilterType type);
    }

    private final TextView titleView;
    private final GridLayout grid;
    /**
     * options and the grid's children are appended together, so position i in one is position i in
     * the other.
     */
    private final List<IFilterEntitySelections> options = new ArrayList<IFilterEntitySelections>();
    private EFilterType type;
    private OnCustomClickListener customActionListener;
    /**
     * -1 means nothing is chosen.
     */
    private int checkedIndex = -1;

    public MoreConditionItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        grid = new GridLayout(context);
        grid.setColumnCount(4);
        addView(grid);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setType(EFilterType type) {
        this.type = type;
    }

    public void setCustomActionListener(OnCustomClickListener listener) {
        this.customActionListener = listener;
    }

    /**
     * Each element must be an IFilterEntitySelections or the cast fails; any earlier choice is
     * dropped because the whole grid is rebuilt.
     */
    public void fillData(List list) {
        options.clear();
        grid.removeAllViews();
        checkedIndex = -1;
        for (Object o : list) {
            final IFilterEntitySelections option = (IFilterEntitySelections) o;
            final int index = options.size();
            options.add(option);
            CheckedTextView view = new CheckedTextView(getContext());
            view.setText(option.getFilterTitle());
            // Only positive ids get a drawable; 0 or less leaves the cell text-only.
            if (option.getIcon() > 0) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, option.getIcon(), 0, 0);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A custom option with a listener never changes the check; with no listener
                    // set it toggles like any other option.
                    if (option.isCustomEntity() && customActionListener != null) {
                        customActionListener.onCustomClick(MoreConditionItemView.this, type);
                    } else {
                        // Tapping the checked cell again passes -1 and clears it; tapping another
                        // moves the single check there.
                        setChecked(checkedIndex == index ? -1 : index);
                    }
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            // Each cell is a fifth of the screen width, e.g. 1080 px wide gives 216 px cells,
            // which leaves room at the end of each four-cell row.
            lp.width = getResources().getDisplayMetrics().widthPixels / 5;
            grid.addView(view, lp);
        }
    }

    private void setChecked(int index) {
        checkedIndex = index;
        // Assumes every grid child is a CheckedTextView in options order, as fillData builds it.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ((CheckedTextView) grid.getChildAt(i)).setChecked(i == index);
        }
    }

    public void reset() {
        setChecked(-1);
    }

    /** The chosen option's conditions, or empty values that clear this condition. */
    public List<SelectionEntity> getSelections() {
        // The list is built from the chosen option's warpEntity().
        if (checkedIndex >= 0) {
            return Arrays.asList(options.get(checkedIndex).warpEntity());
        }
        // SORT has no single query of its own here, so clearing it sends empty values for both the
        // ORDER and SORTER queries.
        if (type == EFilterType.SORT) {
            return Arrays.asList(new SelectionEntity("", EFilterType.ORDER.getQuery(), ""),
                    new SelectionEntity("", EFilterType.SORTER.getQuery(), ""));
        }
        // An empty title and value under this condition's query clears it; type must not be null
        // at this point.
        return Arrays.asList(new SelectionEntity("", type.getQuery(), ""));
    }
}
