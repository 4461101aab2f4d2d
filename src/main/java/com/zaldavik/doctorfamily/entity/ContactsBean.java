package com.zaldavik.doctorfamily.entity;

/**
 * A friend in the contacts page list, built locally from the friend list. rong_id and id are
 * stored as the rong id and friend id of BaseDetailEntity, which the list reads. pinyin is the
 * name's pinyin, used for searching and for the letter of the entry.
 */
public class ContactsBean extends BaseDetailEntity {

    private String type;
    private String pinyin;

    public void setId(String id) {
        setFriend_id(id);
    }

    public void setRong_id(String rong_id) {
        setRongId(rong_id);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Initial of the stored pinyin when there is one, otherwise of the name's pinyin.
     */
    @Override
    public char getFirstChar() {
        if (pinyin != null && !pinyin.trim().isEmpty()) {
            return initialOf(pinyin.trim());
        }
        return super.getFirstChar();
    }
}
