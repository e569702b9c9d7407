/*
 * Gives screen-dependent sizes and bitmap transforms. The constructor reads the display metrics
 * once and derives scale factors against a 533.33 by 320 base layout. sizeBaseH and sizeBaseW map
 * base units to pixels, and dpToPx, pxToDp and spToPx use the density. The img methods return
 * transformed copies through a Matrix passed to Bitmap.createBitmap. The metrics are never
 * refreshed, so every result reflects the screen as it was at construction.
 */
package com.valrivo.coloredsoldiers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;

public class Funciones
{
	/**
	 * These stay 1 only until the constructor overwrites them.
	 */
	float density = 1;
	float base_height = 1;
	float base_width = 1;
	DisplayMetrics pantalla;
	public int pantalla_width=0;
	public int pantalla_height=0;

	public Funciones(Context context_P)
	{

		pantalla = context_P.getResources().getDisplayMetrics();

		// On a 1280 by 720 screen, base_height = 720 / 320 = 2.25 and base_width = 1280 / 533.33 =
		// 2.4.
		float altura_pantalla = pantalla.heightPixels;
		float ancho_pantalla = pantalla.widthPixels;

		// Scale factors relative to a base layout of 533.33 x 320 units
		base_height = altura_pantalla / 320;

		base_width = (float) (ancho_pantalla / 533.3333333333333);

		density = pantalla.density;
		


		pantalla_width=pantalla.widthPixels;
		pantalla_height= pantalla.heightPixels;

	}

	/**
	 * Measures the text in pixels at the given size with a default Paint, then scales the width by
	 * base_height rather than base_width.
	 */
	public float getTextWidth(String texto, float tam_texto)
	{

		Paint text_paint = new Paint();
		text_paint.setTextSize(tam_texto);

		return this.sizeBaseH(text_paint.measureText(texto));
	}


	public DisplayMetrics pantalla()
	{
		return pantalla;
	}


	/**
	 * Stretches to the exact size without keeping the aspect ratio. A 100 by 50 image sized to 200
	 * by 200 scales x by 2 and y by 4. Filtering is off.
	 */
	public Bitmap img_redimencional(Bitmap img, float newWidth, float newHeigth)
	{

		int width = img.getWidth();
		int height = img.getHeight();

		float scaleHeigth = newHeigth / height;
		float scaleWidth = newWidth / width;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeigth);

		return Bitmap.createBitmap(img, 0, 0, width, height, matrix, false);
	}


	/**
	 * A 200 by 100 image with new_width 50 gives escala 0.25 and a new height of 25, so both
	 * scales are 0.25.
	 */
	public Bitmap imgRedimenciaonalEscalada(Bitmap img, float new_width)
	{
		int width = img.getWidth();
		int height = img.getHeight();

		// Keep the aspect ratio: height grows by the same factor as width
		float escala = new_width / width;
		float new_height = escala * height;

		float scaleWidth = new_width / width;
		float scaleHeight = new_height / height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		return Bitmap.createBitmap(img, 0, 0, width, height, matrix, false);
	}


	/**
	 * Mirrors the image horizontally. createBitmap shifts the transformed bounds back to the
	 * origin, so the result keeps the input size.
	 */
	public Bitmap img_invertir(Bitmap img)
	{

		Matrix matrix = new Matrix();

		matrix.preScale(-1, 1);

		return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);

	}


	/**
	 * Rotates about the top-left corner. createBitmap sizes the output to the rotated bounds, so
	 * angles that are not multiples of 90 give a larger bitmap.
	 */
	public Bitmap img_rotar(Bitmap img, float angulo)
	{

		Matrix matrix = new Matrix();

		matrix.setRotate(angulo, 0, 0);

		return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);

	}


	/**
	 * Percent of the screen height: 50 on a 720-pixel-high screen gives 360.
	 */
	public float sizeBaseH1(float porciento)
	{

		return   (pantalla_height/100.0f)*porciento;
	}
	/**
	 * Takes base-layout units. For example, 10 on a 720-pixel-high screen gives 22.5 pixels.
	 */
	public float sizeBaseH(final float dp)
	{

		return  dp * base_height;
	}

	public float sizeBaseW(float dp)
	{

			return dp * base_width ;

	}


	/**
	 * With density 2, 16 dp becomes 32 px.
	 */
	public  float dpToPx(float dp)
	{
	    return (dp * density);
	}
	public float pxToDp(float px)
	{

	    return (px / density);

	}


	/**
	 * scaledDensity also includes the user's font-size setting.
	 */
	public float spToPx(float sp)
	{
		return sp * pantalla.scaledDensity;
	}

}
