// Stand-in for the image loader bundled with the RongCloud IMKit SDK (not served here); the app
// only uses its log tag.
package io.rong.imageloader.core;

public class ImageLoader {

    public static final String TAG = ImageLoader.class.getSimpleName();
}
