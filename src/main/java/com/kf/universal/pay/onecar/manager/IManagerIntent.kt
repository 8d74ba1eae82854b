package com.kf.universal.pay.onecar.manager

/**
 * Description : this class is all manager intent class parent ,to differentiate manager class and ordinary class .
 */
interface IManagerIntent
