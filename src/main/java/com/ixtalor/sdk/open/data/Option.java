/*
 * Holds the init request's form fields and the debug flag. The Builder writes into one Option it
 * owns and build returns that same instance, so a setter called after build still changes the
 * built Option. toParams returns a copy, so XTSDKApi can add to the request fields without
 * touching the stored ones.
 */
package com.ixtalor.sdk.open.data;

import java.util.HashMap;
import java.util.Map;

public class Option {
    private final Map<String, String> params = new HashMap<>();
    private boolean debug;

    public static Builder newBuilder() {
        return new Builder();
    }

    public Map<String, String> toParams() {
        return new HashMap<>(params);
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private final Option option = new Option();

        /**
         * Shared by every field setter; calling a setter again for the same key replaces the
         * earlier value.
         */
        private Builder put(String key, String value) {
            option.params.put(key, value);
            return this;
        }

        public Builder setPromoteId(String promoteId) {
            return put("promote_id", promoteId);
        }

        public Builder setPromoteAccount(String promoteAccount) {
            return put("promote_account", promoteAccount);
        }

        public Builder setGameId(String gameId) {
            return put("game_id", gameId);
        }

        public Builder setGameName(String gameName) {
            return put("game_name", gameName);
        }

        public Builder setAccessKey(String accessKey) {
            return put("access_key", accessKey);
        }

        public Builder setDebug(boolean debug) {
            option.debug = debug;
            return this;
        }

        public Option build() {
            return option;
        }
    }
}
