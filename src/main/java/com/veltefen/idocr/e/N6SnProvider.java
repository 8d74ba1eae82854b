/*
 * An SnProvider whose getSn always returns the fixed serial "N6".
 */
package com.veltefen.idocr.e;

public class N6SnProvider extends SnProvider {
    @Override
    public String getSn() {
        return "N6";
    }
}
