package com.didiglobal.rabbit.trans.pb;

/**
 * A message pushed down the push channel, handed to PushChannel.receive with its body (no field
 * of it is read in the build).
 */
public final class PushMsg {
}
