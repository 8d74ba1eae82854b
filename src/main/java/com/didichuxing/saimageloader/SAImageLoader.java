/*
 * Public entry point that collects a source, a placeholder and an error image through typed
 * chained setters, and in into hands them to one of two Glide-based loaders. The static useGlide
 * flag, shared by every instance, picks which loader is tried first: true means GlideDataLoader,
 * false means GlideSourceLoader. If the preferred loader throws, the other one is tried. The flag
 * is flipped only when that second attempt returns without throwing.
 */
package com.didichuxing.saimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.net.URL;

/**
 * 图片加载入口: 优先使用上次成功的加载实现, 加载失败时切换到另一种实现, 并记住切换结果。
 */
public final class SAImageLoader {

    /**
     * Because this flag is static, a switch made during one call changes which loader every later
     * instance tries first.
     */
    private static boolean useGlide = true;

    private Context context = null;
    private ImageView target = null;

    private Object source = null;
    private Object placeholder = null;
    private Object error = null;

    private SAImageLoader(Context context) {
        this.context = context;
    }

    public static SAImageLoader with(Context context) {
        return new SAImageLoader(context);
    }

    public SAImageLoader load(String source) {
        this.source = source;
        return this;
    }

    /**
     * The int is boxed to an Integer, which both loaders pass to Glide as a resource id.
     */
    public SAImageLoader load(int source) {
        this.source = source;
        return this;
    }

    public SAImageLoader load(Drawable source) {
        this.source = source;
        return this;
    }

    public SAImageLoader load(Bitmap source) {
        this.source = source;
        return this;
    }

    public SAImageLoader load(Uri source) {
        this.source = source;
        return this;
    }

    public SAImageLoader load(URL source) {
        this.source = source;
        return this;
    }

    public SAImageLoader load(File source) {
        this.source = source;
        return this;
    }

    @Deprecated
    public SAImageLoader load(Object source) {
        this.source = source;
        return this;
    }

    public SAImageLoader placeholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public SAImageLoader placeholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public SAImageLoader error(int error) {
        this.error = error;
        return this;
    }

    public SAImageLoader error(Drawable error) {
        this.error = error;
        return this;
    }

    /**
     * Example: useGlide is true and GlideDataLoader throws. GlideSourceLoader then succeeds,
     * useGlide becomes false, and the next call starts with GlideSourceLoader. If both loaders
     * throw, the Throwables are swallowed, this call shows nothing and the flag keeps its value.
     */
    public void into(ImageView target) {
        this.target = target;
        if (useGlide) {
            try {
                loadWithGlide();
            } catch (Throwable ignored) {
                try {
                    loadWithSource();
                    useGlide = false;
                } catch (Throwable ignovvred) {
                }
            }
        } else {
            try {
                loadWithSource();
            } catch (Throwable ignored) {
                try {
                    loadWithGlide();
                    useGlide = true;
                } catch (Throwable ignovvred) {
                }
            }
        }
    }

    private void loadWithGlide() {
        GlideDataLoader.with(context)
                .load(source)
                .placeholder(placeholder)
                .error(error)
                .into(target);
    }

    private void loadWithSource() {
        GlideSourceLoader.with(context)
                .load(source)
                .placeholder(placeholder)
                .error(error)
                .into(target);
    }
}
