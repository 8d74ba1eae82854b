// Stand-in for the trace kit's generated location-info protocol classes (outside code): only the cell type
// that the snapshot names.
package com.telvevan.common.tracesdk;

public final class LocInfoProtoBuf {
    private LocInfoProtoBuf() {
    }

    public static final class CellInfo {
        private CellInfo() {
        }

        public enum CellType {
            UNKNOWN
        }
    }
}
