package com.didichuxing.carface.http.data;

import java.io.Serializable;

/** The car face guide's result; nothing reads its fields. */
public class GuideResult implements Serializable {
}
