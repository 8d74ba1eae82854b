/*
 * Loads an image into an ImageView the same way as GlideDataLoader, except for two source types. A
 * Drawable source skips Glide and is set on the view at once, so no placeholder or error image is
 * applied to it. A Bitmap source is first encoded to PNG bytes and loaded through Glide's byte[]
 * overload. All other sources follow the shared path: choose the load overload by runtime type,
 * set the disk cache strategy, add placeholder and error images, and submit.
 */
package com.didichuxing.saimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;

/**
 * 基于 Glide 的另一种加载实现, 磁盘缓存源数据; Drawable 直接设置到目标控件。
 */
class GlideSourceLoader {

    private Context context = null;
    private ImageView target = null;

    private Object source = null;
    private Object placeholder = null;
    private Object error = null;

    GlideSourceLoader(Context context) {
        this.context = context;
    }

    static GlideSourceLoader with(Context context) {
        return new GlideSourceLoader(context);
    }

    GlideSourceLoader load(Object source) {
        this.source = source;
        return this;
    }

    GlideSourceLoader placeholder(Object placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    GlideSourceLoader error(Object error) {
        this.error = error;
        return this;
    }

    void into(ImageView target) {
        this.target = target;
        loadInto();
    }

    private void loadInto() {
        // Returning here means no Glide request is made. A null target throws a
        // NullPointerException here, and SAImageLoader.into catches it.
        if (source instanceof Drawable) {
            target.setImageDrawable((Drawable) source);
            return;
        }
        RequestBuilder<Drawable> builder = null;
        if (source instanceof String) {
            builder = Glide.with(context).load((String) source);
        } else if (source instanceof Integer) {
            builder = Glide.with(context).load((Integer) source);
        } else if (source instanceof Uri) {
            builder = Glide.with(context).load((Uri) source);
        } else if (source instanceof URL) {
            builder = Glide.with(context).load((URL) source);
        } else if (source instanceof Bitmap) {
            // Bitmap 先压缩为 PNG 字节再交给 Glide 加载
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            ((Bitmap) source).compress(Bitmap.CompressFormat.PNG, 100, stream);
            // PNG is lossless, so the quality argument of 100 does not change the bytes. Glide
            // decodes this array back into an image, so a Bitmap source is encoded once and then
            // decoded once.
            byte[] data = stream.toByteArray();
            builder = Glide.with(context).load(data);
        } else if (source instanceof File) {
            builder = Glide.with(context).load((File) source);
        } else if (source instanceof byte[]) {
            builder = Glide.with(context).load((byte[]) source);
        } else {
            // Any other type, including a null source, goes to Glide's generic load(Object)
            // overload.
            builder = Glide.with(context).load(source);
        }
        if (null != builder) {
            // DATA caches the original data rather than the resized result.
            builder = builder.diskCacheStrategy(DiskCacheStrategy.DATA);
        }
        if (null != builder) {
            // Placeholder and error images are applied only when they are an Integer resource id
            // or a Drawable; other values, including null, are skipped.
            if (placeholder instanceof Integer) {
                builder = builder.placeholder(((Integer) placeholder).intValue());
            } else if (placeholder instanceof Drawable) {
                builder = builder.placeholder((Drawable) placeholder);
            }
        }
        if (null != builder) {
            if (error instanceof Integer) {
                builder = builder.error(((Integer) error).intValue());
            } else if (error instanceof Drawable) {
                builder = builder.error((Drawable) error);
            }
        }
        if (null != builder) {
            // Exceptions thrown while building or submitting the request reach SAImageLoader.into
            // and trigger its fallback to GlideDataLoader.
            builder.into(target);
        }
    }
}
