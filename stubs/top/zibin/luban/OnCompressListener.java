// Stand-in for Luban (top.zibin.luban, not served): progress of one image compression. All calls
// arrive on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Compression of an image is about to start. */
    void onStart();

    /** The compressed image (or the original, when it was small enough to keep). */
    void onSuccess(File file);

    /** The image could not be read or written. */
    void onError(Throwable e);
}
