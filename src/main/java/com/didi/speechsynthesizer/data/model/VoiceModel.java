/*
 * Holds one voice model: its name, path on disk, download url, size, creation time, timestamp,
 * size version and md5. Equality and hash code depend only on dataPath, so two models at the same
 * path count as one in sets and maps, whatever their name or md5.
 */
package com.didi.speechsynthesizer.data.model;

public
class VoiceModel {
    public String voiceName; // 声音模型名称
    public String dataPath; // 落地路径
    public String url;
    public long size;
    public long createTime;
    public long timestamp;
    public int sizeVersion;

    public String md5;

    /**
     * url and timestamp are not taken here; they keep null and 0 until setUrl and setTimestamp are
     * called.
     */
    public VoiceModel(String voiceName, long size, long createTime, String dataPath, String md5,
                      int sizeVersion) {
        this.voiceName = voiceName;
        this.size = size;
        this.createTime = createTime;
        this.dataPath = dataPath;
        this.sizeVersion = sizeVersion;
        this.md5 = md5;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "TTSModelFileEntity{" + "voiceName='" + voiceName + '\'' + ", dataPath='"
                + dataPath + '\'' + ", md5='" + md5 + '\''
                + ", url='" + url + '\'' + '}';
    }

    /**
     * equal when the data path is the same
     *
     * @param obj compared object
     * @return result
     */
    @Override
    public boolean equals(Object obj) {
        // Any other kind of object falls back to Object identity, so it equals only itself.
        if (obj instanceof VoiceModel) {
            VoiceModel voiceModel = (VoiceModel) obj;
            return this.dataPath.equals(voiceModel.dataPath);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0; otherwise the path's own hash keeps equal models in the same
        // bucket.
        return dataPath == null ? 0 : dataPath.hashCode();
    }
}
