/*
 * Gives each layout name a fixed int identifier, with no methods or instance state. Some fields
 * are constants set at the declaration and the others are blank finals filled by the static block.
 * Together they rise by one from 2131558400 to 2131558427, then continue with gaps up to
 * 2131558572.
 */
package app.resources;

public final class LayoutRes {

    /**
     * Blank final set to 2131558400 in the static block, the lowest value in this class and one
     * below abc_action_bar_up_container.
     */
    public static final int abc_action_bar_title_item;

    public static final int abc_action_bar_up_container = 2131558401;

    public static final int abc_action_menu_item_layout;

    public static final int abc_action_menu_layout;

    public static final int abc_action_mode_bar = 2131558404;

    public static final int abc_action_mode_close_item_material;

    public static final int abc_activity_chooser_view;

    public static final int abc_activity_chooser_view_list_item;

    public static final int abc_alert_dialog_button_bar_material = 2131558408;

    public static final int abc_alert_dialog_material = 2131558409;

    public static final int abc_alert_dialog_title_material = 2131558410;

    /**
     * All nine fields from abc_cascading_menu_item_layout to abc_popup_menu_item_layout are blank
     * finals, numbered 2131558411 to 2131558419.
     */
    public static final int abc_cascading_menu_item_layout;

    public static final int abc_dialog_title_material;

    public static final int abc_expanded_menu_layout;

    public static final int abc_list_menu_item_checkbox;

    public static final int abc_list_menu_item_icon;

    public static final int abc_list_menu_item_layout;

    public static final int abc_list_menu_item_radio;

    public static final int abc_popup_menu_header_item_layout;

    public static final int abc_popup_menu_item_layout;

    public static final int abc_screen_content_include = 2131558420;

    public static final int abc_screen_simple;

    public static final int abc_screen_simple_overlay_action_mode;

    public static final int abc_screen_toolbar;

    public static final int abc_search_dropdown_item_icons_2line;

    public static final int abc_search_view;

    public static final int abc_select_dialog_material = 2131558426;

    public static final int abc_tooltip;

    /**
     * 2131558480 breaks the sequence. The notification and select_dialog values that follow still
     * rise but skip numbers, for example from 2131558554 to 2131558561.
     */
    public static final int custom_dialog = 2131558480;

    public static final int notification_action = 2131558553;

    public static final int notification_action_tombstone = 2131558554;

    public static final int notification_template_custom_big = 2131558561;

    public static final int notification_template_icon_group = 2131558562;

    public static final int notification_template_part_chronometer = 2131558566;

    public static final int notification_template_part_time = 2131558567;

    public static final int select_dialog_item_material = 2131558569;

    public static final int select_dialog_multichoice_material = 2131558570;

    public static final int select_dialog_singlechoice_material = 2131558571;

    /**
     * Blank final set to 2131558572, one above select_dialog_singlechoice_material. It is the
     * highest value here and the only static-block entry outside the first sequence.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Fills every blank final in declaration order, exactly once each as the compiler
        // requires. A number changed here is read by callers at run time. A number changed at an
        // in-place declaration needs callers recompiled, because they hold the value from their
        // own compilation.
        abc_action_bar_title_item = 2131558400;
        abc_action_menu_item_layout = 2131558402;
        abc_action_menu_layout = 2131558403;
        abc_action_mode_close_item_material = 2131558405;
        abc_activity_chooser_view = 2131558406;
        abc_activity_chooser_view_list_item = 2131558407;
        abc_cascading_menu_item_layout = 2131558411;
        abc_dialog_title_material = 2131558412;
        abc_expanded_menu_layout = 2131558413;
        abc_list_menu_item_checkbox = 2131558414;
        abc_list_menu_item_icon = 2131558415;
        abc_list_menu_item_layout = 2131558416;
        abc_list_menu_item_radio = 2131558417;
        abc_popup_menu_header_item_layout = 2131558418;
        abc_popup_menu_item_layout = 2131558419;
        abc_screen_simple = 2131558421;
        abc_screen_simple_overlay_action_mode = 2131558422;
        abc_screen_toolbar = 2131558423;
        abc_search_dropdown_item_icons_2line = 2131558424;
        abc_search_view = 2131558425;
        abc_tooltip = 2131558427;
        support_simple_spinner_dropdown_item = 2131558572;
    }
}
