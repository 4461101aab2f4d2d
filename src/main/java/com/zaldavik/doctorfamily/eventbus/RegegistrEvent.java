package com.zaldavik.doctorfamily.eventbus;

/**
 * Posted when registration or a password reset has gone through (regegistr true).
 */
public class RegegistrEvent {

    private boolean regegistr;

    public boolean isRegegistr() {
        return regegistr;
    }

    public void setRegegistr(boolean regegistr) {
        this.regegistr = regegistr;
    }
}
