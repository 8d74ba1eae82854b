/*
 * Part of the share kit (outside code, not served by a registry): what one share sends (text, link,
 * image by url, path or bitmap, extra keys such as a mini program's) and to which platform.
 */
package com.didi.onekeyshare.entity;

import android.graphics.Bitmap;

import java.util.Map;

public class OneKeyShareInfo {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public String imagePath;
    public Bitmap imageData;
    /** "miniApp" for a mini program share, else a plain share. */
    public String type;
    public Map<String, String> extra;
    public SharePlatform platform;
}
