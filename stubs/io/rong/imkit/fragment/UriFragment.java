// Stand-in for the RongCloud IMKit SDK (not served here): base of the kit's fragments, configured
// by a rong:// URI (set with setUri, else taken from the host activity's intent data).
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class UriFragment extends Fragment {

    public static final String RONG_URI = "RongUri";

    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
        Bundle args = getArguments();
        if (args != null) {
            args.putParcelable(RONG_URI, uri);
        } else if (!isStateSaved()) {
            args = new Bundle();
            args.putParcelable(RONG_URI, uri);
            setArguments(args);
        }
    }

    public Uri getUri() {
        if (uri == null && getArguments() != null) {
            uri = getArguments().getParcelable(RONG_URI);
        }
        if (uri == null && getActivity() != null && getActivity().getIntent() != null) {
            uri = getActivity().getIntent().getData();
        }
        return uri;
    }
}
