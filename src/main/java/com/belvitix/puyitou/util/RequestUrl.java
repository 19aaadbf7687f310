/*
 * Builds request URLs by joining base, prefix, endpoint and suffix, then adding each path segment
 * after a slash. The builder holds every part. RequestUrl keeps a reference to it and reads the
 * parts only when composeUrl runs.
 */
package com.belvitix.puyitou.util;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

public class RequestUrl {
    Builder builder;

    private RequestUrl(Builder builder) {
        this.builder = builder;
    }

    /**
     * No separators go between the first four parts, so base "B", endpoint "E" and suffix "S" give
     * "BES". segments is empty by default, so nothing follows unless segments are set.
     */
    public String composeUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.builder.base);
        builder.append(this.builder.prefix);
        builder.append(this.builder.endpoint);
        builder.append(this.builder.suffix);
        for (String segment : this.builder.segments) {
            builder.append("/");
            builder.append(segment);
        }
        return builder.toString();
    }

    public static class Builder {
        private String base;
        private String prefix = "";
        private String endpoint;
        private String suffix;
        private String[] segments = new String[]{};
        private HashMap<String, String> params = new HashMap<>();

        public Builder(String base, String endpoint) {
            this.base = StringUtils.safeString(base);
            this.endpoint = StringUtils.safeString(endpoint);
        }

        /**
         * Defaults to the server base URL with its port suffix, and the mobile path from
         * ServerUrls as the endpoint.
         */
        public Builder() {
            this(ServerUrls.getBaseUrl() + ServerUrls.getPortSuffix() , ServerUrls.getMobilePath());
        }

        public Builder setSuffix(String suffix) {
            this.suffix = StringUtils.safeString(suffix);
            return this;
        }

        public RequestUrl build() {
            return new RequestUrl(this);
        }

        public String buildUrl() {
            return build().composeUrl();
        }
    }
}
