package ants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Event;

public class viewAnts extends Cview{

// attributs
//************
    private Cants antsFather;
    public float        sizeCellHoriz,sizeCellVertic;   // taille de chaque 'case' en coordonnees logiques (virtual reality)
    private int         lengthCell,heightCell;   // Taille de chaque 'case' en coordonnees physiques (real reality)
    private int         nbCellHoriz,nbCellVertic;
    private Color       color[];

// constructeurs

    public viewAnts (Cants antsFather) {
        super(Color.black,Color.white,REPRISOTROPIC);
        this.antsFather=antsFather;
        setColor();
    }

    public viewAnts (Cants antsFather,Color fc, Color bc) {
        // construction complete...
        super(fc,bc,REPRISOTROPIC);
        this.antsFather=antsFather;
        setColor();
    }

// methodes

        // pour un world modifie
    public void setNewSize() {
            // necessaire car grBuff remis a zero
            redimGrBuff();
            // The cell sizes are recomputed from the current grid before anything is redrawn.
            setTailleCell(antsFather.grid.getNbCellHoriz(),antsFather.grid.getNbCellVertic());
            // The background is redrawn before the world, so the world is drawn on top.
            drawBack();
            antsFather.grid.dispWorld();
            repaint();
    }

    public void setTailleCell(int nbCellHoriz,int nbCellVertic) {
        // fixe le nombre de cellules de la world en mutant simultanement les tailles de Cells logiques
        //et physiques
            this.nbCellHoriz=nbCellHoriz;
            this.nbCellVertic=nbCellVertic;
        // nbCellHoriz and nbCellVertic must be non-zero, since they are divisors here.
        sizeCellHoriz=lLength/this.nbCellHoriz;
        sizeCellVertic=lHeight/this.nbCellVertic;
        // The extra pixel makes each cell overlap its neighbour, so rounding in the
        // logical-to-real conversion leaves no gaps between cells.
        lengthCell = 1+lLengthToRX(sizeCellHoriz);
        heightCell = 1+lLengthToRY(sizeCellVertic);
    }

    public void dispCell(int x,int y, long state) {
        // dessine un 'pixel' a la position x,y avec la Color en fonction des valeurs des pheromones
        grBuff.setColor(getCol(antsFather.grid.cells[x][y]));
        grBuff.fillRect(lToRX(x*sizeCellHoriz),lToRY(y*sizeCellVertic),lengthCell,heightCell);
    }

    public void dispObject(int x,int y,int size,int typeObject, int content, int stock) {
    Color oldColor;
        // Dessine un objet
            oldColor=grBuff.getColor();
            if (typeObject==Cgrid.NEST) { // nid
                    if (content==0) grBuff.setColor(Color.red);
                    if (content==1) grBuff.setColor(Color.green);
                    if (content==2) grBuff.setColor(Color.blue);
                    if (content==3) grBuff.setColor(Color.cyan);
                    // size/2 is integer division, so size 5 shifts the arc 2 cells up and
                    // left of x,y.
                    grBuff.fillArc(lToRX(x*sizeCellHoriz)-lLengthToRX((size/2)*sizeCellHoriz),
                                   lToRY(y*sizeCellVertic)-lLengthToRY((size/2)*sizeCellVertic),
                                   lLengthToRX(sizeCellHoriz*size),
                                   lLengthToRY(sizeCellVertic*size),0,360);
            }
            if (typeObject==Cgrid.FOOD) {  // nourriture
                    grBuff.setColor(Color.black);
                grBuff.drawArc(lToRX(x*sizeCellHoriz)-lLengthToRX((size/2)*sizeCellHoriz),
                               lToRY(y*sizeCellVertic)-lLengthToRY((size/2)*sizeCellVertic),
                               lLengthToRX(sizeCellHoriz*size),
                               lLengthToRY(sizeCellVertic*size),0,360);
                // The grey goes from white at richness 0 to black at richness 31.
                grBuff.setColor(new Color(255-(content*255/31),255-(content*255/31),255-(content*255/31)));
                // taille du disque proportionnelle au stock (plafonne a 150)
                float stockWidth=sizeCellHoriz*size*(Math.min(stock,150)/150f);
                float stockHeight=sizeCellVertic*size*(Math.min(stock,150)/150f);
                grBuff.fillArc((lToRX((x+0.5f)*sizeCellHoriz)
                               -lLengthToRX(stockWidth/2f)+1),
                               (lToRY((y+0.5f)*sizeCellVertic)
                               -lLengthToRY(stockHeight/2f)+1),
                               (lLengthToRX(stockWidth)),
                               (lLengthToRY(stockHeight)),0,360);
            }
            grBuff.setColor(oldColor);
    }


    public void dispAnt(Cant ant) {
    int lx,ly;
      Color oldColor;
        oldColor=grBuff.getColor();
        // Any other state keeps whatever colour grBuff already had.
        switch (ant.state) {
            case Cant.STATE_HOME: grBuff.setColor(Color.black); break;
            case Cant.STATE_FORAGING: if (ant.species==0) grBuff.setColor(Color.red);
                    if (ant.species==1) grBuff.setColor(Color.green);
                    if (ant.species==2) grBuff.setColor(Color.blue);
                    if (ant.species==3) grBuff.setColor(Color.cyan);
                    break;
            case Cant.STATE_RECRUIT: grBuff.setColor(Color.gray); break;
        }
        // A minimum size of 1 pixel keeps tiny ants visible when the view is zoomed out.
        lx=lLengthToRX(ant.sizeX); if (lx<1) lx=1;
        ly=lLengthToRY(ant.sizeY); if (ly<1) ly=1;
        grBuff.fillArc(lToRX(ant.posX-ant.sizeX/2f),lToRY(ant.posY-ant.sizeY/2f),lx, ly, 0,360);
        grBuff.setColor(oldColor);
    }

    public void drawBack() {
                    // Efface les precedents dessins (ant) et corrige les
                    // anomalies eventuelles de suppression de fenetre (world)
            eraseBack();
            dispGrid();
    }


    public void dispGrid() {
    Color oldColor;
        // Dessine le cadre de la world
            oldColor=grBuff.getColor();
            grBuff.setColor(Color.black);
            // rectangle de delimitation
            grBuff.drawRect(lToRX(0f),lToRY(0f),
                            aLength,aHeight);
            grBuff.setColor(oldColor);
    }

    private void setColor() {
            color = new Color[20];
            color[0] = Color.white; // vide
            color[1] = Color.black;// mur
            color[2] = Color.red;
            color[3] = Color.magenta;
            color[4] = Color.pink;
            color[5] = Color.orange;
            color[6] = Color.yellow;
            color[7] = Color.green;
    }

    private Color getCol(Ccell gc)  {
        int     pher1=0,
            pher2=0,
            pher3=0,
            pher4=0;
        switch(gc.getState()) {
            case   Cgrid.WALL :    return Color.black;
            // Dividing pheromone levels by 16 keeps typical sums small enough for a visible
            // gradient. Species beyond nbSpecies keep 0 and so add no tint.
            default : pher1=gc.getPheromone(0)/16;
                  if (antsFather.theWorld.nbSpecies>1) pher2=gc.getPheromone(1)/16;
                  if (antsFather.theWorld.nbSpecies>2) pher3=gc.getPheromone(2)/16;
                  if (antsFather.theWorld.nbSpecies>3) pher4=gc.getPheromone(3)/16;
                  if (pher1==0 && pher2==0&&pher3==0&&pher4==0) return Color.white;
                  // Each component stays within 0..255 because the sum is masked, so a sum of 256
                  // wraps back to white. Species 0 lowers green and blue, so it tints red. For
                  // example, pher1=10 and the others 0 gives Color(255,245,245).
                  return (new Color(255-((pher2+pher3+pher4)&0xFF),255-((pher1+pher3)&0xFF),255-((pher1+pher2)&0xFF)) );
        } // end switch
    }

    @Override
    public boolean mouseDown(Event a, int x, int y) {
       // creation de sources de nourriture, de nids
       // ou de murs indesirables selon les cas..
    int xC,yC,px,py;

        // The world can only be edited while the simulation is stopped.
        if (antsFather.isRunning) return false;
        // Pixel coordinates are converted to logical units, then truncated to a cell index.
        xC = (int)(rToLX(x)/sizeCellHoriz);
        yC = (int)(rToLY(y)/sizeCellVertic);

        switch (getCursor().getType()) {
            case Cursor.CROSSHAIR_CURSOR:
                // Creation de sources de nourriture
                    //moteur d'allocation des sources de nourriture et de nids
                    if (xC-(antsFather.theWorld.foodSize/2+1)>0&&
                        xC+(antsFather.theWorld.foodSize/2+1)<antsFather.grid.getNbCellHoriz()&&
                        yC-(antsFather.theWorld.foodSize/2+1)>0&&
                        yC+(antsFather.theWorld.foodSize/2+1)<antsFather.grid.getNbCellVertic()) {
                        for (px=0;px<antsFather.theWorld.foodSize;px++) {
                            for (py=0;py<antsFather.theWorld.foodSize;py++) {
                                // Placement is refused if any cell under the footprint is not
                                // empty (state 0).
                                if (antsFather.grid.cells[xC-antsFather.theWorld.foodSize/2+px][yC-antsFather.theWorld.foodSize/2+py].getState()!=Cgrid.EMPTY) {
                                    return false;
                                }
                            }
                        }
                        antsFather.appUI.setNewFood(xC,yC);
                        // The cursor goes back to default, so each button press places only one
                        // object.
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    } else return false;
                    break;
                case Cursor.HAND_CURSOR:
                // Creation de nids
                    //moteur d'allocation des sources de nourriture et de nids
                    if (xC-(antsFather.theWorld.nestSize/2+1)>0&&
                        xC+(antsFather.theWorld.nestSize/2+1)<antsFather.grid.getNbCellHoriz()&&
                        yC-(antsFather.theWorld.nestSize/2+1)>0&&
                        yC+(antsFather.theWorld.nestSize/2+1)<antsFather.grid.getNbCellVertic()) {
                        for (px=0;px<antsFather.theWorld.nestSize;px++) {
                            for (py=0;py<antsFather.theWorld.nestSize;py++) {
                                if (antsFather.grid.cells[xC-antsFather.theWorld.nestSize/2+px][yC-antsFather.theWorld.nestSize/2+py].getState()!=Cgrid.EMPTY) {
                                    return false;
                                }
                            }
                        }
                        antsFather.appUI.setNewNest(xC,yC);
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    } else return false;
                    break;
                default:
                // A click outside the grid is ignored. Otherwise the cell becomes a wall (state
                // 1), kept in the world's walls like a drag's.
                if (xC<0||xC>antsFather.grid.getNbCellHoriz()-1||yC<0||yC>antsFather.grid.getNbCellVertic()-1) return false;
                    antsFather.theWorld.walls.addElement(new posXY(xC,yC));
                    antsFather.grid.setCellule(xC,yC,Cgrid.WALL);
                    antsFather.grid.dispCell(xC,yC);
                    repaint();
                    break;
        }
        return true;
    }

    @Override
    public boolean mouseDrag(Event a, int x, int y) {
        // Implante les murs selon les coordonnees souris...
        if (antsFather.isRunning) return false;
        for(int sh=-1;sh<1;sh++){
        int xC = (int)(rToLX(x+sh)/sizeCellHoriz);
        int yC = (int)(rToLY(y+sh)/sizeCellVertic);
          // Leaving the grid returns immediately, even if the first pass already placed a wall.
          if (xC<0||xC>antsFather.grid.getNbCellHoriz()-1||yC<0||yC>antsFather.grid.getNbCellVertic()-1) return false;
          // Each drag event appends to walls, so the same cell can be recorded more than once.
          antsFather.theWorld.walls.addElement(new posXY(xC,yC));
              antsFather.grid.setCellule(xC,yC,Cgrid.WALL);
                              antsFather.grid.dispCell(xC,yC);
        }
            repaint();
        return true;
    }

    public void setCursor(int typeObject) {
        // Fixe la forme du curseur selon le bouton selectionne
        switch (typeObject) {
        // Type 2 selects HAND_CURSOR, which mouseDown treats as nest placement. Type 3 selects
        // CROSSHAIR_CURSOR, which places food.
        case Cgrid.NEST:
            setCursor(new Cursor(Cursor.HAND_CURSOR));break;
        case Cgrid.FOOD:
            setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));break;
        default:
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

} //* fin viewAnts
