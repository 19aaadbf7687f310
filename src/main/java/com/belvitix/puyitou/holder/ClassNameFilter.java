/*
 * Records the simple names of the given non-null classes, and contains matches by simple name
 * only, so same-named classes from different packages both match.
 */
package com.belvitix.puyitou.holder;

import com.belvitix.lib.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassNameFilter {

    private List<String> simpleNames = new ArrayList<>();

    public ClassNameFilter(Class... classes) {
        for (Class clazz : classes) {
            if (clazz != null) {
                simpleNames.add(clazz.getSimpleName());
            }
        }
    }

    public boolean contains(Class clazz) {
        return !ListUtil.isEmpty(simpleNames) && clazz != null && simpleNames.contains(clazz.getSimpleName());
    }
}
