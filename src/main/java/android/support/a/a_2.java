/*
 * Holds index constants paired with two int arrays: each FontFamily_ constant is a position within
 * FontFamily, and each FontFamilyFont_ constant is a position within FontFamilyFont. For example,
 * FontFamily_fontProviderCerts is 3, which selects the fourth entry of FontFamily, so array order
 * and indices must change together.
 */
package android.support.a;

public final class a_2 {
    public static final class a_3 {
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamily = new int[]{2130772199, 2130772200, 2130772201, 2130772202, 2130772203, 2130772204};
        public static final int[] FontFamilyFont = new int[]{2130772205, 2130772206, 2130772207};
    }
}
