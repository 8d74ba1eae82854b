/*
 * Holds one recorder command: an id, an optional params object and a priority, with equality
 * decided by the id.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.hundredthirtysixqveafzck;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

final class RecorderCommand {

    static final int PRIORITY_UNSET = -1;
    static final int CMD_NONE = 0;

    /**
     * The priority starts at PRIORITY_UNSET (-1) until a caller assigns one, and the no-arg
     * constructor leaves cmd at 0, which is CMD_NONE.
     */
    int priority = PRIORITY_UNSET;
    int cmd;
    Object params;

    RecorderCommand() {
    }

    RecorderCommand(int cmd) {
        this.cmd = cmd;
    }

    RecorderCommand(int cmd, Object params) {
        this.cmd = cmd;
        this.params = params;
    }

    // Commands are equal when they carry the same command id, regardless of params or priority.
    @Override
    public boolean equals(Object obj) {
        // For example, new RecorderCommand(3, "a").equals(new RecorderCommand(3)) is true, while
        // ids 3 and 4 never compare equal.
        return obj != null && obj instanceof RecorderCommand && (((RecorderCommand) obj).cmd == cmd);
    }

    @Override
    public String toString() {
        return "CmdOp{" + "cmd=" + cmd + ", params=" + params + ", priority=" + priority + '}';
    }

    /**
     * Source-retention annotation that lists command ids 1 to 16; the compiler does not keep the
     * annotation itself in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CmdId {

        int CMD_ID_1 = 1;
        int CMD_ID_2 = 2;
        int CMD_ID_3 = 3;
        int CMD_ID_4 = 4;
        int CMD_ID_5 = 5;
        int CMD_ID_6 = 6;
        int CMD_ID_7 = 7;
        int CMD_ID_8 = 8;
        int CMD_ID_9 = 9;
        int CMD_ID_10 = 10;
        int CMD_ID_11 = 11;
        int CMD_ID_12 = 12;
        int CMD_ID_13 = 13;
        int CMD_ID_14 = 14;
        int CMD_ID_15 = 15;
        int CMD_ID_16 = 16;
    }

}
