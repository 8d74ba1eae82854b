/*
 * Contract for turning a public model option into the matching GL view option, with the view
 * manager available.
 */
package com.didi.hawaii.mapsdkv2.adapter.option;

import com.didi.hawaii.mapsdkv2.core.GLView;
import com.didi.hawaii.mapsdkv2.core.GLViewManager;

public interface OptionConverter<GLViewOption extends GLView.Option, ModelOption> {
    GLViewOption convert(ModelOption modelOption, GLViewManager context);
}
