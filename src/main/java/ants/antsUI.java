/*
 * Builds and drives the AWT control panel of an ant-colony simulation. The top strip holds world,
 * nest, food and per-species parameter controls, the centre hosts the engine's own view, and the
 * bottom strip holds step, run, pheromone display, a generation counter and speed buttons. Every
 * listener wired in jbInit forwards to a handler method, and the handlers share the world, ants,
 * currentSpecies and setData fields. A world is built as a Cworld and handed to the Cants engine
 * by setNewWorld; dispData copies its per-species parameters into the text fields and
 * validateParam copies them back. Two button labels act as modes: btnNew reading OK means an empty
 * world is being built, and btnValide reading OK means parameters are being edited.
 */
package ants;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;

public class antsUI extends Cui {

    /**
     * Localized strings. Every label is read from its Txt array, so it must exist before jbInit
     * runs.
     */
    Ctext texts;
    /**
     * Simulation engine built over the world. It is also the base class's process and owns the
     * view placed in panelVue.
     */
    Cants ants;

    /**
     * World being shown and edited. It is replaced on each world choice or new world, and each
     * time setNewWorld passes it on to ants.
     */
    Cworld world;

    /**
     * Speed step passed to ants.setSpeed. The speed buttons keep it between -2 and 3, and the
     * label shows 4 minus it, so the label reads 1 to 6 and the start value of 1 shows 3.
     */
    int algoSpeed;
    int currentSpecies; // espèce actuelle (à partir de 0)
    /**
     * Mirrors the pheromone-display checkbox. It is re-read from the checkbox at the end of jbInit
     * and on every change.
     */
    boolean dispPhero = true;
    /**
     * Set only when btnNest or btnFood accepts the shared txtSetData field, then consumed by the
     * next setNewNest or setNewFood.
     */
    int setData; // population ou richesse vérifiée par Nest / Resource

    BorderLayout borderLayout1 = new BorderLayout();
    Panel panel1 = new Panel();
    Button btnGo = new Button();
    GridLayout gridLayout1 = new GridLayout();
    Panel panel2 = new Panel();
    Button btnPas = new Button();
    GridLayout gridLayout2 = new GridLayout();
    Panel panelVue = new Panel();
    GridLayout gridLayout3 = new GridLayout();
    Label lDisp = new Label();
    Panel panel3 = new Panel();
    GridLayout gridLayout4 = new GridLayout();
    Panel panel4 = new Panel();
    GridLayout gridLayout5 = new GridLayout();
    Panel panel5 = new Panel();
    GridLayout gridLayout6 = new GridLayout();
    CheckboxGroup checkboxGroup1 = new CheckboxGroup();
    Panel panel6 = new Panel();
    Panel panel7 = new Panel();
    Panel panel8 = new Panel();
    GridLayout gridLayout7 = new GridLayout();
    GridLayout gridLayout8 = new GridLayout();
    Checkbox chbSp1 = new Checkbox();
    Checkbox chbSp2 = new Checkbox();
    Checkbox chbSp3 = new Checkbox();
    Checkbox chbSp4 = new Checkbox();
    Panel panel9 = new Panel();
    Panel panel10 = new Panel();
    Panel panel11 = new Panel();
    GridLayout gridLayout9 = new GridLayout();
    Choice chWorld = new Choice();
    GridLayout gridLayout10 = new GridLayout();
    Button btnNest = new Button();
    Button btnFood = new Button();
    Panel panel12 = new Panel();
    GridLayout gridLayout11 = new GridLayout();
    Panel panel13 = new Panel();
    Panel panel14 = new Panel();
    Panel panel15 = new Panel();
    GridLayout gridLayout12 = new GridLayout();
    Label label1 = new Label();
    TextField txtSpeed = new TextField();
    GridLayout gridLayout13 = new GridLayout();
    Label label2 = new Label();
    TextField txtEndurance = new TextField();
    Panel panel16 = new Panel();
    GridLayout gridLayout14 = new GridLayout();
    TextField txtDistEye = new TextField();
    Label label4 = new Label();
    GridLayout gridLayout15 = new GridLayout();
    Panel panel17 = new Panel();
    GridLayout gridLayout16 = new GridLayout();
    Panel panel18 = new Panel();
    Panel panel19 = new Panel();
    Panel panel20 = new Panel();
    GridLayout gridLayout17 = new GridLayout();
    TextField txtSetPhero = new TextField();
    TextField txtFollowPhero = new TextField();
    Label label5 = new Label();
    Label label6 = new Label();
    GridLayout gridLayout18 = new GridLayout();
    Panel panel110 = new Panel();
    GridLayout gridLayout19 = new GridLayout();
    Panel panel111 = new Panel();
    Panel panel112 = new Panel();
    GridLayout gridLayout20 = new GridLayout();
    Checkbox chbReturn = new Checkbox();
    GridLayout gridLayout21 = new GridLayout();
    GridLayout gridLayout22 = new GridLayout();
    Label label8 = new Label();
    TextField txtFreqAlea = new TextField();
    GridLayout gridLayout23 = new GridLayout();
    Button btnValide = new Button();
    GridLayout gridLayout24 = new GridLayout();
    TextField txtSetData = new TextField();
    Choice chWorldSize = new Choice();
    Button btnNew = new Button();
    Checkbox chbDispPhero = new Checkbox();
    TextField txtExplore = new TextField();
    Label label7 = new Label();
    TextField txtBackHome = new TextField();
    Label label9 = new Label();
    Panel panel21 = new Panel();
    GridLayout gridLayout25 = new GridLayout();
    Label label10 = new Label();
    TextField txtEvap = new TextField();
    Panel panel22 = new Panel();
    GridLayout gridLayout26 = new GridLayout();
    Button btnSpeedPlus = new Button();
    Button btnSpeedMinus = new Button();
    Label lblSpeed = new Label();
    Button btnAbout = new Button();
    Panel panel23 = new Panel();
    GridLayout gridLayout27 = new GridLayout();

    //construction du pb
    public antsUI(antsLaunch parent, int langue) {
        super(parent);
        // The world and engine exist before the widgets are laid out, because jbInit selects the
        // world's size rank and adds the engine's view.
        world = new Cworld(this, 1);
        ants = new Cants(this, world);

        // Starts in run mode: no parameter field or nest/food button is editable, the species
        // buttons match the world, and the size choice is locked.
        setModifParam(false);
        setSpecBtn();
        chWorldSize.setEnabled(false);
        process = ants;

        algoSpeed = 1;
        currentSpecies = 0;

        // Must come before jbInit, which reads every label from texts.Txt; the langue value only
        // goes to Ctext here.
        texts = new Ctext(langue);

        try {
            // An exception here is printed and swallowed, so the panel may be left only partly
            // built.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Each widget gets its localized text and a listener that forwards to its handler. The
        // panels are then nested: panel3 in the north has five columns (world, species and three
        // parameter groups), panelVue fills the centre, and panel2 holds the run controls in the
        // south.
        setLayout(borderLayout1);

        btnGo.setLabel("Go");
        btnGo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGo_actionPerformed(evt);
            }
        });
        panel1.setLayout(gridLayout1);
        btnPas.setLabel(texts.Txt[0]);
        btnPas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPas_actionPerformed(evt);
            }
        });
        panel2.setLayout(gridLayout2);

        panelVue.setLayout(gridLayout3);
        panelVue.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                panelVue_componentResized(e);
            }
        });
        panel3.setLayout(gridLayout4);
        panel4.setLayout(gridLayout5);
        gridLayout5.setRows(3);
        panel5.setLayout(gridLayout6);
        gridLayout6.setRows(3);
        panel6.setLayout(gridLayout7);
        gridLayout7.setColumns(2);
        panel7.setLayout(gridLayout8);
        gridLayout8.setColumns(2);
        // The four species checkboxes share one group, so they act as radio buttons, with species
        // 1 selected at start.
        chbSp1.setCheckboxGroup(checkboxGroup1);
        chbSp1.setLabel(texts.Txt[1]);
        chbSp1.setState(true);
        chbSp1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chbSp1_itemStateChanged(evt);
            }
        });
        chbSp2.setCheckboxGroup(checkboxGroup1);
        chbSp2.setLabel(texts.Txt[2]);
        chbSp2.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chbSp2_itemStateChanged(evt);
            }
        });
        chbSp3.setCheckboxGroup(checkboxGroup1);
        chbSp3.setLabel(texts.Txt[3]);
        chbSp3.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chbSp3_itemStateChanged(evt);
            }
        });
        chbSp4.setCheckboxGroup(checkboxGroup1);
        chbSp4.setLabel(texts.Txt[4]);
        chbSp4.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chbSp4_itemStateChanged(evt);
            }
        });
        panel9.setLayout(gridLayout9);
        panel10.setLayout(gridLayout10);
        gridLayout10.setColumns(3);
        btnNest.setLabel(texts.Txt[5]);
        btnNest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNest_actionPerformed(evt);
            }
        });
        btnFood.setLabel(texts.Txt[6]);
        btnFood.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFood_actionPerformed(evt);
            }
        });
        gridLayout4.setColumns(5);
        gridLayout4.setHgap(1);
        panel12.setLayout(gridLayout11);
        gridLayout11.setRows(3);
        panel13.setLayout(gridLayout12);
        gridLayout12.setColumns(2);
        label1.setText(texts.Txt[7]);
        panel14.setLayout(gridLayout13);
        gridLayout13.setColumns(2);
        label2.setText(texts.Txt[8]);
        panel16.setLayout(gridLayout14);
        gridLayout14.setRows(3);
        label4.setText(texts.Txt[9]);
        gridLayout15.setColumns(2);
        gridLayout16.setColumns(2);
        panel18.setLayout(gridLayout15);
        panel19.setLayout(gridLayout16);
        panel20.setLayout(gridLayout17);
        gridLayout17.setRows(3);
        label5.setText(texts.Txt[10]);
        label6.setText(texts.Txt[11]);
        gridLayout18.setColumns(2);
        panel110.setLayout(gridLayout18);
        gridLayout19.setColumns(2);
        panel111.setLayout(gridLayout19);
        panel8.setLayout(gridLayout20);
        chbReturn.setLabel(texts.Txt[12]);
        chbReturn.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chbReturn_itemStateChanged(evt);
            }
        });
        panel15.setLayout(gridLayout21);
        gridLayout21.setColumns(2);
        panel17.setLayout(gridLayout22);
        gridLayout22.setColumns(2);
        label8.setText(texts.Txt[13]);
        panel11.setLayout(gridLayout23);
        btnValide.setLabel(texts.Txt[14]);
        btnValide.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValide_actionPerformed(evt);
            }
        });
        gridLayout9.setColumns(2);
        gridLayout9.setHgap(2);
        checkboxGroup1.setSelectedCheckbox(chbSp1);
        panel112.setLayout(gridLayout24);
        gridLayout24.setColumns(2);
        gridLayout23.setColumns(3);
        chWorld.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chWorld_itemStateChanged(evt);
            }
        });
        btnNew.setLabel(texts.Txt[15]);
        btnNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNew_actionPerformed(evt);
            }
        });
        chWorldSize.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chWorldSize_itemStateChanged(evt);
            }
        });
        gridLayout20.setColumns(2);
        gridLayout2.setColumns(5);
        chbDispPhero.setLabel(texts.Txt[16]);
        chbDispPhero.setState(true);
        chbDispPhero.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chbDispPhero_itemStateChanged(evt);
            }
        });
        label7.setText(texts.Txt[17]);
        label9.setText(texts.Txt[18]);
        panel21.setLayout(gridLayout25);
        gridLayout25.setColumns(2);
        gridLayout25.setHgap(2);
        label10.setText(texts.Txt[19]);
        panel22.setLayout(gridLayout26);
        gridLayout26.setColumns(3);
        btnSpeedPlus.setLabel(texts.Txt[20]);
        btnSpeedPlus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSpeedPlus_actionPerformed(evt);
            }
        });
        btnSpeedMinus.setLabel(texts.Txt[21]);
        btnSpeedMinus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSpeedMinus_actionPerformed(evt);
            }
        });
        lblSpeed.setAlignment(Label.CENTER);
        lblSpeed.setText("1");
        btnAbout.setLabel("About");
        btnAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAbout_actionPerformed(evt);
            }
        });
        panel23.setLayout(gridLayout27);
        gridLayout27.setColumns(2);
        add(panel1, BorderLayout.WEST);
        add(panel2, BorderLayout.SOUTH);
        panel2.add(btnAbout, null);
        panel2.add(panel23, null);
        panel23.add(btnPas, null);
        panel23.add(btnGo, null);
        panel2.add(chbDispPhero, null);
        panel2.add(lDisp, null);
        panel2.add(panel22, null);
        panel22.add(btnSpeedPlus, null);
        panel22.add(lblSpeed, null);
        panel22.add(btnSpeedMinus, null);
        add(panelVue, BorderLayout.CENTER);
        add(panel3, BorderLayout.NORTH);
        panel3.add(panel4, null);
        panel4.add(panel9, null);
        panel9.add(chWorld, null);
        panel4.add(panel10, null);
        panel10.add(btnNest, null);
        panel10.add(btnFood, null);
        panel10.add(txtSetData, null);
        panel4.add(panel11, null);
        panel11.add(btnNew, null);
        panel11.add(chWorldSize, null);
        panel3.add(panel5, null);
        panel5.add(panel6, null);
        panel6.add(chbSp1, null);
        panel6.add(chbSp2, null);
        panel5.add(panel7, null);
        panel7.add(chbSp3, null);
        panel7.add(chbSp4, null);
        panel5.add(panel8, null);
        panel3.add(panel12, null);
        panel12.add(panel13, null);
        panel13.add(label1, null);
        panel13.add(txtSpeed, null);
        panel12.add(panel14, null);
        panel14.add(label2, null);
        panel14.add(txtEndurance, null);
        panel12.add(panel15, null);
        panel15.add(label10, null);
        panel15.add(txtEvap, null);
        panel3.add(panel16, null);
        panel16.add(panel19, null);
        panel19.add(label4, null);
        panel19.add(txtDistEye, null);
        panel16.add(panel18, null);
        panel18.add(label7, null);
        panel18.add(txtExplore, null);
        panel16.add(panel17, null);
        panel3.add(panel20, null);
        panel110.add(label5, null);
        panel110.add(txtSetPhero, null);
        panel20.add(panel111, null);
        panel111.add(label6, null);
        panel111.add(txtFollowPhero, null);
        panel20.add(panel110, null);
        panel20.add(panel112, null);
        panel112.add(label8, null);
        panel112.add(txtFreqAlea, null);
        panel17.add(label9, null);
        panel17.add(txtBackHome, null);
        panel8.add(panel21, null);
        panel21.add(btnValide, null);
        panel21.add(chbReturn, null);

        // Eight world entries. chWorld_itemStateChanged turns the selected index plus one into the
        // world number.
        chWorld.addItem(texts.Txt[23]);
        chWorld.addItem(texts.Txt[24]);
        chWorld.addItem(texts.Txt[25]);
        chWorld.addItem(texts.Txt[26]);
        chWorld.addItem(texts.Txt[27]);
        chWorld.addItem(texts.Txt[28]);
        chWorld.addItem(texts.Txt[29]);
        chWorld.addItem(texts.Txt[30]);

        // Six size choices. The index, not the shown number, is the rank passed to
        // world.setSizeRank.
        chWorldSize.addItem("20");
        chWorldSize.addItem("50");
        chWorldSize.addItem("75");
        chWorldSize.addItem("100");
        chWorldSize.addItem("150");
        chWorldSize.addItem("200");

        // Done after the items exist, so the choice shows the size rank of the world made in the
        // constructor.
        chWorldSize.select(world.getSizeRank());

        dispPhero = chbDispPhero.getState();
        // The engine's view is added last, as the only child of the centre panel.
        panelVue.add(ants.antsView, null);
    }

    //retour sur applet
    public void start() {
        super.start();
        // On each start, the current speed step is pushed to the engine and its label, and the
        // fields are filled with species 1's parameters.
        ants.setSpeed(algoSpeed);
        lblSpeed.setText(Integer.toString(4 - algoSpeed));
        dispData(0);
    }

    //affichage du compteur de génération et des récoltes par espèce
    public void dispGeneration() {
        // The counter comes from the engine's generation count, and the harvests come from the
        // world the engine holds.
        String strDisp = Integer.toString(ants.generation) + "/";

        // The label reads generation, a slash, then "species-harvest" pairs, e.g. generation 12
        // with harvests 5 and 3 gives "12/1-5 2-3". Species 1 is shown once a nest exists; the
        // others only when the world has that many.
        if (world.nbSpecies > 0)
            strDisp += "1-" + Integer.toString(ants.theWorld.specParam[0].harvest);
        if (world.nbSpecies > 1)
            strDisp += " 2-" + Integer.toString(ants.theWorld.specParam[1].harvest);
        if (world.nbSpecies > 2)
            strDisp += " 3-" + Integer.toString(ants.theWorld.specParam[2].harvest);
        if (world.nbSpecies > 3)
            strDisp += " 4-" + Integer.toString(ants.theWorld.specParam[3].harvest);

        lDisp.setText(strDisp);
    }

    void panelVue_componentResized(ComponentEvent event) {
        // A panel too small for a buffer (the canvas is the panel less one pixel) keeps the last view
        // and a running simulation goes on.
        if (panelVue.getWidth() < 2 || panelVue.getHeight() < 2)
            return;
        redimUi();
    }

    //---------------------------------------- INTERFACES GRAPHIQUES-------------------------

    void btnPas_actionPerformed(ActionEvent event) {
        // Advances exactly one generation. stopGo disables this button through setInterface while
        // the simulation runs.
        ants.nextGeneration();
    }

    void btnGo_actionPerformed(ActionEvent event) {
        stopGo();
    }

    //préparation de l'affichage des params
    void dispData(int specNo) {
        // Copies one species' stored values into the fields, overwriting any unsaved edits. specNo
        // must be a valid index into both specParam and nestPop.
        CspecParam sParam = world.specParam[specNo];
        // The box is ticked only for RETURN_SUN; any other return mode shows it clear.
        chbReturn.setState(sParam.returnMode == CspecParam.RETURN_SUN);
        txtSpeed.setText(Float.toString(sParam.speed));
        txtEndurance.setText(Integer.toString(sParam.endurance));
        txtDistEye.setText(Integer.toString(sParam.eyeDist));
        txtFreqAlea.setText(Float.toString(sParam.randMoveFreq));
        txtExplore.setText(Float.toString(sParam.exploreProp));
        txtBackHome.setText(Float.toString(sParam.backHomeProp));
        txtEvap.setText(Float.toString(sParam.pheroDecay));
        txtFollowPhero.setText(Integer.toString(sParam.pheroThreshold));
        txtSetPhero.setText(Float.toString(sParam.pheroDrop));
        // The shared data field shows the species' nest population. btnFood reads the same field
        // as a food amount.
        txtSetData.setText(Integer.toString(world.nestPop[specNo]));
    }

    //changement d'espèce
    void chbSp1_itemStateChanged(ItemEvent event) {
        // Each species checkbox passes its zero-based index, 0 to 3.
        setSpecParam(0);
    }

    void chbSp2_itemStateChanged(ItemEvent event) {
        setSpecParam(1);
    }

    void chbSp3_itemStateChanged(ItemEvent event) {
        setSpecParam(2);
    }

    void chbSp4_itemStateChanged(ItemEvent event) {
        setSpecParam(3);
    }

    void setSpecParam(int spec) {
        // During editing the fields still hold the previous species' values, so they are validated
        // and saved to that species before the switch. validateParam writes to currentSpecies,
        // which is why currentSpecies is only updated afterwards.
        if (btnValide.getLabel() == "OK") {
            if (!validateParam())
                switch (currentSpecies) {
                    case 0:
                        chbSp1.setState(true);
                        spec = 0;
                        break;
                    case 1:
                        chbSp2.setState(true);
                        spec = 1;
                        break;
                    case 2:
                        chbSp3.setState(true);
                        spec = 2;
                        break;
                    case 3:
                        chbSp4.setState(true);
                        spec = 3;
                        break;
                }
        }

        // Outside editing mode no validation runs, and any enabled species can be shown in the
        // read-only fields.
        currentSpecies = spec;
        dispData(spec);
    }

    void chWorld_itemStateChanged(ItemEvent event) {
        // The index is shifted by one, so the first entry builds world 1, the world the
        // constructor starts with; btnNew uses 0.
        world = new Cworld(this, chWorld.getSelectedIndex() + 1);
        // The engine gets the new world and rebuilds its view before the fields, the species radio
        // and the editing state are reset to species 1.
        setNewWorld();
        dispData(0);
        currentSpecies = 0;
        chbSp1.setState(true);
        setModifParam(false);
        dispInfoBox();
        // Only the species buttons the new world has stay enabled, after the info dialog has been
        // shown.
        setSpecBtn();
    }

    void btnNew_actionPerformed(ActionEvent event) {
        // The first click (label not OK) enters build mode; the second click, with the label OK,
        // leaves it.
        if (btnNew.getLabel() != "OK") {
            // setInterface(false) also disables btnNew, so it is re-enabled below to act as the
            // finish button. setModifParam(true) opens the nest and food buttons and the data
            // field.
            setInterface(false);
            setModifParam(true);
            chWorldSize.setEnabled(true);
            btnGo.setEnabled(false);
            btnValide.setEnabled(false);
            btnNew.setEnabled(true);
            btnNew.setLabel("OK");
            // An empty world replaces the current one. The size choice stays open until the first
            // nest or food is placed.
            world = new Cworld(this, 0);
            setNewWorld();
            // The empty world has no species yet: only species 1's button stays, selected.
            currentSpecies = 0;
            chbSp1.setState(true);
            setSpecBtn();
        } else {
            // Leaving build mode locks the fields and the size and pushes the speed step to the
            // engine, which now holds the built world. The parameter fields are not validated on
            // this path.
            btnNew.setLabel(texts.Txt[15]);
            setInterface(true);
            setModifParam(false);
            btnGo.setEnabled(true);
            chWorldSize.setEnabled(false);
            ants.setSpeed(algoSpeed);
            lblSpeed.setText(Integer.toString(4 - algoSpeed));
        }
    }

    void chWorldSize_itemStateChanged(ItemEvent event) {
        // The choice index is taken as a size rank. setNewWorld then re-selects the rank the world
        // reports, so the choice shows what the world kept.
        world.setSizeRank(chWorldSize.getSelectedIndex());
        setNewWorld();
    }

    void btnNest_actionPerformed(ActionEvent event) {
        boolean erreur = false;
        int intColonie = 0;
        try {
            intColonie = Integer.parseInt(txtSetData.getText());
        } catch (NumberFormatException e) {
            erreur = true;
        }

        // A nest population must be 1-500. A bad entry shows an alert and puts back 100 as a
        // suggestion. A good one is kept for the click and switches the view to nest-placing
        // cursor 2.
        if (intColonie > Cworld.MAX_POP | intColonie < 1)
            erreur = true;

        if (erreur) {
            new JPAlert(this, "Population 1-500 ");
            txtSetData.setText(Integer.toString(Cworld.POP));
        } else {
            setData = intColonie;
            ants.antsView.setCursor(Cgrid.NEST);
        }
    }

    void btnFood_actionPerformed(ActionEvent event) {
        boolean erreur = false;
        int intNourriture = 0;
        try {
            intNourriture = Integer.parseInt(txtSetData.getText());
        } catch (NumberFormatException e) {
            erreur = true;
        }
        // A food amount is accepted from -30 to 30, but never 0. A bad entry shows an alert and
        // resets the field to 20. A good one is kept for the click and switches to food cursor 3.
        if (intNourriture > Cworld.MAX_FOOD_RICHNESS | intNourriture < -Cworld.MAX_FOOD_RICHNESS | intNourriture == 0)
            erreur = true;

        if (erreur) {
            new JPAlert(this, texts.Txt[6] + " 1-" + Cworld.MAX_FOOD_RICHNESS + texts.Txt[22]);
            txtSetData.setText(Integer.toString(Cworld.FOOD_RICHNESS));
        } else {
            setData = intNourriture;
            ants.antsView.setCursor(Cgrid.FOOD);
        }
    }

    //ajout d'un nid au monde
    void setNewNest(int x, int y) {
        // The value checked by btnNest is used, even if the field was edited since.
        world.addNest(x, y, setData);
        // A nest can add a species, so the species buttons are refreshed. Placing anything locks
        // the size for the rest of the build.
        setSpecBtn();
        chWorldSize.setEnabled(false);
        setNewWorld();
    }

    //ajout de nourriture au monde
    void setNewFood(int x, int y) {
        // Uses the amount accepted by btnFood, which can be negative.
        world.addFood(x, y, setData);
        chWorldSize.setEnabled(false);
        setNewWorld();
    }

    void setNewWorld() {
        // Hands the current world to the engine and rebuilds its view. It is called after every
        // world change so the display follows the world.
        ants.setWorld(world);
        ants.initView();
        chWorldSize.select(world.getSizeRank());
    }

    void btnValide_actionPerformed(ActionEvent event) {
        // The first click opens the parameter fields for editing, keeping nest and food placement
        // off. The second click leaves edit mode only if validateParam accepts every field;
        // otherwise the fields stay open with the bad ones reset.
        if (btnValide.getLabel() != "OK") {
            setInterface(false);
            setModifParam(true);
            // setModifParam(true) has just enabled the placement buttons, so they are turned off
            // again here.
            btnFood.setEnabled(false);
            btnNest.setEnabled(false);
            btnGo.setEnabled(false);
            // Re-enabled because setInterface(false) just disabled it; this button is what
            // confirms the edit.
            btnValide.setEnabled(true);
            btnValide.setLabel("OK");
        } else {
            if (validateParam()) {
                setInterface(true);
                setModifParam(false);
                btnGo.setEnabled(true);
                btnValide.setLabel(texts.Txt[14]);
            }
        }
    }

    /**
     * validation des paramètres
     */
    private boolean validateParam() {
        // Collects the error text for all bad fields, so one alert lists every problem. Staying
        // empty means all fields passed.
        String valRet = "";

        boolean erreur = false;
        // Every field follows the same pattern. A parse failure or an out-of-range value marks it
        // bad, appends its label and range to valRet, and puts the default back in the field. A
        // parse failure leaves the local at 0.
        float fSpeed = 0;
        try {
            fSpeed = Float.valueOf(txtSpeed.getText()).floatValue();
        } catch (NumberFormatException e) {
            erreur = true;
        }
        if (fSpeed > CspecParam.MAX_SPEED | fSpeed < 0) {
            erreur = true;
        }
        if (erreur) {
            valRet = texts.Txt[7] + " 0-" + CspecParam.MAX_SPEED + " ";
            txtSpeed.setText(Float.toString(CspecParam.SPEED));
        }

        erreur = false;
        int intEndurance = 0;
        try {
            intEndurance = Integer.parseInt(txtEndurance.getText());
        } catch (NumberFormatException e) {
            erreur = true;
        }

        if (intEndurance > CspecParam.MAX_ENDURANCE | intEndurance < 0)
            erreur = true;

        if (erreur) {
            valRet += texts.Txt[8] + " 0-" + CspecParam.MAX_ENDURANCE + " ";
            // Endurance resets to the literal 1000 rather than to a named default.
            txtEndurance.setText(Integer.toString(1000));
        }

        erreur = false;
        int intDist = 0;

        try {
            intDist = Integer.parseInt(txtDistEye.getText());
        } catch (NumberFormatException e) {
            erreur = true;
        }

        if (intDist > CspecParam.MAX_EYE_DIST | intDist < 1)
            erreur = true;

        if (erreur) {
            valRet += texts.Txt[9] + " 1-" + CspecParam.MAX_EYE_DIST + " ";
            txtDistEye.setText(Integer.toString(CspecParam.EYE_DIST));
        }

        erreur = false;
        float fAlea = 0;
        try {
            fAlea = Float.valueOf(txtFreqAlea.getText()).floatValue();
        } catch (NumberFormatException e) {
            erreur = true;
        }

        if (fAlea > CspecParam.MAX_RAND_MOVE_FREQ | fAlea < 0)
            erreur = true;

        if (erreur) {
            valRet += texts.Txt[13] + " 0-" + CspecParam.MAX_RAND_MOVE_FREQ + " ";
            txtFreqAlea.setText(Float.toString(CspecParam.RAND_MOVE_FREQ));
        }

        erreur = false;
        float fExp = 0;
        try {
            fExp = Float.valueOf(txtExplore.getText()).floatValue();
        } catch (NumberFormatException e) {
            erreur = true;
        }

        if (fExp < 0 | fExp > CspecParam.MAX_EXPLORE_PROP)
            erreur = true;

        if (erreur) {
            valRet += texts.Txt[17] + " 0-" + CspecParam.MAX_EXPLORE_PROP + " ";
            txtExplore.setText(Float.toString(CspecParam.EXPLORE_PROP));
        }

        erreur = false;
        float fBack = 0;
        try {
            fBack = Float.valueOf(txtBackHome.getText()).floatValue();
        } catch (NumberFormatException e) {
            erreur = true;
        }

        if (fBack < 0 | fBack > CspecParam.MAX_BACKHOME_PROP)
            erreur = true;

        if (erreur) {
            valRet += texts.Txt[18] + " 0-" + CspecParam.MAX_BACKHOME_PROP + " ";
            txtBackHome.setText(Float.toString(CspecParam.BACKHOME_PROP));
        }

        erreur = false;
        float fPhero = 0;
        try {
            fPhero = Float.valueOf(txtSetPhero.getText()).floatValue();
        } catch (NumberFormatException e) {
            erreur = true;
        }

        if (fPhero < 1 | fPhero > CspecParam.MAX_PHERO_DROP)
            erreur = true;

        if (erreur) {
            valRet += texts.Txt[10] + " 1-" + CspecParam.MAX_PHERO_DROP + " ";
            txtSetPhero.setText(Float.toString(CspecParam.PHERO_DROP));
        }

        erreur = false;
        int intPhero = 0;
        try {
            intPhero = Integer.parseInt(txtFollowPhero.getText());
        } catch (NumberFormatException e) {
            erreur = true;
        }

        if (intPhero < 1 | intPhero > CspecParam.MAX_PHERO_THRESHOLD)
            erreur = true;

        if (erreur) {
            valRet += texts.Txt[11] + " 1-" + CspecParam.MAX_PHERO_THRESHOLD + " ";
            txtFollowPhero.setText(Integer.toString(CspecParam.PHERO_THRESHOLD));
        }

        erreur = false;
        float fEvap = 0;
        try {
            fEvap = Float.valueOf(txtEvap.getText()).floatValue();
        } catch (NumberFormatException e) {
            erreur = true;
        }

        if (fEvap < 0 | fEvap > CspecParam.MAX_PHERO_DECAY)
            erreur = true;

        if (erreur) {
            valRet += texts.Txt[19] + " 0-" + CspecParam.MAX_PHERO_DECAY + " ";
            txtEvap.setText(Float.toString(CspecParam.PHERO_DECAY));
        }

        // Nothing is written unless every field passed. For example, a speed of abc and an
        // endurance of -5 give two entries in one alert and reset both fields to defaults, and the
        // species keeps its old values.
        if (valRet == "") {
            // Toutes les sources sont valides
            world.specParam[getCurrentSpecies()].speed = fSpeed;
            world.specParam[getCurrentSpecies()].endurance = intEndurance;
            world.specParam[getCurrentSpecies()].eyeDist = intDist;
            world.specParam[getCurrentSpecies()].randMoveFreq = fAlea;
            world.specParam[getCurrentSpecies()].exploreProp = fExp;
            world.specParam[getCurrentSpecies()].backHomeProp = fBack;
            world.specParam[getCurrentSpecies()].pheroDrop = fPhero;
            world.specParam[getCurrentSpecies()].pheroThreshold = intPhero;
            world.specParam[getCurrentSpecies()].pheroDecay = fEvap;
            // A positive decay turns world-wide decay on; a zero decay leaves the flag as it was.
            if (fEvap > 0) world.pheroDecay = true;
            return true;
        } else {
            new JPAlert(this, valRet);
            return false;
        }
    }

    //---------------fonction annexes d'arrêt, reprise, initialisations---------------------------------------
    private void stopGo() {
        // While running, the controls that change the world, mode or step are disabled. On stop
        // they come back only after the engine has stopped.
        if (ants.isRunning == false) {
            btnGo.setLabel("Stop");
            setInterface(false);
            ants.launch();
        } else {
            btnGo.setLabel("Go");
            ants.stop();
            setInterface(true);
        }
    }


    public void setInterface(boolean state) {
        // Toggles the controls that change the world or the mode. Callers set btnGo themselves
        // because it must stay usable while running.
        chWorld.setEnabled(state);
        btnValide.setEnabled(state);
        btnPas.setEnabled(state);
        btnNew.setEnabled(state);
        btnAbout.setEnabled(state);
    }

    void setModifParam(boolean modif) {
        // Toggles every parameter field, the shared data field and both placement buttons. Callers
        // that want only some of these disable the rest afterwards.
        btnFood.setEnabled(modif);
        btnNest.setEnabled(modif);
        chbReturn.setEnabled(modif);
        txtSpeed.setEnabled(modif);
        txtEndurance.setEnabled(modif);
        txtDistEye.setEnabled(modif);
        txtFreqAlea.setEnabled(modif);
        txtFollowPhero.setEnabled(modif);
        txtSetPhero.setEnabled(modif);
        txtSetData.setEnabled(modif);
        txtEvap.setEnabled(modif);
        txtBackHome.setEnabled(modif);
        txtExplore.setEnabled(modif);
    }

    void setSpecBtn() {
        // Species n's button is enabled only when the world has at least n species; for example,
        // two species enable buttons 1 and 2. Species 1's button is not touched here.
        chbSp4.setEnabled(world.nbSpecies >= 4);
        chbSp3.setEnabled(world.nbSpecies >= 3);
        chbSp2.setEnabled(world.nbSpecies >= 2);
    }

    void chbReturn_itemStateChanged(ItemEvent event) {
        // This write bypasses validateParam. The checkbox is only enabled while editing, so it
        // changes the current species at once, once a nest has made it.
        if (getCurrentSpecies() < world.nbSpecies)
            world.specParam[getCurrentSpecies()].returnMode = chbReturn.getState() ? CspecParam.RETURN_SUN : CspecParam.RETURN_FOLLOW;
    }

    int getCurrentSpecies() {
        return currentSpecies;
    }


    void chbDispPhero_itemStateChanged(ItemEvent event) {
        dispPhero = chbDispPhero.getState();
    }

    void btnSpeedPlus_actionPerformed(ActionEvent event) {
        // Plus lowers the step and minus raises it, and each re-enables the other. The label, 4
        // minus the step, climbs from 3 at start to 6 at step -2, where plus is disabled.
        btnSpeedMinus.setEnabled(true);
        algoSpeed--;
        ants.setSpeed(algoSpeed);
        if (algoSpeed <= -2) btnSpeedPlus.setEnabled(false);
        lblSpeed.setText(Integer.toString(4 - algoSpeed));
    }

    void btnSpeedMinus_actionPerformed(ActionEvent event) {
        btnSpeedPlus.setEnabled(true);
        algoSpeed++;
        ants.setSpeed(algoSpeed);
        // Disabled once the step passes 2, that is at 3, where the label reads 1.
        if (algoSpeed > 2) {
            btnSpeedMinus.setEnabled(false);
        }
        lblSpeed.setText(Integer.toString(4 - algoSpeed));
    }

    //variante de Dialogbox pour affichage
    void dispInfoBox() {
        // Sized to a third of the screen but at least 320 by 240, then centred on this component's
        // location and size.
        CDialInfo dial = new CDialInfo(this, motherApplet.getName(), true);
        Dimension size = getToolkit().getScreenSize();
        dial.setSize(Math.max(size.width / 3, 320), Math.max(size.height / 3, 240));
        dial.setLocation(
                getLocation().x + getSize().width / 2 - dial.getSize().width / 2,
                getLocation().y + getSize().height / 2 - dial.getSize().height / 2);
        dial.show();
    }

    void btnAbout_actionPerformed(ActionEvent event) {
        // Centred the same way as dispInfoBox, but sized to a third of the screen with no minimum.
        Cabout dial = new Cabout(this, motherApplet.getName(), true);
        Dimension size = getToolkit().getScreenSize();
        dial.setSize(size.width / 3, size.height / 3);
        dial.setLocation(
                getLocation().x + getSize().width / 2 - dial.getSize().width / 2,
                getLocation().y + getSize().height / 2 - dial.getSize().height / 2);
        dial.show();
    }


}
