package com.telvevan.common.tracesdk.cell;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CellSnapshotTest {

    /** A snapshot's text names the serving cell and leaves unfilled fields at -1. */
    @Test
    public void describesServingCell() {
        CellSnapshot cell = new CellSnapshot();
        cell.registered = true;
        cell.mcc = 460;
        cell.lac = 4100;
        cell.cellId = 28655;
        String text = cell.toString();
        assertTrue(text, text.startsWith("{Registered=true,CellType=UNKNOWN,Mcc=460,Mnc=-1,Lac=4100,CellId=28655,"));
        assertTrue(text, text.endsWith("mTimeDiff=-1}"));
    }
}
