/*
 * Holds one integer grid point; Cworld stores walls as these.
 */
package ants;

// Position class

public class posXY {
    int posX;
    int posY;

    public posXY() {
        posX = 0;
        posY = 0;
    }

    public posXY(int posx, int posy) {
        posX = posx;
        posY = posy;
    }

}
