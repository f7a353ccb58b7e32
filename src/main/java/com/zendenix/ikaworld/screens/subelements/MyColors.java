/*
 * Hex colour strings shared by the screens and parsed with Color.parseColor for title backgrounds,
 * row backgrounds and text.
 */
package com.zendenix.ikaworld.screens.subelements;

public class MyColors {
	
	public static final String TITLE_BG = "#e0b16d";
	public static final String ELEMENTS_BG = "#f6ebbc";
	public static final String ELEMENTS_FONTS = "#542c0f";
	public static final String GREEN_TEXT = "#008000";
	public static final String RED_TEXT = "#ff0000";
		
}
