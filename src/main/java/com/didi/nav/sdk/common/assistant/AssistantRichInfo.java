package com.didi.nav.sdk.common.assistant;

/** The rich content (pictures, links) of a voice assistant card. */
public class AssistantRichInfo {
}
