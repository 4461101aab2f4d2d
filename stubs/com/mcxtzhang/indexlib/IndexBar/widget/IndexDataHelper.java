// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib, not served): fills pinyin and index
// tags of the source items, sorts them and lists the tags for the IndexBar.
package com.mcxtzhang.indexlib.IndexBar.widget;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class IndexDataHelper {

    static final String OTHER_TAG = "#";

    /** Han-to-Latin transliterator (Android 10+ and Robolectric); null when not available. */
    private static Object sTransliterator;
    private static boolean sTransliteratorTried;

    private IndexDataHelper() {
    }

    /**
     * Gives every item that needs pinyin its upper-case pinyin and its tag (first letter A-Z,
     * else "#"), then sorts the list in place: items that keep their own tag first (in their
     * order), then by pinyin, with "#" items last.
     */
    static <T extends BaseIndexPinyinBean> void sortSourceDatas(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        for (T bean : datas) {
            if (!bean.isNeedToPinyin()) {
                continue;
            }
            String pinyin = toPinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            char first = pinyin.isEmpty() ? ' ' : pinyin.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_TAG);
        }
        Collections.sort(datas, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                boolean lhsPinned = !lhs.isNeedToPinyin();
                boolean rhsPinned = !rhs.isNeedToPinyin();
                if (lhsPinned || rhsPinned) {
                    return lhsPinned == rhsPinned ? 0 : (lhsPinned ? -1 : 1);
                }
                boolean lhsOther = OTHER_TAG.equals(lhs.getBaseIndexTag());
                boolean rhsOther = OTHER_TAG.equals(rhs.getBaseIndexTag());
                if (lhsOther != rhsOther) {
                    return lhsOther ? 1 : -1;
                }
                return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
            }
        });
    }

    /** The distinct tags of the (sorted) items, in list order. */
    static List<String> getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas) {
        List<String> tags = new ArrayList<>();
        if (datas == null) {
            return tags;
        }
        for (BaseIndexPinyinBean bean : datas) {
            String tag = bean.getBaseIndexTag();
            if (tag != null && !tags.contains(tag)) {
                tags.add(tag);
            }
        }
        return tags;
    }

    /**
     * Upper-case pinyin of the text: each Chinese character becomes its syllable (without tone),
     * other characters are kept.
     */
    static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                sb.append(hanToLatin(String.valueOf(c)));
            } else {
                sb.append(c);
            }
        }
        return sb.toString().toUpperCase(Locale.ENGLISH);
    }

    private static synchronized String hanToLatin(String han) {
        if (!sTransliteratorTried) {
            sTransliteratorTried = true;
            try {
                sTransliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (Throwable e) {
                // Before Android 10 there is no transliterator: the character stays as it is.
                sTransliterator = null;
            }
        }
        if (sTransliterator == null) {
            return han;
        }
        return ((android.icu.text.Transliterator) sTransliterator).transliterate(han).trim();
    }
}
