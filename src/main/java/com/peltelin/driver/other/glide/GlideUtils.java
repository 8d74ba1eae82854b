package com.peltelin.driver.other.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points that mirror Glide's own and return GlideRequestManager. The casts in the
 * with overloads hold only when Glide is set up to create GlideRequestManager; otherwise they
 * throw ClassCastException.
 */
public final class GlideUtils {
    private GlideUtils() {
    }

    /**
     * May return null, following the nullability that Glide declares.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * Installs an already-built Glide instance in place of the global one.
     */
    @Deprecated
    public static void init(@NonNull Glide glide) {
        Glide.init(glide);
    }

    /**
     * Initialises the global Glide instance from a builder. This must run before the first get or
     * with call, which otherwise sets Glide up with defaults.
     */
    @SuppressWarnings("deprecation")
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * Clears the global Glide instance so that tests can initialise it again.
     */
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * Begin a load with Glide that will be tied to the given {@link Context}.
     *
     * @param context Any context.
     * @return A RequestManager that can be used to start a load.
     * @see #with(Activity)
     * @see #with(FragmentActivity)
     * @see #with(Fragment)
     * @see #with(android.app.Fragment)
     * @see #with(View)
     */
    @NonNull
    public static GlideRequestManager with(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    /**
     * Begin a load with Glide that will be tied to the given {@link Activity}.
     *
     * @param activity The activity to use.
     * @return A RequestManager for the given activity that can be used to start
     * a load.
     */
    @NonNull
    public static GlideRequestManager with(@NonNull Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    /**
     * Begin a load with Glide that will be tied to the given {@link
     * androidx.fragment.app.FragmentActivity}.
     *
     * @param activity The activity to use.
     * @return A RequestManager for the given FragmentActivity that can be used
     * to start a load.
     */
    @NonNull
    public static GlideRequestManager with(@NonNull FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    /**
     * Begin a load with Glide that will be tied to the given
     * {@link Fragment}.
     *
     * @param fragment The fragment to use.
     * @return A RequestManager for the given Fragment that can be used to start
     * a load.
     */
    @NonNull
    public static GlideRequestManager with(@NonNull Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

    /**
     * Begin a load with Glide that will be tied to the given {@link
     * android.app.Fragment}.
     *
     * @param fragment The fragment to use.
     * @return A RequestManager for the given Fragment that can be used to start
     * a load.
     * @see #with(Activity)
     * @see #with(FragmentActivity)
     * @deprecated Prefer {@link #with(Fragment)}.
     */
    @NonNull
    @Deprecated
    @SuppressWarnings("deprecation")
    public static com.peltelin.driver.other.glide.GlideRequestManager with(@NonNull android.app.Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

    /**
     * Begin a load with Glide that will be tied to the given {@link View}.
     *
     * @param view The view to search for a containing Fragment or Activity from.
     * @return A RequestManager that can be used to start a load.
     */
    @NonNull
    public static com.peltelin.driver.other.glide.GlideRequestManager with(@NonNull View view) {
        return (GlideRequestManager) Glide.with(view);
    }
}
