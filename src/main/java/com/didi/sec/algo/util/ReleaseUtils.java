/*
 * Copies bundled assets into a private app directory and unpacks each one into a named output
 * file. releaseAssets walks parallel arrays of output names, asset paths and hashes. For each
 * output that does not exist yet, it calls extractAsset, which copies the asset to a temporary
 * file in that directory, opens it as a zip archive, writes the bytes of every entry back to back
 * into the output file, and deletes the temporary copy. md5 gives a file's digest as lowercase
 * hex.
 */
package com.didi.sec.algo.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ReleaseUtils {

    private ReleaseUtils() {
    }

    @SuppressWarnings("all")
    private static String toHex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // The mask is needed because byte is signed: without it, byte -1 would format as
            // ffffffff instead of ff. A 16-byte MD5 digest becomes 32 characters.
            int v = b & 0xff;

            sb.append(String.format("%02x", v));

        }

        return sb.toString();
    }


    public static String md5(final File f) {

        // A null file, a missing file and a directory all return the same empty string as a failed
        // read.
        if (f == null || !f.isFile()) {
            return "";
        }

        FileInputStream in = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(f);
            byte[] buffer = new byte[1024];
            int read = 0;
            while ((read = in.read(buffer)) > 0) {
                md.update(buffer, 0, read);
            }

            byte[] hash = md.digest();

            return toHex(hash);

        } catch (final Exception e) {
            // Any failure, including an unreadable file, is logged, and the method falls through
            // to return an empty string.
            CpLog.logE(e.getMessage());
        } finally {
            closeQuietly(in);
        }

        return "";
    }


    /**
     * Only IOException is swallowed; other exceptions from close still propagate.
     */
    public static void closeQuietly(final Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (final IOException e) {
        }
    }


    public static void releaseAssets(final Context context,
                                     final String dirName,
                                     final String[] names,
                                     final String[] assets,
                                     final String[] md5s) {

        // getDir creates the directory if it does not exist, so appBase can be used at once.
        final File appBase = context.getDir(dirName, Context.MODE_PRIVATE);

        try {
            // assets and md5s are indexed by the same i, so both must be at least as long as
            // names.
            for (int i = 0; i < names.length; i++) {
                final String name = names[i];
                final String asset = assets[i];
                final File f = new File(appBase, name);
                if (isMissing(f, md5s[i])) {
                    System.out.println("start release " + name + " to " + appBase);
                    extractAsset(context, appBase, name, asset);
                    System.out.println("release " + name + " done.");
                }
            }
        } catch (final Exception e) {
            // A failure on one entry ends the loop: outputs released before it stay in place, and
            // later ones are skipped until the next call.
            CpLog.logE(e.getMessage());
        }
    }


    /**
     * Synchronized on the class, so concurrent releases never write into the same files at the
     * same time.
     */
    static synchronized void extractAsset(final Context context, final File appBase,
                                          final String name, final String asset) throws Exception {
        InputStream in = null;
        final File asstFile = new File(appBase, asset);
        if (!asstFile.exists()) {
            asstFile.createNewFile();
        }
        FileOutputStream fosAsset = null;
        try {
            try {
                in = context.getAssets().open(asset);
                fosAsset = new FileOutputStream(asstFile);
                StreamUtils.copyToInt(in, fosAsset);
            } catch (final Exception e) {
                CpLog.logE("copy from assets error, msg=" + e.getMessage());
            } finally {
                StreamUtils.closeQuietly(in);
            }
        } finally {
            StreamUtils.closeQuietly(fosAsset);
        }


        // Concatenate the contents of every entry of the archive into the target file
        final ZipFile zip = new ZipFile(asstFile);
        try {
            final File dexFile = new File(appBase, name);
            if (!dexFile.exists()) {
                dexFile.createNewFile();
            }
            // The output file is truncated, so a rerun does not append to old content.
            final FileOutputStream fosDex = new FileOutputStream(dexFile);
            try {
                // Entries are joined in the archive's order with no separator. Directory entries
                // add no bytes.
                final Enumeration<? extends ZipEntry> zipEntries = zip.entries();
                while (zipEntries.hasMoreElements()) {
                    final ZipEntry e = zipEntries.nextElement();
                    in = zip.getInputStream(e);
                    try {
                        StreamUtils.copyToInt(in, fosDex);
                    } finally {
                        // Each entry stream is closed once it has been copied.
                        StreamUtils.closeQuietly(in);
                    }
                }
            } finally {
                StreamUtils.closeQuietly(fosDex);
            }
        } finally {
            closeQuietly(zip);
        }
        // Reached only when unpacking succeeds; an exception above leaves the temporary copy on
        // disk.
        if (asstFile.exists()) {
            asstFile.delete();
        }
    }


    // Only checks for existence; the hash is not compared.
    static boolean isMissing(final File f, final String hash) {
        return !f.exists();
    }
}
