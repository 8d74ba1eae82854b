package com.didi.aoe.extensions.support.tensor.buffer

/**
 * Operand type of the tensor operators.
 */
abstract class TensorBuffer
