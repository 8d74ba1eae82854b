package com.didi.sdk.view.picker;

import java.util.List;

/** Gives a picker the choices of its wheel. */
public interface IPickerDataInject<T> {

    /** The choices; {@code list} is what the wheels before chose (null for the first wheel). */
    List<T> getData(List<T> list);
}
