package org.garvivo.android.nukegewallpaper;

public class AppConstants {
	/**
	 * Eighteen theme attributes in order: index 0 is attr01 and index 17 is attr18.
	 */
	public static final int ATTRIBUTE_IDS[] = {
		R.attr.attr01,
		R.attr.attr02,
		R.attr.attr03,
		R.attr.attr04,
		R.attr.attr05,
		R.attr.attr06,
		R.attr.attr07,
		R.attr.attr08,
		R.attr.attr09,
		R.attr.attr10,
		R.attr.attr11,
		R.attr.attr12,
		R.attr.attr13,
		R.attr.attr14,
		R.attr.attr15,
		R.attr.attr16,
		R.attr.attr17,
		R.attr.attr18,
	};

	/**
	 * Icons of the task-kill result dialog; one is picked at random each time.
	 */
	public static final int MESSAGE_IMAGES[] = {
		R.drawable.img_message_01,
		R.drawable.img_message_02,
		R.drawable.img_message_03,
	};
}
