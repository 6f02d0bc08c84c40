/*
 * Sets one line of text from the sale_survey string resource. The names of the agents still to
 * survey fill its first format argument, and the names of those who have surveyed fill the second.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SaleHouseAgentInfo;

import java.util.List;

/** The agents still to survey a sale house and those who have, by name. */
public class TodoAndDoneAgentInfoView extends TextView {

    public TodoAndDoneAgentInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fillData(List<SaleHouseAgentInfo> todo, List<SaleHouseAgentInfo> done) {
        setText(getContext().getString(R.string.sale_survey, names(todo), names(done)));
    }

    /**
     * Joins user names, each followed by a space: agents named A and B give "A B ". A null or
     * empty list gives an empty string.
     */
    private static String names(List<SaleHouseAgentInfo> agents) {
        StringBuilder names = new StringBuilder();
        if (agents != null) {
            for (SaleHouseAgentInfo agent : agents) {
                names.append(agent.getUser_name()).append(' ');
            }
        }
        return names.toString();
    }
}
