/*
 * Part of the sign-in kit: an agreement link that the sign-in pages
 * show (its title, colour and page).
 */
package com.didi.unifylogin.api;

public final class AgreementInfo {
    private AgreementInfo() {
    }

    public static final class Item {
        private final String title;
        private final int color;
        private final String url;

        public Item(String title, int color, String url) {
            this.title = title;
            this.color = color;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public int getColor() {
            return color;
        }

        public String getUrl() {
            return url;
        }
    }
}
