// The business kit's SchemeOptions: how SchemeRouter opens a page: its title and title bar, the
// query added to the url, the open mode and the intent to start.
package com.didi.sdk.business.api;

import android.content.Intent;

public class SchemeOptions {
    public String title;
    public boolean showTitleBar = true;
    /** Query text ("a=1&b=2") added to the url. */
    public String query;
    public int mode;
    public int type;
    public boolean flag;
    public Intent targetIntent;

    public static class Builder {
        private final SchemeOptions options = new SchemeOptions();

        public Builder setTitle(String title) {
            options.title = title;
            return this;
        }

        public Builder setShowTitleBar(boolean show) {
            options.showTitleBar = show;
            return this;
        }

        public Builder setQuery(String query) {
            options.query = query;
            return this;
        }

        public Builder setParams(String query) {
            return setQuery(query);
        }

        public Builder setMode(int mode) {
            options.mode = mode;
            return this;
        }

        public Builder setType(int type) {
            options.type = type;
            return this;
        }

        public Builder setFlag(boolean flag) {
            options.flag = flag;
            return this;
        }

        public Builder setTargetIntent(Intent intent) {
            options.targetIntent = intent;
            return this;
        }

        public SchemeOptions build() {
            return options;
        }

        public static class Params extends Builder {
        }

        public static class Standard extends Builder {
        }
    }

    public static class Params {
        public static class Builder extends SchemeOptions.Builder {
        }
    }

    public static class Options {
        public static class Builder extends SchemeOptions.Builder {
        }
    }
}
