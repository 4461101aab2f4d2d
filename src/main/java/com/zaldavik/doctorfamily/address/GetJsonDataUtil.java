package com.zaldavik.doctorfamily.address;

import android.content.Context;
import android.content.res.AssetManager;

import com.zaldavik.doctorfamily.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file from the assets folder, e.g. the province/city/area list address.json.
 */
public class GetJsonDataUtil {

    /**
     * Returns the whole file as one string (UTF-8, line breaks dropped). A missing or unreadable
     * file gives whatever was read so far, possibly "".
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            LogUtil.e("GetJsonDataUtil:" + e.toString());
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException ignored) {
                }
            }
        }
        return stringBuilder.toString();
    }
}
