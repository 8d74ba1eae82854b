package com.didi.nav.sdk.common.assistant;

/** A command the voice assistant hands to the navigation page. */
public class AssistantCommand {
}
