package com.didi.map.certificateencryption;

/**
 * Stand-in for the map kit's certificate transporter, named by the map services' Transport
 * annotations: it would pin the kit's own root certificate; the RPC kit stand-in keeps the
 * platform's trust store, so this class adds nothing.
 */
public class RootCATransporter {
}
