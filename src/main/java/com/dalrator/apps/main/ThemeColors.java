package com.dalrator.apps.main;

/** Theme colours. */
public class ThemeColors {

	/** Price and total text; the normal colour of the submit button. */
	public static int red = 0xFFE4393C;
	/** Pressed colour of the submit and checkout buttons. */
	public static int darkRed = 0xFFA82326;
	/** Text on the submit and checkout buttons. */
	public static int white = 0xFFFFFFFF;
	/** Normal text. */
	public static int darkGray = 0xFF333333;
	/** Checkout button and cart total. */
	public static int orange = 0xFFF5762A;
	/** "完成" while a cart row is being edited. */
	public static int blue = 0xFF1E6FD9;
	/** Call and map links. */
	public static int darkBlue = 0xFF1565C0;
	/** List dividers. */
	public static int lightGray = 0xFFDDDDDD;
}
