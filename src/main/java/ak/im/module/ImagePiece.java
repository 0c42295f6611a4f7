/*
 * Holds the state of one image piece whose alpha pulses over time: a bitmap, a position, a start
 * delay, an active flag and a current alpha. Two stepping methods each advance the stored
 * alphaState by one step per call and return the alpha to draw, so they are meant to be called
 * once per frame. Both methods share the alphaState and down fields, so the setters and
 * constructors that reset alphaState also restart the pulse.
 */
package ak.im.module;

import app.im.utils.Logger;

import android.graphics.Bitmap;

public class ImagePiece{
	public double position; //bitmap的当前位置
	public Bitmap bitmap=null;
	public int alphaState=0; //当前alph 值
	public int initAlph=0;
	public double delayTime=0;  //alph值开始变化的延时
	public boolean isActive=false;
	public final int count=3; 
	public int curCount=0; //记录当前执行到哪
	public int preAlpha=0;
	public boolean down=false;   //三角波，true下降，false上升 
	/**
	 * Each call logs the current state and steps a cycle through the stored values 0, 150 and 300.
	 * Starting from 0 with down false, successive calls return 200, 255, 200, 0, 0 and then
	 * repeat. The value 450 is reached only through setAlphaState, and any other stored value
	 * falls to default and restarts at 0.
	 */
	public int getAlphaState() {
		Logger.w("?? alph ", ""+alphaState);
		switch (alphaState) {
		case 0:
			alphaState+=150;
			if(down)
			{
				alphaState=0;
				down=false;
				return 0;
			}
			return 200;
		case 150:
			if(down)
			{
				alphaState-=150;
				return 0;
			}else{
				alphaState+=150;
				return 255;
			}
		case 300:
			alphaState-=150;
			down=true;
			return 200;
		case 450:
			alphaState-=150;
			down=true;
			return 255;
		default:
			alphaState=0;
			return 0; 
		}
	}

	/**
	 * Rises by 200 per call and clamps to 255. It holds at 255 while curCount counts up, then
	 * falls by 200 and clamps to 0. From 0 with curCount 0, the first cycle returns 200, four
	 * 255s, 55 and 0. curCount is left at 1 after the turn, so later cycles return three 255s.
	 */
	public int getAlphaStateV2() {
		if(!down){
			alphaState+=200;
			if (alphaState>256) {
				if(curCount>=count)
				{
					down=true;
					curCount=0;
				}
				curCount++;
				alphaState=255;
			}
		}else {
			alphaState-=200;
			if(alphaState<0)
				{
					down=false;
					alphaState=0;
				}
		}
		return alphaState;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public double getDelayTime() {
		return delayTime;
	}

	public int getInitAlph() {
		return initAlph;
	}

	public double getPosition() {
		return position;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public void setAlphaState(int alphaState) { 
		this.alphaState = alphaState;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setDelayTime(int timess) {
		delayTime=timess;
	}

	/**
	 * Resets the running alpha too, so the next stepping call starts from the new initial value.
	 */
	public void setInitAlph(int initAlph) {
		this.initAlph = initAlph;
		this.setAlphaState(initAlph);
	}

	public void setPosition(double position) {
		this.position = position;
	}
	public ImagePiece(int initAlph, double delayTime) {
		super();
		this.initAlph = initAlph;
		this.alphaState = initAlph;
		this.delayTime = delayTime;
	}

	public ImagePiece() {

	}

}
