/*
 * Encrypts a string with a javax.crypto Cipher and returns the result Base64 encoded. The
 * transformation name, IV, key bytes and key algorithm name are all cut from runs of the shared
 * short table keyData, each XOR'd with a key. The methods decode, buildKey and the static
 * initializer each run as a state machine: an inner loop switches on an int state, and that state
 * is recomputed either from the hash of a seed string or from CryptoUtils.nextState. Branches read
 * alwaysFalse, CryptoUtils.checkFlag, CryptoUtils.counter and the flag field. The small wrappers
 * take Object arguments and cast them, and checked exceptions are rethrown unchecked through
 * sneakyThrow.
 */
package com.didi.security;

import android.util.Base64;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every member is static, so all callers share the same flag, table and derived strings, and the
 * static initializer must finish before any of them can be used.
 */
public class StringDecoder {
    /**
     * Read as a branch condition in all three state machines. No method shown here writes it, and
     * as a static int it starts at 0.
     */
    public static int flag;
    /**
     * Table from which each derived string is cut. Readers take a run at a fixed offset, such as
     * 1, 21, 37, 38, 45, 48, 49 or 65, and XOR every element with a per-machine key.
     */
    private static final short[] keyData = {};
    /**
     * Assigned once at the end of the static initializer, from the 16-element run at offset 49. It
     * stays null if the state that builds it never runs.
     */
    public static final String firstString;
    /**
     * Assigned once at the end of the static initializer, from the 7-element run at offset 65.
     */
    public static final String secondString;

    /**
     * Like the other Object wrappers below, this throws NullPointerException when obj is null,
     * because it dereferences obj directly.
     */
    public static Class typeOf(Object obj) {
        return obj.getClass();
    }

    /**
     * The state machines use this on seed strings to compute their next state value, so a state
     * follows from the seed's String.hashCode.
     */
    public static int hashCodeOf(Object obj) {
        return obj.hashCode();
    }

    public static boolean equalsOf(Object obj, Object obj2) {
        return obj.equals(obj2);
    }

    public static String stringOf(Object obj) {
        return obj.toString();
    }

    /**
     * A ClassCastException results if obj is not a String. Checked exceptions from
     * Cipher.getInstance, such as an unknown transformation, leave unwrapped through sneakyThrow.
     */
    public static Cipher getCipher(Object obj) {
        try {
            return Cipher.getInstance((String) obj);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Uses the platform default charset, so non-ASCII characters can give more bytes than
     * characters. This matters for the 16-byte IV and the 16-byte key built from these bytes.
     */
    public static byte[] toByteArray(Object obj) {
        return ((String) obj).getBytes();
    }

    /**
     * Runs the final step of the cipher on the whole input at once. Failures such as bad padding
     * or an uninitialised cipher are rethrown unchecked.
     */
    public static byte[] doFinal(Object obj, Object obj2) {
        try {
            return ((Cipher) obj).doFinal((byte[]) obj2);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * i is passed straight through as the android.util.Base64 flag set.
     */
    public static String base64Encode(Object obj, int i) {
        return Base64.encodeToString((byte[]) obj, i);
    }

    /**
     * i is the Cipher opmode, and obj3 must be an AlgorithmParameterSpec, such as the
     * IvParameterSpec that decode passes in.
     */
    public static void initCipher(Object obj, int i, Object obj2, Object obj3) {
        try {
            ((Cipher) obj).init(i, (Key) obj2, (AlgorithmParameterSpec) obj3);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Lets callers that declare no checked exceptions use buildKey, which declares throws
     * Exception.
     */
    public static SecretKeySpec deriveKey() {
        try {
            return buildKey();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Each element is widened to int with sign extension, XOR'd with i3, and the low 16 bits are
     * kept as a char. For example, a short of -1 (0xFFFF) XOR 64433 (0xFBB1) gives 0x044E, which
     * is char 1102. With i2 equal to 0 the result is an empty string and sArr is never read. A
     * negative i2 throws NegativeArraySizeException. If i + i2 exceeds the array length, the call
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String xorChars(short[] sArr, int i, int i2, int i3) {
        char[] cArr = new char[i2];
        for (int i4 = 0; i4 < i2; i4++) {
            cArr[i4] = (char) ((char) (sArr[i + i4] ^ i3));
        }
        return new String(cArr);
    }

    // Flattened control flow: each state is the hash code of the current seed string.
    public static String decode(String str) {
        // The hash of this seed picks the state each time the outer loop starts again. Paths that
        // break out of the inner loop reassign it first.
        String seed = "";
        // Holds the Base64 ciphertext once the encrypting state succeeds. The returning states
        // hand back whatever it holds at that moment, which is null if encryption never completed.
        String result = null;
        // Stays null until state 1738806 copies keyData into it, so state 1751731 depends on that
        // state having run first.
        short[] data = null;
        // probe, factor, square, product and bias feed only the sign test in state 1755189.
        short probe = 0;
        int factor = 0;
        int product = 0;
        int square = 0;
        int bias = 0;
        // Set by state 1747423 or state 1752331. Whichever of the two ran last before the
        // encrypting state decides the key used to read the transformation name and the IV.
        int xorKey = 0;
        outer: while (true) {
            int state = hashCodeOf((Object) seed);
            while (true) {
                reset: {
                    clear: {
                        String nextSeed;
                        rehash: {
                            fallback: {
                                detour: {
                                    bypass: {
                                        // Each case either updates state and continues the inner
                                        // loop, breaks to a labelled block whose exit code sets
                                        // the next seed, or returns. A plain break leaves the
                                        // switch and falls into the code after it.
                                        switch (state) {
                                            case 1737916:
                                                // This exit returns null without encrypting
                                                // anything.
                                                return null;
                                            case 1738790:
                                                {
                                                    // The result is discarded, and alwaysFalse has no
                                                    // side effects, so the call changes nothing.
                                                    alwaysFalse();
                                                    if (CryptoUtils.checkFlag()) {
                                                        break clear;
                                                    }
                                                    break reset;
                                                }
                                            case 1738806:
                                                {
                                                    short[] keys = StringDecoder.keyData;
                                                    // alwaysFalse returns false, so this state always
                                                    // stores the table and rehashes.
                                                    if (alwaysFalse()) {
                                                        break fallback;
                                                    }
                                                    state = hashCodeOf((Object) "");
                                                    data = keys;
                                                    continue;
                                                }
                                            case 1738914:
                                                {
                                                    CryptoUtils.checkFlag();
                                                    // checkFlag's result is ignored here, and only
                                                    // CryptoUtils.counter decides between the detour and
                                                    // fallback exits.
                                                    if (CryptoUtils.counter == 0) {
                                                        break detour;
                                                    }
                                                    break fallback;
                                                }
                                            case 1739800:
                                                {
                                                    alwaysFalse();
                                                    if (!alwaysFalse()) {
                                                        break clear;
                                                    }
                                                    nextSeed = "";
                                                    break rehash;
                                                }
                                            case 1739838:
                                                if (StringDecoder.flag != 0) {
                                                    break bypass;
                                                }
                                                // Unlike most states, this one takes its successor
                                                // from CryptoUtils.nextState rather than from
                                                // hashCodeOf.
                                                state = CryptoUtils.nextState("");
                                                continue;
                                            case 1740027:
                                                {
                                                    alwaysFalse();
                                                    break clear;
                                                }
                                            case 1743874:
                                                if (alwaysFalse()) {
                                                    break;
                                                }
                                                state = hashCodeOf((Object) "");
                                                // These products are only meaningful after state
                                                // 1751731 has set probe and factor. Before that both
                                                // still hold 0, and so do square and product.
                                                square = probe * probe;
                                                product = probe * factor;
                                                continue;
                                            case 1747423:
                                                // The first of two possible XOR keys. The other is
                                                // set in state 1752331.
                                                xorKey = 64433;
                                                nextSeed = "";
                                                break rehash;
                                            case 1747564:
                                                {
                                                    CryptoUtils.checkFlag();
                                                    if (StringDecoder.flag != 0) {
                                                        nextSeed = "";
                                                        break rehash;
                                                    }
                                                    break detour;
                                                }
                                            case 1749385:
                                                if (StringDecoder.flag != 0) {
                                                    break reset;
                                                }
                                                nextSeed = "";
                                                break rehash;
                                            case 1751486:
                                                if (!alwaysFalse()) {
                                                    break fallback;
                                                }
                                                nextSeed = "";
                                                break rehash;
                                            case 1751731:
                                                {
                                                    // Reads the first table element before checking the
                                                    // flag. If data is still null at this point, the
                                                    // read throws NullPointerException.
                                                    short value = data[0];
                                                    if (StringDecoder.flag != 0) {
                                                        nextSeed = "";
                                                        break rehash;
                                                    }
                                                    state = CryptoUtils.nextState("");
                                                    // Together with bias from state 1755339, this factor
                                                    // makes square + bias - product equal (probe -
                                                    // 15315) squared in exact arithmetic.
                                                    factor = 30630;
                                                    probe = value;
                                                    continue;
                                                }
                                            case 1751870:
                                                {
                                                    alwaysFalse();
                                                    // Both branches set the same seed and break to
                                                    // rehash, so the flag test does not change the
                                                    // route.
                                                    if (StringDecoder.flag == 0) {
                                                        nextSeed = "";
                                                        break rehash;
                                                    }
                                                    nextSeed = "";
                                                    break rehash;
                                                }
                                            case 1752331:
                                                xorKey = 52749;
                                                nextSeed = "";
                                                break rehash;
                                            case 1752663:
                                                {
                                                    // Clears any earlier ciphertext and then falls into
                                                    // the return below, so this path always returns
                                                    // null.
                                                    CryptoUtils.checkFlag();
                                                    alwaysFalse();
                                                    result = null;
                                                }
                                                // falls through
                                            case 1752553:
                                                // Returns whatever result holds. After a successful
                                                // encrypting state this is the Base64 string.
                                                return result;
                                            case 1752837:
                                                {
                                                    CryptoUtils.checkFlag();
                                                    if (CryptoUtils.counter == 0) {
                                                        nextSeed = "";
                                                        break rehash;
                                                    }
                                                    // A plain break falls out of the switch, so the seed
                                                    // is reset and the outer loop rehashes it.
                                                    break;
                                                }
                                            case 1753469:
                                                if (StringDecoder.flag != 0) {
                                                    break bypass;
                                                }
                                                seed = "";
                                                continue outer;
                                            case 1754401:
                                                // Both arms set the same seed, so the call only adds
                                                // a discarded check.
                                                if (alwaysFalse()) {
                                                    nextSeed = "";
                                                    break rehash;
                                                }
                                                nextSeed = "";
                                                break rehash;
                                            case 1754475:
                                                // The seed is reset before the try, so a failure
                                                // caught below also restarts the outer loop from
                                                // this seed.
                                                seed = "";
                                                try {
                                                    // The key comes from buildKey, wrapped by deriveKey
                                                    // so its checked exceptions travel unchecked and are
                                                    // caught below.
                                                    SecretKeySpec spec = deriveKey();
                                                    short[] keys = StringDecoder.keyData;
                                                    // The transformation name is 20 elements from offset
                                                    // 1, XOR'd with the key chosen earlier. If the wrong
                                                    // XOR key was picked, getInstance receives an
                                                    // unusable name and the catch below takes over.
                                                    Cipher cipher = CryptoUtils.createCipher(CryptoUtils.xorChars(keys,
                                                            1, 20, xorKey));
                                                    // Opmode 1 is Cipher.ENCRYPT_MODE, so this method
                                                    // encrypts rather than decrypts. The IV is the byte
                                                    // form of 16 elements from offset 21.
                                                    initCipher(cipher, 1, spec,
                                                            new IvParameterSpec(toByteArray(CryptoUtils.xorChars(keys,
                                                            21, 16, xorKey))));
                                                    // Encrypts the bytes of str and Base64 encodes them
                                                    // with flag 2, which is Base64.NO_WRAP, so the
                                                    // output has no line breaks.
                                                    result = CryptoUtils.base64Encode(CryptoUtils.cipherFinal(cipher,
                                                            CryptoUtils.toBytes(str)), 2);
                                                    seed = "";
                                                    continue outer;
                                                } catch (Throwable e) {
                                                    // Any Throwable, including unchecked rethrows, is
                                                    // swallowed here. result keeps its earlier value,
                                                    // and the machine carries on from the seed set
                                                    // before the try.
                                                    continue outer;
                                                }
                                            case 1755189:
                                                // The expression equals (probe - 15315) squared in
                                                // exact math, so it goes negative only when int
                                                // arithmetic overflows. For example, probe = -32768
                                                // gives 1073741824 + 234549225 + 1003683840 =
                                                // 2311974889, which wraps to -1982992407 and takes
                                                // the rehash branch.
                                                if (square + bias - product < 0) {
                                                    nextSeed = "";
                                                    break rehash;
                                                }
                                                seed = "";
                                                continue outer;
                                            case 1755339:
                                                // bias is set only while CryptoUtils.counter is 0.
                                                // Otherwise bias stays 0 and the sign test above
                                                // loses that term.
                                                if (CryptoUtils.counter != 0) {
                                                    break reset;
                                                }
                                                state = hashCodeOf((Object) "");
                                                bias = 234549225;
                                                continue;
                                            case 1758046:
                                                if (CryptoUtils.counter == 0) {
                                                    break fallback;
                                                }
                                                break bypass;
                                            case 1758306:
                                                if (CryptoUtils.checkFlag()) {
                                                    break;
                                                }
                                                seed = "";
                                                continue outer;
                                            default:
                                                // Any state value not listed above lands here, and
                                                // checkFlag picks between rehashing via nextState
                                                // and restarting from a reset seed.
                                                if (CryptoUtils.checkFlag()) {
                                                    nextSeed = "";
                                                    break rehash;
                                                }
                                                seed = "";
                                                continue outer;
                                        }
                                        // Each block exit below sets the seed and leaves the inner
                                        // loop with an unlabelled break, which targets the inner
                                        // while. The outer loop then recomputes the state from
                                        // hashCodeOf(seed).
                                        seed = "";
                                        break;
                                    }
                                    seed = "";
                                    break;
                                }
                                seed = "";
                                break;
                            }
                            // The fallback exit joins the rehash path, so its next state comes
                            // from CryptoUtils.nextState instead of a seed rehash.
                            nextSeed = "";
                        }
                        // Rehash paths keep seed unchanged and pick the next state directly,
                        // without going back through the outer loop.
                        state = CryptoUtils.nextState(nextSeed);
                        continue;
                    }
                    seed = "";
                    break;
                }
                seed = "";
                break;
            }
        }
    }

    static {
        // Runs once at class initialisation and fills firstString and secondString. Unlike decode,
        // the outer loop seeds from CryptoUtils.nextState and the rehash path uses hashCodeOf.
        short[] secondData = null;
        int probeIndex = 0;
        short probe = 0;
        int scaled = 0;
        int squared = 0;
        int bias = 0;
        // Set by state 1742261 or state 1748756. The value in place when states 1753787 and
        // 1751219 run decides both derived strings.
        int xorKey = 0;
        int firstOffset = 0;
        int firstLength = 0;
        int secondOffset = 0;
        int secondLength = 0;
        short[] firstData = null;
        String seed = "";
        short[] probeData = null;
        String first = null;
        String second = null;
        // The loop ends only at the break in state 1751219 or by an exception.
        outer: while (true) {
            int state = CryptoUtils.nextState(seed);
            while (true) {
                reset: {
                    String nextSeed;
                    rehash: {
                        fallback: {
                            detour: {
                                bypass: {
                                    switch (state) {
                                        case 1739687:
                                            if (CryptoUtils.counter == 0) {
                                                break fallback;
                                            }
                                            break reset;
                                        case 1740332:
                                            {
                                                short[] keys = keyData;
                                                if (alwaysFalse()) {
                                                    break detour;
                                                }
                                                state = hashCodeOf((Object) "");
                                                // firstOffset 49 and firstLength 16, from state
                                                // 1743657, together select the run behind
                                                // firstString.
                                                firstOffset = 49;
                                                firstData = keys;
                                                continue;
                                            }
                                        case 1741015:
                                            {
                                                CryptoUtils.checkFlag();
                                                if (CryptoUtils.counter != 0) {
                                                    break bypass;
                                                }
                                                break fallback;
                                            }
                                        case 1742261:
                                            xorKey = 22675;
                                            break;
                                        case 1742592:
                                            if (alwaysFalse()) {
                                                break fallback;
                                            }
                                            state = hashCodeOf((Object) "");
                                            // With bias from state 1753137, square - scaled + bias
                                            // equals (probe - 5971) squared in exact arithmetic,
                                            // because 11942 is twice 5971 and 35652841 is 5971
                                            // squared.
                                            scaled = probe * 11942;
                                            continue;
                                        case 1743657:
                                            if (CryptoUtils.counter != 0) {
                                                break fallback;
                                            }
                                            state = hashCodeOf((Object) "");
                                            firstLength = 16;
                                            continue;
                                        case 1746901:
                                            {
                                                CryptoUtils.checkFlag();
                                                if (StringDecoder.flag == 0) {
                                                    break bypass;
                                                }
                                                break detour;
                                            }
                                        case 1747828:
                                            {
                                                short[] keys = keyData;
                                                if (alwaysFalse()) {
                                                    break bypass;
                                                }
                                                state = CryptoUtils.nextState("");
                                                // probeData is null until this state runs, so state
                                                // 1751546 depends on it running first or its read
                                                // throws NullPointerException.
                                                probeIndex = 48;
                                                probeData = keys;
                                                continue;
                                            }
                                        case 1748756:
                                            xorKey = 46368;
                                            break;
                                        case 1749592:
                                            {
                                                alwaysFalse();
                                                // Throwing here, in a static initializer, makes
                                                // class initialisation fail with
                                                // ExceptionInInitializerError, and later uses of the
                                                // class fail too.
                                                throw new RuntimeException();
                                            }
                                        case 1749664:
                                            {
                                                alwaysFalse();
                                                break bypass;
                                            }
                                        case 1751219:
                                            // This is the only break of the outer loop.
                                            // secondString is built from secondData at
                                            // secondOffset for secondLength elements, and if
                                            // secondLength is still 0 the result is an empty
                                            // string.
                                            second = xorChars(secondData, secondOffset, secondLength, xorKey);
                                            break outer;
                                        case 1751546:
                                            {
                                                short value = probeData[probeIndex];
                                                if (CryptoUtils.checkFlag()) {
                                                    break fallback;
                                                }
                                                state = CryptoUtils.nextState("");
                                                probe = value;
                                                continue;
                                            }
                                        case 1752708:
                                            if (CryptoUtils.checkFlag()) {
                                                break reset;
                                            }
                                            seed = "";
                                            continue outer;
                                        case 1753137:
                                            if (alwaysFalse()) {
                                                break detour;
                                            }
                                            state = hashCodeOf((Object) "");
                                            bias = 35652841;
                                            squared = probe * probe;
                                            continue;
                                        case 1753787:
                                            // If firstLength has not been set yet, xorChars
                                            // returns an empty string without reading firstData.
                                            first = xorChars(firstData, firstOffset, firstLength, xorKey);
                                            if (CryptoUtils.counter != 0) {
                                                seed = "";
                                                continue outer;
                                            }
                                            nextSeed = "";
                                            break rehash;
                                        case 1754625:
                                            {
                                                short[] keys = keyData;
                                                if (CryptoUtils.counter != 0) {
                                                    break bypass;
                                                }
                                                state = hashCodeOf((Object) "");
                                                // secondOffset 65 and secondLength 7, from state
                                                // 1758893, select the run behind secondString.
                                                secondOffset = 65;
                                                secondData = keys;
                                                continue;
                                            }
                                        case 1758893:
                                            if (alwaysFalse()) {
                                                break detour;
                                            }
                                            state = hashCodeOf((Object) "");
                                            secondLength = 7;
                                            continue;
                                        default:
                                            // Both arms of the conditional yield the same seed, so
                                            // the sign test does not change which state follows.
                                            seed = squared + bias - scaled < 0 ? "" : "";
                                            continue outer;
                                    }
                                    seed = "";
                                    break;
                                }
                                seed = "";
                                break;
                            }
                            seed = "";
                            break;
                        }
                        nextSeed = "";
                    }
                    // The rehash path here uses hashCodeOf on the seed, the reverse of decode,
                    // whose rehash path calls CryptoUtils.nextState.
                    state = hashCodeOf((Object) nextSeed);
                    continue;
                }
                seed = "";
                break;
            }
        }
        // Assigned only after the loop exits normally. Any exception skips these lines, and class
        // initialisation then fails.
        firstString = first;
        secondString = second;
    }

    public static SecretKeySpec buildKey() throws Exception {
        // The seed, rehashed through hashCodeOf, starts each outer pass. nextSeed paths also
        // rehash with hashCodeOf, while altSeed paths use CryptoUtils.nextState.
        String seed = "";
        // Together with keyStringOffset and xorKey, this selects the run that becomes the key
        // string. State 1749852 sets it to 7.
        int length = 0;
        String keyString = null;
        byte[] source = null;
        byte[] keyBytes = null;
        int index = 0;
        short[] probeData = null;
        int probeIndex = 0;
        short probe = 0;
        int increment = 0;
        int square = 0;
        int doubled = 0;
        int extra = 0;
        int xorKey = 0;
        short[] keyStringData = null;
        int keyStringOffset = 0;
        outer: while (true) {
            int state = hashCodeOf((Object) seed);
            while (true) {
                String nextSeed;
                String altSeed;
                switch (state) {
                    case 1737922:
                        // Prepares the copy: source is the key string in the default charset,
                        // keyBytes is a fresh 16-byte array of zeros, and index restarts at 0.
                        // keyString must already be set, or toByteArray throws
                        // NullPointerException.
                        source = toByteArray(keyString);
                        keyBytes = new byte[16];
                        index = 0;
                        nextSeed = "";
                        break;
                    case 1738756:
                        {
                            alwaysFalse();
                            altSeed = "";
                            state = CryptoUtils.nextState(altSeed);
                            continue;
                        }
                    case 1739410:
                        {
                            CryptoUtils.checkFlag();
                            CryptoUtils.checkFlag();
                            // Returns a null key. deriveKey passes it on, and decode's later
                            // Cipher.init then fails inside its catch.
                            return null;
                        }
                    case 1740767:
                        if (alwaysFalse()) {
                            altSeed = "";
                            state = CryptoUtils.nextState(altSeed);
                            continue;
                        }
                        state = hashCodeOf((Object) "");
                        increment = 1;
                        continue;
                    case 1740769:
                        if (alwaysFalse()) {
                            altSeed = "";
                            state = CryptoUtils.nextState(altSeed);
                            continue;
                        }
                        altSeed = "";
                        state = CryptoUtils.nextState(altSeed);
                        continue;
                    case 1740913:
                        {
                            // Derives the key string from keyStringData. keyStringData,
                            // keyStringOffset, length and xorKey must be set beforehand by states
                            // 1753291, 1749852 and 1740944 or 1753157.
                            String value = xorChars(keyStringData, keyStringOffset, length, xorKey);
                            if (CryptoUtils.checkFlag()) {
                                nextSeed = "";
                                break;
                            }
                            state = CryptoUtils.nextState("");
                            keyString = value;
                            continue;
                        }
                    case 1740944:
                        // One of two XOR keys. The other comes from state 1753157, and whichever
                        // ran last decides both the key string and the algorithm name.
                        xorKey = 50229;
                        nextSeed = "";
                        break;
                    case 1741151:
                        // square - (doubled + extra) works out to probe squared, and both arms
                        // yield the same seed, so the route does not depend on it.
                        altSeed = square - (doubled + extra) >= 0 ? "" : "";
                        state = CryptoUtils.nextState(altSeed);
                        continue;
                    case 1741660:
                        {
                            short[] keys = StringDecoder.keyData;
                            if (alwaysFalse()) {
                                altSeed = "";
                                state = CryptoUtils.nextState(altSeed);
                                continue;
                            }
                            probeIndex = 37;
                            probeData = keys;
                            seed = "";
                            continue outer;
                        }
                    case 1743685:
                        {
                            CryptoUtils.checkFlag();
                            if (StringDecoder.flag == 0) {
                                altSeed = "";
                                state = CryptoUtils.nextState(altSeed);
                                continue;
                            }
                            nextSeed = "";
                            break;
                        }
                    case 1744083:
                        if (CryptoUtils.checkFlag()) {
                            nextSeed = "";
                            break;
                        }
                        state = hashCodeOf((Object) "");
                        extra = 1;
                        continue;
                    case 1746901:
                        {
                            CryptoUtils.checkFlag();
                            if (!CryptoUtils.checkFlag()) {
                                nextSeed = "";
                                break;
                            }
                            altSeed = "";
                            state = CryptoUtils.nextState(altSeed);
                            continue;
                        }
                    case 1747431:
                        {
                            // probeData is null until state 1741660 sets it with index 37, so
                            // reaching here first throws NullPointerException.
                            short value = probeData[probeIndex];
                            if (StringDecoder.flag != 0) {
                                altSeed = "";
                                state = CryptoUtils.nextState(altSeed);
                                continue;
                            }
                            state = hashCodeOf((Object) "");
                            probe = value;
                            continue;
                        }
                    case 1749852:
                        if (StringDecoder.flag != 0) {
                            nextSeed = "";
                            break;
                        }
                        state = hashCodeOf((Object) "");
                        length = 7;
                        continue;
                    case 1752708:
                        {
                            int sum = probe + increment;
                            if (CryptoUtils.checkFlag()) {
                                nextSeed = "";
                                break;
                            }
                            state = hashCodeOf((Object) "");
                            square = sum * sum;
                            continue;
                        }
                    case 1753157:
                        xorKey = 1578;
                        nextSeed = "";
                        break;
                    case 1753291:
                        {
                            short[] keys = StringDecoder.keyData;
                            if (CryptoUtils.checkFlag()) {
                                altSeed = "";
                                state = CryptoUtils.nextState(altSeed);
                                continue;
                            }
                            state = hashCodeOf((Object) "");
                            keyStringData = keys;
                            keyStringOffset = 38;
                            continue;
                        }
                    case 1754629:
                        // Bounds the copy loop at keyBytes.length, which is 16, so the key never
                        // exceeds 16 bytes.
                        if (index < keyBytes.length) {
                            state = CryptoUtils.nextState("");
                            continue;
                        }
                        nextSeed = "";
                        break;
                    case 1755535:
                        {
                            short[] keys = StringDecoder.keyData;
                            if (StringDecoder.flag != 0) {
                                altSeed = "";
                                state = CryptoUtils.nextState(altSeed);
                                continue;
                            }
                            // Returns keyBytes as the key, with an algorithm name of 3 elements
                            // from offset 45, XOR'd with xorKey.
                            return new SecretKeySpec(keyBytes,
                                    xorChars(keys, 45, 3, xorKey));
                        }
                    case 1757931:
                        // Both branches set the same seed and break, so this length check does not
                        // stop the copy on its own.
                        if (index < source.length) {
                            nextSeed = "";
                            break;
                        }
                        nextSeed = "";
                        break;
                    case 1758619:
                        if (alwaysFalse()) {
                            nextSeed = "";
                            break;
                        }
                        state = CryptoUtils.nextState("");
                        doubled = probe * 2;
                        continue;
                    default:
                        // Copies one byte per visit and advances index. If source is shorter than
                        // the byte being copied, reading source[index] throws
                        // ArrayIndexOutOfBoundsException.
                        keyBytes[index] = (byte) source[index];
                        index++;
                        nextSeed = "";
                        break;
                }
                // States ending in break rehash nextSeed here and continue the inner loop, so only
                // continue outer returns to the seed hash.
                state = hashCodeOf((Object) nextSeed);
            }
        }
    }

    /**
     * Always returns false, so branches guarded by it are never taken, and calls whose result is
     * dropped do nothing.
     */
    public static boolean alwaysFalse() {
        return false;
    }

    /**
     * The cast to T is unchecked and erased, so th is thrown as it is, even when it is a checked
     * exception, and never wrapped. The RuntimeException return type lets callers write throw
     * sneakyThrow(th), which satisfies the compiler, though the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
