/*
 * Single-method source of text; ProviderRegistry forwards getText calls to it.
 */
package com.didi.sdk.map.provider;

public interface TextProvider {

    String getText();
}
