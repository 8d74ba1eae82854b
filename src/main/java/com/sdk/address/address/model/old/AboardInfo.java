package com.sdk.address.address.model.old;

import java.io.Serializable;

/** How to board at a start point: its kind, title, icon, description and guidance text. */
public class AboardInfo implements Serializable {
    public int type;
    public String title;
    public String icon;
    public String description;
    public String guidance;
}
