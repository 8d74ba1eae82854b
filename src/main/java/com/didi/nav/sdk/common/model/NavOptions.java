package com.didi.nav.sdk.common.model;

/** The option the driver picked on the page's route window (none while no window offers one). */
public class NavOptions {

    /** An option of a route window: its window and the choice made. */
    public static class Option {
        public int window;
        public int choice;
    }

    private Option option;

    public void setOption(Option option) {
        this.option = option;
    }

    public Option getOption() {
        return option;
    }
}
