package ants;

// process of a simulation: abstract class running the simulation thread
public abstract class Cprocess implements Runnable
{
	// default delay
  	static final int TEMPO_DEFAUT=1;

	// application pointer
  	Cui Ui;
	// views
  	public Cview vue;
  	// process thread
  	public volatile Thread prThread;
  	// activity flag: true while the simulation thread is running
  	public boolean isRunning;
  	// current generation
  	public int generation;
  	// delay between two iterations
  	int tempoProcess=TEMPO_DEFAUT;

  	// constructor
  	public Cprocess(){}

  	// constructor
  	public Cprocess(Cui f)
 	{
  		// sets pointer to ui
	   	Ui=f;
	   	// current generation
	   	generation=0;
 	}

  	// starts simulation thread
  	public void launch()
  	{
  		// instantiate a new process thread if not already done
  		if(prThread==null)
			// instantiate new thread taking the argument as Runnable interface
		   	prThread=new Thread(this);
		// start execution
		prThread.start();
	}

   	// body of the thread,i.e. the instruction sequence to execute
   	public void run()
	{
	 	// stores current thread in local variable
	  	Thread simulThread = Thread.currentThread();
     		// confirmation that the process is running
     		isRunning=true;
     		// while thread exists
     		while(prThread==simulThread)
	  	{
	  		// call to subclass-specific advancing of iteration routine
	    		nextGeneration();
	     		// waits before next iteration
	     		try{ Thread.sleep(tempoProcess); } catch(InterruptedException e){}
	  	}
	}

	// simulation suspension (e.g. stop pressed)
	public void stop()
	{
	 	// ends the thread loop
	   	prThread=null;
		// confirmation that simulation is suspended
	   	isRunning=false;
  	}

  	// sets the delay between two iterations
  	public void setTempo(int t)
	{ tempoProcess=t; }

	// simulation iteration routine in step-by-step mode
	public void pasAPas()
	{ nextGeneration(); }

	// view initialisation routine
        public abstract void initView();

	// simulation iteration routine
  	public abstract void nextGeneration();
}
