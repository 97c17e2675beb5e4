/*
 * Holds the base URL and auth string used for the server, built through a fluent Builder whose
 * setters return the builder itself. The builder also keeps a context, passes it to the
 * constructor, and compares and hashes all three fields.
 */
package com.dream.magic.callvideo.server.api;

import android.content.Context;

public final class ServerConfig {
    private String baseUrl;
    private String auth;

    public final String getAuth() {
        return auth;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public ServerConfig(Context context, String baseUrl, String auth) {
        this.baseUrl = baseUrl;
        this.auth = auth;
    }

    public static final class Builder {

        private Context context;

        private String baseUrl;

        private String auth;

        /**
         * Starts with all three fields null; auth can only be given through the three-argument
         * constructor, since the builder has no setter for it.
         */
        public Builder() {
            this(null, null, null);
        }

        public Builder(Context context, String baseUrl, String auth) {
            this.context = context;
            this.baseUrl = baseUrl;
            this.auth = auth;
        }

        public final Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public final ServerConfig build() {
            return new ServerConfig(this.context, this.baseUrl, this.auth);
        }

        public final Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Two builders are equal when context, base URL and auth are each either both null or
         * equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof Builder) {
                    Builder builder = (Builder) other;
                    if ((this.context == null ? builder.context == null : this.context.equals(builder.context))
                            && (this.baseUrl == null ? builder.baseUrl == null : this.baseUrl.equals(builder.baseUrl))
                            && (this.auth == null ? builder.auth == null : this.auth.equals(builder.auth))) {
                        return true;
                    }
                }

                return false;
            }
        }

        /**
         * Combines the fields as (context * 31 + baseUrl) * 31 + auth, with 0 for null; for
         * example, only a baseUrl whose hash is 5 gives (0 + 5) * 31 + 0 = 155.
         */
        @Override
        public int hashCode() {
            Context currentContext = this.context;
            int result = (currentContext != null ? currentContext.hashCode() : 0) * 31;
            String value = this.baseUrl;
            result = (result + (value != null ? value.hashCode() : 0)) * 31;
            value = this.auth;
            return result + (value != null ? value.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Builder(context=" + this.context + ", baseUrl=" + this.baseUrl + ", auth=" + this.auth + ")";
        }
    }
}
