/*
 * Caps an EditText's content by a weighted length, where characters in U+4E00–U+9FA5 count two and
 * all others count one. On each change it recounts the whole text. At the first character that
 * pushes the count past the limit, it cuts the text just before that character and restores the
 * cursor.
 */
package com.zaldavik.doctorfamily.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

class myTextWatcher implements TextWatcher{
    private EditText myEditText;
    private int mAsciiLength = -1;

    public myTextWatcher(EditText et, int AsciiLength) {
        myEditText = et;
        mAsciiLength = AsciiLength;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null field, or a limit of zero or less, turns the check off.
        if (myEditText == null || mAsciiLength <= 0) {
            return;
        }
        Editable edt = myEditText.getText();
        String text = edt.toString();

        // 得到光标结束位置 ，超过最大数后记录刚超出的数字索引进行控制
        int selectionEnd = Selection.getSelectionEnd(edt);
        int asciiNum = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            LogUtil.e(c+"");
            if (!String.valueOf(c).matches("[\u4E00-\u9FA5]")) {
                asciiNum++;
                LogUtil.e("非汉字");
            } else {
                asciiNum += 2;
                LogUtil.e("汉字");
            }
            if (asciiNum > mAsciiLength) {
                LogUtil.e("大于20");
                // With a limit of 5, "ab中文" counts 1, 2, 4, 6, so i = 3 and "ab中" is kept. setText
                // re-enters this watcher if it is attached to the field, but the shorter text is
                // within the limit.
                String newText = text.substring(0, i);
                myEditText.setText(newText);
                edt = myEditText.getText();
                int newLength = edt.length();
                if (selectionEnd > newLength) {
                    selectionEnd = edt.length();
                }
                Selection.setSelection(edt, selectionEnd);
                break; //超出最大字数就跳出循环
            }
        }
    }

    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        int tempLength = temp.trim().length();
    }


}
