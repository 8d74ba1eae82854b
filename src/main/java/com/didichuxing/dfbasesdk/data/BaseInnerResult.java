package com.didichuxing.dfbasesdk.data;

import java.io.Serializable;

/**
 * A service's own answer inside the security gateway's answer (NewBaseResult's data.result): the
 * type a flow's guide answer is read into.
 */
public class BaseInnerResult implements Serializable {
}
