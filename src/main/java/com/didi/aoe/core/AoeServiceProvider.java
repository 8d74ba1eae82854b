package com.didi.aoe.core;

/**
 * A business of the on-device AI kit, found through the service registry (which lists the bank
 * card OCR business). The kit finds each business's AOEBusiness by its tag through the service
 * loader; nothing in the first commit asks a provider anything (no page starts a recognition), so
 * the contract carries no member.
 */
public interface AoeServiceProvider {
}
