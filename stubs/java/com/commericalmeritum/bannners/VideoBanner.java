/*
 * Stand-in for the commercial module's video banner view (com.commericalmeritum, not served by
 * any registry). Ads are not rebuilt here: it shows the banner's picture like PictureBanner.
 */
package com.commericalmeritum.bannners;

import android.content.Context;
import android.util.AttributeSet;

public class VideoBanner extends PictureBanner {

    public VideoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
