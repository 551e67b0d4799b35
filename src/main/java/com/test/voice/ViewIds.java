/*
 * Collects view ids from R.id as named int constants for view lookups, grouped loosely by screen
 * area, with the chat widgets between the chat start and chat end comments. An R.id value is
 * shared by every layout that declares that id, so a constant such as title or list names a view
 * only within whichever hierarchy it is searched in. Each field has the same name as its id, so
 * renaming an android:id in XML means changing the matching line here too.
 */
package com.test.voice;

/**
 * Ids from this class are meant to be looked up in layouts from LayoutIds; findViewById returns
 * null when the searched hierarchy has no view with that id.
 */
public final class ViewIds {
	public static final int submit=R.id.submit;
	public static final int container=R.id.container;
	public static final int title_bar=R.id.title_bar;
	public static final int pb_load_local=R.id.pb_load_local;
	public static final int iv_icon=R.id.iv_icon;
	/**
	 * rectangle, round, close, open and none are read from R.id like the rest, so each holds an id
	 * value, not a shape or state flag.
	 */
	public static final int rectangle=R.id.rectangle;
	public static final int round=R.id.round;
	public static final int close=R.id.close;
	public static final int open=R.id.open;
	public static final int none=R.id.none;
	public static final int tv_order=R.id.tv_order;
	public static final int title=R.id.title;
	public static final int text=R.id.text;
	public static final int image=R.id.image;
	public static final int btn_eval=R.id.btn_eval;
	//chat start
	public static final int scroll_view=R.id.scroll_view;
	public static final int root=R.id.root;
	/**
	 * The left_ and right_ ids are paired by name, and both halves of each pair must exist in R.id
	 * for these lines to compile.
	 */
	public static final int left_layout=R.id.left_layout;
	public static final int right_layout=R.id.right_layout;
	public static final int left_image=R.id.left_image;
	public static final int right_image=R.id.right_image;
	public static final int mic_image=R.id.mic_image;
	public static final int recording_hint=R.id.recording_hint;
	public static final int edittext_layout=R.id.edittext_layout;
	public static final int emojicon_menu_container=R.id.emojicon_menu_container;
	public static final int extend_menu_container=R.id.extend_menu_container;
	public static final int tab_bar= R.id.tab_bar;
	public static final int indicator_view= R.id.indicator_view;
	public static final int pager_view= R.id.pager_view;
	
	public static final int primary_menu_container=R.id.primary_menu_container;
	public static final int list=R.id.list;
	public static final int gridview=R.id.gridview;
	public static final int voice_recorder=R.id.voice_recorder;
	public static final int message_list=R.id.message_list;
	public static final int input_menu= R.id.input_menu;
	
	public static final int emojicon= R.id.emojicon;
	/**
	 * Ids used inside message rows; a name such as bubble or iv_userhead can be declared in both
	 * the sent and received row layouts, and the constant finds whichever row is being searched.
	 */
	public static final int bubble=R.id.bubble;
	public static final int iv_userhead=R.id.iv_userhead;
	public static final int timestamp=R.id.timestamp;
	public static final int iv_expression=R.id.iv_expression;
	public static final int progress_bar=R.id.progress_bar;
	public static final int iv_voice=R.id.iv_voice;
	public static final int tv_length=R.id.tv_length;
	public static final int iv_unread_voice=R.id.iv_unread_voice;
	/**
	 * msg_status, tv_ack and tv_delivered are three separate ids, each needing its own lookup.
	 */
	public static final int msg_status= R.id.msg_status;
	public static final int tv_ack=R.id.tv_ack;
	public static final int tv_delivered=R.id.tv_delivered;
	public static final int tv_name = R.id.tv_name;
	public static final int tv_userid=R.id.tv_userid;
	public static final int tv_file_name=R.id.tv_file_name;
	public static final int tv_file_size= R.id.tv_file_size;
	public static final int tv_file_state= R.id.tv_file_state;
	public static final int tv_location= R.id.tv_location;
	public static final int tv_chatcontent= R.id.tv_chatcontent;
	public static final int percentage = R.id.percentage;
	//小视频消息的id
	public static final int chatting_size_iv=R.id.chatting_size_iv;
	/**
	 * ll_loading and iv_call_icon sit in this block without the chatting_ prefix that the other
	 * ids here share.
	 */
	public static final int chatting_length_iv= R.id.chatting_length_iv;
	public static final int ll_loading = R.id.ll_loading;
	public static final int chatting_video_data_area = R.id.chatting_video_data_area;
	public static final int chatting_content_iv = R.id.chatting_content_iv;
	public static final int chatting_status_btn= R.id.chatting_status_btn;
	public static final int iv_call_icon= R.id.iv_call_icon;
	//emojicon
	public static final int rl_face= R.id.rl_face;
	public static final int iv_face_normal= R.id.iv_face_normal;
	public static final int iv_face_checked= R.id.iv_face_checked;
	public static final int ll_face_container= R.id.ll_face_container;
	/**
	 * Ids for the picture add control and the shop item row follow, still under the emojicon
	 * comment.
	 */
	public static final int iv_sendPicture_add = R.id.iv_sendPicture_add;
	public static final int rl_picture_add= R.id.rl_picture_add;
	public static final int shop_details_title_new= R.id.shop_details_title_new;
	public static final int tv_send_desc = R.id.tv_send_desc;
	public static final int tv_send_price_new= R.id.tv_send_price_new;
	public static final int pb_sending= R.id.pb_sending;
	public static final int top_bar=R.id.top_bar;
	public static final int name=R.id.name;
	public static final int tv_description=R.id.tv_description;
	public static final int relativeLayout1=R.id.relativeLayout1;
	public static final int rl_bottom=R.id.rl_bottom;
	/**
	 * Input bar controls: two mode buttons, a press-to-speak button and two text fields, edittext
	 * and et_sendmessage, which are distinct ids.
	 */
	public static final int btn_set_mode_voice= R.id.btn_set_mode_voice;
	public static final int btn_press_to_speak= R.id.btn_press_to_speak;
	public static final int btn_set_mode_keyboard= R.id.btn_set_mode_keyboard;
	public static final int edittext= R.id.edittext;
	public static final int et_sendmessage= R.id.et_sendmessage;
	public static final int btn_transfer=R.id.btn_transfer;
	public static final int btn_pre_sales=R.id.btn_pre_sales;
	/**
	 * ratingBar1 and relativeLayout1 keep their numbered names as declared; the digit is part of
	 * the id.
	 */
	public static final int ratingBar1=R.id.ratingBar1;
	public static final int alert_message=R.id.alert_message;
	public static final int btn_cancel=R.id.btn_cancel;
	public static final int btn_ok=R.id.btn_ok;
	/**
	 * action_settings is taken from R.id as well, even though it is named like a menu action.
	 */
	public static final int action_settings = R.id.action_settings;
	
	public static final int chat_swipe_layout=R.id.chat_swipe_layout;
	public static final int chat_menu_container=R.id.chat_menu_container;
	public static final int loading_layout=R.id.loading_layout;
	/**
	 * progressBar and textView are camel case and are separate ids from progress_bar above; both
	 * forms exist in R.id with different values.
	 */
	public static final int progressBar=R.id.progressBar;
	public static final int textView=R.id.textView;
	public static final int primary_menu= R.id.primary_menu;
	public static final int extend_menu= R.id.extend_menu;
	//chat end
	public static final int tab_container=R.id.tab_container;
	public static final int btn_send=R.id.btn_send;
	public static final int btn_more= R.id.btn_more;
	
	public static final int btnHistory=R.id.btnHistory;
	public static final int btn_image_title=R.id.btn_image_title;
	public static final int shop_title=R.id.shop_title;
	/**
	 * Last id; adding one means declaring the android:id in a layout and adding a field here with
	 * the same name.
	 */
	public static final int textview_customer=R.id.textview_customer;
}
