package com.dalrator.sdk.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.dalrator.sdk.engine.ResourceIds;

/** A button in the app's styles: coloured with a pressed colour, the title bar's, or clear. */
public class AyButton extends Button {

	public AyButton(Context context) {
		super(context);
	}

	public AyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Rounded, in normalColor, pressedColor while pressed, with text in textColor. */
	public void setSpecialBtnByTitleLayoutColor(Context context, int normalColor, int pressedColor, int textColor) {
		style(context, normalColor, pressedColor, textColor, true);
	}

	/** As setSpecialBtnByTitleLayoutColor, with square corners. */
	public void setSpecialBtnNoYuanjiao(Context context, int normalColor, int pressedColor, int textColor) {
		style(context, normalColor, pressedColor, textColor, false);
	}

	/** The title bar's colour, white text. */
	public void setDefaultView(Context context) {
		int titleColor = context.getResources().getColor(ResourceIds.of("R.color.title_bg"), null);
		style(context, titleColor, darker(titleColor), Color.WHITE, true);
	}

	/** Clear, white text: a button on the title bar. */
	public void setTranBgBtn(Context context) {
		style(context, Color.TRANSPARENT, 0x33000000, Color.WHITE, false);
	}

	private void style(Context context, int normalColor, int pressedColor, int textColor, boolean rounded) {
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_pressed }, shape(context, pressedColor, rounded));
		background.addState(new int[0], shape(context, normalColor, rounded));
		setBackground(background);
		setTextColor(textColor);
	}

	private static GradientDrawable shape(Context context, int color, boolean rounded) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(color);
		shape.setCornerRadius(rounded ? 6 * context.getResources().getDisplayMetrics().density : 0);
		return shape;
	}

	private static int darker(int color) {
		return Color.rgb(Color.red(color) * 3 / 4, Color.green(color) * 3 / 4, Color.blue(color) * 3 / 4);
	}
}
