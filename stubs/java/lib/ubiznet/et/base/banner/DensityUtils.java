/*
 * Stand-in for lib.ubiznet.et's banner DensityUtils (a private library no registry serves).
 */
package lib.ubiznet.et.base.banner;

import android.content.Context;

public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
