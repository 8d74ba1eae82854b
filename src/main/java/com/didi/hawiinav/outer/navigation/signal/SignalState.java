/*
 * Base for the signal states; each subclass acts on the shared manager in execute.
 */
package com.didi.hawiinav.outer.navigation.signal;

/**
 * 卫星信号状态基类 抽象
 */
abstract class SignalState {

    protected final SignalStateManager manager;

    SignalState(SignalStateManager stateManager) {
        this.manager = stateManager;
    }

    /**
     * 卫星状态执行具体业务方法
     */
    abstract void execute();
}
