package ants;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

// universal representation class (anisotropic or isotropic scaling)
public abstract class Cview extends Canvas
{
	// alife world default height
  	public static final float HEIGHTL_DEFAUT=1000.0f;
	// alife world default length
  	public static final float LENGTHL_DEFAUT=1000.0f;
	// default height in pixels
	public static final int HEIGHTR_DEFAUT=1000;
	// default length in pixels
	public static final int LENGTHR_DEFAUT=1000;
	// anisotropic scaling constant
	public static final int REPRANISOTROPIC=0;
  	// uniform scaling constant
	public static final int REPRISOTROPIC=1;
	public static final int CADREX_DEFAULT=0;
	public static final int CADREY_DEFAULT=0;

	// view representation
	int reprCrt;

	// world length
	public float lLength;
	// world height
	public float lHeight;
	// canvas height
	public int rHeight;
	// canvas width
	public int rLength;
	// screen width border around canvas
	int borderX;
	// screen height border around canvas
	int borderY;
	// used canvas height (rHeight-2*borderY)
	public int aHeight;
	// used canvas width (rLength-2*borderX)
	public int aLength;
	// logical origin offsets
	float origX;
	float origY;
	// canvas resolution on X
	float pixLength;
	// canvas resolution on Y
	float pixHeight;	
	// buffered image
	Image imgBuff;
	// buffered image graphic context
	public Graphics grBuff;

	public Cview(){}

	// view constructor
	public Cview(Color foreground,Color background,int reprCrt)
	{
		this.reprCrt=reprCrt;
		setDim(LENGTHL_DEFAUT,HEIGHTL_DEFAUT,LENGTHR_DEFAUT,HEIGHTR_DEFAUT,CADREX_DEFAULT,CADREY_DEFAULT,0,0);
		redimBorder(10,10);
		setBackground(background);
		setForeground(foreground);
	}

	// initialise dimensions
	public void setDim(float lLength, float lHeight, int rLength, int rHeight, int borderX, int borderY, float originX, float originY)
	{ this.lLength=lLength; this.lHeight=lHeight; this.rLength=rLength; this.rHeight=rHeight; origX=originX; origY=originY;  redimBorder(borderX,borderY); setLogicSize(this.lLength,this.lHeight); }

	// redimension border
	public void redimBorder(int borderX, int borderY)
	{
		this.borderX = borderX;
		this.borderY = borderY;
		reDim(rLength, rHeight);
	}

	// redimension canvas
	public void reDim(int rLength, int rHeight)
	{
		this.rLength = rLength;
		// The used area is the canvas minus both borders; a width of 500 with border 10 gives 480.
		aLength = this.rLength - 2 * borderX;
		this.rHeight = rHeight;
		aHeight = this.rHeight - 2 * borderY;
		// The scale is recomputed on every resize.
		setLogicSize(lLength, lHeight);
	}

	// initialise logic size
  	void setLogicSize(float lLength,float lHeight)
	{
		// world dimensions
	  	this.lLength=lLength;
	  	this.lHeight=lHeight;
	  	// switch on representation mode
	  	switch(reprCrt)
		{
		    // Each axis gets its own scale, so the world can stretch.
		    case REPRANISOTROPIC:
		    // resolution in X
		    pixLength=this.lLength/aLength;
		    // resolution in Y
		    pixHeight=this.lHeight/aHeight;
		    break;
		    case REPRISOTROPIC: // same scale on both axes
		    // The axis needing more logic units per pixel sets one scale for both. For a 1000x1000
		    // world, a 780x480 area and an 800-wide canvas: 1000/780<1000/480, so the area becomes
		    // 480x480 at about 2.08 units per pixel. origX is then (800-20-480)/2=150 px, about 312
		    // units, which centres the area between the borders. pixLength must be set before
		    // rLengthToLX uses it.
		    if(this.lLength/aLength<this.lHeight/aHeight)
		   	{
		    		// square drawing area
		    		aLength=aHeight;
		    		// same resolution on both axes
		    		pixLength=pixHeight=this.lHeight/aHeight;
			    	// origin X
			    	origX=rLengthToLX((int)((rLength-2*borderX-aLength)/2.0));
			    	origY=0;
		    	}
		  	else
		   	{
				// square drawing area
		    		aHeight=aLength;
		    		// same resolution on both axes
		    		pixLength=pixHeight=this.lLength/aLength;
			    	// origin Y
			    	origY=rLengthToLY((int)((rHeight-2*borderY-aHeight)/2.0));
			    	origX=0;
		    	}
		    	break;
		}
	}

	/**
	 * The canvas is one pixel smaller than its parent on each axis; the parent's full size is
	 * returned.
	 */
	Dimension setDimCanvas()
	{
		Dimension taille=getParent().getSize();
		reDim(taille.width-1,taille.height-1);
		return taille;
	}

  	/**
  	 * Any value other than REPRISOTROPIC selects anisotropic scaling.
  	 */
  	public void setRepresentation(int r)
	{
	  	switch(r)
	  	{
			case REPRISOTROPIC:
			reprCrt=r;
		    	break;
		    	default:
			// the isotropic centring offsets no longer apply
			if(reprCrt==REPRISOTROPIC) origX=origY=0;
			reprCrt=REPRANISOTROPIC;
		    	break;
		}
	    	// the used area is recomputed, since isotropic mode squares it
	    	reDim(rLength,rHeight);
	}

	public int getRepresentation()
	{ return reprCrt; }

	// logic coords to canvas coords
	public int lToRX(float X)
	{ return Math.round((X+origX)/pixLength)+borderX; }
	/**
	 * Y=100 with origY 0, pixHeight 2 and borderY 10 gives row 60.
	 */
	public int lToRY(float Y)
	{ return Math.round((Y+origY)/pixHeight)+borderY; }

	// canvas coords to logic coords
	public float rToLX(int X)
	{ return ((X-borderX)*pixLength)-origX; }
	/**
	 * This is the inverse of lToRX/lToRY up to rounding.
	 */
	public float rToLY(int Y)
	{ return ((Y-borderY)*pixHeight)-origY; }

	// logic length to canvas length
	public int lLengthToRX(float X)
	{ return Math.round(X/pixLength); }
	/**
	 * Lengths ignore the origin and the border.
	 */
	public int lLengthToRY(float Y)
	{ return Math.round(Y/pixHeight); }

	// canvas length to logic length
	public float rLengthToLX(int X)
	{ return (X*pixLength); }
	public float rLengthToLY(int Y)
	{ return (Y*pixHeight); }

	// canvas buffered graphics context
	public void redimGrBuff()
	{
		// The size must be updated before createImage so the buffer covers the whole canvas.
		setDimCanvas();
		imgBuff=null;
		imgBuff=createImage(rLength,rHeight);
		grBuff=imgBuff.getGraphics();
	}

	// clears the buffered graphics context
	public void eraseBack()
	{
		// clears graphics context (paints world in bg color)
		grBuff.setColor(getBackground());
 		// The fill covers the borders too.
 		grBuff.fillRect(0,0,rLength,rHeight);
		// swaps back to foreground color
		grBuff.setColor(getForeground());

	}

	//graphics context redraw
	public void repaint()
	{ Graphics g=getGraphics(); paint(g); if(g!=null) g.dispose(); }

	//graphics context paint
	public void paint(Graphics g)
	{ if(g!=null) g.drawImage(imgBuff,0,0,this); }

	//graphics context destroy
	public void destroy()
 	{ grBuff.dispose(); }

}
