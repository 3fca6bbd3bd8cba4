package com.sensetime.liveness.motion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for SenseTime's motion liveness SDK screen (a device SDK, not to be had): no face
 * detection; it writes one small JPEG per motion of extra_sequences into RESULT_PATH and returns
 * RESULT_OK. Difficulty and voice prompts mean nothing without a camera, so they are not read.
 */
public class MotionLivenessActivity extends Activity {

    public static final String RESULT_PATH = System.getProperty("java.io.tmpdir") + File.separator + "liveness" + File.separator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] sequences = getIntent().getIntArrayExtra("extra_sequences");
        File dir = new File(RESULT_PATH);
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            if (old.getName().endsWith(".jpg")) {
                old.delete();
            }
        }
        for (int i = 0; i < sequences.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF000000 | (sequences[i] * 0x3F3F3F));
            try (FileOutputStream out = new FileOutputStream(RESULT_PATH + "motion_" + i + ".jpg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        setResult(RESULT_OK);
        finish();
    }
}
