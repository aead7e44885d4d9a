/*
 * Stand-in for the commercial module's picture banner view (com.commericalmeritum, not served by
 * any registry): the view layouts declare for a banner; Commercial shows the picture in it.
 */
package com.commericalmeritum.bannners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PictureBanner extends ImageView {

    public PictureBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }
}
