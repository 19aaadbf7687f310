package com.belvitix.puyitou.model;

import java.io.Serializable;

/**
 * Reply of giving up an unmatched fixed-investment order. The caller only needs the call to succeed,
 * so no field of DATA is read.
 */
public class FundAbandonInfo implements Serializable {
}
