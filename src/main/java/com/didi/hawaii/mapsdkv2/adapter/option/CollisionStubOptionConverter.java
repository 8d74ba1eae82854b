/*
 * Copies the four collision fields of a CollisionStubOption into a new CollisionStub.Option. The
 * view manager argument is not read.
 */
package com.didi.hawaii.mapsdkv2.adapter.option;

import com.didi.hawaii.mapsdkv2.core.GLViewManager;
import com.didi.hawaii.mapsdkv2.core.overlay.CollisionStub;
import com.didi.map.outer.model.CollisionStubOption;

public class CollisionStubOptionConverter implements OptionConverter<CollisionStub.Option, CollisionStubOption> {

    /**
     * One shared instance is enough because the converter has no fields.
     */
    public final static CollisionStubOptionConverter INSTANCE = new CollisionStubOptionConverter();

    @Override
    public CollisionStub.Option convert(CollisionStubOption option, GLViewManager context) {
        final CollisionStub.Option result = new CollisionStub.Option();
        result.setCollisionType(option.getCollisionType());
        result.setPriority(option.getPriority());
        result.setType(option.getType());
        result.setScreenBound(option.getScreenBound());
        return result;
    }
}
