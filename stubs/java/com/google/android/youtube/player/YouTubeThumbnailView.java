/*
 * Stand-in for the YouTube player API's YouTubeThumbnailView (com.google.android.youtube.player,
 * not served by any registry): the image view a video thumbnail is shown in.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
