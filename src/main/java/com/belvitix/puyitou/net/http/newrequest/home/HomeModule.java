/*
 * Groups three string constants that name home modules; SOURCE retention keeps the annotation out
 * of compiled classes.
 */
package com.belvitix.puyitou.net.http.newrequest.home;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HomeModule {
    String INDEX = "index";
    String WEALTH_INDEX = "wealth_index";
    String SERVICE_INDEX = "service_index";
}
