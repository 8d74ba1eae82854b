/*
 * Mutable record of one cell observation: callers set its public fields directly and read them
 * back, and toString renders most of them as one brace-wrapped text line.
 */
package com.telvevan.common.tracesdk.cell;

import com.telvevan.common.tracesdk.LocInfoProtoBuf.CellInfo;

public class CellSnapshot {

    public boolean registered = false;

    public CellInfo.CellType cellType = CellInfo.CellType.UNKNOWN;

    public int mcc;

    /**
     * -1 marks a value not yet set; mcc and the signal fields (rssi, psc, earfcn, pci, rsrp, rsrq,
     * rssnr) start at 0 instead.
     */
    public int mnc = -1;

    public int lac = -1;

    public long cellId = -1;

    public int frequencyBand = -1;

    public int cellIndex = -1;

    public int extraValue = -1;

    public int rssi;

    /**
     * 3g
     */
    public int psc;

    /**
     * lte
     */
    public int earfcn;

    public int pci;

    public int rsrp;

    public int rsrq;

    public int rssnr;

    public boolean isRoaming;

    public int rssiV2 = 0;

    public int longitude;

    public int latitude;

    public long timeDiff = -1;

    @Override
    public String toString() {
        // frequencyBand, cellIndex and extraValue are not part of this string.
        return "{" + "Registered=" + registered + ",CellType=" + cellType +
                ",Mcc=" + mcc + ",Mnc=" + mnc + ",Lac=" + lac + ",CellId=" + cellId + ",Psc=" + psc + ",Rssi=" + rssi
                + ",IsRoaming=" + isRoaming + ",Longitude=" + longitude + ",Latitude=" + latitude
                + ",Rsrp=" + rsrp + ",Rsrq=" + rsrq + ",Rssnr=" + rssnr + ",Pci=" + pci
                + ",Earfcn=" + earfcn + ",RssiV2=" + rssiV2 + "mTimeDiff=" + timeDiff
                + "}";
    }
}
