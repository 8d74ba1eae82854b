/*
 * Holds the settings for one navigation bubble, using chained setters that each return this. It
 * keeps a map from style code to a pair of bitmap option and nine-patch coordinates, with at most
 * one pair per style. It also keeps text size (default 13), map position, an auto-hide flag,
 * screen offset (default 16) and the selected style. The bitmap loader is fixed at construction
 * and cannot be replaced.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.util.Pair;

import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.outer.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * 泡泡配置类
 */
public class BubbleConfig {
    /**
     * 默认样式
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * 事故
     */
    public static final int TYPE_ACCIDENT = 1;
    /**
     * 拥堵
     */
    public static final int TYPE_REASON = 2;
    /**
     * 摄像头
     */
    public static final int TYPE_CAMERA = 3;
    /**
     * 交通气泡
     */
    public static final int TYPE_TRAFFIC = 4;



    /**
     * 气泡icon，一个泡泡可以设置多个icon
     */
    private HashMap<Integer, Pair<BaseBubbleBitmapOpt, int[]>> icons;
    /**
     * 气泡文字大小
     */
    private int size = 13;
    /**
     * 气泡位置
     */
    private LatLng position;
    /**
     * 气泡是否自动隐藏
     */
    private boolean autoHide = false;

    /**
     * 气泡距离屏幕的偏移量
     */
    private int offset = 16;

    /**
     * 气泡bitmap加载器
     */
    private final BaseBubbleBitmapLoader loader;

    /**
     * The selected style starts as TYPE_DEFAULT. It is stored apart from the icon map, so setting
     * it adds no icon.
     */
    private int style = TYPE_DEFAULT;

    /**
     * @param loader 气泡bitmap加载器
     */
    public BubbleConfig(BaseBubbleBitmapLoader loader) {
        icons = new HashMap<>(4);
        this.loader = loader;
    }

    /**
     * 添加icon和点9数据
     *
     * @param style  泡泡类型
     * @param opt    泡泡bitmap自定义级别的修改
     * @param nineXY 点9参数坐标
     */
    public BubbleConfig addIcon(int style, BaseBubbleBitmapOpt opt, int[] nineXY) {
        // A null opt is ignored and nothing is stored. Adding a second icon for the same style
        // replaces the first. nineXY is stored as passed and may be null.
        if (opt != null) {
            if (icons == null) {
                icons = new HashMap<>(4);
            }
            Pair<BaseBubbleBitmapOpt, int[]> pair = new Pair<>(opt, nineXY);
            icons.put(style, pair);
        }
        return this;
    }

    /**
     * 设置泡泡类型‘普通’ 或 ‘事故’ 或其他
     *
     * @param style 泡泡类型
     * @return 泡泡配置类
     */
    public BubbleConfig setStyle(int style) {
        this.style = style;
        return this;
    }

    public int getStyle() {
        return style;
    }

    /**
     * 气泡位置经纬度
     *
     * @param latLng 气泡位置
     */
    public BubbleConfig setPosition(LatLng latLng) {
        this.position = latLng;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }


    public int getSize() {
        return size;
    }

    /**
     * @param size 设置泡泡的文字字体大小
     * @return 泡泡配置类
     */
    public BubbleConfig setSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * @return 泡泡距离屏幕的偏移，默认是16.
     */
    public int getOffset() {
        return offset;
    }

    /**
     * @param offset 泡泡距离屏幕的偏移
     * @return 泡泡配置类
     */
    public BubbleConfig setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * 获取所有的icon
     */
    public HashMap<Integer, Pair<BaseBubbleBitmapOpt, int[]>> getIcons() {
        // Returns the live map, not a copy, so changes a caller makes to it change this config.
        return icons;
    }


    public BaseBubbleBitmapLoader getLoader() {
        return loader;
    }


    public boolean isAutoHide() {
        return autoHide;
    }

    public BubbleConfig setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        return this;
    }

    /**
     * Source-retention marker with no members; it is dropped at compile time and places no limit
     * on values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BubbleType {

    }
}
