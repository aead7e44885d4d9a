package com.velvitix.adapters.livescores;

import com.commericalmeritum.pojo.Banner;

/**
 * Stream banner row; the adapter reads the banner from the field.
 */
public class BannerStreamItem extends Item {
    Banner banner;

    public BannerStreamItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
