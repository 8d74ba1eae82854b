package com.didi.unifylogin.base.view.hundredthirtysixqveafzck;

/**
 * 可验证的接口
 * 统一调用 {@link #isValid()} 方法
 */
public interface Validatable {

    /**
     * 是否有效
     */
    boolean isValid();
}
