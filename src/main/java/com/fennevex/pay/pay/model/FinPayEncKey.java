package com.fennevex.pay.pay.model;

/** The server's key for the pay password: an RSA public key (X.509, Base64), its id and when it runs out (ms). */
public class FinPayEncKey {
    public String public_key;
    public String key_id;
    public long expire_time;
}
