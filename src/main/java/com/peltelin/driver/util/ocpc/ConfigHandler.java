/*
 * Per-channel handler; setConfig receives its ConfigEntry right after reflective creation.
 */
package com.peltelin.driver.util.ocpc;

public interface ConfigHandler {

    public void reset();
    public void setConfig(ConfigEntry config);
}
