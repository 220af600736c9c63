/*
 * Groups integer constants into two nested holders: b_2 pairs each of its two int arrays with six
 * index constants naming positions 0 to 5 in that array, and a_3 holds plain int ids. Code that
 * reads one of these arrays picks an entry with the matching index constant, so the index values
 * must stay in step with the order of the array literals.
 */
package android.support.a;

public final class a_2 {
    public static final class b_2 {
        /**
         * Index constants for FontFamilyFont: fontWeight is 1 and fontStyle is 2, so the order is
         * not alphabetical and must match the array literal below.
         */
        public static final int FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontWeight;
        /**
         * Index constants for FontFamily, 0 to 5 in declaration order, one per element of the
         * six-entry FontFamily array.
         */
        public static final int FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;

        static {
            // Values set in a static block are not compile-time constants, so other classes read
            // them at run time rather than inlining them, and they cannot serve as switch case
            // labels.
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_font = 3;
            FontFamilyFont_fontStyle = 4;
            FontFamilyFont_fontWeight = 5;
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            FontFamily = new int[]{2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130903249, 2130903257, 2130903258};
        }
    }

    /**
     * The ids here reappear with the same values in the transition package's r.a_2, so changing
     * one holder alone leaves the two disagreeing.
     */
    public static final class a_3 {
        public static final int action_container = 2131230735;
        public static final int action_divider = 2131230737;
        public static final int action_image = 2131230738;
        public static final int action_text = 2131230744;
        public static final int actions = 2131230745;
        public static final int async = 2131230762;
        public static final int blocking = 2131230768;
        public static final int chronometer = 2131230799;
        public static final int forever = 2131230849;
        public static final int icon = 2131230858;
        public static final int icon_group = 2131230859;
        public static final int info = 2131230864;
        public static final int italic = 2131230874;
        public static final int line1 = 2131230879;
        public static final int line3 = 2131230880;
        public static final int normal = 2131230912;
        public static final int notification_background = 2131230913;
        public static final int notification_main_column = 2131230914;
        public static final int notification_main_column_container = 2131230915;
        public static final int right_icon = 2131230962;
        public static final int right_side = 2131230963;
        public static final int tag_transition_group;
        public static final int text = 2131231017;
        public static final int text2 = 2131231018;
        public static final int time = 2131231024;
        public static final int title = 2131231027;

        static {
            tag_transition_group = 2131231015;
        }
    }
}
