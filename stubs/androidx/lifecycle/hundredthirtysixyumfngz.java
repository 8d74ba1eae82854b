/*
 * Stand-in for the lifecycle library's event observer type under the name that its callers import:
 * a lifecycle event observer.
 */
package androidx.lifecycle;

public interface hundredthirtysixyumfngz extends LifecycleEventObserver {
}
