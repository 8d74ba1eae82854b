/*
 * Abstract string source whose create factory returns a DefaultValueSource.
 */
package com.veltefen.idocr.e;

public abstract class ValueSource {
    public static ValueSource create() {
        return new DefaultValueSource();
    }
    public abstract String getValue();
}
