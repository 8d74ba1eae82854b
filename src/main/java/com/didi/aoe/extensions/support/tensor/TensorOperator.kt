/*
 * Names the Operator contract specialized to TensorBuffer, adding no members.
 */
package com.didi.aoe.extensions.support.tensor

import com.didi.aoe.extensions.support.common.Operator
import com.didi.aoe.extensions.support.tensor.buffer.TensorBuffer

interface TensorOperator : Operator<TensorBuffer>
