package com.didichuxing.tracklib.checker;

/**
 * The track kit: where checkers ask whether they may run.
 */
public interface CheckerController {
    boolean isCheckerEnabled(ConfigType type);
}
