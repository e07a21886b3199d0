package com.dalrator.apps.main;

/** Theme colours. */
public class a {

	/** Price and total text; the normal colour of the submit button. */
	public static int v = 0xFFE4393C;
	/** Pressed colour of the submit and checkout buttons. */
	public static int y = 0xFFA82326;
	/** Text on the submit and checkout buttons. */
	public static int x = 0xFFFFFFFF;
	/** Normal text. */
	public static int I = 0xFF333333;
	/** Checkout button and cart total. */
	public static int w = 0xFFF5762A;
	/** "完成" while a cart row is being edited. */
	public static int t = 0xFF1E6FD9;
	/** Call and map links. */
	public static int C = 0xFF1565C0;
	/** List dividers. */
	public static int z = 0xFFDDDDDD;
}
