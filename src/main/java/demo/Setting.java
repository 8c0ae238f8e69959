/*
 * Font sizes shared by the views, rising in steps of 5 from TINY at 15 to HUGE at 35.
 */
package demo;

public interface Setting {

	public static final int TINY_FONT_SIZE = 15;

	public static final int SMALL_FONT_SIZE = 20;

	public static final int NORMAL_FONT_SIZE = 25;

	public static final int LARGE_FONT_SIZE = 30;

	public static final int HUGE_FONT_SIZE = 35;
}
