package ants;

// grid cell class: basic element of the cellular automaton
public class Ccell
{
	// cell coordinates on the 2D array
	int posX,posY;
	// max number of ants per cell
	int maxAntPerCell=12;

	// stores abstract state, nests IDs, food richness, food IDs and pheromone levels with bit operations
 	public long value=0;
 	// array storing pointers to ants on the cell
	Cant[] ants;
	// number of ants on the cell
	byte nbAnts;

	// cell constructor, receives cell coordinates as arguments
	public Ccell(int x, int y)
	{
		// cell coordinates on the 2D array
	  	posX=x;
	  	posY=y;
	  	// array storing pointers to ants on the cell
	  	ants=new Cant[maxAntPerCell];
	  	// number of ants on the cell
	  	nbAnts=0;
		// initialise all pointers to null
 		for(int i=0;i<maxAntPerCell;i++) ants[i]=null;
    	}

	// adds an ant pointer to the array storing pointers to ants on the cell
	public void setAnt(Cant a)
 	{  ants[nbAnts++]=a; }

	// removes an ant pointer from the array storing pointers to ants on the cell
  	public void removeAnt(Cant a)
    	{
		// counter
		int i=0;
		// ID of ant not yet found
		while (ants[i++].Id!=a.Id);
		// ]i,nbAnts] shifted down by 1
		while(i<nbAnts) ants[i-1]=ants[i++];
		// last pointer deleted =null
		ants[--i]=null;
		// one ant less stored
		nbAnts=(byte)i;
	}

	// state setter function
	public void setState(int s)
    	{  value=(value&0xFFFFFFFFFFFFFFF8L)|s; }

	// state getter function
 	public int getState()
	{ return (int)(value&0x7L); }

	// food richness / nest id setter function, only applied to nest or food cells
	public void setValContent(int v)
	{
		// checks if valContent can be applied
		if(getState()==Cgrid.NEST||getState()==Cgrid.FOOD)
	  	// stores 5 bits in 0xF8L
	  	value=(value&0xFFFFFFFFFFFFFF07L)|((long)v<<3);
    	}

    	// the two methods below allow storage of multiple food spots
	// food id setter function
 	public void setFoodId(int i)
	{
	 	// checks if cell contains food
		if(getState()!=Cgrid.FOOD) return;
	  	// Keeps the low 56 bits and writes the id from bit 56 up. getFoodId reads back only bits
	  	// 56-57, so only ids 0 to 3 round-trip; for example id 2 is stored as 2<<56.
	  	value=(value&0xFFFFFFFFFFFFFFL)|((long)i<<56);
	}

	// food id getter function, returns -1 if not food
 	public int getFoodId()
  	{
  		// checks if cell contains food and for unsigness
		if(getState()!=Cgrid.FOOD) return -1;
		// This is a two-bit field, so at most four food spots can be told apart.
		return (int)((value&0x0300000000000000L)>>>56);
  	}

	// nest id getter function, returns -1 if not nest
	public int getNestID()
    	{
    		// checks if cell contains nest and for unsigness
	 	if(getState()!=Cgrid.NEST) return -1;
		// The nest id shares bits 3-7 with food richness, but only bits 3-4 are read, giving ids 0
		// to 3.
		return (int)((value&0x0000000000000018L)>>>3);
    	}

    	// food richness getter function, returns -1 if not food
	public int getFoodRichness()
	{
		// checks if cell contains food and for unsigness
		if(getState()!=Cgrid.FOOD) return -1;
		// Richness uses all five bits 3-7, so values run from 0 to 31.
		return (int)((value&0x00000000000000F8L)>>>3);
	}

    	// increases the level of "species" pheromone on the cell, capped at 4095
    	public void addPheromone(int species,int amount)
    	{
    		// The field is twelve bits wide: level 4000 plus 200 is stored as 4095.
    		long pheromone=getPheromone(species);
    		if(pheromone+amount>4095L) setPheromone(species,4095L);
    		else setPheromone(species,pheromone+amount);
	}

	// pheromone setter function
	public void setPheromone(int species,long level)
	{
		// switches according to species, initialises to 0 and assigns new value
 		switch(species)
     		{
			// Species 0 uses bits 8-19, 1 uses bits 20-31, 2 uses bits 32-43 and 3 uses bits
			// 44-55. The level is shifted without a mask, so it must stay in 0..4095 or it spills
			// into the next field. Any other species leaves value unchanged.
			case 0:
	     			value=value&0xFFFFFFFFFFF000FFL;
		      		value=value|(level<<8);
			 	break;
			case 1:
	     			value=value&0xFFFFFFFF000FFFFFL;
		      		value=value|(level<<20);
			 	break;
			case 2:
				value=value&0xFFFFF000FFFFFFFFL;
				value=value|(level<<32);
				break;
			case 3:
			    	value=value&0xFF000FFFFFFFFFFFL;
			      	value=value|(level<<44);
				break;
    		}
	}

	// pheromone getter function
	public int getPheromone(int species)
    	{
		// Any species other than 0, 1 or 2 reads the species-3 field.
		switch(species)
		{
			case 0: return (int)((value&0x00000000000FFF00L)>>>8);
			case 1: return (int)((value&0x00000000FFF00000L)>>>20);
	    		case 2: return (int)((value&0x00000FFF00000000L)>>>32);
	    		default: return (int)((value&0x00FFF00000000000L)>>>44);
		}
    	}

}
