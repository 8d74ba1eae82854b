package com.didi.sdk.business.core.broadorder.model;

import java.io.Serializable;

/**
 * What a strive is sent with besides the order (the requests' order-create parameter). No caller
 * sets or reads a field of it yet.
 */
public class StriveParam implements Serializable {
}
