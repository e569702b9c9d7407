/*
 * Inflates the about layout into this frame, stretches the frame over its parent, and makes the
 * back button switch the Game activity to its menu view.
 */
package com.valrivo.coloredsoldiers.vistas;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;

/**
 * About screen: the game's name and web address, and back to the menu.
 */
public class About extends FrameLayout {

	public About(Context context) {
		super(context);
		
		inflate(context, R.layout.about, this);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		Button button_back = (Button) findViewById(R.id.btn_back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reached through Game.getMe(), so a Game must already be running when the button
				// is pressed.
				Game.getMe().cambiarVista(Game.VISTA_MENU);
			}
		});
	}

}
