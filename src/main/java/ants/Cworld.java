/*
 * Builds the starting layout of an ant-colony world from a numeric scenario code. The layout
 * covers grid size, nest positions and populations, food sources with richness and stock, one
 * parameter object per species, wall cells and an info text. Every case calls setSizeRank first,
 * so later coordinates can be derived from worldSize. Code 0 makes an empty world whose arrays are
 * sized to MAX_SPECIES and MAX_FOOD; addNest and addFood then fill it one slot at a time.
 * setFoodQty later adjusts a source's stock and calls the grid's emptyFood when it is emptied.
 */
package ants;

import java.util.Vector;

// Virtual world parameter class

public class Cworld {

    /**
     * Species count of the single-nest default world; case 2 derives two species from it as
     * NB_SPECIES + 1.
     */
    static final int NB_SPECIES = 1;
    /**
     * Slot count reserved for nests and species parameters by world code 0, so it caps how many
     * times addNest can run there.
     */
    static final int MAX_SPECIES = 4;
    /**
     * Slot count reserved for food sources by world code 0; addFood can run at most this many
     * times there.
     */
    static final int MAX_FOOD = 4;

    /**
     * Default ants per nest; case 8 uses POP + 100 = 200, and case 4 sums four nests to 400.
     */
    static final int POP = 100;
    static final int MAX_POP = 500;
    static final int NB_FOOD = 1;
    static final int FOOD_RICHNESS = 20;

    /**
     * Default stock of a food source; addFood uses it for any non-negative quantity.
     */
    static final int FOOD_QTY = 150;
    /**
     * Stock that addFood gives to negative quantities and that setFoodQty substitutes for any
     * value of INFINITE_FOOD - 1 (159) or more.
     */
    static final int INFINITE_FOOD = 160;

    /**
     * Richness given to the richest source in cases 3, 6, 8 and 9; case 6 sets it against a source
     * of richness 10.
     */
    static final int MAX_FOOD_RICHNESS = 30;
    /**
     * Side lengths indexed by size rank 0 to 5; setSizeRank copies one entry into both dimensions,
     * so every world is square, e.g. rank 3 gives 100 by 100.
     */
    static final int WORLDSIZE[] = new int[]
            {20, 50, 75, 100, 150, 200};

    /**
     * Owning UI, read for the language choice and, in setFoodQty, to reach the grid.
     */
    antsUI appUI;

    /**
     * Holds {width, height}; the two are always equal because setSizeRank writes the same
     * WORLDSIZE entry to each.
     */
    int worldSize[];
    /**
     * Scenario description in French or English, chosen by the launcher's language; codes 0, 9 and
     * 10 assign none.
     */
    String txtInfos;

    /**
     * Count of nests in use; a nest index also indexes nestPop and specParam.
     */
    int nbSpecies;
    /**
     * nests[i] holds the {x, y} grid cell of nest i.
     */
    int nests[][];
    int nestPop[];
    int nestSize;

    /**
     * Count of food sources in use; it indexes foods, foodRichness and foodQty in parallel.
     */
    int nbFoods;
    int foods[][];
    int foodRichness[];
    int foodQty[];
    int foodSize;
    /**
     * Sum of nestPop over all nests, recomputed by each case's loop and increased by addNest.
     */
    int popTotal;

    /**
     * One parameter object per species, created after the array is sized; fields a case does not
     * set keep CspecParam's defaults.
     */
    CspecParam specParam[];

    /**
     * Index into WORLDSIZE; change it only through setSizeRank so that worldSize stays in step.
     */
    private int sizeRank;

    /**
     * Wall cells as posXY points; the list is empty except in codes 8 and 9.
     */
    Vector walls;
    /**
     * World-level flag set true by exactly the codes that also give a species a pheroDecay rate
     * (3, 6, 7, 8 and 9).
     */
    boolean pheroDecay;

    /**
     * A code matching no case leaves every array null and every count zero, while worldSize is a
     * zeroed pair.
     */
    public Cworld(antsUI aUI, int worldCode) {

        appUI = aUI;

        // Must be allocated before the switch because setSizeRank writes into it.
        worldSize = new int[2];

        switch (worldCode) {
            // Empty editor world: arrays are sized to capacity and counts start at zero, so
            // addNest and addFood write slot nbSpecies or nbFoods and then advance it.
            case 0:
                setSizeRank(2);
                nbSpecies = 0;
                nbFoods = 0;
                popTotal = 0;
                nests = new int[MAX_SPECIES][2];
                nestPop = new int[MAX_SPECIES];
                nestSize = 3;
                foods = new int[MAX_FOOD][2];
                foodSize = 3;
                foodRichness = new int[MAX_FOOD];
                foodQty = new int[MAX_FOOD];
                specParam = new CspecParam[MAX_SPECIES];
                walls = new Vector();
                pheroDecay = false;
                break;
            case 1:
                // - 1 entire DEFAULT world -

                setSizeRank(2);
                nbSpecies = NB_SPECIES;
                nests = new int[nbSpecies][2];
                // Nest at mid-width, 75 / 2 = 37 with rank 2; the nest row 55 and the food row 5
                // are fixed cells, not scaled to the grid.
                nests[0][0] = (worldSize[0]) / 2;
                nests[0][1] = 55;
                nestPop = new int[nbSpecies];
                nestPop[0] = POP;
                nestSize = 3;
                nbFoods = NB_FOOD;
                foods = new int[nbFoods][2];
                foodRichness = new int[nbFoods];
                foodQty = new int[nbFoods];
                foodQty[0] = FOOD_QTY;
                foods[0][0] = (worldSize[0]) / 2;
                foods[0][1] = 5;
                foodRichness[0] = FOOD_RICHNESS;
                foodSize = 3;
                specParam = new CspecParam[nbSpecies];
                popTotal = 0;
                // Summing nestPop gives 100 here; every scenario case closes with this same loop.
                for (int i = 0; i < nbSpecies; i++)
                    popTotal += nestPop[i];
                // Each specParam slot must be created before its fields are set; endurance 350
                // overrides the default for this scenario.
                specParam[0] = new CspecParam();
                specParam[0].endurance = 350;
                walls = new Vector();
                pheroDecay = false;
                // French text when the launcher's language is FRENCH, English for any other value.
                if (appUI.motherApplet.Language == Claunch.FRENCH)
                    txtInfos = "*** SIMPLE ***\n\nParcours élémentaire.\nUn nombre coissant de fourmis exploite la ressource.\n\nEssayez en supprimant le mode soleil.";
                else
                    txtInfos = "*** SIMPLE ***\n\nElementary run.\nA growing number of ants exploit the resource.\nTry without Sun mode.";
                break;
            case 2:
                // - 2 bifurcated DEFAULT world -

                setSizeRank(2);
                nbSpecies = NB_SPECIES + 1;
                nests = new int[nbSpecies][2];
                // Centre nest at (37, 37) with rank 2; the second nest and the food at x 65 are
                // fixed cells inside the 75-cell grid.
                nests[0][0] = (worldSize[0]) / 2;
                nests[0][1] = (worldSize[1]) / 2;
                nests[1][0] = 60;
                nests[1][1] = 60;
                nestPop = new int[nbSpecies];
                nestPop[0] = POP;
                nestPop[1] = POP;
                nestSize = 3;
                nbFoods = NB_FOOD + 1;
                foods = new int[nbFoods][2];
                foodRichness = new int[nbFoods];
                foods[0][0] = (worldSize[0]) / 2;
                foods[0][1] = 20;
                foods[1][0] = 65;
                foods[1][1] = (worldSize[1]) / 2;
                foodRichness[0] = FOOD_RICHNESS;
                foodRichness[1] = FOOD_RICHNESS;
                foodQty = new int[nbFoods];
                foodQty[0] = FOOD_QTY;
                foodQty[1] = FOOD_QTY;
                foodSize = 3;
                specParam = new CspecParam[nbSpecies];
                popTotal = 0;
                for (int i = 0; i < nbSpecies; i++)
                    popTotal += nestPop[i];
                specParam[0] = new CspecParam();
                specParam[1] = new CspecParam();
                specParam[0].endurance = 350;
                specParam[1].endurance = 350;
                pheroDecay = false;
                walls = new Vector();

                if (appUI.motherApplet.Language == Claunch.FRENCH)
                    txtInfos = "*** DEUX NIDS - DEUX RESSOURCES ***\n\nRegardez la répartition de l'exploitation.\n\nJouez sur les paramètres d'une espèce.";
                else
                    txtInfos = "*** TWO NESTS - TWO RESOURCES ***\n\nExamine the way each nest exploit the resources.\n\nTry to modify some paramaters for a species.";
                break;
            case 3:
                // - 3 avec 3 DEFAULT sans obstacle -

                setSizeRank(3);
                nbSpecies = 3;
                nests = new int[nbSpecies][3];
                // Rank 3 gives 100 cells, so the nests land at (50, 50), (80, 80) and (20, 20).
                nests[0][0] = (worldSize[0]) / 2;
                nests[0][1] = (worldSize[1]) / 2;
                nests[1][0] = (4 * worldSize[0]) / 5;
                nests[1][1] = (4 * worldSize[1]) / 5;
                nests[2][0] = (worldSize[0]) / 5;
                nests[2][1] = (worldSize[1]) / 5;
                nestPop = new int[nbSpecies];
                nestPop[0] = POP;
                nestPop[1] = POP;
                nestPop[2] = POP;
                nestSize = 3;
                nbFoods = 3;
                foods = new int[nbFoods][2];
                foodRichness = new int[nbFoods];
                // Foods at (50, 20), (70, 50) and (70, 70); only the first gets MAX_FOOD_RICHNESS
                // and the INFINITE_FOOD stock.
                foods[0][0] = (worldSize[0]) / 2;
                foods[0][1] = (4 * worldSize[1]) / 20;
                foods[1][0] = (7 * worldSize[0]) / 10;
                foods[1][1] = (1 * worldSize[1]) / 2;
                foods[2][0] = (7 * worldSize[0]) / 10;
                foods[2][1] = (7 * worldSize[1]) / 10;
                foodRichness[0] = MAX_FOOD_RICHNESS;
                foodRichness[1] = FOOD_RICHNESS;
                foodRichness[2] = FOOD_RICHNESS;
                foodQty = new int[nbFoods];
                foodQty[0] = INFINITE_FOOD;
                foodQty[1] = FOOD_QTY;
                foodQty[2] = FOOD_QTY;
                foodSize = 3;
                specParam = new CspecParam[nbSpecies];
                popTotal = 0;
                for (int i = 0; i < nbSpecies; i++)
                    popTotal += nestPop[i];
                specParam[0] = new CspecParam();
                specParam[1] = new CspecParam();
                specParam[2] = new CspecParam();
                // The literal 3 matches nbSpecies here, so every species gets the same decay rate.
                for (int i = 0; i < 3; i++)
                    specParam[i].pheroDecay = 0.0025f;
                walls = new Vector();
                pheroDecay = true;

                if (appUI.motherApplet.Language == Claunch.FRENCH)
                    txtInfos = "*** TROIS NIDS - TROIS RESSOURCES ***\n\nRegardez la répartition de l'exploitation.\n\nJouez sur les paramètres d'une ou plusieurs espèces.";
                else
                    txtInfos = "*** THREE NESTS - THREE RESOURCES ***\n\nExamine the way each nest exploit the resources.\n\nTry to modify some paramaters for one or more species.";
                break;
            case 4:
                // - 4 avec 1 DEFAULT sans obstacle -

                setSizeRank(3);
                nbSpecies = 4;
                nests = new int[nbSpecies][3];
                // Four nests near the corners, at 10 and 90 of 100 cells, each the same distance
                // from the single food at (50, 50).
                nests[0][0] = (1 * worldSize[0]) / 10;
                nests[0][1] = (1 * worldSize[1]) / 10;
                nests[1][0] = (9 * worldSize[0]) / 10;
                nests[1][1] = (1 * worldSize[1]) / 10;
                nests[2][0] = (1 * worldSize[0]) / 10;
                nests[2][1] = (9 * worldSize[1]) / 10;
                nests[3][0] = (9 * worldSize[0]) / 10;
                nests[3][1] = (9 * worldSize[1]) / 10;
                nestPop = new int[nbSpecies];
                nestPop[0] = POP;
                nestPop[1] = POP;
                nestPop[2] = POP;
                nestPop[3] = POP;
                nestSize = 3;
                nbFoods = 1;
                foods = new int[nbFoods][2];
                foodRichness = new int[nbFoods];
                foods[0][0] = (worldSize[0]) / 2;
                foods[0][1] = (worldSize[1]) / 2;
                foodRichness[0] = FOOD_RICHNESS;
                foodQty = new int[nbFoods];
                foodQty[0] = FOOD_QTY;
                foodSize = 3;
                specParam = new CspecParam[nbSpecies];
                popTotal = 0;
                for (int i = 0; i < nbSpecies; i++)
                    popTotal += nestPop[i];
                specParam[0] = new CspecParam();
                specParam[1] = new CspecParam();
                specParam[2] = new CspecParam();
                // All four species keep CspecParam defaults; code 5 repeats this layout and
                // differs only in its species settings.
                specParam[3] = new CspecParam();
                walls = new Vector();
                pheroDecay = false;

                if (appUI.motherApplet.Language == Claunch.FRENCH)
                    txtInfos = "*** QUATRE NIDS - UNE RESSOURCE ***\n\nToutes les espèces sont identiques.\nRegardez les aléas dans la répartition de l'exploitation.\n\n";
                else
                    txtInfos = "*** FOUR NESTS - ONE RESOURCE ***\n\nAll species are the same.\nExamine the randomness of the exploitation.\n\n";
                break;
            case 5:
                // - 4 avec 1 DIFF sans obstacle -

                setSizeRank(3);
                nbSpecies = 4;
                nests = new int[nbSpecies][3];
                nests[0][0] = (1 * worldSize[0]) / 10;
                nests[0][1] = (1 * worldSize[1]) / 10;
                nests[1][0] = (9 * worldSize[0]) / 10;
                nests[1][1] = (1 * worldSize[1]) / 10;
                nests[2][0] = (1 * worldSize[0]) / 10;
                nests[2][1] = (9 * worldSize[1]) / 10;
                nests[3][0] = (9 * worldSize[0]) / 10;
                nests[3][1] = (9 * worldSize[1]) / 10;
                nestPop = new int[nbSpecies];
                nestPop[0] = POP;
                nestPop[1] = POP;
                nestPop[2] = POP;
                nestPop[3] = POP;
                nestSize = 3;
                nbFoods = 1;
                foods = new int[nbFoods][2];
                foodRichness = new int[nbFoods];
                foods[0][0] = (worldSize[0]) / 2;
                foods[0][1] = (worldSize[1]) / 2;
                foodRichness[0] = FOOD_RICHNESS;
                foodQty = new int[nbFoods];
                foodQty[0] = FOOD_QTY;
                foodSize = 3;
                specParam = new CspecParam[nbSpecies];
                popTotal = 0;
                for (int i = 0; i < nbSpecies; i++)
                    popTotal += nestPop[i];
                specParam[0] = new CspecParam();
                specParam[1] = new CspecParam();
                specParam[2] = new CspecParam();
                specParam[3] = new CspecParam();
                // Each species differs from the default in one way: nest 0 in speed, nest 1 in
                // return mode, nest 3 in two proportions, while nest 2 keeps the defaults.
                specParam[0].speed = 0.75f;
                specParam[1].returnMode = CspecParam.RETURN_FOLLOW;
                specParam[3].exploreProp = 1.5f;
                specParam[3].backHomeProp = 2.0f;
                walls = new Vector();
                pheroDecay = false;

                if (appUI.motherApplet.Language == Claunch.FRENCH)
                    txtInfos = "*** QUATRE NIDS - UNE RESSOURCE ***\n\nToutes les espèces sont différentes.\nRegardez la répartition de l'exploitation selon l'espèce.\n\n";
                else
                    txtInfos = "*** FOUR NESTS - ONE RESOURCE ***\n\nAll species are different.\nExamine the way each species exploits the resource.\n\n";
                break;
            case 6:
                // - 1 avec 2 DEFAULT sans obstacle -

                setSizeRank(2);
                nbSpecies = 1;
                nests = new int[nbSpecies][2];
                // Nest at (37, 47); both foods lie 20 cells across and 30 up from it, at x 17 and
                // x 57, so only their richness (10 versus 30) differs.
                nests[0][0] = (worldSize[0]) / 2;
                nests[0][1] = 47;
                nestPop = new int[nbSpecies];
                nestPop[0] = POP;
                nestSize = 3;
                nbFoods = 2;
                foods = new int[nbFoods][2];
                foodRichness = new int[nbFoods];
                foods[0][0] = 17;
                foods[0][1] = 17;
                foods[1][0] = 57;
                foods[1][1] = 17;
                foodRichness[0] = 10;
                foodRichness[1] = MAX_FOOD_RICHNESS;
                foodQty = new int[nbFoods];
                foodQty[0] = FOOD_QTY;
                foodQty[1] = FOOD_QTY;
                foodSize = 3;
                specParam = new CspecParam[nbSpecies];
                popTotal = 0;
                for (int i = 0; i < nbSpecies; i++)
                    popTotal += nestPop[i];
                specParam[0] = new CspecParam();
                specParam[0].endurance = 300;
                specParam[0].pheroThreshold = 10;
                specParam[0].pheroDecay = 0.003f;
                pheroDecay = true;
                walls = new Vector();

                if (appUI.motherApplet.Language == Claunch.FRENCH)
                    txtInfos = "*** UN NID - DEUX RESSOURCES ***\n\nLes ressources sont de richesses différentes.\nRegardez la répartition de l'exploitation.\n\n";
                else
                    txtInfos = "*** ONE NEST - TWO RESOURCES ***\n\nResources have different richness.\nExamine the distribution of the exploitation.\n\n";
                break;
            case 7:
                // - 1 avec 3 DEFAULT sans obstacle -

                setSizeRank(3);
                nbSpecies = 1;
                nests = new int[nbSpecies][2];
                // Nest at (50, 50); the foods at (40, 40), (70, 30) and (10, 90) are progressively
                // farther away, and the farthest has the INFINITE_FOOD stock.
                nests[0][0] = (worldSize[0]) / 2;
                nests[0][1] = (worldSize[1]) / 2;
                nestPop = new int[nbSpecies];
                nestPop[0] = POP;
                nestSize = 3;
                nbFoods = 3;
                foods = new int[nbFoods][2];
                foodRichness = new int[nbFoods];
                foods[0][0] = (4 * worldSize[0]) / 10;
                foods[0][1] = (4 * worldSize[1]) / 10;
                foods[1][0] = (7 * worldSize[0]) / 10;
                foods[1][1] = (3 * worldSize[1]) / 10;
                foods[2][0] = (1 * worldSize[0]) / 10;
                foods[2][1] = (9 * worldSize[1]) / 10;
                foodRichness[0] = FOOD_RICHNESS;
                foodRichness[1] = FOOD_RICHNESS;
                foodRichness[2] = FOOD_RICHNESS;
                foodQty = new int[nbFoods];
                foodQty[0] = FOOD_QTY;
                foodQty[1] = FOOD_QTY;
                foodQty[2] = INFINITE_FOOD;
                foodSize = 3;
                specParam = new CspecParam[nbSpecies];
                popTotal = 0;
                for (int i = 0; i < nbSpecies; i++)
                    popTotal += nestPop[i];
                specParam[0] = new CspecParam();
                specParam[0].pheroDecay = 0.002f;
                pheroDecay = true;
                walls = new Vector();

                if (appUI.motherApplet.Language == Claunch.FRENCH)
                    txtInfos = "*** UN NID - TROIS RESSOURCES ***\n\nLes ressources sont à des distances différentes.\nRegardez la répartition de l'exploitation.\n\n";
                else
                    txtInfos = "*** ONE NEST - THREE RESOURCES ***\n\nResources are at different distances.\nExamine the distribution of the exploitation.\n\n";
                break;
            case 8:
                // - DOUBLE PONT -

                setSizeRank(5);
                nbSpecies = 1;
                nests = new int[nbSpecies][2];
                nests[0][0] = (worldSize[0]) / 2;
                // Rank 5 gives 200 cells, putting the nest at (100, 120) and the food at (100,
                // 50).
                nests[0][1] = (3 * worldSize[1]) / 5;
                nestPop = new int[nbSpecies];
                nestPop[0] = POP + 100;
                nestSize = 3;
                nbFoods = 1;
                foods = new int[nbFoods][2];
                foodRichness = new int[nbFoods];
                foodQty = new int[nbFoods];
                foodQty[0] = INFINITE_FOOD;
                foods[0][0] = (worldSize[0]) / 2;
                foods[0][1] = (1 * worldSize[1]) / 4;
                foodRichness[0] = MAX_FOOD_RICHNESS;
                foodSize = 3;
                specParam = new CspecParam[nbSpecies];
                popTotal = 0;

                for (int i = 0; i < nbSpecies; i++)
                    popTotal += nestPop[i];
                specParam[0] = new CspecParam();
                specParam[0].exploreProp = 6;
                specParam[0].backHomeProp = 2.5f;
                specParam[0].returnMode = CspecParam.RETURN_FOLLOW;
                specParam[0].pheroDrop = 10;
                specParam[0].pheroDecay = 0.005f;
                pheroDecay = true;
                walls = new Vector();

                // Walls are listed cell by cell; these two loops trace a wedge from (100, 100)
                // down to its point at (86, 86), then back out from (87, 85) to (100, 72).
                for (int i = 100; i > 85; i--)
                    walls.addElement(new posXY(i, i + 0));
                for (int i = 86; i < 100; i++)
                    walls.addElement(new posXY(i + 1, 171 - i));

                // Integer division i / 2 holds each y for two x values, giving a stepped half
                // slope, e.g. i = 100 and i = 101 both give y 72.
                for (int i = 100; i < 130; i++)
                    walls.addElement(new posXY(i, 22 + i / 2));
                for (int i = 129; i > 100; i--)
                    walls.addElement(new posXY(i, 151 - i / 2));

                for (int i = 85; i > 65; i--)
                    walls.addElement(new posXY(i, i + 20));
                for (int i = 66; i < 85; i++)
                    walls.addElement(new posXY(i + 1, 151 - i));

                for (int i = 115; i < 154; i++)
                    walls.addElement(new posXY(i, 10 + i / 2));
                for (int i = 153; i > 115; i--)
                    walls.addElement(new posXY(i, 163 - i / 2));

                // These three lines enclose the nest at (100, 120) on three sides, x 85 to 116 and
                // y 106 to 136, leaving the side toward smaller y open.
                for (int i = 0; i < 30; i++)
                    walls.addElement(new posXY(85, i + 106));
                for (int i = 0; i < 30; i++)
                    walls.addElement(new posXY(86 + i, 136));
                for (int i = 0; i < 30; i++)
                    walls.addElement(new posXY(116, i + 106));

                // The same three-sided shape encloses the food at (100, 50), from x 85 to 115 and
                // y 36 to 66, open toward larger y.
                for (int i = 0; i < 30; i++)
                    walls.addElement(new posXY(85, i + 37));
                for (int i = 0; i < 30; i++)
                    walls.addElement(new posXY(86 + i, 36));
                for (int i = 0; i < 30; i++)
                    walls.addElement(new posXY(115, i + 37));

                // text Infos
                if (appUI.motherApplet.Language == Claunch.FRENCH)
                    txtInfos = "*** DOUBLE PONT ***\n\nLes fourmis doivent privilégier le chemin le plus court.\n";
                else
                    txtInfos = "*** TWIN BRIDGE ***\n\nAnts should prefer the shortest way.\n";
                break;
            case 9:
                // - DOUBLE PONT -

                setSizeRank(4);
                nbSpecies = 1;
                nests = new int[nbSpecies][2];
                // The nest at (75, 90) and the food at (75, 20) are fixed cells, yet they sit at
                // mid-width because rank 4 gives 150 / 2 = 75.
                nests[0][0] = 75;
                nests[0][1] = 90;
                nestPop = new int[nbSpecies];
                nestPop[0] = POP;
                nestSize = 3;
                nbFoods = 1;
                foods = new int[nbFoods][2];
                foodRichness = new int[nbFoods];
                foodQty = new int[nbFoods];
                foodQty[0] = INFINITE_FOOD;
                foods[0][0] = 75;
                foods[0][1] = 20;
                foodRichness[0] = MAX_FOOD_RICHNESS;
                foodSize = 3;
                specParam = new CspecParam[nbSpecies];
                popTotal = 0;
                for (int i = 0; i < nbSpecies; i++)
                    popTotal += nestPop[i];
                specParam[0] = new CspecParam();
                specParam[0].exploreProp = 6;
                specParam[0].backHomeProp = 2.0f;
                specParam[0].returnMode = CspecParam.RETURN_FOLLOW;
                specParam[0].pheroDecay = 0.0025f;
                pheroDecay = true;
                walls = new Vector();
                for (int i = 75; i > 60; i--)
                    walls.addElement(new posXY(i, i + 0));
                for (int i = 61; i < 75; i++)
                    walls.addElement(new posXY(i + 1, 121 - i));
                // Here i / 3 holds each y for three x values, e.g. i = 76 and i = 77 both give 22
                // + 25 = 47.
                for (int i = 76; i < 119; i++)
                    walls.addElement(new posXY(i, 22 + i / 3));
                for (int i = 118; i > 75; i--)
                    walls.addElement(new posXY(i, 100 - i / 3));
                for (int i = 60; i > 40; i--)
                    walls.addElement(new posXY(i, i + 20));
                for (int i = 41; i < 60; i++)
                    walls.addElement(new posXY(i + 1, 101 - i));
                for (int i = 90; i < 146; i++)
                    walls.addElement(new posXY(i, 12 + i / 3));
                for (int i = 145; i > 90; i--)
                    walls.addElement(new posXY(i, 109 - i / 3));
                // Three-sided box around the nest at (75, 90), spanning x 60 to 91 and y 80 to
                // 111, open toward smaller y.
                for (int i = 0; i < 30; i++)
                    walls.addElement(new posXY(60, i + 81));
                for (int i = 0; i < 30; i++)
                    walls.addElement(new posXY(61 + i, 111));
                for (int i = 0; i < 31; i++)
                    walls.addElement(new posXY(91, i + 80));
                // Matching box around the food at (75, 20), spanning x 60 to 90 and y 11 to 41,
                // open toward larger y.
                for (int i = 0; i < 30; i++)
                    walls.addElement(new posXY(60, i + 12));
                for (int i = 0; i < 30; i++)
                    walls.addElement(new posXY(61 + i, 11));
                for (int i = 0; i < 30; i++)
                    walls.addElement(new posXY(90, i + 12));
                break;
            case 10:
                // - Test: 3 DEFAULT 1 fourmi/nid, sans obstacle -
                setSizeRank(3);
                // Same nests and foods as code 3 except the first food at (50, 30), with one ant
                // per nest (popTotal 3) and no decay settings.
                nbSpecies = 3;
                nests = new int[nbSpecies][3];
                nests[0][0] = (worldSize[0]) / 2;
                nests[0][1] = (worldSize[1]) / 2;
                nests[1][0] = (4 * worldSize[0]) / 5;
                nests[1][1] = (4 * worldSize[1]) / 5;
                nests[2][0] = (worldSize[0]) / 5;
                nests[2][1] = (worldSize[1]) / 5;
                nestPop = new int[nbSpecies];
                nestPop[0] = 1;
                nestPop[1] = 1;
                nestPop[2] = 1;
                nestSize = 3;
                nbFoods = 3;
                foods = new int[nbFoods][2];
                foodRichness = new int[nbFoods];
                foods[0][0] = (worldSize[0]) / 2;
                foods[0][1] = (3 * worldSize[1]) / 10;
                foods[1][0] = (7 * worldSize[0]) / 10;
                foods[1][1] = (1 * worldSize[1]) / 2;
                foods[2][0] = (7 * worldSize[0]) / 10;
                foods[2][1] = (7 * worldSize[1]) / 10;
                foodRichness[0] = FOOD_RICHNESS;
                foodRichness[1] = FOOD_RICHNESS;
                foodRichness[2] = FOOD_RICHNESS;
                foodQty = new int[nbFoods];
                foodQty[0] = FOOD_QTY;
                foodQty[1] = FOOD_QTY;
                foodQty[2] = FOOD_QTY;
                foodSize = 3;
                specParam = new CspecParam[nbSpecies];
                popTotal = 0;
                for (int i = 0; i < nbSpecies; i++)
                    popTotal += nestPop[i];
                specParam[0] = new CspecParam();
                specParam[1] = new CspecParam();
                specParam[2] = new CspecParam();
                walls = new Vector();
                break;
        }
    }

    /**
     * Precondition: only code 0 sizes the arrays beyond nbSpecies, so call this only on such a
     * world and at most MAX_SPECIES times, or the index write throws
     * ArrayIndexOutOfBoundsException.
     */
    public void addNest(int nestX, int nestY, int pop) {
        nests[nbSpecies][0] = nestX;
        nests[nbSpecies][1] = nestY;
        nestPop[nbSpecies] = pop;
        // Keeps popTotal equal to the sum of nestPop by adding the new population.
        popTotal += nestPop[nbSpecies];
        specParam[nbSpecies] = new CspecParam();
        // Incremented last because the writes above use nbSpecies as the free slot index.
        nbSpecies++;
    }

    // A negative qty marks an inexhaustible source
    public void addFood(int foodX, int foodY, int qty) {
        // Richness is |qty| and the sign only picks the stock: -30 gives richness 30 with
        // INFINITE_FOOD, 30 gives richness 30 with FOOD_QTY. Capacity is bounded by MAX_FOOD, as in
        // addNest.
        foods[nbFoods][0] = foodX;
        foods[nbFoods][1] = foodY;
        foodRichness[nbFoods] = Math.abs(qty);
        foodQty[nbFoods] = qty < 0 ? INFINITE_FOOD : FOOD_QTY;
        nbFoods++;
    }

    public int getSizeRank() {
        return sizeRank;
    }

    /**
     * Valid ranks are 0 to 5; any other rank throws ArrayIndexOutOfBoundsException on WORLDSIZE,
     * and worldSize must already exist, which the constructor ensures.
     */
    public void setSizeRank(int sizeRank) {
        this.sizeRank = sizeRank;
        worldSize[0] = WORLDSIZE[this.sizeRank];
        worldSize[1] = WORLDSIZE[this.sizeRank];
    }

    /**
     * Sets a source's stock: 159 or more becomes INFINITE_FOOD (160), 0 or less empties both stock
     * and richness, and values from 1 to 158 are stored as given.
     */
    public void setFoodQty(int foodSource, int value) {
        if (value >= INFINITE_FOOD - 1)
            foodQty[foodSource] = INFINITE_FOOD;
        else if (value <= 0) {
            foodQty[foodSource] = 0;
            foodRichness[foodSource] = 0;
            // Dereferences appUI.ants.grid, so this branch needs the simulation grid to exist
            // already.
            appUI.ants.grid.emptyFood(foodSource);
        } else if (value > 1000)
            foodQty[foodSource] = 1000;
        else foodQty[foodSource] = value;
    }

}
