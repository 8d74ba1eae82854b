/*
 * Builds the renderer's GLCollisionGroup.Option from a public CollisionGroupOption by copying only
 * the screen padding; the map context argument is never read, so the result depends on the option
 * alone.
 */
package com.didi.hawaii.mapsdkv2.adapter.option;

import com.didi.hawaii.mapsdkv2.core.GLViewManager;
import com.didi.hawaii.mapsdkv2.core.MapContext;
import com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionGroup;
import com.didi.map.outer.model.CollisionGroupOption;

public class CollisionGroupOptionAdapter implements OptionConverter<GLCollisionGroup.Option, CollisionGroupOption> {

    @Override
    public GLCollisionGroup.Option convert(CollisionGroupOption option, GLViewManager mapContext) {
        GLCollisionGroup.Option groupAttr = new GLCollisionGroup.Option();
        groupAttr.setScreenPadding(option.getScreenPadding());
        return groupAttr;
    }
}
