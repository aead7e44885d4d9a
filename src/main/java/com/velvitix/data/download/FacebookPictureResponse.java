package com.velvitix.data.download;

import android.graphics.Bitmap;

/**
 * Receives the Facebook profile picture downloaded by DownloadFacebookProfilePicture.
 */
public interface FacebookPictureResponse {
    void returnPicture(Bitmap bitmap);
}
