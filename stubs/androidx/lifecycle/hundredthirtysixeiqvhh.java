/*
 * Stand-in for the lifecycle library's owner type under the name that its callers import: a
 * lifecycle owner.
 */
package androidx.lifecycle;

public interface hundredthirtysixeiqvhh extends LifecycleOwner {
}
