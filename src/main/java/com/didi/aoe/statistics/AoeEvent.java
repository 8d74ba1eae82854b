package com.didi.aoe.statistics;

public interface AoeEvent {

    /**
     * Event names and parameter keys below are the exact strings sent to tracking, so renaming
     * changes reported data.
     */
    String eventInit = "aoe_event_init";

    String eventRelease = "aoe_event_release";

    // key module tag
    String keyModuleTag = "key_module_tag";

    // event cpu tag
    String cpu = "cpu";

    // event memory tag
    String memory = "mem";

    // event time cost tag
    String timeCost = "timec";
}
