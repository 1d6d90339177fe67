/*
 * Renders a text string as a distorted captcha image. `generate` takes the given text or six
 * random characters. It sizes a font so the text fills an intermediate image ten times the output
 * size, and draws each character in its own colour on black. It then resamples that image through
 * sine-wave warps into an alpha mask in one dark foreground colour, crops it to the inked area and
 * scales it over a light background. Short random lines are added last. All randomness comes from
 * one shared `SecureRandom`, and instances hold no fields, so the shared instance from
 * `getInstance` serves all callers.
 */
package com.zallenor.utils.captcha;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

public class CaptchaGenerator {
	private static final char[] CHARS = { 
		    '3', '4', '6', '9',
		    'A', 'C', 'E', 'F', 'G', 'H', 'K', 'M', 'N', 'P', 'R', 'T', 'U', 'V', 'W', 'X', 'Y' };
	private static final String[] FONTS = {"serif", "SansSerif", "Monospaced"};
	private static final Random RANDOM = new SecureRandom();
	private static final CaptchaGenerator _instance = new CaptchaGenerator();
	
	public static CaptchaGenerator getInstance() {
		return _instance;
	}
	
	public static char[] generateChars(){
		return generateChars(CHARS,6);
	}
	
	public static char[] generateChars(int count){
		return generateChars(CHARS, count);
	}
	
	//According to the length to generate random string
	public static char[] generateChars(char[] chars,int length){
		char result[]=new char[length];
		for(int i=0;i<length;i++){
			result[i]=chars[RANDOM.nextInt(chars.length)];
		}
		return result;
	}

	public CaptchaImage generate(){
		return generate(new CaptchaParameter());
	}
	
	public CaptchaImage generate(CaptchaParameter parameter){
		final int width=parameter.getWidth();
		final int height=parameter.getHeight();
		// Only null falls back to random text; an empty string is kept as given.
		final String text=parameter.getText()!=null?parameter.getText():new String(generateChars());
		// `rf` makes the working image `rf` times the output size. Since `ratio = width*rf/tw` and
		// `nw = tw*ratio`, `nw` comes out at `width*10` when width is the limiting side.
		final int rf = 10;
		final float tilt=1.3f;
		Font baseFont = new Font(FONTS[RANDOM.nextInt(FONTS.length)], Font.PLAIN, 100);
		Color bg = randomColor(250, 255);
		Color fg = randomColor(10, 30);				
		
		BufferedImage 				dest;
		Graphics2D					g;
		FontMetrics					fm;
		Rectangle2D					r2;
		Font						f;
		BufferedImage				tmp, text2d;
		Graphics2D					tmpg;			
		WritableRaster				tmpr, textr;		
		double						dw, dh, ratio, ratioh, tw, th, sy, sy2, amph, ampv, wl1, wl2, top, btm, rx, ry, tdw;
		float						tx, ty;
		int							nw, nh, ny, nx;	
		int 						tdx1, tdx2, tdy1, xd, yd;
		int 						minx, miny, maxx, maxy;
		double[] 					p = new double[32], c = new double[4];
		double[]					ld;
		
		// prepare destination image
		dest = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);		
		g = (Graphics2D)dest.createGraphics();			
				
		// calculate fitting font size			
		fm = g.getFontMetrics(baseFont);
		r2 = fm.getStringBounds(text, g);			
		// Text width at size 100 plus two line heights of horizontal margin.
		tw = r2.getWidth() + 2 * r2.getHeight();	
		
		// make sure there's room for transformation
		th = r2.getHeight() * (tilt + 1); 
		
		// The smaller of the two fit ratios wins. For example, in a 200x100 output, text 300 wide
		// and 120 high at size 100 gives `tw = 540` and `th = 276`. That makes `ratio ≈ 3.70` and
		// `ratioh ≈ 3.62`, so the font is about 362 and the working image about 1956x1000.
		ratio = ((double)width * (double)rf) / tw;			
		ratioh = (double)height * (double)rf / th;			
		ratio = ratio < ratioh ? ratio : ratioh;			
		f = baseFont.deriveFont( (float)(100d * ratio) );			
		fm = g.getFontMetrics(f);			
		r2 = fm.getStringBounds(text, g);			
		dw = r2.getWidth();
		dh	= r2.getHeight();			
		
		// size of the intermediate images
		nw = (int)(tw * ratio);
		nh = (int)(th * ratio);			
			
		// prepare temporary image to hold intermediate result at destination resolution		
		tmp = new BufferedImage( nw, nh, BufferedImage.TYPE_INT_RGB );
		text2d = new BufferedImage( nw, nh, BufferedImage.TYPE_INT_ARGB );
		tmpg = (Graphics2D)tmp.createGraphics();		
		
		// draw text 			
		tmpg.setColor(Color.black);
		tmpg.fillRect(0,0,nw,nh);			
		tmpg.setFont(f);
		// Centres the text block. Each character then starts at an equal fraction of the total
		// advance `dw`, not at its own glyph offset, and sits on a baseline one ascent below the
		// block top.
		tx = (float)(( nw - dw ) / 2.0);
		ty = (float)(( nh - dh ) / 2.0);
		for( int c1 = 0; c1 < text.length(); c1++ ) {
			tmpg.setColor( randomColor( 100, 250 ) );
			nx = (int)(tx + (double)c1 * dw / (double)text.length());
			ny = (int)ty + fm.getAscent();			
			tmpg.drawChars(text.toCharArray(), c1, 1, nx, ny );
		}
		
		// randomize transformation functions		
		tdx1 = RANDOM.nextInt(nw);
		tdx2 = RANDOM.nextInt(nw);
		tdy1 = RANDOM.nextInt(nh);			
		// `amph` is how far the top and bottom sampling edges wave. `ampv` is how far each row is
		// shifted sideways. Wavelengths are 0.75 to 1.25 times the text width, but never below the
		// line height.
		amph = dh * tilt / 4.0;
		ampv = dh / 8.0;
		wl1 = RANDOM.nextDouble() * dw / 2d + 0.75 * dw; 
		wl2 = RANDOM.nextDouble() * dw / 2d + 0.75 * dw; 
		wl1 = dh > wl1 ? dh : wl1;
		wl2 = dh > wl2 ? dh : wl2;
		sy = amph;
		sy2 = nh - amph;			
		ld = new double[nh];
		// Per-row horizontal shift, a sine with period `2*dh` and random phase `tdy1`, computed
		// once and reused for every column.
		for( int c1 = 0; c1 < nh; c1++ )
			ld[c1] = (Math.sin( Math.PI * (double)( c1 + tdy1 ) / dh ) * ampv);				
		
		
		// transform text		
		minx = Integer.MAX_VALUE; miny = Integer.MAX_VALUE;
		maxx = Integer.MIN_VALUE; maxy = Integer.MIN_VALUE;
		tmpr = (WritableRaster)tmp.getRaster();
		textr = (WritableRaster)text2d.getRaster();			
		
		for( int c1 = 0; c1 < nw; c1++ ) {			
			// For each column, the output rows map linearly onto source rows between a wavy top
			// and a wavy bottom. This stretches and bends the text vertically, while `ld` bends it
			// horizontally.
			top = sy + Math.sin( Math.PI * (double)( c1 + tdx1 ) / wl1 ) * amph;			
			btm = sy2 - Math.sin( Math.PI * (double)( c1 + tdx2 ) / wl2 ) * amph;			
			
			for( int c2 = 0; c2 < nh; c2++ ) {
				rx = c1 + ld[c2]; 
				ry = c2 * (( btm - top ) / nh) + top;					
				// Samples whose source lies within one pixel of the border are skipped, so the
				// 3-pixel-wide read below always stays inside the raster.
				if( ry <= 0 || ry >= nh - 1 || rx <= 0 || rx >= nw - 1 )
					continue;
				tmpr.getPixels((int)(rx - 1), (int)(ry - 1), 3, 3, p);				
				tdw = (p[1] + p[3] + p[5] + p[7]) * 0.1 + (p[0] + p[2] + p[6] + p[8]) * 0.025 + p[4] * 0.5;					
						
				// Any non-black sample makes this output pixel foreground, with the weighted sum
				// as its alpha. The inked bounding box is widened to include it.
				if( tdw > 0 ) {
					c[0] = fg.getRed();
					c[1] = fg.getGreen();
					c[2] = fg.getBlue();
					c[3] = tdw;					
					textr.setPixel(c1, c2, c);
					minx = minx < c1 ? minx : c1;
					maxx = maxx > c1 ? maxx : c1;
					miny = miny < c2 ? miny : c2;
					maxy = maxy > c2 ? maxy : c2;
				}
			}
		}
		
		tmp = null;	
		
		xd = maxx - minx + 1;
		yd = maxy - miny + 1;
		// Crops to the inked box only when it spans more than one pixel in both directions;
		// otherwise the whole working image is scaled.
		if( xd > 1 && yd > 1 )
			text2d = text2d.getSubimage(minx, miny, xd, yd);		
		// Stretches the text to exactly the output size; the aspect ratio is not kept.
		Image imgscaled=text2d.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		
		g.setBackground(bg);
		g.setColor(bg);
		g.fillRect(0, 0, width, height);
		g.drawImage( imgscaled, 0, 0, null);
		text2d = null;		
		// Each noise line starts at a random point and runs 0 to 29 pixels right and down, in a
		// colour with channels from 50 to 254.
		for(int i = 0; i < parameter.getLines(); i++){
	        g.setColor( randomColor(50, 255));
	        int x = RANDOM.nextInt(width);
	        int y = RANDOM.nextInt(height);
	        int xl = RANDOM.nextInt(30);
	        int yl = RANDOM.nextInt(30);
	        g.drawLine(x, y, x + xl, y + yl);
	    }
		return new CaptchaImage(dest, text);
	}
	
	/**
	 * Each channel falls in `[fc, bc)` after both bounds are clamped to 255. For example, `(250,
	 * 255)` gives 250 to 254. `bc` must exceed `fc`, or `nextInt` throws.
	 */
	private Color randomColor(int fc, int bc) {
	    if (fc > 255) {
	      fc = 255;
	    }
	    if (bc > 255) {
	      bc = 255;
	    }
	    int r = fc + RANDOM.nextInt(bc - fc);
	    int g = fc + RANDOM.nextInt(bc - fc);
	    int b = fc + RANDOM.nextInt(bc - fc);
	    return new Color(r, g, b);
	  }

	  /**
	   * Headless mode is set before any AWT work. The method writes one default captcha to a
	   * timestamped file in the working directory and prints its text.
	   */
	  public static void main(String...args) throws IOException {
	    System.out.println("init");
	    System.setProperty("java.awt.headless", "true");
	    CaptchaImage img = new CaptchaGenerator().generate();
	    FileOutputStream out = new FileOutputStream("./captcha2-" + System.currentTimeMillis() + ".jpg");
	    System.out.println("text=" + img.writeAndReturnSecret(out));
	    out.close();
	    System.out.println("fini");
	  }
}
