/*
 * Single-method callback that receives one TextContent through onText.
 */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

public interface TextCallback {
    void onText(TextContent textContent);
}
