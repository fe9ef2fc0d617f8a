// Stand-in for BadgeView (q.rorbin.badgeview, not served here): the badge calls the app makes.
package q.rorbin.badgeview;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    Badge setExactMode(boolean exact);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeBackground(Drawable drawable);

    Badge setBadgeBackgroundColor(int color);

    /** Offsets from the target's edges named by the gravity; in dp when isDpValue. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** null hides the badge, "" shows a dot, other text a pill with the text. */
    Badge setBadgeText(String text);

    void hide(boolean animate);
}
