package com.torbetix.notetaker;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f060000;
        public static final int ga_reportUncaughtExceptions=0x7f060001;
    }
    public static final class drawable {
        public static final int ic_action_delete=0x7f020000;
        public static final int ic_action_new=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int preview=0x7f020003;
        public static final int pushpin=0x7f020004;
    }
    public static final class id {
        public static final int action_moreapps=0x7f09000b;
        public static final int action_rateapp=0x7f09000a;
        public static final int ad_layout=0x7f090001;
        public static final int date=0x7f090006;
        public static final int home_layout=0x7f090000;
        public static final int icon=0x7f090004;
        public static final int label=0x7f090005;
        public static final int main_button=0x7f090007;
        public static final int menu_delete=0x7f09000c;
        public static final int menu_new=0x7f090009;
        public static final int new_button=0x7f090008;
        public static final int note=0x7f090003;
        public static final int parent_layout=0x7f090002;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_note_editor=0x7f030001;
        public static final int note_item_layout=0x7f030002;
        public static final int widget_layout=0x7f030003;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
        public static final int activity_note_editor=0x7f080001;
    }
    public static final class string {
        public static final int action_moreapps=0x7f05000a;
        public static final int action_rateapp=0x7f050009;
        public static final int ad_id=0x7f050001;
        public static final int app_name=0x7f050002;
        public static final int ga_trackingId=0x7f050000;
        public static final int hello_world=0x7f050007;
        public static final int list_title=0x7f050003;
        public static final int menu_delete=0x7f050006;
        public static final int menu_new=0x7f050005;
        public static final int menu_settings=0x7f050004;
        public static final int title_activity_note_editor=0x7f050008;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int EditorTheme=0x7f070002;
    }
    public static final class xml {
        public static final int notetaker_appwidget=0x7f040000;
    }
}
