// Stand-in for the BadgeView library (q.rorbin.badgeview, not served): a number badge attached to
// a target view. Only the members this app calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** Attaches the badge to this view (drawn over it). */
    Badge bindTarget(View targetView);

    /** Where the badge sits on the target, as android.view.Gravity flags. */
    Badge setBadgeGravity(int gravity);

    /** The number shown; 0 hides the badge, a negative number shows a plain dot. */
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();
}
