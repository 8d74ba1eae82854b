package com.didi.map.sdk.assistant.event.model;

/** The host's signed-in driver changed: who the assistant's requests are now made for. */
public class AssistantAccountEvent {
    public String userId;
    public String phone;
    public String token;
    public String cityId;
}
