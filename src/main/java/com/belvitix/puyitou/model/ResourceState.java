package com.belvitix.puyitou.model;

/**
 * DATA of the module-resource reply for one MODULE_CODE: whether the user may use that module.
 * HAS_ABILITY 1 means yes.
 */
public class ResourceState {

    private int HAS_ABILITY;

    public boolean hasAbility() {
        return HAS_ABILITY == 1;
    }
}
