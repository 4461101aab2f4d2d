/*
 * Encodes text as a QR code with zxing's QRCodeWriter and paints the returned bit matrix into an
 * ARGB bitmap, one pixel per matrix cell.
 */
package com.zaldavik.doctorfamily.zxing.encode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes.
 */
public class CodeCreator {

    /**
     * A width x height QR code of content (UTF-8), black on white with a one-module margin.
     * Returns null for empty content or content too long to encode.
     */
    public static Bitmap Create2DCode(String content, int width, int height) {
        // Non-positive sizes also return null here, before zxing is asked.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            // Checked writer failures and argument errors from zxing both end as null rather than
            // an exception.
            return null;
        }
        // The bitmap is sized from the matrix, which QRCodeWriter can make larger than width x
        // height when the code needs more modules.
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                // Row-major layout: cell (x, y) lands at y * matrixWidth + x, the stride setPixels
                // expects below.
                pixels[y * matrixWidth + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }
}
