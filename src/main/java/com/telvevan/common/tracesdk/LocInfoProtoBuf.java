// The trace kit's generated location-info protocol classes: only the cell type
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
