/*
 * The on-device AI kit's support library: the operator contract that its tensor operators name.
 */
package com.didi.aoe.extensions.support.common

interface Operator<T>
