/*
 * Runs the ant simulation: it holds the grid, the ants and their view, and nextGeneration moves
 * every ant once, redraws, and decays pheromone if the world asks for it. setWorld rebuilds
 * everything for a new Cworld.
 */
package ants;

import java.awt.Color;
import java.util.Vector;

public class Cants extends Cprocess {
  antsUI appUI;
  viewAnts antsView;
  Cgrid grid;

  Vector theAnts;

  Cworld theWorld;

  int delay;
  int dispDelay;

  public Cants(antsUI crtAppli, Cworld world) {
    super(crtAppli);

    appUI = crtAppli;

    antsView = new viewAnts(this,Color.black,Color.white);
    vue = antsView;
    setSpeed(1);
    setWorld(world);
  }

  public void setWorld(Cworld world)
  {
    theWorld= world;
    grid = new Cgrid(this);
    theAnts = new Vector();

    // The cell size must be set before initAnts, because each Cant uses it while placing itself.
    antsView.setTailleCell(grid.getNbCellHoriz(), grid.getNbCellVertic());
    initAnts();
    generation = 0;
  }

  public void initAnts()
  {
    int num = 0;

    for (int i = 0; i < theWorld.nbSpecies; i ++)
    {
      for (int j = 0; j < theWorld.nestPop[i];j++)
      {
        theAnts.addElement(new Cant(this,i,num++));
      }
    }
  }

  public void nextGeneration()
  {
    // popTotal must not exceed the size of theAnts.
    for (int i = 0; i < theWorld.popTotal; i++)
      ((Cant)theAnts.elementAt(i)).live();

    antsView.drawBack();

    if (generation % dispDelay==0)
     {
      grid.dispWorld();
      antsView.repaint();
     }

    generation++;
    appUI.dispGeneration();
    if (theWorld.pheroDecay)
     grid.pheroDecay();
  }

  public synchronized void initView() {
    antsView.setNewSize();
  }

  public void setSpeed(int pDelay)
  {
    delay=pDelay;
    if (delay>0)
     {
      dispDelay=1;
      switch (delay)
       {
        case 1 : tempoProcess=1;
        break;
        case 2 : tempoProcess=10;
        break;
        case 3 : tempoProcess=100;
        break;
       }
     }
    else
     {
      tempoProcess=1;
      // dispDelay stays at least 1: delay 0 redraws every 2nd generation and -1 every 5th.
      dispDelay=2-3*delay;
     }
  }
}
