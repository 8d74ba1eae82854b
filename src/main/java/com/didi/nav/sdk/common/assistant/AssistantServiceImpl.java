package com.didi.nav.sdk.common.assistant;

import com.didi.map.sdk.assistant.api.AssistantService;

/**
 * The navigation kit's voice assistant service, listed under AssistantService by the service
 * registry.
 */
public class AssistantServiceImpl implements AssistantService {
}
