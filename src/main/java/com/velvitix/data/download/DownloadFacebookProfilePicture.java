package com.velvitix.data.download;

import android.graphics.Bitmap;
import android.os.AsyncTask;

// SKELETON: to be written.
public class DownloadFacebookProfilePicture extends AsyncTask<String, Void, Bitmap> {
    public FacebookPictureResponse facebookPictureResponse;

    @Override
    protected Bitmap doInBackground(String... strings) {
        return null;
    }
}
