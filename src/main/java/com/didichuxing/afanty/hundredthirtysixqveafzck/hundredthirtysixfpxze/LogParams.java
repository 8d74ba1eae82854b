/*
 * Keeps raw log bytes under "logcat" and serializes the map without them or any screenshots.
 */
package com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixfpxze;

public class LogParams extends BaseParams {

    public void setLogcat(byte[] data) {
        put("logcat", data);
    }

    public byte[] getLogcat() {
        return (byte[]) get("logcat");
    }

    // 序列化时不包含截图和logcat
    @Override
    public String toJson() {
        // Both entries are taken out only for the parent serialization and put back afterwards, so
        // the map keeps them.
        Object screenshots = params.remove("screenshots");
        Object logcat = params.remove("logcat");
        String json = super.toJson();
        if (screenshots != null) {
            params.put("screenshots", screenshots);
        }
        if (logcat != null) {
            params.put("logcat", logcat);
        }
        return json;
    }
}
