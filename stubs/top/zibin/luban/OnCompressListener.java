// Stand-in for Luban's top.zibin.luban.OnCompressListener (Luban not served): told, on the main thread, when one
// image's compression starts, and then its result file or its error.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
