/*
 * Builds and shows a modal exit dialog that also lists the stored apps, each row with an image, a
 * title and a Download button. Yes dismisses the dialog and finishes the Game activity; No only
 * dismisses it. Download sends a view count to a ranking service on a background thread and opens
 * the app's link with an ACTION_VIEW intent. show rebuilds the dialog on every call and stores it
 * in a static field, which the button listeners read.
 */
package com.valrivo.coloredsoldiers.menuclose;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class DialogClose {

	/**
	 * Replaced on every show; the listeners dismiss whichever dialog this field holds when they
	 * run.
	 */
	private static Dialog dialog;

	private static void createDialogClose(){
		
		dialog = new Dialog(Game.getMe(), R.style.mydialogstyle);
		dialog.setContentView(R.layout.mc_popup);
		
		
		int pantalla_h = Game.getMe().funciones.pantalla().heightPixels;
		// Height is 80% of the screen height, for example 1920 px gives 1536; width wraps content.
		pantalla_h = (int)(pantalla_h*.8);
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, pantalla_h);
		
        // The user can only leave through the Yes and No buttons: back and outside touches do
        // nothing.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
		
		Button popup_btn_yes = (Button)dialog.findViewById(R.id.mcp_btn_yes);
		Button popup_btn_no = (Button)dialog.findViewById(R.id.mcp_btn_no);
		
		popup_btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Game.getMe().finish();
            }
        });
		
		popup_btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	dialog.dismiss();
            }
        });
		
		LinearLayout listView = (LinearLayout) dialog.findViewById(R.id.mcp_list_view);
		
		// The list comes back shuffled, so rows change order on each opening; an empty list leaves
		// only the Yes/No choice.
		List<DataListVO> apps = ValrivoApps.getApps();
		
		int margin = (int)Game.getMe().funciones.dpToPx(1.5f);
		int pandding = (int)Game.getMe().funciones.dpToPx(1f);
		 
		// These parameter objects are shared by every row instead of being created per row.
		LinearLayout.LayoutParams c_param = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)Game.getMe().funciones.dpToPx(52f));
		c_param.setMargins(0, 0, 0, margin);
		RelativeLayout.LayoutParams img_param = new RelativeLayout.LayoutParams((int)Game.getMe().funciones.dpToPx(50f), (int)Game.getMe().funciones.dpToPx(50f));
		RelativeLayout.LayoutParams text_param = new RelativeLayout.LayoutParams((int)Game.getMe().funciones.dpToPx(135f), (int)Game.getMe().funciones.dpToPx(50f));
		// The text starts at 53 dp, just past the 50 dp image.
		text_param.setMargins((int)Game.getMe().funciones.dpToPx(53f), 0, 0, 0);
		RelativeLayout.LayoutParams btn_param = new RelativeLayout.LayoutParams((int)Game.getMe().funciones.dpToPx(100f), (int)Game.getMe().funciones.dpToPx(36f));
		btn_param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btn_param.addRule(RelativeLayout.CENTER_VERTICAL);
		
		// final so the Download listener can capture this entry.
		for (final DataListVO app : apps) {
			//CONTENEDOR===============================
			RelativeLayout content = new RelativeLayout(Game.getMe().getApplicationContext());
			content.setLayoutParams(c_param);
			content.setBackgroundColor(Color.parseColor("#DDDDDD"));
			content.setPadding(pandding, pandding, pandding, pandding);
			listView.addView(content);
			
			//IMG======================================
			ImageView img = new ImageView(Game.getMe());
			img.setLayoutParams(img_param);
			// The image is stored as a Base64 string and decoded back into a bitmap here.
			byte[] decodedString = Base64.decode(app.getImage(), Base64.DEFAULT);
			Bitmap img_bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
			img.setImageBitmap(img_bitmap);
			content.addView(img);
			
			//TEXT======================================
			TextView text = new TextView(Game.getMe());
			text.setTextAppearance(Game.getMe().getApplicationContext(), R.style.mc_texto);
			text.setText(app.getTitle());
			text.setGravity(Gravity.CENTER_VERTICAL);
			text.setLayoutParams(text_param);
			content.addView(text);
			
			//BOTON======================================
			Button btn = new Button(Game.getMe()); 
			btn.setTextAppearance(Game.getMe().getApplicationContext(), R.style.mc_boton);
			btn.setText("Download");
			btn.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			btn.setPadding(0, 0, 0, 0);
			btn.setLayoutParams(btn_param);
			btn.setBackgroundResource(R.drawable.dra_mc_boton);
			content.addView(btn);
			
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					// The id sent is offset by 100, so app 3 is reported as 103.
					DialogClose.sendRank(app.getId()+100);
					
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
							Uri.parse(app.getLink()));
					
					Game.getMe().startActivity(browserIntent);
				}
			});
		}
		
	}

	private static void sendRank(final int appID){

		// Runs off the UI thread, since Android rejects network calls on the main thread.
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {

					URL url = new URL(
							"http://ranking.example/android/service/android_ranking_apps.php?"
								+"action=view"
								+"&application="+appID);

					HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
					urlConnection.setUseCaches(false);

					// Opening and closing the input stream sends the request; the response body is
					// never read.
					urlConnection.getInputStream().close();
					urlConnection.disconnect();


				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}
		});
		t.start();
	}

	public static void show(){
		createDialogClose();
		dialog.show();
	}
	
}
