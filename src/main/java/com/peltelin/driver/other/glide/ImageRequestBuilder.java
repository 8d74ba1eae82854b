/*
 * Wraps Glide's RequestBuilder so that option and load calls return ImageRequestBuilder, which
 * lets callers chain calls without casts. Each public with* method calls the parent's
 * implementation through super and casts the result. Each override that keeps a parent method's
 * name routes back through the matching with* method, so a call under either name ends in the same
 * parent code. The class declares no fields, so all request settings live in the parent. Instances
 * come from the package-private constructors, and getDownloadOnlyRequest is served by
 * withDownloadOnlyRequest.
 */
package com.peltelin.driver.other.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * RequestBuilder whose option methods return this type, so calls can be chained
 * without losing the builder's own type.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {

    /**
     * Builds the download-only request. The copy constructor starts from this builder with File as
     * the result class, and then the parent's DOWNLOAD_ONLY_OPTIONS are applied on top. Because
     * apply is overridden in this class, the chain yields an ImageRequestBuilder<File> without a
     * further cast.
     */
    protected ImageRequestBuilder<File> withDownloadOnlyRequest() {
        return new ImageRequestBuilder<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Package-private, so only code in this package can create a builder this way. All four
     * arguments go unchanged to the parent constructor.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Derives a builder with a different result class from an existing builder of any result type.
     * withDownloadOnlyRequest uses it to switch to File.
     */
    ImageRequestBuilder(Class<TranscodeType> cls, RequestBuilder<?> other) {
        super(cls, other);
    }

    /**
     * Like every with* method, this calls the parent through super rather than through the
     * override in this class, so it never loops back into the override that forwarded to it. The
     * cast holds when the parent returns this object or a copy with the same runtime class.
     */
    public ImageRequestBuilder<TranscodeType> withSizeMultiplier(float sizeMultiplier) {
        return (ImageRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    public ImageRequestBuilder<TranscodeType> withUseUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageRequestBuilder) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    public ImageRequestBuilder<TranscodeType> withUseAnimationPool(boolean flag) {
        return (ImageRequestBuilder) super.useAnimationPool(flag);
    }

    public ImageRequestBuilder<TranscodeType> withOnlyRetrieveFromCache(boolean flag) {
        return (ImageRequestBuilder) super.onlyRetrieveFromCache(flag);
    }

    public ImageRequestBuilder<TranscodeType> withDiskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
    }

    public ImageRequestBuilder<TranscodeType> withPriority(Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    public ImageRequestBuilder<TranscodeType> withPlaceholder(Drawable drawable) {
        return (ImageRequestBuilder) super.placeholder(drawable);
    }

    public ImageRequestBuilder<TranscodeType> withPlaceholder(int i) {
        return (ImageRequestBuilder) super.placeholder(i);
    }

    public ImageRequestBuilder<TranscodeType> withFallback(Drawable drawable) {
        return (ImageRequestBuilder) super.fallback(drawable);
    }

    public ImageRequestBuilder<TranscodeType> withFallback(int i) {
        return (ImageRequestBuilder) super.fallback(i);
    }

    public ImageRequestBuilder<TranscodeType> withError(Drawable drawable) {
        return (ImageRequestBuilder) super.error(drawable);
    }

    public ImageRequestBuilder<TranscodeType> withError(int i) {
        return (ImageRequestBuilder) super.error(i);
    }

    public ImageRequestBuilder<TranscodeType> withTheme(Resources.Theme theme) {
        return (ImageRequestBuilder) super.theme(theme);
    }

    public ImageRequestBuilder<TranscodeType> withSkipMemoryCache(boolean flag) {
        return (ImageRequestBuilder) super.skipMemoryCache(flag);
    }

    /**
     * Fixes the requested size instead of taking the target's size. For example, withOverride(300,
     * 200) asks for 300 wide by 200 tall.
     */
    public ImageRequestBuilder<TranscodeType> withOverride(int i, int i2) {
        return (ImageRequestBuilder) super.override(i, i2);
    }

    /**
     * Single-value form that Glide treats as the same width and height. For example,
     * withOverride(150) means 150 by 150.
     */
    public ImageRequestBuilder<TranscodeType> withOverride(int i) {
        return (ImageRequestBuilder) super.override(i);
    }

    public ImageRequestBuilder<TranscodeType> withSignature(Key key) {
        return (ImageRequestBuilder) super.signature(key);
    }

    /**
     * The type variable Y ties the value to the option's type, so a Boolean option cannot take a
     * String here. The raw set override further down passes any Object through without this check.
     */
    public <Y> ImageRequestBuilder<TranscodeType> withSet(Option<Y> option, Y y) {
        return (ImageRequestBuilder) super.set(option, y);
    }

    public ImageRequestBuilder<TranscodeType> withDecode(Class<?> cls) {
        return (ImageRequestBuilder) super.decode(cls);
    }

    public ImageRequestBuilder<TranscodeType> withEncodeFormat(Bitmap.CompressFormat compressFormat) {
        return (ImageRequestBuilder) super.encodeFormat(compressFormat);
    }

    /**
     * Quality of the compressed output, on the 0 to 100 scale that Bitmap.compress uses. It pairs
     * with the format chosen by withEncodeFormat.
     */
    public ImageRequestBuilder<TranscodeType> withEncodeQuality(int i) {
        return (ImageRequestBuilder) super.encodeQuality(i);
    }

    /**
     * Position of the frame to take from a video source, in microseconds as Glide's video decoding
     * expects.
     */
    public ImageRequestBuilder<TranscodeType> withFrame(long j) {
        return (ImageRequestBuilder) super.frame(j);
    }

    public ImageRequestBuilder<TranscodeType> withFormat(DecodeFormat decodeFormat) {
        return (ImageRequestBuilder) super.format(decodeFormat);
    }

    public ImageRequestBuilder<TranscodeType> withDisallowHardwareConfig() {
        return (ImageRequestBuilder) super.disallowHardwareConfig();
    }

    public ImageRequestBuilder<TranscodeType> withDownsample(DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.downsample(strategy);
    }

    public ImageRequestBuilder<TranscodeType> withTimeout(int i) {
        return (ImageRequestBuilder) super.timeout(i);
    }

    /**
     * The optional variants apply the transformation only where it fits the decoded resource type
     * and otherwise leave the resource as it is. The plain variants, such as withCenterCrop, mark
     * the transformation as required.
     */
    public ImageRequestBuilder<TranscodeType> withOptionalCenterCrop() {
        return (ImageRequestBuilder) super.optionalCenterCrop();
    }

    public ImageRequestBuilder<TranscodeType> withCenterCrop() {
        return (ImageRequestBuilder) super.centerCrop();
    }

    public ImageRequestBuilder<TranscodeType> withOptionalFitCenter() {
        return (ImageRequestBuilder) super.optionalFitCenter();
    }

    public ImageRequestBuilder<TranscodeType> withFitCenter() {
        return (ImageRequestBuilder) super.fitCenter();
    }

    public ImageRequestBuilder<TranscodeType> withOptionalCenterInside() {
        return (ImageRequestBuilder) super.optionalCenterInside();
    }

    public ImageRequestBuilder<TranscodeType> withCenterInside() {
        return (ImageRequestBuilder) super.centerInside();
    }

    public ImageRequestBuilder<TranscodeType> withOptionalCircleCrop() {
        return (ImageRequestBuilder) super.optionalCircleCrop();
    }

    public ImageRequestBuilder<TranscodeType> withCircleCrop() {
        return (ImageRequestBuilder) super.circleCrop();
    }

    public ImageRequestBuilder<TranscodeType> withTransform(Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder) super.transform(transformation);
    }

    /**
     * The transformations are applied in the order given, and the array is handed to the parent as
     * it is.
     */
    public ImageRequestBuilder<TranscodeType> withTransform(Transformation<Bitmap>... transformations) {
        return (ImageRequestBuilder) super.transform(transformations);
    }

    /**
     * Kept deprecated in step with the parent's transforms. withTransform with the same array
     * reaches the non-deprecated parent method.
     */
    @Deprecated
    public ImageRequestBuilder<TranscodeType> withTransforms(Transformation<Bitmap>... transformations) {
        return (ImageRequestBuilder) super.transforms(transformations);
    }

    public ImageRequestBuilder<TranscodeType> withOptionalTransform(Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder) super.optionalTransform(transformation);
    }

    public <Y> ImageRequestBuilder<TranscodeType> withOptionalTransform(Class<Y> cls, Transformation<Y> transformation) {
        return (ImageRequestBuilder) super.optionalTransform(cls, transformation);
    }

    public <Y> ImageRequestBuilder<TranscodeType> withTransform(Class<Y> cls, Transformation<Y> transformation) {
        return (ImageRequestBuilder) super.transform(cls, transformation);
    }

    public ImageRequestBuilder<TranscodeType> withoutTransform() {
        return (ImageRequestBuilder) super.dontTransform();
    }

    public ImageRequestBuilder<TranscodeType> withoutAnimation() {
        return (ImageRequestBuilder) super.dontAnimate();
    }

    /**
     * Named apply rather than with*, so it directly overrides the parent's apply and has no
     * forwarding twin. This is what lets withDownloadOnlyRequest chain apply and still get this
     * class back.
     */
    public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions baseRequestOptions) {
        return (ImageRequestBuilder) super.apply(baseRequestOptions);
    }

    public ImageRequestBuilder<TranscodeType> withTransition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder) super.transition(transitionOptions);
    }

    /**
     * Replaces any listeners already set. withAddListener keeps them and appends another one.
     */
    public ImageRequestBuilder<TranscodeType> withListener(RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder) super.listener(requestListener);
    }

    public ImageRequestBuilder<TranscodeType> withAddListener(RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder) super.addListener(requestListener);
    }

    public ImageRequestBuilder<TranscodeType> withError(RequestBuilder<TranscodeType> requestBuilder) {
        return (ImageRequestBuilder) super.error(requestBuilder);
    }

    public ImageRequestBuilder<TranscodeType> withThumbnail(RequestBuilder<TranscodeType> requestBuilder) {
        return (ImageRequestBuilder) super.thumbnail(requestBuilder);
    }

    @SafeVarargs
    public final ImageRequestBuilder<TranscodeType> withThumbnail(RequestBuilder<TranscodeType>... requestBuilders) {
        return (ImageRequestBuilder) super.thumbnail(requestBuilders);
    }

    /**
     * Loads a thumbnail first at a fraction of the target size. For example, 0.25f on a 400 by 400
     * target asks for 100 by 100.
     */
    public ImageRequestBuilder<TranscodeType> withThumbnail(float f) {
        return (ImageRequestBuilder) super.thumbnail(f);
    }

    /**
     * The load overrides narrow the parent's return type to this class, which Java allows as a
     * covariant return. That is why they need no with* twin, unlike the option methods.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return (ImageRequestBuilder) super.load(bitmap);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (ImageRequestBuilder) super.load(drawable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String str) {
        return (ImageRequestBuilder) super.load(str);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Uri uri) {
        return (ImageRequestBuilder) super.load(uri);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(File file) {
        return (ImageRequestBuilder) super.load(file);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Integer num) {
        return (ImageRequestBuilder) super.load(num);
    }

    /**
     * URL loading gets a with* twin, unlike the other load overloads. The deprecated load(URL)
     * override below forwards here, so both names reach the same parent call.
     */
    @Deprecated
    public ImageRequestBuilder<TranscodeType> withLoad(URL url) {
        return (ImageRequestBuilder) super.load(url);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(byte[] bArr) {
        return (ImageRequestBuilder) super.load(bArr);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object obj) {
        return (ImageRequestBuilder) super.load(obj);
    }

    /**
     * If the parent copies through Object.clone, the copy keeps this runtime class, which is what
     * makes the cast hold.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder) super.clone();
    }

    /**
     * From here to the end, each override keeps the parent's erased signature, because the class
     * extends the raw RequestBuilder. Each one forwards to its with* twin, so code holding a plain
     * RequestBuilder or BaseRequestOptions reference runs the same path. At runtime that code
     * still gets back this object, even though the declared type is the parent's.
     */
    @Override
    public RequestBuilder addListener(RequestListener requestListener) {
        return withAddListener(requestListener);
    }

    @Override
    public BaseRequestOptions centerCrop() {
        return withCenterCrop();
    }

    @Override
    public BaseRequestOptions centerInside() {
        return withCenterInside();
    }

    @Override
    public BaseRequestOptions circleCrop() {
        return withCircleCrop();
    }

    @Override
    public BaseRequestOptions decode(Class cls) {
        return withDecode(cls);
    }

    @Override
    public BaseRequestOptions disallowHardwareConfig() {
        return withDisallowHardwareConfig();
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return withDiskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptions dontAnimate() {
        return withoutAnimation();
    }

    @Override
    public BaseRequestOptions dontTransform() {
        return withoutTransform();
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return withDownsample(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        return withEncodeFormat(compressFormat);
    }

    @Override
    public BaseRequestOptions encodeQuality(int i) {
        return withEncodeQuality(i);
    }

    /**
     * error has three overloads: a whole request to run on failure, a resource id to show, or a
     * Drawable to show. Each maps to the withError that takes the same parameter type.
     */
    @Override
    public RequestBuilder error(RequestBuilder requestBuilder) {
        return withError(requestBuilder);
    }

    @Override
    public BaseRequestOptions error(int i) {
        return withError(i);
    }

    @Override
    public BaseRequestOptions error(Drawable drawable) {
        return withError(drawable);
    }

    @Override
    public BaseRequestOptions fallback(int i) {
        return withFallback(i);
    }

    @Override
    public BaseRequestOptions fallback(Drawable drawable) {
        return withFallback(drawable);
    }

    @Override
    public BaseRequestOptions fitCenter() {
        return withFitCenter();
    }

    @Override
    public BaseRequestOptions format(DecodeFormat decodeFormat) {
        return withFormat(decodeFormat);
    }

    @Override
    public BaseRequestOptions frame(long j) {
        return withFrame(j);
    }

    /**
     * Overrides the parent's protected hook, so the download-only request is built with this class
     * and its File result type.
     */
    @Override
    protected RequestBuilder getDownloadOnlyRequest() {
        return withDownloadOnlyRequest();
    }

    @Override
    public RequestBuilder listener(RequestListener requestListener) {
        return withListener(requestListener);
    }

    /**
     * Carries the parent's deprecation so callers still see the warning, while routing through
     * withLoad like the other forwarding pairs.
     */
    @Override
    @Deprecated
    public RequestBuilder load(URL url) {
        return withLoad(url);
    }

    @Override
    public BaseRequestOptions onlyRetrieveFromCache(boolean z) {
        return withOnlyRetrieveFromCache(z);
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return withOptionalCenterCrop();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return withOptionalCenterInside();
    }

    @Override
    public BaseRequestOptions optionalCircleCrop() {
        return withOptionalCircleCrop();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return withOptionalFitCenter();
    }

    @Override
    public BaseRequestOptions optionalTransform(Transformation transformation) {
        return withOptionalTransform(transformation);
    }

    @Override
    public BaseRequestOptions optionalTransform(Class cls, Transformation transformation) {
        return withOptionalTransform(cls, transformation);
    }

    @Override
    public BaseRequestOptions override(int i) {
        return withOverride(i);
    }

    @Override
    public BaseRequestOptions override(int i, int i2) {
        return withOverride(i, i2);
    }

    @Override
    public BaseRequestOptions placeholder(int i) {
        return withPlaceholder(i);
    }

    @Override
    public BaseRequestOptions placeholder(Drawable drawable) {
        return withPlaceholder(drawable);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return withPriority(priority);
    }

    /**
     * Option and value arrive raw here and reach withSet unchecked, so on this path nothing at
     * compile time checks the value's type against the option.
     */
    @Override
    public BaseRequestOptions set(Option option, Object obj) {
        return withSet(option, obj);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        return withSignature(key);
    }

    @Override
    public BaseRequestOptions sizeMultiplier(float f) {
        return withSizeMultiplier(f);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean z) {
        return withSkipMemoryCache(z);
    }

    @Override
    public BaseRequestOptions theme(Resources.Theme theme) {
        return withTheme(theme);
    }

    @Override
    public RequestBuilder thumbnail(float f) {
        return withThumbnail(f);
    }

    @Override
    public RequestBuilder thumbnail(RequestBuilder requestBuilder) {
        return withThumbnail(requestBuilder);
    }

    @Override
    public RequestBuilder thumbnail(RequestBuilder[] requestBuilderArr) {
        return withThumbnail(requestBuilderArr);
    }

    @Override
    public BaseRequestOptions timeout(int i) {
        return withTimeout(i);
    }

    @Override
    public BaseRequestOptions transform(Transformation transformation) {
        return withTransform(transformation);
    }

    @Override
    public BaseRequestOptions transform(Class cls, Transformation transformation) {
        return withTransform(cls, transformation);
    }

    @Override
    public BaseRequestOptions transform(Transformation[] transformationArr) {
        return withTransform(transformationArr);
    }

    /**
     * Deprecated to match the parent. It reaches the parent's transforms through withTransforms,
     * not through withTransform.
     */
    @Override
    @Deprecated
    public BaseRequestOptions transforms(Transformation[] transformationArr) {
        return withTransforms(transformationArr);
    }

    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions) {
        return withTransition(transitionOptions);
    }

    @Override
    public BaseRequestOptions useAnimationPool(boolean z) {
        return withUseAnimationPool(z);
    }

    /**
     * Last of the forwarding pairs. A parent option with no with* method and override here keeps
     * the parent's declared return type in a chain, and a cast is then needed to continue with
     * this class.
     */
    @Override
    public BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean z) {
        return withUseUnlimitedSourceGeneratorsPool(z);
    }
}
