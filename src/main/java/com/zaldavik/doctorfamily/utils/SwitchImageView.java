/*
 * Shows an ImageView as an on/off switch, with the selectopen or selectclose drawable matching a
 * boolean flag.
 */
package com.zaldavik.doctorfamily.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaldavik.doctorfamily.R;

public class SwitchImageView extends ImageView {

    /**
     * Starts true, but no drawable is set until setSwitchStatus is first called, so the first
     * image comes from the layout.
     */
    private boolean switchStatus = true;

    public SwitchImageView(Context context) {
        super(context);
    }

    public SwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getSwitchStatus() {
        return this.switchStatus;
    }

    public void setSwitchStatus(boolean status) {
        this.switchStatus = status;
        if (switchStatus) {
            setImageResource(R.drawable.selectopen);
        } else {
            setImageResource(R.drawable.selectclose);
        }
    }

    public void changeSwitchStatus() {
        // Goes through setSwitchStatus so the drawable changes along with the flag.
        setSwitchStatus(!this.switchStatus);
    }
}
