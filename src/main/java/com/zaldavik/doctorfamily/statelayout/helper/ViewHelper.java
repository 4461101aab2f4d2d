/*
 * Looks up the tip TextView and the image ImageView of a state view. It reads the holder object
 * stored in the view's tag and casts it to the holder class that matches the given state type
 * constant. Callers must pass the type that matches the holder actually attached to the view, or
 * the cast throws ClassCastException.
 */
package com.zaldavik.doctorfamily.statelayout.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.doctorfamily.statelayout.holder.EmptyViewHolder;
import com.zaldavik.doctorfamily.statelayout.holder.ErrorViewHolder;
import com.zaldavik.doctorfamily.statelayout.holder.LoadingViewHolder;
import com.zaldavik.doctorfamily.statelayout.holder.NoNetworkViewHolder;
import com.zaldavik.doctorfamily.statelayout.holder.TimeOutViewHolder;

public class ViewHelper {
    /**
     * State type codes from 1 to 5, used as the switch keys in both lookups below.
     */
    public static final int ERROR = 0x01;
    public static final int EMPTY = 0x02;
    public static final int TIMEOUT = 0x03;
    public static final int NOT_NETWORK = 0x04;
    public static final int LOADING = 0x05;

    public TextView getTvTip(int type, View view) {
        switch (type) {
            case ERROR:
                return ((ErrorViewHolder) view.getTag()).tvTip;
            case EMPTY:
                return ((EmptyViewHolder) view.getTag()).tvTip;
            case TIMEOUT:
                return ((TimeOutViewHolder) view.getTag()).tvTip;
            case NOT_NETWORK:
                return ((NoNetworkViewHolder) view.getTag()).tvTip;
            case LOADING:
                return ((LoadingViewHolder) view.getTag()).tvTip;
            // Unknown type codes return null rather than throwing.
            default:
                return null;
        }
    }

    public ImageView getImg(int type, View view) {
        switch (type) {
            case ERROR:
                return ((ErrorViewHolder) view.getTag()).ivImg;
            case EMPTY:
                return ((EmptyViewHolder) view.getTag()).ivImg;
            case TIMEOUT:
                return ((TimeOutViewHolder) view.getTag()).ivImg;
            case NOT_NETWORK:
                return ((NoNetworkViewHolder) view.getTag()).ivImg;
            // LOADING has no case here, so asking for the image of a loading view returns null,
            // the same as for an unknown type.
            default:
                return null;
        }
    }

}
