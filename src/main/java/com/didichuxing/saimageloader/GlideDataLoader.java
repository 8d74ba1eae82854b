/*
 * Builds one Glide request from values stored by chained setters, then starts it into an
 * ImageView. with creates a fresh instance, and load, placeholder and error only store their
 * arguments. into records the target and runs loadInto, so every setter must be called before
 * into. loadInto chooses the Glide load overload from the source's runtime type, sets the disk
 * cache strategy, adds placeholder and error images, and submits the request.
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

import java.io.File;
import java.net.URL;

/**
 * 基于 Glide 4.x API 的加载实现, 磁盘缓存原始数据。
 */
class GlideDataLoader {

    private Context context = null;
    private ImageView target = null;

    private Object source = null;
    private Object placeholder = null;
    private Object error = null;

    private GlideDataLoader(Context context) {
        this.context = context;
    }

    static GlideDataLoader with(Context context) {
        return new GlideDataLoader(context);
    }

    GlideDataLoader load(Object source) {
        this.source = source;
        return this;
    }

    GlideDataLoader placeholder(Object placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    GlideDataLoader error(Object error) {
        this.error = error;
        return this;
    }

    void into(ImageView target) {
        this.target = target;
        loadInto();
    }

    private void loadInto() {
        RequestBuilder builder = null;
        if (source instanceof String) {
            builder = Glide.with(context).load((String) source);
        } else if (source instanceof Integer) {
            // An Integer goes to Glide's load(Integer), which treats it as a resource id;
            // SAImageLoader's load(int) boxes its argument into this branch.
            builder = Glide.with(context).load((Integer) source);
        } else if (source instanceof Drawable) {
            builder = Glide.with(context).load((Drawable) source);
        } else if (source instanceof Bitmap) {
            builder = Glide.with(context).load((Bitmap) source);
        } else if (source instanceof Uri) {
            builder = Glide.with(context).load((Uri) source);
        } else if (source instanceof URL) {
            builder = Glide.with(context).load((URL) source);
        } else if (source instanceof File) {
            builder = Glide.with(context).load((File) source);
        } else if (source instanceof byte[]) {
            builder = Glide.with(context).load((byte[]) source);
        } else {
            // A null source, or any type not listed above, goes to Glide's generic load(Object)
            // overload.
            builder = Glide.with(context).load(source);
        }
        if (null != builder) {
            builder = (RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.DATA);
        }
        if (null != builder) {
            // Only an Integer resource id or a Drawable is applied; any other value, including
            // null when placeholder was never called, is skipped. The error image below follows
            // the same rule.
            if (placeholder instanceof Integer) {
                builder = (RequestBuilder) builder.placeholder(((Integer) placeholder).intValue());
            } else if (placeholder instanceof Drawable) {
                builder = (RequestBuilder) builder.placeholder((Drawable) placeholder);
            }
        }
        if (null != builder) {
            if (error instanceof Integer) {
                builder = (RequestBuilder) builder.error(((Integer) error).intValue());
            } else if (error instanceof Drawable) {
                builder = (RequestBuilder) builder.error((Drawable) error);
            }
        }
        if (null != builder) {
            // Exceptions thrown while building or submitting the request reach SAImageLoader.into,
            // which then falls back to GlideSourceLoader.
            builder.into(target);
        }
    }
}
