package ants;

import java.awt.Button;
import java.awt.FlowLayout;

// abstract launcher class: holds the application information and the ui pointer
public abstract class Claunch
{
	// text language (EN by default)
	static final int FRENCH=0;
 	static final int ENGLISH=1;
 	// (EN by default)
  	int Language=ENGLISH;

	// general information text
 	String infos;

  	// ui pointer
  	public Cui Ui;

	// main information
  	String title;
    	String author;
    	String copyright;
    	String version;
    	String date;

	// flow layout
	FlowLayout flowLayout1=new FlowLayout();
 	Button btngo=new Button();

	// constructor
	public Claunch(){}
    		
	// constructor
	public Claunch(String n, String a, String c, String v, String d)
	{
	  	title=n;
	  	author=a;
	  	copyright=c;
	  	version=v;
	  	date=d;
	}

	/**
	 * No applet parameters are described.
	 */
	public String[][] getParameterInfo()
    	{ return null; }

	 /**
	  * Version "2.1" with date d gives "v. 2.1-d".
	  */
	 public String getVersionNum()
	 { return getVersion()+"-"+getVersionDate(); }

   	public String getVersion()
	{ return "v. "+version; }

	public String getVersionDate()
	{ return date; }

	public String getName()
	{ return title; }

	public String getAuthor()
	{ return author; }

	public String getCopyright()
	{ return "Copyright(c)-"+getAuthor()+", "+copyright; }

  	public String getInfos()
	{
	    	return getAuthor()
	    	+"\n"+infos
		+"\nwww.ants-lab.example/alife"
		+"\n"+"alife@ants-lab.example";
	}
}
