/*
 * Writes a message to the Android log in pieces of at most MAX_LENGTH characters, with type
 * choosing the level.
 */
package com.zaldavik.doctorfamily.utils;

import android.util.Log;

public class BaseLog {
    private static final int MAX_LENGTH = 4000;// log最大容量

    public static void printDefault(int type, String tag, String msg) {
        int index = 0;
        int length = msg.length();
        // For example, a 9500-character message gives countOfSub 2, so it prints chunks [0,4000)
        // and [4000,8000) and then [8000,9500). An 8000-character message prints two full chunks
        // followed by an empty one.
        int countOfSub = length / MAX_LENGTH;

        if (countOfSub > 0) {
            for (int i = 0; i < countOfSub; i++) {
                String sub = msg.substring(index, index + MAX_LENGTH);
                printSub(type, tag, sub);
                index += MAX_LENGTH;
            }
            printSub(type, tag, msg.substring(index, length));
        } else {
            printSub(type, tag, msg);
        }
    }

    /**
     * Writes one chunk of a message at the given log level.
     *
     * @param type level, 1 (verbose) to 6 (wtf)
     * @param tag  tag
     * @param sub  chunk to write
     */
    private static void printSub(int type, String tag, String sub) {
        // Any type outside 1 to 6 prints nothing.
        switch (type) {
            case 1:
                Log.v(tag, sub);
                break;

            case 2:
                Log.d(tag, sub);
                break;

            case 3:
                Log.i(tag, sub);
                break;

            case 4:
                Log.w(tag, sub);
                break;

            case 5:
                Log.e(tag, sub);
                break;
            case 6:
                Log.wtf(tag, sub);
                break;
        }
    }
}
