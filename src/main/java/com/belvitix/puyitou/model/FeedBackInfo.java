package com.belvitix.puyitou.model;

/**
 * The reply of a submitted suggestion, which carries no data the app reads.
 */
public class FeedBackInfo {
}
