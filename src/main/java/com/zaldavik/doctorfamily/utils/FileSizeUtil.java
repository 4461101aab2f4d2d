package com.zaldavik.doctorfamily.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Sizes of files and folders.
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of the file, or of everything under the folder, in the given unit (1 B, 2 KB, 3 MB,
     * 4 GB), rounded to two decimals. 0 when the path does not exist.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        if (filePath == null) {
            return 0;
        }
        File file = new File(filePath);
        long size = file.isDirectory() ? folderSize(file) : file.length();
        return format(size, sizeType);
    }

    private static long folderSize(File dir) {
        long size = 0;
        File[] children = dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            size += child.isDirectory() ? folderSize(child) : child.length();
        }
        return size;
    }

    private static double format(long size, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024d;
                break;
            case SIZETYPE_MB:
                value = size / (1024d * 1024d);
                break;
            case SIZETYPE_GB:
                value = size / (1024d * 1024d * 1024d);
                break;
            case SIZETYPE_B:
            default:
                value = size;
                break;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
