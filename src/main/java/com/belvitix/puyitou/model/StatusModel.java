/*
 * Carries three public strings, STATUS, FLAG and MSG, with no logic.
 */
package com.belvitix.puyitou.model;

public class StatusModel {
    public String STATUS;
    public String FLAG;
    public String MSG;
}
