package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's OnCompressListener: told, on the main thread, when a compression starts
 * and the file it gave or the error it met.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
