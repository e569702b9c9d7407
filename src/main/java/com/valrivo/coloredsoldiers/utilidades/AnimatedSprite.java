package com.valrivo.coloredsoldiers.utilidades;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * Plays frames from one sprite sheet laid out as a grid of numFramesX by numFramesY frames, read
 * left to right, then row by row.
 */
public class AnimatedSprite {

	
	
	private  Bitmap animation;  //map of all the sprites
	private  Rect sRectangle = new Rect(); //area of the sprite map holding the current frame
	private  boolean loop; //false to play the animation only once
	private  int spriteHeight;
	private  int spriteWidth;
	private  long frameTimer = 0; //the last time the frame was changed
	private  int fps ; //1 second divided by the animation frame rate
	private  int numFramesX; //number of frames in the horizontal axis
	private  int numFramesY; //number of frames in the vertical axis
	private  int currentFrameX = 0; //animation current frame horizontal
	private  int currentFrameY = 0; //animation current frame vertical
	private  int xPos = 80; //x position on screen
	private  int yPos = 200; //y position on screen
	private  boolean dispose = false; //if the animation is complete then dispose the object
	
	private long mLastTime;
	

	
	/**
	 * Must run before Update or draw. Width and height are the size of one frame in pixels, and
	 * the first frame is the top-left cell.
	 */
	public void Initialize(Bitmap bitmap, int width, int height, int framesX, int framesY, int frate, boolean shouldloop) {

		animation = bitmap;
		spriteHeight = height;
		spriteWidth = width;
		sRectangle.top =  0; //set top position to 0
		sRectangle.bottom = spriteHeight;  //set bottom position to sprite height
		sRectangle.left = 0; //set left to 0
		sRectangle.right = spriteWidth; //set right to sprite with
		// Milliseconds per frame, by integer division: frate 20 gives 50 ms. A frate of 0 throws
		// ArithmeticException, and any frate above 1000 gives 0.
		fps = 1000/frate; 
		numFramesX = framesX; //set frames related variables
		numFramesY = framesY;
		loop = shouldloop;
	}

	public int getXPos() { //get function
		return xPos;
	}
	
	public int getYPos() { //get function
		return yPos;
	}
	
	public void setXPos(int x) { //set function
		xPos=x;
	}
	
	public void setYPos(int y) { //set function
		yPos=y;
	}
	

	public  void Update (long gameTime) { //metod to update the animation

		// frameTimer starts at 0, so the first call with a clock time advances at once. The frame
		// changes only when more than fps ms have passed.
		if (gameTime > frameTimer + fps) { //if current time spent is bigger than fps

				frameTimer = gameTime; //store current time for next animation

				currentFrameX ++; //increase current frame to play the next animation

				if (currentFrameX >= numFramesX) { //if the current horizontal frame is bigger than available
					currentFrameX = 0; //reset the horizontal frame to 0
					currentFrameY++; //increase the vertical frame (so we change row)
					if (currentFrameY >= numFramesY) //if vertical frame is bigger than available
					{
						if (!loop) //if it's set to not to loop then set to dispose
							dispose = true;
						else //else start all over
						{
							currentFrameX = 0; 
							currentFrameY = 0;
						}
					}
				}

				// Example with 64x32 frames at column 2, row 1: left 128, right 192, top 32,
				// bottom 64.
				sRectangle.left = currentFrameX * spriteWidth; //set area of the sprite map holding the new frame
				sRectangle.right = sRectangle.left + spriteWidth;
				sRectangle.top =  currentFrameY * spriteHeight;
				sRectangle.bottom = sRectangle.top + spriteHeight;
			
		} 

	}

	/**
	 * Updates every sprite in mSprites, not only this one; this sprite's mLastTime only guards
	 * against the clock going backwards.
	 */
	public void updatePhysics(ArrayList<AnimatedSprite> mSprites, ArrayList<AnimatedSprite> mSpritestoRemove) {

		long now =System.currentTimeMillis();
		if (mLastTime > now) return;
		
		synchronized (mSprites) {

			for (AnimatedSprite sprite : mSprites) {
				sprite.Update(now); //updade the physics of the animations
				if (sprite.dispose) //if the animation has ended
				{
					// Ended sprites are collected here and removed after the loop, because
					// removing inside the for-each would throw ConcurrentModificationException.
					mSpritestoRemove.add(sprite); //add the object to mSpritestoRemove array, so we will later remove the object
				}
			}
		}// sync

		synchronized (mSpritestoRemove) {
			mSprites.removeAll(mSpritestoRemove); //remove any object that is included on mSpritestoRemove array
			mSpritestoRemove.clear(); //remove all contents
		}

		mLastTime = now;
	}

	public void draw(Canvas g) { //draw the sprite	

		// The destination is exactly one frame in size, so the frame is drawn unscaled.
		Rect dest = new Rect(getXPos(), getYPos(), getXPos() + spriteWidth,	getYPos() + spriteHeight);								
		g.drawBitmap(animation, sRectangle, dest, null);
	}
	
}
