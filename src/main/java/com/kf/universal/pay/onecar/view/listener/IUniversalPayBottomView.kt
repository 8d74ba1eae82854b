package com.kf.universal.pay.onecar.view.listener

import com.kf.universal.pay.biz.ui.IUniversalPayView

/** The main pay page's bottom part (amount and pay button), a pay view of its own. */
interface IUniversalPayBottomView : IUniversalPayView
