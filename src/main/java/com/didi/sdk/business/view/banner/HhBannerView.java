// The business kit's banner view over the served banner library: it shows each item's image
// (through the image loader) and hands a tap to the banner listener.
package com.didi.sdk.business.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.didi.sdk.tools.imageloader.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

public class HhBannerView extends Banner<HhBannerView.BannerItemData, BannerImageAdapter<HhBannerView.BannerItemData>> {

    /** An item the banner shows: its image. */
    public interface BannerItemData {
        String getImageUrl();
    }

    public HhBannerView(Context context) {
        this(context, null);
    }

    public HhBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HhBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdapter(new BannerImageAdapter<BannerItemData>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerItemData data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.display(holder.imageView, data.getImageUrl() == null ? "" : data.getImageUrl());
            }
        });
    }

    /** Shows these items (a copy), from the first. */
    public void setBannerData(List<? extends BannerItemData> items) {
        setDatas(items == null ? new ArrayList<>() : new ArrayList<BannerItemData>(items));
    }
}
