/*
 * Part of the share kit (outside code, not served by a registry): what a share menu offers (text,
 * link, image url, extra keys such as a mini program's) and the platforms to offer it on.
 */
package com.didi.onekeyshare.entity;

import java.util.List;
import java.util.Map;

public class ShareInfo {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    /** "miniApp" for a mini program share, else a plain share. */
    public String type;
    public Map<String, String> extra;
    public List<SharePlatform> platforms;
}
