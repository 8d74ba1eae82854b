package com.didichuxing.tracklib.checker;

/**
 * Stand-in for the track kit, which no registry serves: where checkers ask whether they may run.
 */
public interface CheckerController {
    boolean isCheckerEnabled(ConfigType type);
}
