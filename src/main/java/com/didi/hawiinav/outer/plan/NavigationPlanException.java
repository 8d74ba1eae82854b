package com.didi.hawiinav.outer.plan;

/**
 * A route plan that could not be made.
 */
public class NavigationPlanException extends Exception {
    public NavigationPlanException(String message) {
        super(message);
    }
}
