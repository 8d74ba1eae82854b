/*
 * Gathers static helpers that cast Object arguments to platform types and forward to Android, JDK
 * or backup helper classes, plus run, a looped switch that loads a native library and logs any
 * failure. run keeps all its working values in locals: each case either sets state and continues,
 * or sets next, which the loop end turns into a state through FlowHelper.stateOf. Helpers taking
 * Object cast it without checks, so a wrong type throws ClassCastException. Checked exceptions
 * from reflection, digest, JSON and package lookups pass through rethrow unwrapped.
 */
package com.didi.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.wsg.wsgbackup.WsgQuiteNative;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SecurityHelper {
    /**
     * run reads this flag in four states to choose the common jump target, three of them when it
     * is set and one when it is clear.
     */
    public static boolean ready;

    /**
     * Decoded by decodeChars and FlowHelper.decode: run reads entry 0 as a short and passes slices
     * at 1 (5 entries), 6 (8) and 14 (15), which with entry 0 cover all 29 entries, so resizing or
     * reordering it changes every decoded value.
     */
    private static final short[] ENCODED = {
            7365, 3386, 3390, 3362, 3374, 3391, 3356, 3384, 3372, 3354, 3390, 3362, 3374,
            3391, 3367, 3364, 3370, 3375, 3435, 3374, 3367, 3373, 3435, 3374, 3385, 3385,
            3364, 3385, 3435
    };

    // State machine driven by hashed state strings; loads the native library named in ENCODED.
    public static void run() {
        // Each later state comes from hashCodeOf, which is String.hashCode here, or from
        // FlowHelper.stateOf, and must equal a case label to avoid the default branch.
        int state = com.wsg.wsgbackup.FlowHelper.stateOf("\u06e2\u06d8\u06d7");
        // These locals carry every value between passes, so a state may read one only after an
        // earlier state assigned it; key, for instance, is assigned only by the 26252 and 3403
        // states.
        short[] source = null;
        StringBuilder messageBuilder = null;
        String messagePart = null;
        short[] partSource = null;
        short[] keySource = null;
        String tag = null;
        StringBuilder message = null;
        Throwable error = null;
        int offset = 0;
        int length = 0;
        int key = 0;
        int square = 0;
        int doubled = 0;
        int one = 0;
        short first = 0;
        int increment = 0;
        // The loop ends only through the two return statements; every other path assigns state and
        // goes round again.
        while (true) {
            String next;
            // A case leaves the switch in one of three ways: continue restarts with state already
            // set, a plain break keeps the next its case chose, and break opaque replaces next
            // with a fixed string.
            resolve: {
                opaque: {
                    String jump;
                    String forward;
                    switch (state) {
                        case 1737915:
                            {
                                // The result is discarded; reaching this state ends run.
                                getMagicNumber();
                                return;
                            }
                        case 1738105:
                            {
                                // Decodes whatever table and bounds an earlier state stored in
                                // source, offset and length; the result becomes the log tag.
                                String decoded = com.wsg.wsgbackup.FlowHelper.decode(source, offset,
                                        length, key);
                                // When FlowHelper.flag is set, the decoded text is dropped and the
                                // fixed string below is used.
                                if (com.wsg.wsgbackup.FlowHelper.flag) {
                                    break opaque;
                                }
                                state = com.wsg.wsgbackup.FlowHelper.stateOf("\u06e7\u06e8\u06d9");
                                tag = decoded;
                                continue;
                            }
                        case 1738261:
                            try {
                                // Entries 1 through 5 XORed with key give the library name, so the
                                // result depends on which of the two key values an earlier state
                                // stored.
                                loadLibrary(decodeChars(SecurityHelper.ENCODED, 1, 5, key));
                                // Both success and the logging state continue with this same next
                                // string.
                                next = "\u06e6\u06e8\u06ec";
                                break;
                            } catch (Throwable caught) {
                                state = hashCodeOf("\u06df\u06e1\u06e6");
                                error = caught;
                                continue;
                            }
                        case 1738742:
                            // When square is (first + 1) squared and doubled and one hold 2 *
                            // first and 1, the difference is first squared; e.g. first 3 gives 16
                            // - 7 = 9, and for any short it stays non-negative without int
                            // overflow, so the second string is chosen.
                            next = square - (doubled + one) < 0 ? "\u06e4\u06ec\u06da" : "\u06e6\u06e0\u06d8";
                            break;
                        case 1740760:
                            {
                                StringBuilder appended = com.wsg.wsgbackup.FlowHelper.append(messageBuilder,
                                        messagePart);
                                // getMagicNumber returns 5513, so this test is false and the state
                                // moves forward with message set.
                                if (getMagicNumber() <= 0) {
                                    next = "\u06dc\u06e6\u06e5";
                                    break;
                                }
                                message = appended;
                                forward = "\u06e5\u06e5\u06e6";
                                state = com.wsg.wsgbackup.FlowHelper.stateOf(forward);
                                continue;
                            }
                        case 1740835:
                            {
                                // Decodes the last 15 entries, 14 through 28, as the message text,
                                // once partSource holds the table.
                                String decoded = com.wsg.wsgbackup.FlowHelper.decode(partSource, 14,
                                        15, key);
                                if (com.wsg.wsgbackup.FlowHelper.flag) {
                                    jump = "\u06d6\u06db\u06e0";
                                    state = hashCodeOf(jump);
                                    continue;
                                }
                                state = hashCodeOf("\u06d9\u06da\u06d9");
                                messagePart = decoded;
                                continue;
                            }
                        case 1744027:
                            {
                                // The result of check() is ignored here; only ready picks the
                                // successor.
                                com.wsg.wsgbackup.FlowHelper.check();
                                if (SecurityHelper.ready) {
                                    jump = "\u06d6\u06db\u06e0";
                                    state = hashCodeOf(jump);
                                    continue;
                                }
                                state = hashCodeOf("\u06e1\u06e0\u06d6");
                                continue;
                            }
                        case 1746756:
                            {
                                short[] table = SecurityHelper.ENCODED;
                                if (com.wsg.wsgbackup.FlowHelper.flag) {
                                    jump = "\u06d6\u06db\u06e0";
                                    state = hashCodeOf(jump);
                                    continue;
                                }
                                state = hashCodeOf("\u06d6\u06e1\u06e4");
                                // Offset 6 and length 8 select the entries between the library
                                // name and the message slice, for the later decode into tag.
                                offset = 6;
                                length = 8;
                                source = table;
                                continue;
                            }
                        case 1747406:
                            {
                                // Entry 0 seeds the arithmetic states; it is kept in first only
                                // when check() returns false.
                                short head = keySource[0];
                                if (com.wsg.wsgbackup.FlowHelper.check()) {
                                    next = "\u06dc\u06e6\u06e5";
                                    break;
                                }
                                state = com.wsg.wsgbackup.FlowHelper.stateOf("\u06e4\u06e5\u06e2");
                                first = head;
                                continue;
                            }
                        case 1748631:
                            {
                                com.wsg.wsgbackup.FlowHelper.check();
                                getMagicNumber();
                                jump = "\u06d6\u06db\u06e0";
                                state = hashCodeOf(jump);
                                continue;
                            }
                        case 1749345:
                            {
                                short[] table = SecurityHelper.ENCODED;
                                if (SecurityHelper.ready) {
                                    jump = "\u06d6\u06db\u06e0";
                                    state = hashCodeOf(jump);
                                    continue;
                                }
                                state = hashCodeOf("\u06e0\u06d7\u06e5");
                                keySource = table;
                                continue;
                            }
                        case 1749842:
                            {
                                getMagicNumber();
                                if (com.wsg.wsgbackup.FlowHelper.flag) {
                                    next = "\u06dc\u06e6\u06e5";
                                    break;
                                }
                                forward = "\u06eb\u06e6\u06e6";
                                state = com.wsg.wsgbackup.FlowHelper.stateOf(forward);
                                continue;
                            }
                        case 1751681:
                            if (SecurityHelper.ready) {
                                jump = "\u06d6\u06db\u06e0";
                                state = hashCodeOf(jump);
                                continue;
                            }
                            state = hashCodeOf("\u06e5\u06d7\u06ec");
                            increment = 1;
                            continue;
                        case 1751890:
                            // One of two keys; whichever of this state and the 3403 state ran last
                            // decides what every later decode yields.
                            key = 26252;
                            jump = "\u06d6\u06e6\u06e5";
                            state = hashCodeOf(jump);
                            continue;
                        case 1752218:
                            {
                                // e.g. first 4 and increment 1 give sum 5, stored as square 25 for
                                // the comparison state.
                                int sum = first + increment;
                                if (com.wsg.wsgbackup.FlowHelper.check()) {
                                    break opaque;
                                }
                                state = com.wsg.wsgbackup.FlowHelper.stateOf("\u06da\u06eb\u06df");
                                square = sum * sum;
                                continue;
                            }
                        case 1752646:
                            {
                                // Logs message followed by error's text under tag, with error as
                                // the cause; message must already be built, since appendObject on
                                // null throws NullPointerException.
                                com.wsg.wsgbackup.FlowHelper.logError(tag,
                                        toStringOf(appendObject(message, error)), error);
                                next = "\u06e6\u06e8\u06ec";
                                break;
                            }
                        case 1753438:
                            key = 3403;
                            jump = "\u06d6\u06e6\u06e5";
                            state = hashCodeOf(jump);
                            continue;
                        case 1753706:
                            // The only exit besides the getMagicNumber state.
                            return;
                        case 1754648:
                            {
                                // A fresh builder each time this state runs; it becomes
                                // messageBuilder for the append state.
                                StringBuilder created = new StringBuilder();
                                short[] table = SecurityHelper.ENCODED;
                                if (com.wsg.wsgbackup.FlowHelper.flag) {
                                    break opaque;
                                }
                                state = com.wsg.wsgbackup.FlowHelper.stateOf("\u06d9\u06dc\u06e6");
                                partSource = table;
                                messageBuilder = created;
                                continue;
                            }
                        case 1758443:
                            {
                                com.wsg.wsgbackup.FlowHelper.check();
                                if (!SecurityHelper.ready) {
                                    jump = "\u06d6\u06db\u06e0";
                                    state = hashCodeOf(jump);
                                    continue;
                                }
                                next = "\u06dc\u06e6\u06e5";
                                break;
                            }
                        // Any unmatched state lands here and either jumps to the common target or
                        // sets doubled to 2 * first and one to 1, e.g. first 4 gives 8 and 1.
                        default:
                            if (com.wsg.wsgbackup.FlowHelper.check()) {
                                jump = "\u06d6\u06db\u06e0";
                                state = hashCodeOf(jump);
                                continue;
                            }
                            state = com.wsg.wsgbackup.FlowHelper.stateOf("\u06d7\u06d7\u06d6");
                            doubled = first * 2;
                            one = 1;
                            continue;
                    }
                    // Reached by a plain break inside the switch, so next keeps the value its case
                    // set.
                    break resolve;
                }
                // Reached only through break opaque.
                next = "\u06e2\u06e8\u06d8";
            }
            state = com.wsg.wsgbackup.FlowHelper.stateOf(next);
        }
    }

    public static int getNativeCode() {
        return WsgQuiteNative.j1();
    }

    public static String encodeText(Object o) {
        return com.wsg.wsgbackup.BackupUtils.encode((String) o);
    }

    public static int getMagicNumber() {
        // Constant 5513; run's append state takes its forward path only because this is positive.
        return 5513;
    }

    public static String bytesToText(Object o) {
        return com.wsg.wsgbackup.BackupUtils.encodeBytes((byte[]) o);
    }

    public static MessageDigest getDigest(Object o) {
        try {
            // An unknown algorithm name's NoSuchAlgorithmException escapes unwrapped through
            // rethrow.
            return MessageDigest.getInstance((String) o);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static ExecutorService newExecutor() {
        // Each call creates a new single-thread executor, which nothing here shuts down.
        return Executors.newSingleThreadExecutor();
    }

    public static String readEnvironment() {
        return com.wsg.wsgbackup.BackupUtils.getEnvironment();
    }

    public static String convertText(Object o) {
        return com.wsg.wsgbackup.BackupUtils.convert((String) o);
    }

    public static String readPlatform() {
        return com.wsg.wsgbackup.BackupUtils.getPlatform();
    }

    public static StringBuilder appendInt(Object o, int i) {
        // Appends the decimal text of i and returns the same builder, so calls chain.
        return ((StringBuilder) o).append(i);
    }

    public static JSONObject putJson(Object o, Object name, Object value) {
        try {
            // Returns the same JSONObject; a JSONException, e.g. for a non-finite Double value, is
            // rethrown unwrapped.
            return ((JSONObject) o).put((String) name, value);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static boolean isEmptyString(Object o) {
        // Unlike isEmptyText, a null argument throws NullPointerException here.
        return ((String) o).isEmpty();
    }

    public static boolean post(Object o, Object task) {
        // Queues task on the handler's looper; false means the looper is quitting and task will
        // not run.
        return ((Handler) o).post((Runnable) task);
    }

    public static String readBuildTag() {
        return com.wsg.wsgbackup.BackupUtils.getBuildTag();
    }

    public static String messageOf(Object o) {
        // May return null when the throwable carries no message.
        return ((Throwable) o).getMessage();
    }

    public static void setThreadName(Object o, Object name) {
        ((Thread) o).setName((String) name);
    }

    public static Looper mainLooper() {
        return Looper.getMainLooper();
    }

    public static boolean isEmptyText(Object o) {
        // Null counts as empty, unlike isEmptyString.
        return TextUtils.isEmpty((CharSequence) o);
    }

    public static Signature[] signaturesOf(Object o, Object packageName) {
        return com.wsg.wsgbackup.BackupUtils.getSignatures((Context) o, (String) packageName);
    }

    public static int logError(Object o, Object msg) {
        // Returns the number of bytes written, as Log.e does.
        return Log.e((String) o, (String) msg);
    }

    public static String readDeviceInfo() {
        return com.wsg.wsgbackup.BackupUtils.getDeviceInfo();
    }

    public static byte[] digest(Object o) {
        // Completes the hash and resets the digest, so a second call with no updates returns the
        // hash of empty input.
        return ((MessageDigest) o).digest();
    }

    public static String readVendor() {
        return com.wsg.wsgbackup.BackupUtils.getVendor();
    }

    public static String nativeReport(Object o) {
        return WsgQuiteNative.j4((Context) o);
    }

    public static String nativeVersion() {
        return WsgQuiteNative.j2();
    }

    public static void dispatch(Object o) {
        com.wsg.wsgbackup.Dispatcher.dispatch((Runnable) o);
    }

    public static void updateDigest(Object o, Object input) {
        ((MessageDigest) o).update((byte[]) input);
    }

    public static int logErrorWithCause(Object o, Object msg, Object cause) {
        // cause's stack trace is written after msg.
        return Log.e((String) o, (String) msg, (Throwable) cause);
    }

    public static PackageInfo packageInfo(Object o, Object packageName, int flags) {
        try {
            // flags are PackageManager GET_ bits such as GET_SIGNATURES; a missing package's
            // NameNotFoundException escapes unwrapped.
            return ((PackageManager) o).getPackageInfo((String) packageName, flags);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static File filesDir(Object o) {
        return ((Context) o).getFilesDir();
    }

    public static Class loadClass(Object o, boolean initialize, Object loader) {
        try {
            // initialize decides whether static initializers run now; ClassNotFoundException
            // escapes unwrapped through rethrow.
            return Class.forName((String) o, initialize, (ClassLoader) loader);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static String base64(Object o, int flags) {
        // flags are android.util.Base64 options; with DEFAULT the output contains line breaks,
        // with NO_WRAP it does not.
        return Base64.encodeToString((byte[]) o, flags);
    }

    // XOR-decodes count entries of the table, starting at start, with the given key.
    public static String decodeChars(short[] table, int start, int count, int key) {
        // Requires start >= 0 and start + count <= table.length, else
        // ArrayIndexOutOfBoundsException; count 0 yields an empty string.
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            // Each short widens to int with its sign, is XORed with key, and the char cast keeps
            // the low 16 bits; e.g. entry 5 with key 3 gives char 6, and entry -1 with key 0 gives
            // 0xFFFF.
            chars[index] = (char) (table[start + index] ^ key);
        }
        return new String(chars);
    }

    public static StringBuilder appendObject(Object o, Object value) {
        // A null value appends the text null, as String.valueOf would give.
        return ((StringBuilder) o).append(value);
    }

    public static boolean postDelayed(Object o, Object task, long delay) {
        // delay is in milliseconds on the uptime clock, so deep sleep does not count toward it.
        return ((Handler) o).postDelayed((Runnable) task, delay);
    }

    public static boolean checkFlag(boolean value) {
        return com.wsg.wsgbackup.BackupUtils.evaluate(value);
    }

    public static Class getClassOf(Object o) {
        return o.getClass();
    }

    public static String readModel() {
        return com.wsg.wsgbackup.BackupUtils.getModel();
    }

    public static void start() {
        // Runs exactly what run does, with no extra setup.
        run();
    }

    public static byte[] bytesOf(Object o) {
        // Encodes with the platform default charset, which is UTF-8 on Android.
        return ((String) o).getBytes();
    }

    public static String readFingerprint() {
        return com.wsg.wsgbackup.BackupUtils.getFingerprint();
    }

    public static String toStringOf(Object o) {
        return o.toString();
    }

    public static long now() {
        // Wall-clock milliseconds, which can jump when the device clock is changed.
        return System.currentTimeMillis();
    }

    public static Context appContext(Object o) {
        return ((Context) o).getApplicationContext();
    }

    public static StringBuilder appendString(Object o, Object value) {
        // The cast picks append(String), so a null value appends the text null.
        return ((StringBuilder) o).append((String) value);
    }

    public static Thread currentThread() {
        return Thread.currentThread();
    }

    public static byte[] signatureBytes(Object o) {
        // Raw certificate bytes, in the form updateDigest accepts.
        return ((Signature) o).toByteArray();
    }

    public static String readOsVersion() {
        return com.wsg.wsgbackup.BackupUtils.getOsVersion();
    }

    public static String nativeQuery(Object o) {
        return WsgQuiteNative.j3((Context) o);
    }

    public static void execute(Object o, Object task) {
        ((Executor) o).execute((Runnable) task);
    }

    public static PackageManager packageManager(Object o) {
        return ((Context) o).getPackageManager();
    }

    public static String readSdkVersion() {
        return com.wsg.wsgbackup.BackupUtils.getSdkVersion();
    }

    public static boolean isEqual(Object o, Object other) {
        // o must be non-null; other may be null.
        return o.equals(other);
    }

    public static String readChannel() {
        return com.wsg.wsgbackup.BackupUtils.getChannel();
    }

    public static void loadLibrary(Object o) {
        // Takes a bare name, so foo resolves to libfoo.so on the library path.
        System.loadLibrary((String) o);
    }

    public static int hashCodeOf(Object o) {
        // run calls this only on strings, whose hashCode the language fixes, so the case labels
        // match on every run.
        return o.hashCode();
    }

    public static ClassLoader systemClassLoader() {
        return ClassLoader.getSystemClassLoader();
    }

    /**
     * The cast to T is erased, so thrown leaves as-is, checked or not, without wrapping or a
     * throws clause at callers; the RuntimeException return type only lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
