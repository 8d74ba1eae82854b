/*
 * Caches one config string per provider in app-private files so each start sees the config built
 * during the previous run. register reads the cached file into the provider's value and deletes
 * the file. It then posts a task to a background handler thread that runs 5000 ms later, calls
 * buildConfig and writes any non-empty result back to the same file for the next register. The
 * singleton keeps only the Context from the first getInstance call. The providers map is keyed by
 * getKey, and that key also names the file.
 */
package com.didi.security.wireless.config;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 安全动态策略下发
 */
public class SafetyConfigManager {

    /**
     * Prepended by fileNameFor to each provider key, so key wsg_time_sign is stored in a file
     * named this prefix followed by wsg_time_sign.
     */
    private final static String PREFIX = "wsg_khporujx_";

    private Context context;

    private static volatile SafetyConfigManager instance = null;

    private Handler handler = null;

    private final Map<String, Provider> providers = new HashMap<>();

    /**
     * With a null context nothing is set up, and both context and handler stay null.
     */
    private SafetyConfigManager(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        // The delayed refresh tasks from scheduleRefresh run on this thread's looper, off the
        // caller's thread.
        HandlerThread thread = new HandlerThread("safety_apollo_thread");
        thread.start();

        handler = new Handler(thread.getLooper());
    }

    /**
     * Double-checked locking on the volatile field creates one instance. Contexts passed on later
     * calls are ignored.
     */
    public static SafetyConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SafetyConfigManager.class) {
                if (instance == null) {
                    instance = new SafetyConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void register(final SafetyConfigManager.Provider provider) {
        // A null provider is ignored and gets neither a cached value nor a refresh.
        if (provider == null){
            return;
        }
        // The key serves as the map key and, through fileNameFor, as the cache file name.
        String fileName = provider.getKey();
        // 加载上次缓存策略
        String cache = readFile(fileNameFor(fileName));
        if (!TextUtils.isEmpty(cache)) {
            // The cache is deleted once loaded, so the next start gets a value only if this run's
            // refresh writes a non-empty config again.
            provider.setValue(cache);
            // 删除缓存
            deleteFile(fileNameFor(fileName));
        }

        // 异步刷新策略
        scheduleRefresh(fileName, provider);
        // 绑定provider
        providers.put(fileName, provider);
    }

    /**
     * Returns null for an unregistered key. Registering the same key twice keeps only the later
     * provider in the map.
     */
    public Provider getProvider(String key) {
        return providers.get(key);
    }

    /**
     * 文件名前缀
     */
    private String fileNameFor(String key) {
        return PREFIX + key;
    }

    /**
     * 读取策略文件
     */
    private String readFile(String fileName) {
        // Joins lines with "\n" and drops the final line break, so file content "a\nb\n" returns
        // "a\nb". A missing file or any other failure returns "".
        FileInputStream input = null;
        InputStreamReader reader = null;
        BufferedReader br = null;
        try {
            input = context.openFileInput(fileName);
            reader = new InputStreamReader(input);
            br = new BufferedReader(reader);
            String line = null;
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            while ((line = br.readLine()) != null) {
                if (!first) {
                    builder.append("\n");
                } else {
                    first = false;
                }
                builder.append(line);
            }
            return builder.toString();
        } catch (Throwable e) {
            // ignored
        } finally {
            // Each stream is closed in its own try so that a failing close does not skip the
            // others.
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Throwable e) {
                // ignored
            }
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable e) {
                // ignored
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Throwable e) {
                // ignored
            }
        }
        return "";
    }

    /**
     * 删除配置文件
     */
    public void deleteFile(String filename) {
        // Resolves against getFilesDir, the same directory openFileInput and openFileOutput use.
        // The delete result is not checked.
        try {
            File file = new File(context.getFilesDir(), filename);
            file.delete();
        } catch (Throwable e) {
            //ignore;
        }
    }

    private void scheduleRefresh(final String fileName, final Provider provider) {
        // Runs 5000 ms after register. A null or empty config leaves no file behind.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String config = provider.buildConfig();
                if (!TextUtils.isEmpty(config)) {
                    writeFile(fileNameFor(fileName), config);
                }
            }
        }, 5000);
    }

    /**
     * 写入文件
     */
    private void writeFile(String fileName, String data) {
        FileOutputStream fop = null;
        try {
            // MODE_PRIVATE replaces any existing file. getBytes uses the default charset, matching
            // the default-charset reader in readFile.
            fop = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] contentInBytes = data.getBytes();
            fop.write(contentInBytes);
        } catch (Throwable e) {
            //ignore;
        } finally {
            try {
                if (fop != null) {
                    fop.close();
                }
            } catch (Throwable e) {
                //ignore;
            }
        }
    }

    /**
     * Subclasses supply the key and buildConfig. value is set only by register from the cached
     * file, so it stays null when no cached config existed.
     */
    public abstract static class Provider {

        abstract protected String buildConfig();

        abstract public String getKey();

        protected String value;

        public final String getValue() {
            return value;
        }

        protected void setValue(String value) {
            this.value = value;
        }
    }
}
