/*
 * Models one ant moving over the cell grid of a Cants world. The constructor places it at a random
 * free spot near its species' nest. After that, Cants calls live once per generation. live runs
 * the state machine in setState (foraging, carrying food back as a recruit, heading home),
 * collects the cells in its field of view, picks a heading in setDir and steps with moveTo. Each
 * move removes the ant from the cells it covered, registers it in the new ones and lays pheromone
 * on its main cell, cells[0]. Species parameters, including the harvest total, are shared through
 * paramCrt.
 */
package ants;

import java.util.Vector;

public class Cant
{
  static final int STATE_HOME = 0;
  static final int STATE_FORAGING = 1;
  static final int STATE_RECRUIT = 2;
  /**
   * The body spans posX±sizeX, and sizeX is the cell width divided by this, so an ant is one cell
   * wide.
   */
  static final int ANT_RATIO_SIZE = 2;
  int Id;
  int species;

  float posX;
  float posY;

  float sizeX, sizeY;

  float dir;

  int state;
  /**
   * Counts generations since the last state reset; live increments it and setState compares it
   * with endurance.
   */
  int iteration;
  /**
   * Richness of the carried food: it scales the recruit pheromone drop and is added to the harvest
   * at the nest.
   */
  int food;

  boolean uTurn;

  Cants world;
  /**
   * Cells under the body, up to four; cells[0] is the one tested for food, nest and pheromone.
   */
  Ccell cells[];
  int nbCells;
  /**
   * Cells in the field of view, rebuilt on every live call and sorted by falling pheromone;
   * nbVisibleCells holds their count.
   */
  Vector visibleCells;

  int nbVisibleCells;

  CspecParam paramCrt;

  public Cant(Cants crtWorld, int initSpecies, int initId)
  {
    super();

    world = crtWorld;
    Id = initId;
    species = initSpecies;

    paramCrt=world.theWorld.specParam[species];
    state = STATE_FORAGING;
    iteration = 0; food = 0;
    uTurn = false;

    int placeOk = 1;

    // getAntCells must report at most four cells for a position, or setCells overflows this array.
    cells = new Ccell[4];

    // pick a random free spot around the nest
    do
    {
      double val = Math.random()*2*Math.PI;
      dir = (float)val;
      // The spawn radius grows with nest population in steps of 100 ants, rounded up; e.g.
      // nestPop 60 gives nestSize*2 cells, nestPop 250 gives nestSize*4 cells.
      double dist = Math.random() * ((world.theWorld.nestSize * (((world.theWorld.nestPop[species] + 99) / 100) + 1)) * world.antsView.sizeCellHoriz);
      placeOk = 1;

      posX  = (world.theWorld.nests[species][0] + 0.5f) * world.antsView.sizeCellHoriz;
      posY  = (world.theWorld.nests[species][1] + 0.5f) * world.antsView.sizeCellVertic;

      posX += dist * Math.cos(val);
      posY += dist * Math.sin(val);

      sizeX = world.antsView.sizeCellHoriz/ANT_RATIO_SIZE;
      sizeY = world.antsView.sizeCellVertic/ANT_RATIO_SIZE;

      // Rejects spots where the body would cross the view edge; the loop retries until a spot
      // fits, so a large nest close to the edge of a big world (500 ants at 3,3 of 200) never ends.
      if (posX-sizeX<0 || posX+sizeX>world.antsView.lLength || posY-sizeY<0 || posY+sizeY>world.antsView.lHeight)
	placeOk=0;

      else
       for (int j=0; j<Id; j++)
          {
           // Only ants with a smaller Id are checked; they occupy indexes 0 to Id-1 because
           // Cants.initAnts numbers ants in the order it adds them, and this one is not added yet.
           Cant a = (Cant)crtWorld.theAnts.elementAt(j);
           if (Math.abs(a.posX - posX) < sizeX+1 && Math.abs(a.posY - posY) < sizeY+1)
	    {
	     placeOk = 0;
	     break;
	    }
	  }

    }
    while (placeOk == 0);

    // Registers the ant in the cells under its final spot; moveTo relies on these cells to
    // unregister it later.
    setCells();
  }


  public void live()
  {
    uTurn = setState();
    if (uTurn == true)
     {
      uTurn = false;
      dir += Math.PI;
     }
    visibleCells = new Vector();
    nbVisibleCells = setNeighbours(paramCrt.eyeAngle,paramCrt.eyeDist,visibleCells);

    float newDir = 0;


    // dx and dy point from the nest centre to the ant, so the bearing to the nest is their angle
    // turned by PI.
    float dx = posX - (world.theWorld.nests[species][0] + 0.5f) * world.antsView.sizeCellHoriz;
    float dy = posY - (world.theWorld.nests[species][1] + 0.5f) * world.antsView.sizeCellVertic;

    // A one-pixel shift avoids a zero divisor in the atan below.
    if (dx == 0) dx = dx + 1;

    float dirNest = (float)Math.atan(dy / dx);

    // This maps atan's result to the bearing from ant to nest in [0, 2PI): PI is added when dx >
    // 0, otherwise 2PI is added when dy > 0 turns the result negative.
    if (dx > 0)
      dirNest += Math.PI;
    else if (dy > 0)
      dirNest += (float)(2*Math.PI);

    setDir();
    // newDir is the signed shortest turn from dir to the nest, between -PI and PI; e.g. dir 0.1
    // and dirNest 6.0 differ by 5.9, giving newDir = -(2PI - 5.9) ≈ -0.38.
    if (((dirNest - dir) > 0) && ((dirNest - dir) > Math.PI))
     newDir = (float)(-1.0 * (Math.PI*2-(dirNest - dir)));
    else
     if (((dirNest - dir) < 0) && ((dirNest - dir) < -Math.PI))
       newDir = (float)(1.0 * (Math.PI*2+(dirNest - dir)));
      else
        newDir = dirNest - dir;

    // occasionally drift towards the nest while going home
    if (((state == STATE_RECRUIT) || (state == STATE_HOME)) && (paramCrt.returnMode == CspecParam.RETURN_SUN) && (Math.random()<paramCrt.randMoveFreq))
      {
       // The spread shrinks as the nest lies further off the heading: newDir 0 gives PI/4 and
       // newDir PI gives 0.
       float angleVariation = (float)((Math.PI/4)-(Math.abs(newDir)/4));
       int dirVariation = (Math.random()<0.5) ? 1 : -1;
       dir += Math.random()*(newDir+angleVariation*dirVariation);
      }


    // Step length is half a cell width times the species speed.
    moveTo(dir,sizeX*paramCrt.speed);
    iteration++;
  }


  private void moveTo2(float direct, float dist)
  {
    final int nbMaxEssais = 6;
    int nbEssais = 1;
    if (nbVisibleCells == 0) {
    float nextX = (float)(posX + (dist * Math.cos(dir)));
    float nextY = (float)(posY + (dist * Math.sin(dir)));
    float crtDirection = direct;
    while (isMoveOk(nextX, nextY) == false && nbEssais < nbMaxEssais + 1){
      crtDirection += (Math.PI/nbMaxEssais)*(nbEssais)*((nbEssais % 2 == 0) ? 1 : -1);
      nextX = (float)(posX + (dist * Math.cos(crtDirection)));
      nextY = (float)(posY + (dist * Math.sin(crtDirection)));
      nbEssais++;
    }
    }
    if (nbVisibleCells != 0 || nbEssais < nbMaxEssais + 1) {
    for (int i = 0; i < nbCells; i++ )
      cells[i].removeAnt(this);
    posX = (float)(posX + (dist * Math.cos(dir)));
    posY = (float)(posY + (dist * Math.sin(dir)));
    }
    setCells();
    setPheromone();
  }

  private void moveTo(float direct, float dist)
  {
    float newDir, nextX, nextY;
    newDir = direct;
    final int nbMaxEssais = 6;
    nextX = (float)(posX + (dist * Math.cos(dir)));
    nextY = (float)(posY + (dist * Math.sin(dir)));
    int nbEssais = 1;
    // try alternately to the left and to the right with growing angles
    while (isMoveOk(nextX, nextY) == false && nbEssais < nbMaxEssais + 1){
      newDir += (Math.PI/nbMaxEssais)*(nbEssais)*((nbEssais % 2 == 0) ? 1 : -1);
      nextX = (float)(posX + (dist * Math.cos(newDir)));
      nextY = (float)(posY + (dist * Math.sin(newDir)));
      nbEssais++;
    }
    if (nbEssais < nbMaxEssais + 1) {
    // The old registrations are removed before the move so setCells can register the new cells
    // without leaving stale entries.
    for (int i = 0; i < nbCells; i++ )
      cells[i].removeAnt(this);
    posX = (float)(posX + (dist * Math.cos(newDir)));
    posY = (float)(posY + (dist * Math.sin(newDir)));
    dir = newDir;
    setCells();
    setPheromone();
    }
    // Runs whether or not the ant moved, and brings dir back into [0, 2PI) when it is above -2PI;
    // e.g. -0.5 becomes 2PI - 0.5.
    dir += (2*Math.PI);
    dir = (float)(dir % (2 * Math.PI));

  }

  private void setCells()
  {
      Vector vNCell = new Vector();
      nbCells = world.grid.getAntCells(posX,posY,vNCell);

      for (int i = 0; i < nbCells; i++ )
      {
	posXY  p = (posXY)vNCell.elementAt(i);
	cells[i] = world.grid.cells[p.posX][p.posY];
      cells[i].setAnt(this);
      }
  }

  private void setPheromone()
  {
      switch(state) {
      // food/3 is integer division: food 7 drops 2*pheroDrop, while food below 3 drops nothing.
      case STATE_RECRUIT : cells[0].addPheromone(species,(int)((paramCrt.pheroDrop*(food/3))));
	break;
	default :
	  // Other states add one unit only while the cell is below pheroThreshold, so plain trails
	  // level off at that value.
	  if (cells[0].getPheromone(species)<paramCrt.pheroThreshold)
	    cells[0].addPheromone(species,1);
      }
  }

  private boolean isMoveOk(float newX, float newY)
  {
      boolean result = true;
      int j;
      Vector vNCell = new Vector();
      int nbCell = world.grid.getAntCells(newX,newY,vNCell);

      for (int i = 0; i < nbCell; i++ )
      {
	posXY p = (posXY)vNCell.elementAt(i);
	// Off-grid cells only clear the flag, and the loop goes on; a wall, a full cell or another ant
	// whose centre is closer than sizeX/2 also refuses the move.
	if (p.posX < 0 || p.posY < 0 || p.posX > world.grid.getNbCellHoriz()-1 || p.posY > world.grid.getNbCellVertic()-1) { result  = false; }
	else {
	  Ccell nextCell = world.grid.cells[p.posX][p.posY];
	  // state 1: obstacle
	  if (nextCell.getState() == Cgrid.WALL) {return false;}
      if (nextCell.nbAnts == nextCell.maxAntPerCell ) {return false;}
	  else
	    for ( j = 0; j < nextCell.nbAnts; j++)
	      if ((nextCell.ants[j].Id != this.Id)
      && (Math.sqrt(Math.pow((newX - nextCell.ants[j].posX),2)+Math.pow((newY - nextCell.ants[j].posY),2))
      < sizeX*1/2)) result =false;
	}
      }

      return result;
  }

  // cell state 3: food, cell state 2: nest
  private boolean setState()
  {
      // Returns true, asking live for a U-turn, only when a forager picks up food or a recruit
      // unloads at its own nest. Food found while heading home also starts a recruit trip, but
      // without a turn.
      switch(state) {
      case STATE_HOME :
        if (cells[0].getState() == Cgrid.FOOD &&  world.theWorld.foodQty[cells[0].getFoodId()] > 0)  {
           food = cells[0].getFoodRichness();
           // The pre-decrement lowers foodQty in place before setFoodQty receives the new value.
           world.theWorld.setFoodQty(cells[0].getFoodId(), --world.theWorld.foodQty[cells[0].getFoodId()]);
           state = STATE_RECRUIT;
           iteration = 0;
	  }
        if (cells[0].getState() == Cgrid.NEST && cells[0].getNestID() == species) {
          iteration = 0;
	  state = STATE_FORAGING;
	return false;
        }
        break;
      case STATE_RECRUIT :
        if ((cells[0].getState() == Cgrid.NEST) && (cells[0].getNestID() == species)) {
          paramCrt.harvest+=food;
          food = 0;
          iteration =0;
          state = STATE_FORAGING;
          return true;
        }
	    // A recruit that has not reached the nest within twice its endurance drops its food and
	    // heads home.
	    if (iteration > (paramCrt.endurance*2) )
        {
	      state = STATE_HOME;
          food = 0;
	    }
            break;
      case STATE_FORAGING:
        if (cells[0].getState() == Cgrid.FOOD && world.theWorld.foodQty[cells[0].getFoodId()] > 0)  {
         food = cells[0].getFoodRichness();
         world.theWorld.setFoodQty(cells[0].getFoodId(), --world.theWorld.foodQty[cells[0].getFoodId()]);
         iteration = 0;
         state = STATE_RECRUIT;
         return true;
        }
        if ((cells[0].getState() == Cgrid.NEST) && (cells[0].getNestID() == species)) {
        iteration = 0;
	food = 0;
	  break;
	}
       // A forager heads home after endurance generations without food; each visit to its own nest
       // resets the count above.
       if (iteration > paramCrt.endurance)
	    state = STATE_HOME;
       break;
      }

   return false;
  }


private int setNeighbours(float eyeAngle,int eyeDist, Vector result)
{
  int nbCellHoriz = world.grid.getNbCellHoriz();
  int nbCellVertic = world.grid.getNbCellVertic();
  result.removeAllElements();

  for (int i = 0; i < nbCells; i++)
  {
    for(int iDist = 1; iDist <= eyeDist; iDist++)
    {
      int x, y;
      // Each pass covers the four sides of the square ring at distance iDist (top row, right
      // column, bottom row, left column). Corners come twice and the rings of several covered
      // cells overlap; for eyeDist 1 and one cell, this gives 12 entries for 8 distinct cells.
      for(int iNeighb = iDist * -1; iNeighb <= iDist; iNeighb++)
      {
    	x = cells[i].posX + iNeighb;
        y = cells[i].posY - iDist;
    	if ((x >= 0) && (y >= 0) && (x < nbCellHoriz) && (y < nbCellVertic)) {
          result.addElement(world.grid.cells[cells[i].posX + iNeighb][cells[i].posY - iDist]);
        }
        x = cells[i].posX + iDist;
        y = cells[i].posY + iNeighb;
    	if ((x >= 0) && (y >= 0) && (x < nbCellHoriz) && (y < nbCellVertic)) {
          result.addElement(world.grid.cells[cells[i].posX + iDist][cells[i].posY + iNeighb]);
        }
        x = cells[i].posX + iNeighb;
        y = cells[i].posY + iDist;
    	if ((x >= 0) && (y >= 0) && (x < nbCellHoriz) && (y < nbCellVertic)) {
          result.addElement(world.grid.cells[cells[i].posX + iNeighb][cells[i].posY + iDist]);
        }
        x = cells[i].posX - iDist;
        y = cells[i].posY + iNeighb;
    	if ((x >= 0) && (y >= 0) && (x < nbCellHoriz) && (y < nbCellVertic)) {
          result.addElement(world.grid.cells[cells[i].posX - iDist][cells[i].posY + iNeighb]);
        }
     }
    }
  }

  // drop duplicates and the cells the ant stands on
  for (int i = 0; i < result.size(); i++)
  {
    Ccell cL1 = (Ccell)result.elementAt(i);
    for (int j = i+1; j < result.size(); j++)
    {
      Ccell cL2 = (Ccell)result.elementAt(j);
      if ((cL2.posX == cL1.posX) && (cL2.posY == cL1.posY))
      {
        result.removeElementAt(j);
        j--;
      }
    }
    for (int k = 0; k < nbCells; k++)
    {
      if ((cells[k].posX == cL1.posX) && (cells[k].posY == cL1.posY))
      {
        // After removing slot i, i-- makes the next pass look at the element that moved into it.
        result.removeElementAt(i);
        i--;
        break;
      }
    }
  }

  // drop the cells outside the field of view
  for (int i = 0; i < result.size(); i++)
  {
    Ccell currentCell = (Ccell)result.elementAt(i);
    float posCelluleX = (currentCell.posX+0.5f)*world.antsView.sizeCellHoriz;
	float posCelluleY = (currentCell.posY+0.5f)*world.antsView.sizeCellVertic;

    // This is the bearing from the ant to the cell centre in [0, 2PI); a zero x difference divides
    // to an infinity, which atan maps to ±PI/2.
    float angle = (float)Math.atan((posCelluleY-posY)/(posCelluleX-posX));
	if (posCelluleX < posX) {
	  angle = (float)(angle + Math.PI);
	}
	else if (posCelluleY < posY) {
	  angle += 2*Math.PI;
	}

    // deltaAngle2 is the gap between that bearing and dir, folded into [0, PI], so eyeAngle acts
    // as a half-width compared to 0.01 rad. For example, dir 0 and bearing 5.9 give 0.38.
    float deltaAngle = (float)(Math.abs((2*Math.PI)+angle-dir) % (2*Math.PI));
    float deltaAngle2 = (deltaAngle > Math.PI) ? (float)(2*Math.PI-deltaAngle) : deltaAngle;
	if (Math.round(deltaAngle2*100.0f) >= Math.round(eyeAngle*100.0f)) {
	  result.removeElementAt(i);
	  i--;
	}
  }

  result.trimToSize();
  // Order -1 negates the keys, so the sort runs by descending pheromone.
  Sort(result, -1);
  return result.size();
}

  private void setDir()
  {
	boolean foodInSight = false;
	boolean nestInSight = false;
	float totalPhero=0;
	Ccell advice=null;

	if (nbVisibleCells==0) {
            // With nothing visible, the ant turns randomly by up to PI/6*1.5 = PI/4 either way.
            dir = (float)(dir+(Math.random()*((float)(Math.PI/6))*1.5f*((Math.random()<0.5) ? 1 : -1)));
            return;
	}
	else {
	  // The scan follows the pheromone order, so the first food or nest cell met wins. Food
	  // attracts foragers and homing ants, while the nest attracts any ant that is not foraging.
	  for (int i = 0; i < nbVisibleCells; i++)
	  {
	    Ccell _advice = (Ccell)visibleCells.elementAt(i);
	    if (_advice.getState() == Cgrid.FOOD && (state == STATE_FORAGING || state == STATE_HOME) ) {
		  foodInSight = true;
		  advice = _advice;
		  break;
	    }
	    if ((_advice.getNestID() == species) && (state != STATE_FORAGING) ) {
		 nestInSight = true;
		 advice = _advice;
		 break;
	    }
	    totalPhero+=_advice.getPheromone(species);
	  }
	}

	if (!foodInSight && !nestInSight) {
	if (totalPhero == 0)
	{
	  // With no scent, the ant turns up to PI/6 either way with probability randMoveFreq, and
	  // otherwise keeps its heading.
	  if  (Math.random()<paramCrt.randMoveFreq) {
	    dir = (float)(dir+(Math.random()*((float)(Math.PI/6))*(((Math.random()<0.5) ? 1 : -1))));
	  }
	  return;
	}
	// roulette wheel selection weighted by pheromone and direction
	float totalRoulette = 0;
	double dDirPheroDelta = 0;
	for (int i = 0; i < nbVisibleCells; i++)
	{
	  Ccell _ccell = (Ccell)visibleCells.elementAt(i);
	  // A cell's weight is ((pheroThreshold + pheromone) * getDeltaDir)^pheroNonLin; e.g. 10, 5, 2
	  // and an exponent of 2 give 30^2 = 900. The threshold term keeps unmarked cells selectable.
	  dDirPheroDelta = Math.pow((paramCrt.pheroThreshold+_ccell.getPheromone(species))*getDeltaDir(_ccell),paramCrt.pheroNonLin);
	  totalRoulette += dDirPheroDelta;
	}
	// A uniform draw in [0, 1) is compared with running sums of normalised weights, and k-- steps
	// back to the cell whose share reached it. The k bound stops the loop if rounding leaves the
	// sum just short.
	float crtTotal = (float)Math.random();
	float currentPos = 0;
	int k =0;
	do
	{
          currentPos += (Math.pow((paramCrt.pheroThreshold+((Ccell)visibleCells.elementAt(k)).getPheromone(species))*getDeltaDir(((Ccell)visibleCells.elementAt(k))),paramCrt.pheroNonLin)/totalRoulette);
	  k++;
	}
	while (currentPos < crtTotal && k < nbVisibleCells);
	k--;
	advice = (Ccell) visibleCells.elementAt(k);
	}

	// This is the bearing from the ant to the chosen cell centre: PI is added when the cell is not
	// to the right, and the result is then moved into [0, 2PI).
	float angle = (float)Math.atan((posY-(advice.posY+0.5f)*world.antsView.sizeCellVertic)/(posX-(advice.posX+0.5f)*world.antsView.sizeCellHoriz));
	if ((posX - (advice.posX+0.5f)*world.antsView.sizeCellHoriz) >= 0) angle += Math.PI;
	dir = (angle+(float)(Math.PI*2)) % (float)(Math.PI*2);
  }

  /**
   * Foragers weight cells farther from the nest by exploreProp, other states weight cells nearer
   * the nest by backHomeProp, and every other cell counts 1.
   */
  private float getDeltaDir(Ccell ccell)
  {
    float deltaDist = getDeltaDist(ccell);

    if (state == STATE_FORAGING)
      return ((deltaDist>0) ? paramCrt.exploreProp : 1);
    else
      return ((deltaDist<0) ? paramCrt.backHomeProp : 1);
  }

  /**
   * The result is positive when the cell centre is farther from the nest centre than the ant, and
   * negative when it is nearer.
   */
  private float getDeltaDist(Ccell ccell)
  {
      float cooNestX = (world.theWorld.nests[species][0]+0.5f)*world.antsView.sizeCellHoriz;
      float cooNestY = (world.theWorld.nests[species][1]+0.5f)*world.antsView.sizeCellVertic;
      float DNOld = (float)Math.sqrt(Math.pow((posX - cooNestX),2) + Math.pow((posY - cooNestY),2));
      return (((float)Math.sqrt(Math.pow((ccell.posX+0.5f)*world.antsView.sizeCellHoriz-cooNestX,2) + Math.pow((ccell.posY+0.5f)*world.antsView.sizeCellVertic-cooNestY,2)) - (DNOld)));
  }

  public void Sort(Vector v, int order)
  {
    v.trimToSize();
    QuickSort(v, 0, v.size()-1, order);
  }

  private void Swap(Vector v, int lIdx, int rIdx) {
    Object temp;
    temp = v.elementAt(lIdx);
    v.setElementAt(v.elementAt(rIdx), lIdx);
    v.setElementAt(temp, rIdx);
  }

  /**
   * Partitions on pheromone times order around the middle element's key, then recurses on both
   * sides.
   */
  private void QuickSort(Vector v, int lIdx, int rIdx, int order){
    int l, r;
    double pivot;
    l = lIdx;
    r = rIdx;
    if (rIdx > lIdx) {
      pivot = ((Ccell)v.elementAt((lIdx + rIdx) / 2)).getPheromone(species)*order;

      while (l <= r) {
		while (l < rIdx && ((Ccell)v.elementAt(l)).getPheromone(species)*order < pivot)
          l++;
		while (r > lIdx && ((Ccell)v.elementAt(r)).getPheromone(species)*order > pivot)
          r--;
		if (l <= r) {
          Swap(v, l, r);
          l++;
          r--;
        }
      }
	  if (lIdx < r) QuickSort(v, lIdx, r, order);
	  if (l < rIdx) QuickSort(v, l, rIdx, order);
    }
  }

}
