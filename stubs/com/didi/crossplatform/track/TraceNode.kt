/*
 * The cross-platform tracking kit's trace node: the tracker of one page or bundle, to which each
 * step is added (the kit's other name of PTracker).
 */
package com.didi.crossplatform.track

typealias TraceNode = PTracker
