/*
 * Holds the text, pixel size and noise-line count for one captcha. Shorter constructors chain down
 * to the four-argument one, defaulting to 200x100, 100 lines and null text; null text makes the
 * generator pick random characters.
 */
package com.zallenor.utils.captcha;

public class CaptchaParameter {
	private String text;
	private int width;
	private int height;
	private int lines;
	
	public CaptchaParameter(){
		this(100);
	}
	
	public CaptchaParameter(int lines){
		this(200,100,lines);
	}
	
	public CaptchaParameter(int width, int height) {
		this(width,height,100);
	}
	
	public CaptchaParameter(int width, int height,int lines) {
		this(null,width,height,lines);
	}
	
	public CaptchaParameter(String text,int width, int height,int lines) {
		this.text=text;
		this.width=width;
		this.height=height;
		this.lines=lines;
	}
	
	public String getText() {
		return text;
	}
	
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
	
	public int getLines() {
		return lines;
	}
	
	public void setLines(int lines) {
		this.lines = lines;
	}
}
