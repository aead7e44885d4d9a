package com.velvitix.adapters.livescores;

import com.commericalmeritum.pojo.Banner;

/**
 * Picture banner row; the adapter reads the banner from the field.
 */
public class BannerItem extends Item {
    Banner banner;

    public BannerItem(Banner banner) {
        this.banner = banner;
    }

    public Banner getBanner() {
        return banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_BANNER;
    }
}
