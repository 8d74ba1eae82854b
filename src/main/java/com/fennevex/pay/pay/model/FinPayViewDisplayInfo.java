package com.fennevex.pay.pay.model;

/** What a pay view shows once displayed: its title and text. */
public class FinPayViewDisplayInfo {
    public String title;
    public String content;
}
