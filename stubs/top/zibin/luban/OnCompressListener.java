// Stands in for Luban's compression listener (top.zibin.luban), which is not served.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
