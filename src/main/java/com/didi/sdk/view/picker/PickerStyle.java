package com.didi.sdk.view.picker;

/** The look of a picker's panel: its background, inner padding and corner radius (pixels). */
public class PickerStyle {
    public int backgroundResId;
    public int padding;
    public int cornerRadius;
}
