/*
 * Exposes layout resource ids from R.layout as named int constants, each field named exactly like
 * its layout file. The fields fall into the main activity layout, an ease_ set for the chat
 * screen, message rows and viewers, and an em_ set for more activities, context menus and rows.
 * Most message row layouts appear as sent and received pairs, so the two halves of a pair are
 * usually edited together.
 */
package com.test.voice;

/**
 * Each value here is a layout id of the kind an inflater or setContentView takes, not a view id
 * like those in ViewIds.
 */
public final class LayoutIds {
	public static final int activity_main = R.layout.activity_main;
	
	//ease 
	public static final int ease_alert_dialog = R.layout.ease_alert_dialog;
	public static final int ease_chat_menu_item = R.layout.ease_chat_menu_item;
    public static final int ease_chat_message_list = R.layout.ease_chat_message_list;
    public static final int ease_expression_gridview = R.layout.ease_expression_gridview;
    public static final int ease_fragment_chat = R.layout.ease_fragment_chat;
    public static final int ease_layout_chat_primary_menu = R.layout.ease_layout_chat_primary_menu;
    public static final int ease_layout_emojicon_menu = R.layout.ease_layout_emojicon_menu;
    /**
     * ease_row_big_expression and ease_row_expression carry no sent or received prefix, unlike the
     * message rows that follow.
     */
    public static final int ease_row_big_expression = R.layout.ease_row_big_expression;
    public static final int ease_row_expression = R.layout.ease_row_expression;
    /**
     * From here the rows pair up by content: big expression, file, message, picture and voice each
     * have a received and a sent layout.
     */
    public static final int ease_row_received_bigexpression = R.layout.ease_row_received_bigexpression;
    public static final int ease_row_received_file = R.layout.ease_row_received_file;
    public static final int ease_row_received_message = R.layout.ease_row_received_message;
    public static final int ease_row_received_picture = R.layout.ease_row_received_picture;
    public static final int ease_row_received_voice = R.layout.ease_row_received_voice;
    public static final int ease_row_sent_bigexpression = R.layout.ease_row_sent_bigexpression;
    public static final int ease_row_sent_file = R.layout.ease_row_sent_file;
    public static final int ease_row_sent_message = R.layout.ease_row_sent_message;
    public static final int ease_row_sent_picture = R.layout.ease_row_sent_picture;
    public static final int ease_row_sent_voice = R.layout.ease_row_sent_voice;
    public static final int ease_scroll_tab_item = R.layout.ease_scroll_tab_item;
    public static final int ease_widget_chat_input_menu = R.layout.ease_widget_chat_input_menu;
    public static final int ease_widget_chat_primary_menu = R.layout.ease_widget_chat_primary_menu;
    public static final int ease_widget_emojicon = R.layout.ease_widget_emojicon;
    public static final int ease_widget_emojicon_tab_bar = R.layout.ease_widget_emojicon_tab_bar;
    public static final int ease_widget_title_bar = R.layout.ease_widget_title_bar;
    public static final int ease_widget_voice_recorder = R.layout.ease_widget_voice_recorder;
    
    /**
     * Three viewer layouts for images, video and files; ease_showvideo_activity puts activity at
     * the end of its name, unlike the other two.
     */
    public static final int ease_activity_show_big_image = R.layout.ease_activity_show_big_image;
    public static final int ease_showvideo_activity = R.layout.ease_showvideo_activity;
    public static final int ease_activity_show_file = R.layout.ease_activity_show_file;
    
    //ease location
    public static final int ease_row_sent_location = R.layout.ease_row_sent_location;
    public static final int ease_row_received_location = R.layout.ease_row_received_location;
    
   //ease video
    public static final int ease_row_sent_video = R.layout.ease_row_sent_video;
    public static final int ease_row_received_video = R.layout.ease_row_received_video;
    
  //ease voice call
    public static final int ease_row_sent_voice_call = R.layout.ease_row_sent_voice_call;
    public static final int ease_row_received_voice_call = R.layout.ease_row_received_voice_call;
  
  //ease video call
    public static final int ease_row_sent_video_call = R.layout.ease_row_sent_video_call;
    public static final int ease_row_received_video_call = R.layout.ease_row_received_video_call;
    
	//emoe
	public static final int em_activity_chat = R.layout.em_activity_chat;
	public static final int em_activity_satisfaction = R.layout.em_activity_satisfaction;
	/**
	 * The field name and the R.layout reference both use the layout's own spelling; the right-hand
	 * side must match the file name for the build to resolve it.
	 */
	public static final int em_commom_back_btn = R.layout.em_commom_back_btn;
	/**
	 * Four context menu layouts, one each for image, location, text and voice; none is listed for
	 * file or video messages.
	 */
	public static final int em_context_menu_for_image = R.layout.em_context_menu_for_image;
	public static final int em_context_menu_for_location = R.layout.em_context_menu_for_location;
	public static final int em_context_menu_for_text = R.layout.em_context_menu_for_text;
	public static final int em_context_menu_for_voice = R.layout.em_context_menu_for_voice;
	public static final int em_popup_list_window = R.layout.em_popup_list_window;
	public static final int em_row_received_satisfaction = R.layout.em_row_received_satisfaction;
	public static final int em_row_received_transfertokefu = R.layout.em_row_received_transfertokefu;
	public static final int em_row_sent_satisfaction = R.layout.em_row_sent_satisfaction;
	public static final int em_row_sent_transfertokefu = R.layout.em_row_sent_transfertokefu;
	public static final int em_shop_fragment = R.layout.em_shop_fragment;
	/**
	 * em_row_sent_picture_new has no received counterpart here, unlike the satisfaction and
	 * transfertokefu rows above it.
	 */
	public static final int em_row_sent_picture_new = R.layout.em_row_sent_picture_new;
}
