package com.sdk.poibase.model.endInfor;

import java.io.Serializable;

/** The park lines at a destination, as the server's text. */
public class DestationParkInfor implements Serializable {
    public String parkLineList;
}
