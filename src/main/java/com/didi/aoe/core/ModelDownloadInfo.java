/*
 * Plain data holder for one downloadable model's location, name, size and checksum.
 */
package com.didi.aoe.core;

public class ModelDownloadInfo {
    // 模型的网络URL地址
    public String url;

    // 模型文件名
    public String fileName;

    // 模型文件大小
    public long fileSize;

    // 模型文件的MD5
    public String md5;
}
