/*
 * Event that carries the captured photo file to the subscriber; the file reference cannot change
 * after construction.
 */
package com.android.business.event;

import java.io.File;

/**
 * 拍照完成事件: 带着照片文件
 */
public class TakePhotoEvent {

    private final File cameraFile;

    public TakePhotoEvent(File cameraFile) {
        this.cameraFile = cameraFile;
    }

    public File getCameraFile() {
        return cameraFile;
    }
}
