package com.belvitix.puyitou.model;

import java.io.Serializable;

/**
 * One row of the combination rebalance list (PYCombChangeFragment): a member fund before and after
 * the rebalance. The screen binds no field of it yet.
 */
public class CombinationChange implements Serializable {
}
