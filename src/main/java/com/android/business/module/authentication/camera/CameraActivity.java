/*
 * Starts the system camera with a timestamp-named JPEG in the external cache directory as its
 * output. On return it posts the file over EventBus only when the camera reports success, and it
 * finishes in every case.
 */
package com.android.business.module.authentication.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.android.business.event.TakePhotoEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 拍照: 请系统相机拍一张照片存入文件, 成功后发送 TakePhotoEvent, 然后关闭.
 */
public class CameraActivity extends Activity {

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        // This is the only activity started here, so onActivityResult never checks the request
        // code.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On cancel or failure no event is posted, so subscribers see nothing.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post(new TakePhotoEvent(photoFile));
        }
        finish();
    }
}
