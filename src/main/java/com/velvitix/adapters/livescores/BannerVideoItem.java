package com.velvitix.adapters.livescores;

import com.commericalmeritum.pojo.Banner;

/**
 * Video banner row; the adapter reads the banner from the field.
 */
public class BannerVideoItem extends Item {
    Banner banner;

    public BannerVideoItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_VIDEO_BANNER;
    }
}
