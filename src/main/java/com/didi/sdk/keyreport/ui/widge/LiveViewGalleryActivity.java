package com.didi.sdk.keyreport.ui.widge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.didi.sdk.keyreport.LiveViewParams;

/** The live-view gallery: a place's title over its photos, one under another, loaded from their addresses. */
public class LiveViewGalleryActivity extends Activity {
    static final String EXTRA_PARAMS = "live_view_params";
    private static volatile Context appContext;

    public static void start(Context context, LiveViewParams params) {
        appContext = context.getApplicationContext();
        Intent intent = new Intent(context, LiveViewGalleryActivity.class).putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Drops the photos loaded so far from memory (on the main thread); nothing before a gallery was opened. */
    public static void clearCache() {
        if (appContext != null) {
            Glide.get(appContext).clearMemory();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveViewParams params = (LiveViewParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(params == null ? null : params.title);
        list.addView(title);
        if (params != null && params.photoUrls != null) {
            for (String url : params.photoUrls) {
                ImageView photo = new ImageView(this);
                photo.setAdjustViewBounds(true);
                list.addView(photo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                Glide.with(this).load(url).into(photo);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
