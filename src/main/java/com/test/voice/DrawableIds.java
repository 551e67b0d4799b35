/*
 * Re-exports drawable resource ids from the generated R.drawable class as named public int
 * constants, grouped under short comments for buttons, recording, pictures, calls, message status,
 * voice and emoji. Each field takes its value from one R.drawable field, and every field but
 * customer_service_icon has the same name as its resource. Renaming or deleting a drawable file
 * therefore means editing the matching line here. The numbers come from the build tools and can
 * change between builds, so refer to a field instead of storing its value.
 */
package com.test.voice;

/**
 * The class is final and holds only static fields, so the constants are read statically and there
 * is no instance state.
 */
public final class DrawableIds {
	/**
	 * Application-level images, listed apart from the chat groups further down.
	 */
	public static final int logo=R.drawable.logo;
	public static final int ic_launcher=R.drawable.ic_launcher;
	/**
	 * The only field whose name differs from its resource: the constant is customer_service_icon
	 * but it reads R.drawable.customer_service, so search for both names when renaming.
	 */
	public static final int customer_service_icon=R.drawable.customer_service;
	
	/**
	 * These share the ease_chatfrom_bg and ease_chatto_bg prefixes with the focused and normal
	 * entries that BackgroundIds reads from R.mipmap; keep the two classes in step when a bubble
	 * image is added or removed.
	 */
	public static final int ease_chatfrom_bg=R.drawable.ease_chatfrom_bg;
	public static final int ease_chatto_bg=R.drawable.ease_chatto_bg;
	public static final int ease_common_tab_bg=R.drawable.ease_common_tab_bg;
	/**
	 * A base id followed by its _nor and _pressed variants; the same base, normal and pressed
	 * triple recurs for the voice and keyboard mode buttons.
	 */
	public static final int ease_type_select_btn=R.drawable.ease_type_select_btn;
	public static final int ease_type_select_btn_nor=R.drawable.ease_type_select_btn_nor;
	public static final int ease_type_select_btn_pressed=R.drawable.ease_type_select_btn_pressed;
	public static final int ease_to_group_details_normal=R.drawable.ease_to_group_details_normal;
	public static final int ease_mm_title_back=R.drawable.ease_mm_title_back;
	//buttons
	public static final int ease_btn_blue_normal_shape=R.drawable.ease_btn_blue_normal_shape;
	/**
	 * The selector id and the two shape ids point at separate resources; replacing one shape file
	 * does not touch the selector's field.
	 */
	public static final int ease_btn_blue_pressed_shape=R.drawable.ease_btn_blue_pressed_shape;
	public static final int ease_btn_blue_selector=R.drawable.ease_btn_blue_selector;
	public static final int ease_btn_cancel_bj=R.drawable.ease_btn_cancel_bj;
	public static final int ease_btn_cancel_normal_shape=R.drawable.ease_btn_cancel_normal_shape;
	public static final int ease_btn_cancel_pressed_shape=R.drawable.ease_btn_cancel_pressed_shape;
	
	/**
	 * The em_ prefix marks a second set beside the ease_ set, and both em_common_tab_bg and
	 * ease_common_tab_bg exist, so check which prefix a screen uses before changing either.
	 */
	public static final int em_common_tab_bg=R.drawable.em_common_tab_bg;
	public static final int em_icon_title_back=R.drawable.em_icon_title_back;
	/**
	 * The rating bar and the two star icons are three separate ids; replacing the star images
	 * means updating whichever of them the code references.
	 */
	public static final int em_ratingbar_drawable=R.drawable.em_ratingbar_drawable;
	public static final int em_bg_sumbit_button=R.drawable.em_bg_sumbit_button;
	public static final int em_bg_button_satisfaction=R.drawable.em_bg_button_satisfaction;
	public static final int em_icon_star_normal=R.drawable.em_icon_star_normal;
	public static final int em_icon_star_select=R.drawable.em_icon_star_select;
	/**
	 * The field mirrors the resource file name exactly as spelled; changing the right-hand side
	 * without renaming the file leaves no matching R.drawable field and the build fails.
	 */
	public static final int em_timestampe_bg=R.drawable.em_timestampe_bg;
	public static final int em_edit_text_bg=R.drawable.em_edit_text_bg;
	public static final int em_shape_input_bg=R.drawable.em_shape_input_bg;
	public static final int em_context_menu_item_bg=R.drawable.em_context_menu_item_bg;
	
	//default avatar
	public static final int ease_default_avatar=R.drawable.ease_default_avatar;
	//default expression
	public static final int ease_default_expression=R.drawable.ease_default_expression;
	//default image
	public static final int ease_default_image=R.drawable.ease_default_image;
	//delete expression
	public static final int ease_delete_expression=R.drawable.ease_delete_expression;
	//emojicon selected
	public static final int ease_dot_emojicon_selected=R.drawable.ease_dot_emojicon_selected;
	//emojicon unseleced
	public static final int ease_dot_emojicon_unselected=R.drawable.ease_dot_emojicon_unselected;
	//ease_mm_title_remove
	public static final int ease_mm_title_remove=R.drawable.ease_mm_title_remove;
	//chat send button
	public static final int ease_chat_send_btn_selector=R.drawable.ease_chat_send_btn_selector;
	
	
	
	
	//microphone
	public static final int ease_chatting_setmode_voice_btn=R.drawable.ease_chatting_setmode_voice_btn;
	/**
	 * Normal and pressed variants of ease_chatting_setmode_voice_btn; the keyboard mode button in
	 * the emoji group follows the same three-part naming.
	 */
	public static final int ease_chatting_setmode_voice_btn_normal=R.drawable.ease_chatting_setmode_voice_btn_normal;
	public static final int ease_chatting_setmode_voice_btn_pressed=R.drawable.ease_chatting_setmode_voice_btn_pressed;
	public static final int ease_chat_press_speak_btn=R.drawable.ease_chat_press_speak_btn;
	//recording
	public static final int ease_record_animate_01=R.drawable.ease_record_animate_01;
	/**
	 * The recording frames run from 01 to 14 with two digits, so they sort in order by name; there
	 * are fourteen fields, with no 00 or 15.
	 */
	public static final int ease_record_animate_02=R.drawable.ease_record_animate_02;
	public static final int ease_record_animate_03=R.drawable.ease_record_animate_03;
	public static final int ease_record_animate_04=R.drawable.ease_record_animate_04;
	public static final int ease_record_animate_05=R.drawable.ease_record_animate_05;
	public static final int ease_record_animate_06=R.drawable.ease_record_animate_06;
	public static final int ease_record_animate_07=R.drawable.ease_record_animate_07;
	public static final int ease_record_animate_08=R.drawable.ease_record_animate_08;
	public static final int ease_record_animate_09=R.drawable.ease_record_animate_09;
	public static final int ease_record_animate_10=R.drawable.ease_record_animate_10;
	public static final int ease_record_animate_11=R.drawable.ease_record_animate_11;
	public static final int ease_record_animate_12=R.drawable.ease_record_animate_12;
	public static final int ease_record_animate_13=R.drawable.ease_record_animate_13;
	public static final int ease_record_animate_14=R.drawable.ease_record_animate_14;	
	/**
	 * ease_recording_text_hint_bg here and ease_recording_hint_bg under message status are two
	 * different resources despite the similar names.
	 */
	public static final int ease_recording_text_hint_bg=R.drawable.ease_recording_text_hint_bg;
	//picture
	public static final int ease_chat_takepic_selector=R.drawable.ease_chat_takepic_selector;
	/**
	 * Two selector ids first, then a normal and pressed pair for each of the take-picture and
	 * image buttons.
	 */
	public static final int ease_chat_image_selector=R.drawable.ease_chat_image_selector;
	public static final int ease_chat_takepic_normal=R.drawable.ease_chat_takepic_normal;
	public static final int ease_chat_takepic_pressed=R.drawable.ease_chat_takepic_pressed;
	public static final int ease_chat_image_normal=R.drawable.ease_chat_image_normal;
	public static final int ease_chat_image_pressed=R.drawable.ease_chat_image_pressed;
	//file
	public static final int ease_chat_item_file=R.drawable.ease_chat_item_file;
	//video
	public static final int ease_video_play_btn_small_nor=R.drawable.ease_video_play_btn_small_nor;
	//calls
	public static final int ease_chat_video_call_receive=R.drawable.ease_chat_video_call_receive;
	/**
	 * Four call icons, one for each pairing of video or voice with receive or self.
	 */
	public static final int ease_chat_video_call_self=R.drawable.ease_chat_video_call_self;
	public static final int ease_chat_voice_call_receive=R.drawable.ease_chat_voice_call_receive;
	public static final int ease_chat_voice_call_self=R.drawable.ease_chat_voice_call_self;
	
	//message status
	public static final int ease_msg_state_fail_resend=R.drawable.ease_msg_state_fail_resend;
	/**
	 * ease_msg_state_fail_resend and ease_msg_state_failed_resend are distinct resources that
	 * differ only by the ed suffix, so confirm which one a layout or adapter uses before replacing
	 * either.
	 */
	public static final int ease_msg_state_failed_resend=R.drawable.ease_msg_state_failed_resend;
	public static final int ease_msg_state_fail_resend_pressed=R.drawable.ease_msg_state_fail_resend_pressed;
	/**
	 * Listed under message status although its name refers to recording.
	 */
	public static final int ease_recording_hint_bg=R.drawable.ease_recording_hint_bg;
	//voice
	public static final int ease_chatfrom_voice_playing_f1=R.drawable.ease_chatfrom_voice_playing_f1;
	/**
	 * Each side has three numbered frames, f1 to f3, plus an unnumbered id with the same base
	 * name; the unnumbered one is a separate resource, not a fourth frame.
	 */
	public static final int ease_chatfrom_voice_playing_f2=R.drawable.ease_chatfrom_voice_playing_f2;
	public static final int ease_chatfrom_voice_playing_f3=R.drawable.ease_chatfrom_voice_playing_f3;
	public static final int ease_chatfrom_voice_playing=R.drawable.ease_chatfrom_voice_playing;
	public static final int ease_chatto_voice_playing_f1=R.drawable.ease_chatto_voice_playing_f1;
	public static final int ease_chatto_voice_playing_f2=R.drawable.ease_chatto_voice_playing_f2;
	public static final int ease_chatto_voice_playing_f3=R.drawable.ease_chatto_voice_playing_f3;
	public static final int ease_chatto_voice_playing=R.drawable.ease_chatto_voice_playing;
	/**
	 * voice_from_icon and voice_to_icon lack the ease_ prefix that the rest of this group carries.
	 */
	public static final int voice_from_icon=R.drawable.voice_from_icon;
	public static final int voice_to_icon=R.drawable.voice_to_icon;
	public static final int ease_voice_unread=R.drawable.ease_voice_unread;
	
	
	//emoji
	public static final int ease_chatting_setmode_keyboard_btn=R.drawable.ease_chatting_setmode_keyboard_btn;
	/**
	 * Keyboard mode button in base, normal and pressed forms, mirroring the voice mode triple
	 * above.
	 */
	public static final int ease_chatting_setmode_keyboard_btn_normal=R.drawable.ease_chatting_setmode_keyboard_btn_normal;
	public static final int ease_chatting_setmode_keyboard_btn_pressed=R.drawable.ease_chatting_setmode_keyboard_btn_pressed;
	/**
	 * This button uses enable and normal variants rather than the pressed naming used elsewhere in
	 * the class.
	 */
	public static final int ease_chatting_biaoqing_btn_enable=R.drawable.ease_chatting_biaoqing_btn_enable;
	public static final int ease_chatting_biaoqing_btn_normal=R.drawable.ease_chatting_biaoqing_btn_normal;
	/**
	 * ee_1 to ee_35 have no leading zeros, unlike the recording frames, so a plain text sort does
	 * not follow the numbers: ee_10 sorts before ee_2.
	 */
	public static final int ee_1=R.drawable.ee_1;
	public static final int ee_2=R.drawable.ee_2;
	public static final int ee_3=R.drawable.ee_3;
	public static final int ee_4=R.drawable.ee_4;
	public static final int ee_5=R.drawable.ee_5;
	public static final int ee_6=R.drawable.ee_6;
	public static final int ee_7=R.drawable.ee_7;
	public static final int ee_8=R.drawable.ee_8;
	public static final int ee_9=R.drawable.ee_9;
	public static final int ee_10=R.drawable.ee_10;
	public static final int ee_11=R.drawable.ee_11;
	public static final int ee_12=R.drawable.ee_12;
	public static final int ee_13=R.drawable.ee_13;
	public static final int ee_14=R.drawable.ee_14;
	public static final int ee_15=R.drawable.ee_15;
	public static final int ee_16=R.drawable.ee_16;
	public static final int ee_17=R.drawable.ee_17;
	public static final int ee_18=R.drawable.ee_18;
	public static final int ee_19=R.drawable.ee_19;
	public static final int ee_20=R.drawable.ee_20;
	public static final int ee_21=R.drawable.ee_21;
	public static final int ee_22=R.drawable.ee_22;
	public static final int ee_23=R.drawable.ee_23;
	public static final int ee_24=R.drawable.ee_24;
	public static final int ee_25=R.drawable.ee_25;
	public static final int ee_26=R.drawable.ee_26;
	public static final int ee_27=R.drawable.ee_27;
	public static final int ee_28=R.drawable.ee_28;
	public static final int ee_29=R.drawable.ee_29;
	public static final int ee_30=R.drawable.ee_30;
	public static final int ee_31=R.drawable.ee_31;
	public static final int ee_32=R.drawable.ee_32;
	public static final int ee_33=R.drawable.ee_33;
	public static final int ee_34=R.drawable.ee_34;
	/**
	 * ee_35 is the last of the run; adding an ee_36 needs both a drawable file and a new field
	 * here.
	 */
	public static final int ee_35=R.drawable.ee_35;
	
	/**
	 * Sixteen icon ids, each followed by a matching _cover id; the numbers after icon_ are not
	 * ascending (002, 027, 013 and so on) and skip many values.
	 */
	public static final int icon_002=R.drawable.icon_002;
	public static final int icon_002_cover=R.drawable.icon_002_cover;
	public static final int icon_027=R.drawable.icon_027;
	public static final int icon_027_cover=R.drawable.icon_027_cover;
	public static final int icon_013=R.drawable.icon_013;
	public static final int icon_013_cover=R.drawable.icon_013_cover;
	public static final int icon_040=R.drawable.icon_040;
	public static final int icon_040_cover=R.drawable.icon_040_cover;
	public static final int icon_010=R.drawable.icon_010;
	public static final int icon_010_cover=R.drawable.icon_010_cover;
	public static final int icon_019=R.drawable.icon_019;
	public static final int icon_019_cover=R.drawable.icon_019_cover;
	public static final int icon_018=R.drawable.icon_018;
	public static final int icon_018_cover=R.drawable.icon_018_cover;
	public static final int icon_007=R.drawable.icon_007;
	public static final int icon_007_cover=R.drawable.icon_007_cover;
	public static final int icon_012=R.drawable.icon_012;
	public static final int icon_012_cover=R.drawable.icon_012_cover;
	public static final int icon_021=R.drawable.icon_021;
	public static final int icon_021_cover=R.drawable.icon_021_cover;
	public static final int icon_035=R.drawable.icon_035;
	public static final int icon_035_cover=R.drawable.icon_035_cover;
	public static final int icon_022=R.drawable.icon_022;
	public static final int icon_022_cover=R.drawable.icon_022_cover;
	public static final int icon_029=R.drawable.icon_029;
	public static final int icon_029_cover=R.drawable.icon_029_cover;
	public static final int icon_024=R.drawable.icon_024;
	public static final int icon_024_cover=R.drawable.icon_024_cover;
	public static final int icon_020=R.drawable.icon_020;
	public static final int icon_020_cover=R.drawable.icon_020_cover;
	public static final int icon_030=R.drawable.icon_030;
	/**
	 * Last pair; every icon_ field above has exactly one _cover partner, so keep new entries
	 * paired the same way.
	 */
	public static final int icon_030_cover=R.drawable.icon_030_cover;

}
