package com.dalmevio.chow.entity.filter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** FilterConditionEntity keeps one selection a key: a later one with the same key replaces it. */
public class FilterConditionEntityTest {

    @Test
    public void selectionsAreKeyedByKey() {
        FilterConditionEntity condition = new FilterConditionEntity();
        condition.addFilterCondition(new SelectionEntity("朝阳", "district_id", "5"));
        condition.addFilterCondition(new SelectionEntity("", "district_id", ""));
        assertEquals(1, condition.formatParams().length);
        assertEquals("", condition.formatParams()[0].getValue());
    }
}
