package com.kf.universal.pay.biz.model;

/** Why the pay status is polled: a bill being made, a payment going on, or after a channel's payment. */
public enum PollState {
    QUERY, PAYING, OTHER
}
