package android.support.d;

public final class r {
    public static final class a_2 {
        public static final int async = 2131689543;
        public static final int blocking = 2131689544;
        public static final int forever = 2131689545;
        public static final int ghost_view = 2131689476;
        public static final int icon = 2131689577;
        public static final int italic = 2131689546;
        public static final int normal = 2131689502;
        public static final int parent_matrix = 2131689482;
        public static final int save_image_matrix = 2131689485;
        public static final int save_non_transition_alpha = 2131689486;
        public static final int save_scale_type = 2131689487;
        public static final int text = 2131689489;
        public static final int text2 = 2131689490;
        public static final int title = 2131689493;
        public static final int transition_current_scene = 2131689494;
        public static final int transition_layout_save = 2131689495;
        public static final int transition_position = 2131689496;
        public static final int transition_scene_layoutid_cache = 2131689497;
        public static final int transition_transform = 2131689498;
        public static final int line1 = 2131689480;
        public static final int line3 = 2131689481;
        public static final int action_text = 2131690291;
        public static final int time = 2131690300;
        public static final int chronometer = 2131690301;
        public static final int action0 = 2131690292;
        public static final int action_image = 2131690290;
        public static final int end_padder = 2131690307;
        public static final int right_icon = 2131690304;
        public static final int notification_main_column = 2131690298;
        public static final int notification_main_column_container = 2131690297;
        public static final int info = 2131690302;
        public static final int media_actions = 2131690295;
        public static final int action_divider = 2131690296;
        public static final int status_bar_latest_event_content = 2131690294;
        public static final int cancel_action = 2131690293;
        public static final int actions = 2131690305;
        public static final int notification_background = 2131690303;
        public static final int right_side = 2131690299;
        public static final int icon_group = 2131690306;
        public static final int action_container = 2131690289;
    }
}
