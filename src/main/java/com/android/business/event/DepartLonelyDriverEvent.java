package com.android.business.event;

import java.io.File;

/**
 * 拍照完成事件: 带着照片文件
 */
public class DepartLonelyDriverEvent {

    private final File cameraFile;

    public DepartLonelyDriverEvent(File cameraFile) {
        this.cameraFile = cameraFile;
    }

    public File getCameraFile() {
        return cameraFile;
    }
}
