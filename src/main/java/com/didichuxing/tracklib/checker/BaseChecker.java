package com.didichuxing.tracklib.checker;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.util.BackgroundExecutor;

import java.util.List;

/**
 * The track kit: the common part of checkers: its work runs on the background executor, its findings go to the listener.
 */
public abstract class BaseChecker<T> implements Checker<T>, Runnable {
    private final CheckerListener<T> listener;
    private CheckerController controller;
    private volatile boolean running;

    protected BaseChecker(CheckerListener<T> listener) {
        this.listener = listener;
    }

    protected abstract ConfigType getConfigType();

    @Override
    public void run() {
    }

    protected void post(Runnable task) {
        BackgroundExecutor.getExecutor().execute(task);
    }

    protected void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    protected void onRiskFound(RiskBehavior behavior, List<T> data) {
        if (listener != null) {
            listener.onRiskFound(behavior, data);
        }
    }

    protected void onJoltDetected(String geo, String source, int level, int warnType) {
        if (listener != null) {
            listener.onJoltDetected(geo, source, level, warnType);
        }
    }

    @Override
    public void onReset() {
        running = false;
    }

    @Override
    public void setController(CheckerController controller) {
        this.controller = controller;
    }

    @Override
    public boolean isEnabled() {
        return controller == null || controller.isCheckerEnabled(getConfigType());
    }

    @Override
    public boolean accept(int msgType) {
        return (msgType & getMsgTypes()) != 0;
    }
}
