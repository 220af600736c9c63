package android.support.transition;

public final class r {
    public static final class a_2 {
        public static final int action_container = 2131230735;
        public static final int action_divider = 2131230737;
        public static final int action_image = 2131230738;
        public static final int action_text = 2131230744;
        public static final int actions = 2131230745;
        public static final int async = 2131230762;
        public static final int blocking = 2131230768;
        public static final int chronometer = 2131230799;
        public static final int forever = 2131230849;
        public static final int ghost_view = 2131230850;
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
        public static final int parent_matrix = 2131230930;
        public static final int right_icon = 2131230962;
        public static final int right_side = 2131230963;
        public static final int save_image_matrix = 2131230969;
        public static final int save_non_transition_alpha;
        public static final int save_scale_type = 2131230971;
        public static final int tag_transition_group = 2131231015;
        public static final int text = 2131231017;
        public static final int text2 = 2131231018;
        public static final int time = 2131231024;
        public static final int title = 2131231027;
        public static final int transition_current_scene;
        public static final int transition_layout_save;
        public static final int transition_position = 2131231040;
        public static final int transition_scene_layoutid_cache = 2131231041;
        public static final int transition_transform = 2131231042;

        static {
            save_non_transition_alpha = 2131230970;
            transition_current_scene = 2131231038;
            transition_layout_save = 2131231039;
        }
    }
}
