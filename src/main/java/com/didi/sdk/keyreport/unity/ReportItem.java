package com.didi.sdk.keyreport.unity;

import com.didi.sdk.keyreport.reportparameter.hundredthirtysixqveafzck.ItemExtraInfo;

/** One kind of event a driver may report, with what its report needs besides (a photo, a text). */
public class ReportItem {
    public ItemExtraInfo extraInfo;
}
