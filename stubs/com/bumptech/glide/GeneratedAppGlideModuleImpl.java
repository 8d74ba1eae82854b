/*
 * The app's generated glide module (what the glide compiler writes for an app's glide module; the first commit holds
 * only its typed request classes, under other names, in com.peltelin.driver.other.glide): Glide finds it by this name
 * and has it make the app's GlideRequestManager, as GlideUtils's casts need. No other option is changed.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.peltelin.driver.other.glide.GlideRequestManager;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequestManager::new;
    }
}
