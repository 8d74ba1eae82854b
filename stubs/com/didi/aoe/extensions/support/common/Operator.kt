/*
 * Stand-in for the on-device AI kit's support library: the operator contract that its tensor
 * operators name (no operator is run here).
 */
package com.didi.aoe.extensions.support.common

interface Operator<T>
