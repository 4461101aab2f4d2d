// Stand-in for the phone's camera (there is none here): the frame source of the QR scanner
// (zxing.android.CaptureActivity). What is in front of the lens is a picture set with point(), as
// a test or the launcher holds a code up to the phone; the open camera hands it out as preview
// frames, one frame per request, like zxing's one-shot preview callback.
package camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public final class StandInCamera {

    /** Receives one preview frame, on the main thread. */
    public interface FrameCallback {
        void onFrame(Bitmap frame);
    }

    private static Bitmap sPicture;
    private static int sPictureCount;
    private static StandInCamera sOpen;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameCallback mPending;
    private int mDelivered = -1;

    private StandInCamera() {
    }

    /**
     * Puts a picture in front of the lens (null: nothing). A pending frame request of the open
     * camera gets it.
     */
    public static synchronized void point(Bitmap picture) {
        sPicture = picture;
        sPictureCount++;
        if (sOpen != null) {
            sOpen.deliver();
        }
    }

    /** Opens the camera; an earlier one still open is released. */
    public static synchronized StandInCamera open() {
        if (sOpen != null) {
            sOpen.release();
        }
        sOpen = new StandInCamera();
        return sOpen;
    }

    /**
     * Asks for the next preview frame. It comes as soon as a picture is in front of the lens that
     * this camera has not handed out yet (a still picture gives one frame, not a stream).
     */
    public void requestFrame(FrameCallback callback) {
        synchronized (StandInCamera.class) {
            mPending = callback;
            deliver();
        }
    }

    /** Closes the camera; a pending request is dropped. */
    public void release() {
        synchronized (StandInCamera.class) {
            mPending = null;
            if (sOpen == this) {
                sOpen = null;
            }
        }
    }

    private void deliver() {
        if (mPending == null || sPicture == null || mDelivered == sPictureCount) {
            return;
        }
        final FrameCallback callback = mPending;
        final Bitmap frame = sPicture;
        mPending = null;
        mDelivered = sPictureCount;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFrame(frame);
            }
        });
    }
}
