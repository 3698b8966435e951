/*
 * Reports the mod-loader platform this build targets as the fixed string "fabric".
 */
package architectury_inject_jcrafttwhvaddon_common_ddeac23802b240f4b7c766dc4e3c2c9c_266501935879d8302ecb409fb0920511d5164b442dde5a234c1cd075cb537878jcrafttwhvaddoncommon114devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
