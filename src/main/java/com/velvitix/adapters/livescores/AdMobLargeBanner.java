package com.velvitix.adapters.livescores;

/**
 * AdMob large banner row for the given ad unit.
 */
public class AdMobLargeBanner extends Item {
    private String unitId;

    public AdMobLargeBanner(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
