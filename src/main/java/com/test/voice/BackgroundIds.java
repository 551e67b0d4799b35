/*
 * Gives the mipmap bitmap resources named int constants, each copied from the R.mipmap field of
 * the same name, so other code can reach these backgrounds through one class.
 */
package com.test.voice;

/**
 * Moving any of these images from mipmap to drawable means changing its initializer here, because
 * R.mipmap would no longer have that field.
 */
public final class BackgroundIds {
	public static final int ease_chatfrom_bg_focused=R.mipmap.ease_chatfrom_bg_focused;
	public static final int ease_chatfrom_bg_normal=R.mipmap.ease_chatfrom_bg_normal;
	public static final int ease_chatto_bg_focused=R.mipmap.ease_chatto_bg_focused;
	public static final int ease_chatto_bg_normal=R.mipmap.ease_chatto_bg_normal;
	public static final int ease_input_bar_bg_active=R.mipmap.ease_input_bar_bg_active;
	public static final int ease_input_bar_bg_normal=R.mipmap.ease_input_bar_bg_normal;
	public static final int ease_slidetab_bg_press= R.mipmap.ease_slidetab_bg_press;
	public static final int em_slidetab_bg_press= R.mipmap.em_slidetab_bg_press;
	public static final int em_bg_rl_satisfaction=R.mipmap.em_bg_rl_satisfaction;
	public static final int ease_location_msg=R.mipmap.ease_location_msg;
	public static final int ease_chat_video_mask_to=R.mipmap.ease_chat_video_mask_to;
}
