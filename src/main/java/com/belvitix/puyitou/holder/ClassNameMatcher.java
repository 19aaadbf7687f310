/*
 * Tests a class's simple name against a stored list, returning false for a null class or an empty
 * list.
 */
package com.belvitix.puyitou.holder;

import com.belvitix.lib.utils.ListUtil;

import java.util.List;

public class ClassNameMatcher {
    private List<String> simpleNames;

    public boolean contains(Class clazz) {
        return !ListUtil.isEmpty(simpleNames) && clazz != null && simpleNames.contains(clazz.getSimpleName());
    }
}
