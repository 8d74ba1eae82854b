/*
 * Plain mutable holder with three public string fields, text, extra and id, all null until set.
 */
package com.didi.map.sdk.assistant;

public class AssistantInfo {
    public String text;
    public String extra;
    public String id;
}
