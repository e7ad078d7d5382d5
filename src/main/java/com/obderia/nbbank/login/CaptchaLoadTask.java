package com.obderia.nbbank.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.obderia.base.DeviceInfo;
import com.obderia.base.UrlConfig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class CaptchaLoadTask extends AsyncTask {
    final SlideActivity activity;

    CaptchaLoadTask(SlideActivity activity) {
        super();
        this.activity = activity;
    }
    private static InputStream fetchImage() {
        InputStream imageStream = null;
        HttpGet httpGet =new HttpGet(UrlConfig.getMenuUrl("ImageCoder"));
        if ( SlideActivity.httpClient==null ) {
            SlideActivity.httpClient =  SlideActivity.getHttpClient();
        }
        HttpEntity httpEntity;
        try {
            synchronized (SlideActivity.httpClient) {
                httpEntity = SlideActivity.httpClient.execute(httpGet).getEntity();
                imageStream = new  ByteArrayInputStream(EntityUtils.toByteArray(httpEntity));
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageStream;
    }
    @Override
    protected final Object doInBackground(Object[] params) {
             return fetchImage();
    }
    @Override
    protected final void onPostExecute(Object result) {
        InputStream imageStream = (InputStream) result;
        if ( imageStream!=null ) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize =  DeviceInfo.getSampleSize( SlideActivity.appContext);
            Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
            if ( bitmap!=null ) {
                bitmap.setDensity(1);
                activity.imageCoderView.setImageBitmap(bitmap);
                activity.imageCoderView.setScaleType( ImageView.ScaleType.FIT_XY);
            }
        }
    }
}
