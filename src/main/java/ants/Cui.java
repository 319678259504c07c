/*
 * Provides the base AWT window for a simulation, titled from the launcher's name, version and
 * author, and drives the shared Cprocess. Resizing and closing both stop the thread while holding
 * the process's lock, before the view is rebuilt or released.
 */
package ants;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//user interface class
public abstract class Cui extends Frame
{
  	protected Claunch motherApplet;

  	// process object (simulation controller)
  	public Cprocess process;

	  // constructor
  	public Cui(){}

  	// constructor
  	public Cui(Claunch f)
    	{
		super(f.getName()+" "+f.getVersionNum()+" "+f.getAuthor());
	  	motherApplet=f;
		// An exception during listener setup is printed, and the window is still built.
		try{ jbInit(); } catch(Exception e){ e.printStackTrace(); }
	}

	// registers the window close button handler
  	private void jbInit() throws Exception
  	{
  		addWindowListener(
	    	new WindowAdapter()
	 	{ public void windowClosing(WindowEvent e){ this_windowClosing(e); } }
	    	);
  	}

  	public void start()
    	{
	  	process.initView();
    	}

  	public void redimUi()
 	{
	  	// A running simulation is stopped, its view rebuilt, then relaunched; launch makes a fresh
	  	// thread because stop cleared prThread.
	  	if(process.isRunning)
	 	{
		   	synchronized(process)
		  	{ process.stop(); }
			process.initView();
		    	process.launch();
	     	}
	  	else process.initView();
  	}

  	public abstract void dispGeneration();

  	public abstract void setInterface(boolean f);

  	void this_windowClosing(WindowEvent e)
  	{
	   	//close button [ x ] window handler
	  	synchronized(process)
	 	{ process.stop(); }
	  	// The view's buffered graphics are disposed only after stop has been called.
	  	process.vue.destroy();
	  	dispose();
	}
}
