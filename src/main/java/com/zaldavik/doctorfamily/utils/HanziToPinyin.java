package com.zaldavik.doctorfamily.utils;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * Chinese characters to toneless lower-case pinyin, syllables run together ("张三" gives
 * "zhangsan"); other characters are kept. Uses the platform's ICU transliterator (Android 10
 * and later); on older systems the text is only lower-cased.
 */
public class HanziToPinyin {
    private static Object sTransliterator;

    public static synchronized String getPinYin(String chinese) {
        if (chinese == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return chinese.toLowerCase(Locale.ROOT);
        }
        Transliterator transliterator = transliterator();
        StringBuilder result = new StringBuilder(chinese.length() * 4);
        for (int i = 0; i < chinese.length(); ) {
            int codePoint = chinese.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                result.append(transliterator.transliterate(character).trim());
            } else {
                result.append(character);
            }
            i += Character.charCount(codePoint);
        }
        return result.toString().toLowerCase(Locale.ROOT);
    }

    private static Transliterator transliterator() {
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return (Transliterator) sTransliterator;
    }
}
