package com.veltefen.idocr.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.nfc.INfcTag;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.peltelin.driver.testing.Await;
import com.veltefen.idocr.sdk.bean.VeltefenInitParams;
import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.callback.ReadResultCallback;
import com.veltefen.idocr.sdk.listener.InitCallback;
import com.veltefen.idocr.sdk.util.TcpDelayClient;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdCardReaderTest {

    private static class Outcome implements ReadResultCallback {
        final CountDownLatch done = new CountDownLatch(1);
        VeltefenResult result;
        int code;

        @Override public void onStart() { }
        @Override public void onSuccess(VeltefenResult r) { result = r; done.countDown(); }
        @Override public void onFailed(int c) { code = c; done.countDown(); }
    }

    /** The payment terminal's system info, as its master control app serves it. */
    public static class TerminalInfo extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            cursor.addRow(new Object[]{"{\"SN\":\"0123456789ABCDEFGHIJ\",\"Location\":\"x\"}"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Outcome read(int port) throws Exception {
        return read(port, reader -> reader.setDeviceSn(ApplicationProvider.getApplicationContext(), 0));
    }

    private Outcome read(int port, Consumer<IdCardReader> serial) throws Exception {
        SdkConfig.busy = false;
        SdkConfig.port = port;
        IdCardReader reader = IdCardReader.getInstance();
        reader.init(new VeltefenInitParams("client", null, "seed", "key", "127.0.0.1"), new InitCallback() {
            @Override public void onSuccess() { }
            @Override public void onFailed(int code) { }
        });
        serial.accept(reader);
        Outcome outcome = new Outcome();
        reader.readIDCard(outcome, outcome);
        assertTrue(outcome.done.await(60, TimeUnit.SECONDS));
        return outcome;
    }

    @Test
    public void readThroughTheReaderServerGivesTheRequestIdOfTheDeviceSerial() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            Outcome outcome = read(server.getLocalPort());
            // vendor code and time (8 characters by default), then the N6 serial padded to 17
            assertEquals(8 + 17, outcome.result.reqId.length());
            assertTrue(outcome.result.reqId.endsWith("N6***************"));
        }
    }

    @Test
    public void readWithoutTheReaderServerFailsWithTheConnectCode() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Outcome outcome = read(port);
        assertNull(outcome.result);
        assertEquals(-20001, outcome.code);
    }

    @Test
    public void readAfterAnUnresolvableServerNameIsAnsweredAgain() throws Exception {
        SdkConfig.busy = false;
        IdCardReader reader = IdCardReader.getInstance();
        reader.init(new VeltefenInitParams("client", null, "seed", "key", "reader.invalid"), null);
        for (int attempt = 0; attempt < 2; attempt++) {
            Outcome outcome = new Outcome();
            reader.readIDCard(outcome, outcome);
            assertTrue(outcome.done.await(60, TimeUnit.SECONDS));
            assertEquals(-13010, outcome.code);
        }
    }

    @Test
    public void terminalSerialGoesIntoTheRequestIdAndItsAbsenceFailsTheInit() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        int[] failed = {0};
        IdCardReader reader = IdCardReader.getInstance();
        reader.init(new VeltefenInitParams("client", null, "seed", "key", "127.0.0.1"), new InitCallback() {
            @Override public void onSuccess() { }
            @Override public void onFailed(int code) { failed[0] = code; }
        });
        reader.setUnionpaySn(context);
        assertEquals(-13004, failed[0]);
        assertNull(SdkConfig.certPath);

        Robolectric.setupContentProvider(TerminalInfo.class, "com.ums.tss.mastercontrol.call");
        try (ServerSocket server = new ServerSocket(0)) {
            Outcome outcome = read(server.getLocalPort(), r -> r.setUnionpaySn(context));
            // the last 17 characters of the terminal's 20-character serial
            assertTrue(outcome.result.reqId.endsWith("3456789ABCDEFGHIJ"));
        }
    }

    @Test
    public void tagArrivingWhileAReadIsConnectedLeavesThatReadsStep() throws Exception {
        // The NFC service answers every call with success, so the tag stays present.
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
        Tag tag = new Tag(new byte[]{1}, new int[]{TagTechnology.NFC_B}, new Bundle[]{new Bundle()}, 1, 0, service);
        SdkConfig.statusCode = 0;
        NfcSession.nfcB = NfcB.get(tag);
        NfcSession.nfcB.connect();
        SdkConfig.readStep = 3;
        try {
            NfcTagReader.getInstance().readCard(null, tag);
            assertEquals(3, SdkConfig.readStep);
        } finally {
            NfcSession.nfcB = null;
        }
    }

    @Test
    public void ownSerialSourceIsAppliedAndReturned() {
        SnSource source = new SnSource() {
            @Override public String getSn() { return "ZK0001"; }
        };
        assertEquals("ZK0001", IdCardReader.getInstance().setZkSn(source));
        assertEquals("ZK0001", SdkConfig.certPath);
    }

    @Test
    public void frameWhoseLastPieceIsShorterThanItsHeadIsReadWhole() throws Exception {
        final Iterator<byte[]> pieces = Arrays.asList(HexUtil.hexToBytes("AAAAAAAEDD00000A010203040506"),
                HexUtil.hexToBytes("0708090A")).iterator();
        TcpManager tcp = TcpManager.getInstance();
        tcp.socket = new Socket();
        tcp.outputStream = null;
        tcp.inputStream = new InputStream() {
            @Override public int read() { return -1; }
            @Override public int read(byte[] b, int off, int len) {
                if (!pieces.hasNext()) {
                    return -1;
                }
                byte[] piece = pieces.next();
                System.arraycopy(piece, 0, b, off, piece.length);
                return piece.length;
            }
        };
        assertEquals("0102030405060708090A", tcp.sendAndReadFrames(new byte[]{1}));
    }

    @Test
    public void delayMeasureWhoseRepliesAreAllRejectedStillAnswers() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket peer = server.accept()) {
                    byte[] ping = new byte[8];
                    while (peer.getInputStream().read(ping) > 0) {
                        peer.getOutputStream().write("NO".getBytes());
                    }
                } catch (IOException e) {
                    // the client has gone
                }
            }).start();
            List<Integer> results = new CopyOnWriteArrayList<>();
            TcpDelayClient.init("127.0.0.1", server.getLocalPort(), 2, results::add);
            Await.await(() -> !results.isEmpty());
            assertEquals(List.of(0), results);
        }
    }
}
