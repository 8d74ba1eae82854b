package com.didi.map.sdk.assistant.api;

/**
 * The map voice assistant's service, under which the program's service registry names the navigation
 * kit's assistant. No file calls a member of it.
 */
public interface AssistantService {
}
