/*
 * Sets up the normal satellite signal state: reports 0 to the listener, turns the signal icon on
 * only in trip modes 1 and 3, and sets controller state 1.
 */
package com.didi.hawiinav.outer.navigation.signal;

/**
 * 正常信号状态
 */
class NormalSignalState extends SignalState {

    /** 卫星信号状态 正常 */
    private static final int SIGNAL_STATE_NORMAL = 1;

    NormalSignalState(SignalStateManager manager) {
        super(manager);
    }

    @Override
    public void execute() {
        // 上报打点状态
        if (manager.getListener() != null) {
            // The listener gets 0 here, while the controller is given SIGNAL_STATE_NORMAL, which
            // is 1.
            manager.getListener().onSignalStateChanged(0);
        }

        if (isNormalMode()) {
            // 图标更新
            manager.getStatusController().setIconEnabled(true);
        }
        // 变更状态
        manager.getStatusController().setState(SIGNAL_STATE_NORMAL);
    }


    /**
     * 卫星定位是否更新图标
     */
    public boolean isNormalMode() {
        // A missing trip config counts as normal, so the icon is turned on; with mode 2, for
        // example, it stays as it was.
        boolean isNormal = true;
        if (null != manager.getTripConfig()) {
            int trip_mode = manager.getTripConfig().getTripMode();
            if (1 != trip_mode && 3 != trip_mode) {
                isNormal = false;
            }
        }
        return isNormal;
    }

}
