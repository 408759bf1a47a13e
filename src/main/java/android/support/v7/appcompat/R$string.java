package android.support.v7.appcompat;

/**
 * String resource IDs, type byte 0x07 in 2131230720 (0x7F070000). These constants are inlined into
 * callers, so all code must be rebuilt together when the values change.
 */
public final class R$string {
   public static final int abc_action_bar_home_description = 2131230720;
   public static final int abc_action_bar_home_description_format = 2131230721;
   public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
   public static final int abc_action_bar_up_description = 2131230723;
   public static final int abc_action_menu_overflow_description = 2131230724;
   public static final int abc_action_mode_done = 2131230725;
   public static final int abc_activity_chooser_view_see_all = 2131230726;
   public static final int abc_activitychooserview_choose_application = 2131230727;
   public static final int abc_capital_off = 2131230728;
   public static final int abc_capital_on = 2131230729;
   /**
    * These font-family strings sit at 2131230894 onward while the lines around them start at
    * 2131230720. The declaration order here is not the ID order, so nothing may assume the IDs are
    * sorted.
    */
   public static final int abc_font_family_body_1_material = 2131230894;
   public static final int abc_font_family_body_2_material = 2131230895;
   public static final int abc_font_family_button_material = 2131230896;
   public static final int abc_font_family_caption_material = 2131230897;
   public static final int abc_font_family_display_1_material = 2131230898;
   public static final int abc_font_family_display_2_material = 2131230899;
   public static final int abc_font_family_display_3_material = 2131230900;
   public static final int abc_font_family_display_4_material = 2131230901;
   public static final int abc_font_family_headline_material = 2131230902;
   public static final int abc_font_family_menu_material = 2131230903;
   public static final int abc_font_family_subhead_material = 2131230904;
   public static final int abc_font_family_title_material = 2131230905;
   public static final int abc_search_hint = 2131230730;
   public static final int abc_searchview_description_clear = 2131230731;
   public static final int abc_searchview_description_query = 2131230732;
   public static final int abc_searchview_description_search = 2131230733;
   public static final int abc_searchview_description_submit = 2131230734;
   public static final int abc_searchview_description_voice = 2131230735;
   public static final int abc_shareactionprovider_share_with = 2131230736;
   public static final int abc_shareactionprovider_share_with_application = 2131230737;
   public static final int abc_toolbar_collapse_description = 2131230738;
   /**
    * 2131230839 is 0x7F070077: entry 0x77 of the shared string table, assigned alongside strings
    * from other libraries.
    */
   public static final int search_menu_title = 2131230839;
   public static final int status_bar_notification_info_overflow = 2131230840;
}
