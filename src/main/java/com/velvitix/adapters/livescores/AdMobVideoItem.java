package com.velvitix.adapters.livescores;

/**
 * AdMob video banner row.
 */
public class AdMobVideoItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
