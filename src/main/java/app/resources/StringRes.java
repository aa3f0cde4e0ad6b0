/*
 * Assigns a fixed int identifier to each string name; there are no methods and no instance state.
 * Values from 2131886080 to 2131886106 rise by one in declaration order, whether set in place or
 * in the static block. The last two fields jump to 2131886575 and 2131886576.
 */
package app.resources;

public final class StringRes {

    public static final int abc_action_bar_home_description = 2131886080;

    /**
     * Blank final: the static block gives it 2131886081, between the in-place 2131886080 above and
     * 2131886082 below.
     */
    public static final int abc_action_bar_up_description;

    public static final int abc_action_menu_overflow_description = 2131886082;

    public static final int abc_action_mode_done = 2131886083;

    public static final int abc_activity_chooser_view_see_all;

    public static final int abc_activitychooserview_choose_application;

    public static final int abc_capital_off = 2131886086;

    public static final int abc_capital_on = 2131886087;

    /**
     * The ten shortcut-label fields from abc_menu_alt_shortcut_label through
     * abc_prepend_shortcut_label are all blank finals, numbered 2131886088 to 2131886097.
     */
    public static final int abc_menu_alt_shortcut_label;

    public static final int abc_menu_ctrl_shortcut_label;

    public static final int abc_menu_delete_shortcut_label;

    public static final int abc_menu_enter_shortcut_label;

    public static final int abc_menu_function_shortcut_label;

    public static final int abc_menu_meta_shortcut_label;

    public static final int abc_menu_shift_shortcut_label;

    public static final int abc_menu_space_shortcut_label;

    public static final int abc_menu_sym_shortcut_label;

    public static final int abc_prepend_shortcut_label;

    public static final int abc_search_hint = 2131886098;

    public static final int abc_searchview_description_clear = 2131886099;

    public static final int abc_searchview_description_query = 2131886100;

    public static final int abc_searchview_description_search;

    public static final int abc_searchview_description_submit = 2131886102;

    public static final int abc_searchview_description_voice = 2131886103;

    public static final int abc_shareactionprovider_share_with;

    public static final int abc_shareactionprovider_share_with_application;

    public static final int abc_toolbar_collapse_description = 2131886106;

    /**
     * Jumps from 2131886106 to 2131886575; status_bar_notification_info_overflow follows at the
     * next number.
     */
    public static final int search_menu_title = 2131886575;

    public static final int status_bar_notification_info_overflow = 2131886576;

    static {
        // Sets the blank finals in declaration order, each exactly once for the class to compile.
        // Because they are not constant expressions, none of them can be a switch case label.
        // Other classes read them at run time, which triggers this block.
        abc_action_bar_up_description = 2131886081;
        abc_activity_chooser_view_see_all = 2131886084;
        abc_activitychooserview_choose_application = 2131886085;
        abc_menu_alt_shortcut_label = 2131886088;
        abc_menu_ctrl_shortcut_label = 2131886089;
        abc_menu_delete_shortcut_label = 2131886090;
        abc_menu_enter_shortcut_label = 2131886091;
        abc_menu_function_shortcut_label = 2131886092;
        abc_menu_meta_shortcut_label = 2131886093;
        abc_menu_shift_shortcut_label = 2131886094;
        abc_menu_space_shortcut_label = 2131886095;
        abc_menu_sym_shortcut_label = 2131886096;
        abc_prepend_shortcut_label = 2131886097;
        abc_searchview_description_search = 2131886101;
        abc_shareactionprovider_share_with = 2131886104;
        abc_shareactionprovider_share_with_application = 2131886105;
    }
}
