/*
 * Keeps up to eight on/off flags packed into one int, each named by its bit value. The public
 * setters, clearers and testers all go through three private bitwise helpers, so each call touches
 * only its own bit. A new instance starts with every flag clear. The field has no synchronization,
 * so callers that share an instance across threads must coordinate access themselves.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

public class RecordFlags
{
    private static final String CONTROL_MODULE_NAME = "audio_record_control_module";
    private static final int BIT_1 = 1 << 0;
    private static final int BIT_2 = 1 << 1;
    private static final int BIT_4 = 1 << 2;
    private static final int BIT_8 = 1 << 3;
    private static final int BIT_16 = 1 << 4;
    private static final int BIT_32 = 1 << 5;
    private static final int BIT_64 = 1 << 6;
    private static final int BIT_128 = 1 << 7;
    private int flags;

    public void setBit2()
    {
        set(BIT_2);
    }

    public boolean isBit2()
    {
        return isSet(BIT_2);
    }

    public void setBit4()
    {
        set(BIT_4);
    }

    public void clearBit4()
    {
        clear(BIT_4);
    }

    public boolean isBit4()
    {
        return isSet(BIT_4);
    }

    public void setBit8()
    {
        set(BIT_8);
    }

    public void clearBit8()
    {
        clear(BIT_8);
    }

    public boolean isBit8()
    {
        return isSet(BIT_8);
    }

    public void setBit16()
    {
        set(BIT_16);
    }

    public void clearBit16()
    {
        clear(BIT_16);
    }

    public boolean isBit16()
    {
        return isSet(BIT_16);
    }

    public void setBit32()
    {
        set(BIT_32);
    }

    public void clearBit32()
    {
        clear(BIT_32);
    }

    public boolean isBit32()
    {
        return isSet(BIT_32);
    }

    public void setBit64()
    {
        set(BIT_64);
    }

    public void clearBit64()
    {
        clear(BIT_64);
    }

    public boolean isBit64()
    {
        return isSet(BIT_64);
    }

    public void setBit128()
    {
        set(BIT_128);
    }

    public void clearBit128()
    {
        clear(BIT_128);
    }

    public boolean isBit128()
    {
        return isSet(BIT_128);
    }

    private void set(int flag)
    {
        // OR turns on only the given bit. For example, flags 0b000100 with BIT_32 (0b100000)
        // becomes 0b100100. Setting a bit that is already on leaves flags unchanged.
        flags |= flag;
    }

    private void clear(int flag)
    {
        // AND with the complement turns off just that bit. For example, 0b100100 with BIT_4
        // cleared gives 0b100000.
        flags &= ~flag;
    }

    private boolean isSet(int flag)
    {
        // True when any bit of the argument is on. Every caller passes a single bit, so this tests
        // exactly that flag.
        return (flags & flag) != 0;
    }
}
