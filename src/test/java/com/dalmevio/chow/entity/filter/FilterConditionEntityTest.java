package com.dalmevio.chow.entity.filter;

import android.content.Context;

import com.dalmevio.chow.entity.filter.type.EFilterType;

import java.net.URL;
import java.net.URLClassLoader;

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

    /** In a loader of its own, EMoreCondition loaded before EFilterType still gives each MORE_* type its condition. */
    @Test
    public void moreTypesKeepTheirConditionWhenConditionsLoadFirst() throws Exception {
        ClassLoader own = new URLClassLoader(new URL[]{EFilterType.class.getProtectionDomain().getCodeSource().getLocation(),
                Context.class.getProtectionDomain().getCodeSource().getLocation()}, ClassLoader.getPlatformClassLoader());
        String pkg = "com.dalmevio.chow.entity.filter.type.";
        Object condition = Class.forName(pkg + "EMoreCondition", true, own).getField("MORE_NEW").get(null);
        Object type = Class.forName(pkg + "EFilterType", true, own).getField("MORE_NEW").get(null);
        assertEquals(condition, type.getClass().getMethod("getEMoreCondition").invoke(type));
    }
}
