package com.zaldavik.doctorfamily.entity;

import com.zaldavik.doctorfamily.utils.HanziToPinyin;

import java.io.Serializable;

/**
 * A person shown in the contact list: name, head image, rong id and friend id. The friend
 * endpoints send these keys for family members and friends, so their beans extend this class and
 * Gson fills the fields. getFirstChar() gives the letter the list groups and sorts by.
 */
public class BaseDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String friend_id;
    private String rongId;
    private String name;
    private String headimg;

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getRongId() {
        return rongId;
    }

    public void setRongId(String rongId) {
        this.rongId = rongId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    /**
     * Upper-case initial of the name's pinyin, or '#' when the name is empty or does not start
     * with a letter.
     */
    public char getFirstChar() {
        return firstCharOf(getName());
    }

    /**
     * Upper-case initial (A-Z) of the pinyin of text, or '#' when there is none. Shared by the
     * contact beans that are grouped by letter.
     */
    public static char firstCharOf(String text) {
        if (text == null || text.trim().isEmpty()) {
            return '#';
        }
        String source = text.trim();
        String pinyin = HanziToPinyin.getPinYin(source);
        if (pinyin != null && !pinyin.trim().isEmpty()) {
            source = pinyin.trim();
        }
        return initialOf(source);
    }

    /**
     * Upper-case first char of source when it is a letter A-Z, otherwise '#'.
     */
    static char initialOf(String source) {
        if (source == null || source.isEmpty()) {
            return '#';
        }
        char c = Character.toUpperCase(source.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }
}
