/*
 * Collects the filter selections the user has applied and turns them into HTTP name/value query
 * parameters, one per selection, keyed by each selection's key.
 */
package com.dalmevio.chow.entity.filter;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FilterConditionEntity implements Serializable {
    private ArrayList<SelectionEntity> selections = new ArrayList<SelectionEntity>();

    /**
     * 添加筛选条件
     */
    public void addFilterCondition(SelectionEntity entity) {
        // Removing an equal entry first keeps at most one copy of it and moves a re-added
        // selection to the end of the list.
        removeFilterCondition(entity);
        selections.add(entity);
    }

    public void clearCondition() {
        if (selections != null) {
            selections.clear();
        }
    }

    public NameValuePair[] formatParams() {
        // Builds one pair per selection in list order; an empty list yields a zero-length array.
        BasicNameValuePair[] params = new BasicNameValuePair[selections.size()];
        SelectionEntity selection;
        for (int i = 0; i < selections.size(); i++) {
            selection = selections.get(i);
            params[i] = new BasicNameValuePair(selection.getKey(), selection.getValue());
        }
        return params;
    }

    /**
     * 删除
     */
    public void removeFilterCondition(SelectionEntity entity) {
        if (selections.contains(entity)) {
            selections.remove(entity);
        }
    }

}
