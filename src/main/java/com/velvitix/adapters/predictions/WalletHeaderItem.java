/*
 * Entry with no data that reports the wallet view type, 10.
 */
package com.velvitix.adapters.predictions;

public class WalletHeaderItem extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_WALLET;
    }
}
