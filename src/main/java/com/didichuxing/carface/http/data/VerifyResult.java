package com.didichuxing.carface.http.data;

import java.io.Serializable;

/** The car face verification's result; nothing reads its fields. */
public class VerifyResult implements Serializable {
}
