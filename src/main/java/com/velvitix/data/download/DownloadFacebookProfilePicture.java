package com.velvitix.data.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the user's Facebook profile picture from the URL it is given and hands it to
 * facebookPictureResponse; nothing is handed over when the download fails.
 */
public class DownloadFacebookProfilePicture extends AsyncTask<String, Void, Bitmap> {
    public FacebookPictureResponse facebookPictureResponse;

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setDoInput(true);
            conn.connect();

            InputStream is = conn.getInputStream();
            Bitmap picture = BitmapFactory.decodeStream(is);
            is.close();
            return picture;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap picture) {
        if (picture != null) {
            facebookPictureResponse.returnPicture(picture);
        }
    }
}
