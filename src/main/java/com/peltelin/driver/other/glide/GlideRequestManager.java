/*
 * Wraps Glide's RequestManager so that option setters and listener registration return
 * GlideRequestManager, and builder and load methods return ImageRequestBuilder, letting calls
 * chain without casts. Overrides that keep Glide's own names forward to separately named methods
 * (applyOptions, setDefaultOptions, addListener, downloadOnlyFile, fileBuilder, load_2), which
 * call the superclass directly, so no override re-enters itself. Builders are created in as(), and
 * the downcasts elsewhere rely on the superclass building through that override. Options handed in
 * are normalized to GlideOptions before they are stored.
 */
package com.peltelin.driver.other.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Subclass of Glide's RequestManager whose builder and option methods return GlideRequestManager
 * and ImageRequestBuilder types, so callers can chain calls without casting.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        // Goes through addListener, which calls the superclass version; calling
        // addDefaultRequestListener here instead would recurse into this override.
        return addListener(requestListener);
    }

    @Override
    public RequestManager applyDefaultRequestOptions(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestManager setDefaultRequestOptions(RequestOptions options) {
        return setDefaultOptions(options);
    }

    @Override
    public RequestBuilder<File> downloadOnly() {
        return downloadOnlyFile();
    }

    @Override
    public RequestBuilder<File> asFile() {
        return fileBuilder();
    }

    /**
     * Forwards to load_2, which narrows the return type to ImageRequestBuilder<Drawable>.
     */
    @Override
    @Deprecated
    public ImageRequestBuilder<Drawable> load(URL url) {
        return load_2(url);
    }

    @NonNull
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Creates the builder with this manager, the Glide instance and the context; the
        // superclass's asBitmap, asGif, asDrawable, load and download paths obtain their builders
        // here.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already GlideOptions are stored unchanged; any other RequestOptions is
        // copied onto a fresh GlideOptions via apply, so the stored value is a GlideOptions either
        // way.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized GlideRequestManager applyOptions(@NonNull RequestOptions options) {
        // The cast relies on the superclass returning this same manager instance.
        return (GlideRequestManager) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized GlideRequestManager  setDefaultOptions(@NonNull RequestOptions options) {
        // Replaces the defaults outright, unlike applyOptions, which merges into the existing
        // ones.
        return (GlideRequestManager) super.setDefaultRequestOptions(options);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GlideRequestManager addListener(@NonNull RequestListener<Object> requestListener) {
        return (GlideRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // The cast relies on super.asBitmap building its builder through the as() override above.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @NonNull
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    @NonNull
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload from here on gets its builder through asDrawable and so through as(),
        // and the downcast to ImageRequestBuilder depends on that.
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Deprecated
    @NonNull
    public ImageRequestBuilder<Drawable> load_2(@Nullable URL url) {
        // Kept under a separate name so that the load(URL) override can forward here without
        // calling itself.
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        // Catch-all for model types that have no typed overload.
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<File> downloadOnlyFile() {
        // Called by the downloadOnly override; it calls the superclass directly so that override
        // does not loop.
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    public ImageRequestBuilder<File> download(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<File> fileBuilder() {
        // Called by the asFile override, for the same reason as downloadOnlyFile.
        return (ImageRequestBuilder<File>) super.asFile();
    }
}
