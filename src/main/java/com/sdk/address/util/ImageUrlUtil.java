/*
 * Builds a thumbnail image URL by appending a fixed-size resize query, with the requested width
 * and height, to an image address.
 */
package com.sdk.address.util;

import com.didi.sdk.util.PoiIdValidator;

/**
 * 用于处理图片url工具类
 *
 */
public class ImageUrlUtil {

    /**
     * 用于生成按指定宽高处理成缩略图的url
     */
    public static String buildResizeUrl(String originImageUrl, int width, int height) {
        if (PoiIdValidator.isEmpty(originImageUrl)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(originImageUrl);
        // For "a.jpg", 200 and 100 the result is
        // "a.jpg?x-s3-process=image/resize,m_fixed,w_200,h_100".
        builder.append("?x-s3-process=image/resize,m_fixed,w_");
        builder.append(width);
        builder.append(",h_");
        builder.append(height);
        return builder.toString();
    }

}
