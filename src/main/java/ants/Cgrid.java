package ants;

import java.util.Vector;

// grid class: contains and updates grid cells, displays foragers
public class Cgrid
{
	// cell states
	static final int EMPTY=0;
	/**
	 * States are stored in the three low bits of Ccell.value, so they must stay in 0..7. NONE is
	 * never stored; it marks "no food id" for display.
	 */
	static final int WALL=1;
	static final int NEST=2;
	static final int FOOD=3;
	static final int NONE=-1;

 	// pointer to the main Cants class
	private Cants antsFather;
	// 2D array of grid cells
	public Ccell[][] cells;
 	// number of columns
	private int sizeX;
	// number of rows
  	private int sizeY;
	// pointer to the simulation model class
	Cworld theWorld;

  	// grid constructor
  	public Cgrid(Cants f)
	{
		// initialises pointers to main Cants class and model class
		antsFather=f;
		// The world model must already be set on the Cants object, since its sizes give the array
		// bounds.
		theWorld=antsFather.theWorld;
		// number of cells horizontally
		sizeX=theWorld.worldSize[0];
		// number of cells vertically
		sizeY=theWorld.worldSize[1];
		// initialises array of cells
		cells=new Ccell[sizeX][sizeY];
  	  	// for each cell, instantiate a Ccell object to handle the particular state of the cell
  	  	for(int i=0;i<sizeX;i++)
  	  		for(int j=0;j<sizeY;j++)
  	    			cells[i][j]=new Ccell(i,j);
	  	// empties all cells
		emptyGrid();
  	  	// sets the walls
  	  	setWalls();
  	  	// sets up the foraging problem arena
  	  	setWorld();
  	}

	// sets state of wall cells from the world's wall list
	public void setWalls()
	{
		// goes through all walls
		for(int i=0;i<theWorld.walls.size();i++)
		{
			// Wall positions must lie inside the grid.
			posXY pos=(posXY)theWorld.walls.elementAt(i);
	  		cells[pos.posX][pos.posY].setState(WALL);
		}
	}

	// sets up the foraging problem with nest and food
	private void setWorld()
	{
		// nests setup
		for(int i=0;i<theWorld.nbSpecies;i++) setObject(theWorld.nests[i][0],theWorld.nests[i][1],theWorld.nestSize,NEST,i,-1);
		// food setup
		for(int i=0;i<theWorld.nbFoods;i++) setObject(theWorld.foods[i][0],theWorld.foods[i][1],theWorld.foodSize,FOOD,theWorld.foodRichness[i],i);
	}

	// sets up a food spot or a nest (center X,Y, size, type and content: food richness or nest ID)
	private void setObject(int x, int y,int size, int type,int c,int foodId)
  	{
  		// Disc test: for size 7, half is 3 and the radius is 4, so corner (0,0) at distance 4.24
  		// is skipped. Cells run from x-size/2 to x-size/2+size-1, so centres must be at least
  		// size/2 cells from each edge. The state is set first because setValContent and setFoodId
  		// only act on nest or food cells.
  		for(int i=0;i<size;i++)
			for(int j=0;j<size;j++)
    				// only cells within distance size/2+1 of the centre
				if(Math.sqrt(Math.pow((size/2-i),2)+Math.pow((size/2-j),2))<=(size/2+1))
					{
					// sets nest/food on the range [-size/2,size/2]X[-size/2,size/2] on X,Y
					cells[x-size/2+i][y-size/2+j].setState(type);
				    	// sets nest id or food content
					cells[x-size/2+i][y-size/2+j].setValContent(c);

					// Nest cells get no food id; their id stays in the content bits.
					if(type==FOOD) cells[x-size/2+i][y-size/2+j].setFoodId(foodId);
			 	}
	}

	// empties a food spot
	public void emptyFood(int index)
	{
		// This uses the same footprint as setObject, so every cell of the spot drops to richness 0
		// while keeping the food state and its id.
		int x=theWorld.foods[index][0];
		int y=theWorld.foods[index][1];
		int size=theWorld.foodSize;
		for(int i=0;i<size;i++)
			for(int j=0;j<size;j++)
				// only cells within distance size/2+1 of the centre
				if(Math.sqrt(Math.pow((size/2-i),2)+Math.pow((size/2-j),2))<=(size/2+1))
				{
				// sets food on the range [-size/2,size/2]X[-size/2,size/2] on X,Y
				cells[x-size/2+i][y-size/2+j].setState(FOOD);
				// sets food content to zero
				cells[x-size/2+i][y-size/2+j].setValContent(0);
				// set food Id
				cells[x-size/2+i][y-size/2+j].setFoodId(index);
						}
	}

	// fills cellList with the posXY cells an ant at position (x,y) occupies (padded with null to 4 entries), returns the number of occupied cells
 	public int getAntCells(float x, float y, Vector cellList)
	{
		// Converts the pixel position to a fractional cell position using the view's cell size.
		float X=x/antsFather.antsView.sizeCellHoriz;
		float Y=y/antsFather.antsView.sizeCellVertic;
		// quadrant measurement
		float quadrant=0.25f;

		// Floor keeps the fractional parts in [0,1), even for negative positions.
		int i=(int)Math.floor(X);
		int j=(int)Math.floor(Y);
		// default case: ant occupies only one cell
		cellList.addElement(new posXY(i,j));

		// case where the ant occupies 4 cells
		if (X-Math.floor(X)<quadrant && Y-Math.floor(Y)<quadrant)
 		{
  			// Corner cases are tested before edge cases, so a point near a corner is never
  			// reported as two cells. For example, X=3.1, Y=2.1 gives (3,2),(2,2),(2,1),(3,1).
  			// Neighbour indexes may be -1 or one past the last cell; nothing here clamps them.
  			cellList.addElement(new posXY(i-1,j));
  			cellList.addElement(new posXY(i-1,j-1));
  			cellList.addElement(new posXY(i,j-1));
  			// 4 cells occupied
			return 4;
 		}
    		if (X-Math.floor(X)>3*quadrant && Y-Math.floor(Y)<quadrant)
 		{
  			cellList.addElement(new posXY(i,j-1));
  			cellList.addElement(new posXY(i+1,j-1));
  			cellList.addElement(new posXY(i+1,j));
  			// 4 cells occupied
			return 4;
 		}
    		if (X-Math.floor(X)>3*quadrant && Y-Math.floor(Y)>3*quadrant)
 		{
  			cellList.addElement(new posXY(i+1,j));
  			cellList.addElement(new posXY(i+1,j+1));
  			cellList.addElement(new posXY(i,j+1));
  			// 4 cells occupied
			return 4;
 		}
    		if (X-Math.floor(X)<quadrant && Y-Math.floor(Y)>3*quadrant)
 		{

  			cellList.addElement(new posXY(i,j+1));
  			cellList.addElement(new posXY(i-1,j+1));
  			cellList.addElement(new posXY(i-1,j));
  			// 4 cells occupied
			return 4;
		}
    		// case where the ant occupies 2 cells
    		if (Y-Math.floor(Y)<quadrant)
 		{
 			cellList.addElement(new posXY(i,j-1));
  			// The nulls pad the list so that every call adds exactly four entries.
  			cellList.addElement(null);
  			cellList.addElement(null);
  			// 2 cells occupied
			return 2;
		}
    		if (X-Math.floor(X)>3*quadrant)
 		{
 			cellList.addElement(new posXY(i+1,j));
  			cellList.addElement(null);
  			cellList.addElement(null);
  			// 2 cells occupied
			return 2;
		}
    		if (Y-Math.floor(Y)>3*quadrant)
 		{
  			cellList.addElement(new posXY(i,j+1));
  			cellList.addElement(null);
  			cellList.addElement(null);
  			// 2 cells occupied
			return 2;
		}
    		if (X-Math.floor(X)<quadrant)
 		{
  			cellList.addElement(new posXY(i-1,j));
  			cellList.addElement(null);
  			cellList.addElement(null);
  			// 2 cells occupied
			return 2;
		}

		// one cell occupied
		cellList.addElement(null);
		// Fractions in [0.25,0.75] on both axes give only the ant's own cell, still padded to four
		// entries.
		cellList.addElement(null);
		cellList.addElement(null);
    		return 1;
  	}

	// number of cells horizontally
 	public int getNbCellHoriz()
  	{ return sizeX; }

 	// number of cells vertically
  	public int getNbCellVertic()
  	{ return sizeY; }

	// cell state setter function
	public void setCellule(int x, int y,int state)
	{ cells[x][y].setState(state); }

	// cell state getter function
  	public long getCellule(int x,int y)
  	{ return cells[x][y].getState(); }

	// displays a cell
  	public void dispCell(int x, int y)
	{
	    	// checks if the cell is non-empty
		// AND between cell value and all possible non-empty cases
		
			if((cells[x][y].value & 0x0F80F80F80F8001L)!=0) antsFather.antsView.dispCell(x,y,cells[x][y].getState());
  	}

	// displays a nest (nest ID and nest coords)
	public void dispNest(int i)
	{ antsFather.antsView.dispObject(theWorld.nests[i][0],theWorld.nests[i][1],theWorld.nestSize,NEST,i,NONE); }

	// displays a food spot (food richness and food coords)
	public void dispFood(int i)
	{
		int r=theWorld.foodRichness[i];
		// if richness is 0, display it with richness=4
		if(r==0) r=4;
		// The food quantity goes to the display as the last argument, where nests pass NONE.
		antsFather.antsView.dispObject(theWorld.foods[i][0],theWorld.foods[i][1],theWorld.foodSize,FOOD,r,theWorld.foodQty[i]);
	}

	// displays an ant
  	public void dispAnt(Cant a)
 	{ antsFather.antsView.dispAnt(a); }

	// displays all non-empty cells
	public void dispCells()
	{
                // Cells are drawn first, then the grid lines over them.
                for(int i=0;i<sizeX;i++) 
			for(int j=0;j<sizeY;j++) dispCell(i,j);
               	antsFather.antsView.dispGrid();
	}

	// displays the full world (walls, nests, food and ants)
	public void dispWorld()
	{
		// The pheromone layer is drawn only when enabled; walls are redrawn below either way.
		if(antsFather.appUI.dispPhero) dispCells();

		for(int i=0;i<theWorld.walls.size();i++)
		{
			posXY pos=(posXY)theWorld.walls.elementAt(i);
			dispCell(pos.posX,pos.posY);
		}
		for(int i=0;i<theWorld.nbSpecies;i++) dispNest(i);
		for(int i=0;i<theWorld.nbFoods;i++) dispFood(i);
		// theAnts must hold at least popTotal ants.
		for(int i=0;i<theWorld.popTotal;i++) dispAnt((Cant)antsFather.theAnts.elementAt(i));
	}

	// algorithm handling pheromone evaporation
	public void pheroDecay()
	{
	 	// Level 100 with decay 0.1 becomes round(90.0)=90. Math.round keeps a level of 1 at 1
	 	// unless decay exceeds 0.5, and decay 0 leaves levels unchanged.
	 	long pheromone;
		// goes through all cells
		for(int i=0;i<sizeX;i++)
	    		for(int j=0;j<sizeY;j++)
				// goes through all species
				for(int s=0;s<theWorld.nbSpecies;s++)
		    		{
       					// get pheromone amount of the current species
					pheromone=cells[i][j].getPheromone(s);
       					// if non-empty cell
					if(pheromone>0)
		  			// pheromone decay
		  			cells[i][j].setPheromone(s,Math.round(pheromone*(1.0f-theWorld.specParam[s].pheroDecay)));
		    		}
	}

	// resets all cells
  	public void emptyGrid()
	{  for(int i=0;i<sizeX;i++) for(int j=0;j<sizeY;j++) setCellule(i,j,EMPTY); }

}
