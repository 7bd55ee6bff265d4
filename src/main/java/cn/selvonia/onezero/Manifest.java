/*
 * Holds the permission name TT_PANGOLIN as a compile-time string constant.
 */
package cn.selvonia.onezero;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.itwgame.onezero.vivo.openadsdk.permission.TT_PANGOLIN";
    }
}
