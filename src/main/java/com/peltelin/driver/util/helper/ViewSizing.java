package com.peltelin.driver.util.helper;

/**
 * Views whose parts take sizes given from outside.
 */
public final class ViewSizing {

    private ViewSizing() {
    }

    public interface Sizeable {
        void setSizes(int sliderHeight, int slideAreaHeight);
    }
}
