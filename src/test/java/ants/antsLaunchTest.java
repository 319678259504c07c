/*
 * Tests that drive the antsLaunch frame by calling its handler methods directly with null events,
 * then read the model through ui.world, ui.ants and the view to check each job's outcome. Each
 * test gets a fresh launch and frame from setUp, and tearDown closes that frame. Handlers that
 * open a modal box would block, so boxOf starts a poller thread first; the poller copies the box's
 * label and text-area text and disposes it, which lets the handler return. The last tests check
 * the Cview, Cworld, Ccell and Cgrid rules directly.
 */
package ants;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The jobs of ../shared/JOBS.md driven through antsLaunch as its buttons do, then the rules they rest on
public class antsLaunchTest
{
	/**
	 * Rebuilt for every test in setUp; its vaUI frame is the one every helper below works on.
	 */
	antsLaunch launch;
	antsUI ui;

	@Before
	public void setUp() throws Exception
	{
		// The empty Runnable passed to invokeAndWait returns only after events already queued have
		// run, so events posted while the frame was built are handled before any test reads it.
		launch=new antsLaunch();
		ui=launch.vaUI;
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
	}

	@After
	public void tearDown()
	{
		// Sending WINDOW_CLOSING makes the frame's own close handling run, which
		// closeStopsAndDisposes shows stops the run and disposes the frame; the guard skips a
		// frame that a test already closed.
		if(ui.isDisplayable()) ui.dispatchEvent(new WindowEvent(ui,WindowEvent.WINDOW_CLOSING));
	}

	// reads and closes the next modal box from another thread
	static Thread closeBox(final StringBuffer text)
	{
		// Polls up to 1000 times at 20 ms (about 20 s) and handles only the first showing Dialog
		// it finds. An interrupt during the 20 ms sleep ends it; one during the 100 ms sleep is
		// swallowed, so a box already found is still disposed.
		Thread t=new Thread()
		{
			public void run()
			{
				for(int i=0;i<1000;i++)
				{
					for(Window w : Window.getWindows())
						if(w instanceof Dialog && w.isShowing())
						{
							text.append(textOf(w));
							// lets show() enter its modal loop first
							try{ Thread.sleep(100); } catch(InterruptedException e){}
							// Disposing ends the modal show() that is blocking the handler in
							// boxOf, so handler.run() can return.
							w.dispose();
							return;
						}
					try{ Thread.sleep(20); } catch(InterruptedException e){ return; }
				}
			}
		};
		t.start();
		return t;
	}

	/**
	 * Collects, depth first and in component order, the text of every Label and TextArea,
	 * recursing into nested containers; the pieces are joined with no separator.
	 */
	static String textOf(Container c)
	{
		String s="";
		for(Component k : c.getComponents())
		{
			if(k instanceof Label) s+=((Label)k).getText();
			if(k instanceof TextArea) s+=((TextArea)k).getText();
			if(k instanceof Container) s+=textOf((Container)k);
		}
		return s;
	}

	// runs a handler that may show a modal box, returns the box's text ("" when none)
	static String boxOf(Runnable handler) throws Exception
	{
		// The closer must start before the handler, because a modal box blocks handler.run() until
		// the box is closed. If no box appears, the handler returns and the interrupt ends the
		// poller, so the result is "".
		StringBuffer text=new StringBuffer();
		Thread closer=closeBox(text);
		handler.run();
		closer.interrupt();
		// Joining makes the text complete before it is read, and no poller outlives this call to
		// close a box belonging to a later step.
		closer.join();
		return text.toString();
	}

	String choose(int index) throws Exception
	{
		// A programmatic select on an AWT Choice fires no item event, so the handler is called by
		// hand; the returned text is the box shown for the new world.
		ui.chWorld.select(index);
		return boxOf(() -> ui.chWorld_itemStateChanged(null));
	}

	String pressValide() throws Exception
	{
		return boxOf(() -> ui.btnValide_actionPerformed(null));
	}

	void click(int x, int y)
	{
		viewAnts v=ui.ants.antsView;
		// Adding 0.5 to the cell index gives the cell's centre in logical units, which lToRX and
		// lToRY turn into view pixels; mouseDown receives a null event.
		v.mouseDown(null,v.lToRX((x+0.5f)*v.sizeCellHoriz),v.lToRY((y+0.5f)*v.sizeCellVertic));
	}

	void waitFor(String what, java.util.function.BooleanSupplier done) throws Exception
	{
		// Polls up to 3000 times at 20 ms (about 60 s), then asserts once more, so a timeout fails
		// with the message.
		for(int i=0;i<3000 && !done.getAsBoolean();i++) Thread.sleep(20);
		assertTrue(what,done.getAsBoolean());
	}

	// job 1
	@Test
	public void startsOnSimpleWorld()
	{
		assertTrue(ui.getTitle().startsWith("Ants Viewer "));
		assertTrue(ui.getTitle().endsWith("v. 0.1-07/10/2002 Alex Sample"));
		assertTrue(ui.isShowing());
		assertEquals("Simple",ui.chWorld.getSelectedItem());
		assertEquals(75,ui.ants.grid.getNbCellHoriz());
		assertEquals(75,ui.ants.grid.getNbCellVertic());
		assertEquals(1,ui.world.nbSpecies);
		assertEquals(100,ui.world.nestPop[0]);
		assertEquals(100,ui.ants.theAnts.size());
		assertEquals(1,ui.world.nbFoods);
	}

	// job 2
	@Test
	public void stepMovesEveryAnt()
	{
		Cant[] a=new Cant[100];
		float[] x=new float[100], y=new float[100];
		// Positions are copied before the step, so each ant is compared with its own earlier
		// position.
		for(int i=0;i<100;i++) { a[i]=(Cant)ui.ants.theAnts.elementAt(i); x[i]=a[i].posX; y[i]=a[i].posY; }
		ui.btnPas_actionPerformed(null);
		for(int i=0;i<100;i++) assertTrue("ant "+i,a[i].posX!=x[i] || a[i].posY!=y[i]);
		// One step sets the display label to exactly this text.
		assertEquals("1/1-0",ui.lDisp.getText());
	}

	// job 3
	@Test
	public void goHarvestsUntilStop() throws Exception
	{
		ui.btnGo_actionPerformed(null);
		// While running, the Go button reads Stop and the step button is disabled.
		assertEquals("Stop",ui.btnGo.getLabel());
		assertFalse(ui.btnPas.isEnabled());
		waitFor("harvest",() -> ui.world.specParam[0].harvest>0);
		// no wall is drawn while running
		int walls=ui.world.walls.size();
		// A drag sent during the run must leave the wall count unchanged.
		ui.ants.antsView.mouseDrag(null,ui.ants.antsView.lToRX(10.5f*ui.ants.antsView.sizeCellHoriz),ui.ants.antsView.lToRY(40.5f*ui.ants.antsView.sizeCellVertic));
		assertEquals(walls,ui.world.walls.size());
		ui.btnGo_actionPerformed(null);
		assertEquals("Go",ui.btnGo.getLabel());
		assertFalse(ui.ants.isRunning);
		assertTrue(ui.world.foodQty[0]<Cworld.FOOD_QTY);
		// After Stop, harvest must be a whole multiple of FOOD_RICHNESS.
		assertTrue(ui.world.specParam[0].harvest%Cworld.FOOD_RICHNESS==0);
		// Generation is read twice, 200 ms apart, to check that nothing advances it once the run
		// is stopped.
		Thread.sleep(100);
		int g=ui.ants.generation;
		Thread.sleep(200);
		assertEquals(g,ui.ants.generation);
		assertTrue(ui.btnPas.isEnabled());
	}

	// job 4
	@Test
	public void speedButtonsStopAtTheirEnds()
	{
		// The speed starts at 3. Three presses reach 6, which disables plus and gives tempoProcess
		// 1 and dispDelay 8. Five presses of minus from 6 reach 1, which disables minus, enables
		// plus again and gives 100 and 1.
		assertEquals("3",ui.lblSpeed.getText());
		for(int i=0;i<3;i++) ui.btnSpeedPlus_actionPerformed(null);
		assertEquals("6",ui.lblSpeed.getText());
		assertFalse(ui.btnSpeedPlus.isEnabled());
		assertEquals(1,ui.ants.tempoProcess);
		assertEquals(8,ui.ants.dispDelay);
		for(int i=0;i<5;i++) ui.btnSpeedMinus_actionPerformed(null);
		assertEquals("1",ui.lblSpeed.getText());
		assertFalse(ui.btnSpeedMinus.isEnabled());
		assertTrue(ui.btnSpeedPlus.isEnabled());
		assertEquals(100,ui.ants.tempoProcess);
		assertEquals(1,ui.ants.dispDelay);
	}

	// job 5
	@Test
	public void pheromoneLayerShowsAndHides()
	{
		viewAnts v=ui.ants.antsView;
		// Species 0 pheromone is set to 4095, the cap that cellBitFields shows, on cell (5,40).
		ui.ants.grid.cells[5][40].setPheromone(0,4095);
		click(5,30);
		int px=v.lToRX(5.5f*v.sizeCellHoriz);
		ui.btnPas_actionPerformed(null);
		BufferedImage img=(BufferedImage)v.imgBuff;
		// With the layer shown, that cell's pixel is opaque red. After the layer is hidden and a
		// step redraws the image, it is white and the clicked cell (5,30) is black.
		assertEquals(0xFFFF0000,img.getRGB(px,v.lToRY(40.5f*v.sizeCellVertic)));
		ui.chbDispPhero.setState(false);
		ui.chbDispPhero_itemStateChanged(null);
		ui.btnPas_actionPerformed(null);
		assertEquals(0xFFFFFFFF,img.getRGB(px,v.lToRY(40.5f*v.sizeCellVertic)));
		assertEquals(0xFF000000,img.getRGB(px,v.lToRY(30.5f*v.sizeCellVertic)));
	}

	// job 6
	@Test
	public void presetWorldsShowTheirDescription() throws Exception
	{
		// Expected species count and grid width for each of the eight presets, in list order.
		int[] species={1,2,3,4,4,1,1,1};
		int[] size={75,75,100,100,100,75,100,200};
		for(int i=0;i<8;i++)
		{
			String text=choose(i);
			assertEquals(i+1+"",species[i],ui.world.nbSpecies);
			assertEquals(size[i],ui.ants.grid.getNbCellHoriz());
			// The ant count must equal popTotal, and species checkboxes 2 to 4 are enabled only up
			// to nbSpecies.
			assertEquals(ui.world.popTotal,ui.ants.theAnts.size());
			assertNotNull(ui.world.txtInfos);
			assertEquals(ui.world.txtInfos,text);
			assertEquals(Integer.toString(ui.world.specParam[0].endurance),ui.txtEndurance.getText());
			assertEquals(species[i]>=2,ui.chbSp2.isEnabled());
			assertEquals(species[i]>=3,ui.chbSp3.isEnabled());
			assertEquals(species[i]>=4,ui.chbSp4.isEnabled());
		}
	}

	// job 7
	@Test
	public void aboutShowsTitleText() throws Exception
	{
		String text=boxOf(() -> ui.btnAbout_actionPerformed(null));
		assertTrue(text,text.contains("Ants Viewer v. 0.1-07/10/2002\nAlex Sample\n\nAnts Foraging"));
		assertTrue(text.contains("www.ants-lab.example/alife\nalife@ants-lab.example"));
		// The box text must contain no "null", which would come from an unset string joined into
		// it.
		assertFalse(text.contains("null"));
	}

	// job 8
	@Test
	public void speciesButtonsShowTheirParameters() throws Exception
	{
		// Preset 4 has four species; ticking a species box loads that species' values into the
		// fields, including the state of the return checkbox.
		choose(4);
		ui.chbSp4.setState(true);
		ui.chbSp4_itemStateChanged(null);
		assertEquals("1.5",ui.txtExplore.getText());
		assertEquals("2.0",ui.txtBackHome.getText());
		ui.chbSp2.setState(true);
		ui.chbSp2_itemStateChanged(null);
		assertFalse(ui.chbReturn.getState());
		assertEquals("0.5",ui.txtSpeed.getText());
		ui.chbSp1.setState(true);
		ui.chbSp1_itemStateChanged(null);
		assertEquals("0.75",ui.txtSpeed.getText());
		assertTrue(ui.chbReturn.getState());
	}

	// job 9
	@Test
	public void modifStoresParametersOfCurrentSpecies() throws Exception
	{
		// The fields stay disabled until Modif. is pressed, which relabels the button OK and
		// disables Go.
		assertFalse(ui.txtSpeed.isEnabled());
		ui.btnValide_actionPerformed(null);
		assertEquals("OK",ui.btnValide.getLabel());
		assertTrue(ui.txtSpeed.isEnabled());
		assertFalse(ui.btnGo.isEnabled());
		ui.txtSpeed.setText("0.9");
		ui.txtEvap.setText("0.01");
		ui.chbReturn.setState(false);
		// Unticking return sets RETURN_FOLLOW at once, before OK is pressed.
		ui.chbReturn_itemStateChanged(null);
		assertEquals(CspecParam.RETURN_FOLLOW,ui.world.specParam[0].returnMode);
		// Valid values raise no box; OK stores them in specParam[0], turns world.pheroDecay on for
		// a decay of 0.01, and restores Modif. and Go.
		assertEquals("",pressValide());
		assertEquals(0.9f,ui.world.specParam[0].speed,0f);
		assertEquals(0.01f,ui.world.specParam[0].pheroDecay,0f);
		assertTrue(ui.world.pheroDecay);
		assertEquals("Modif.",ui.btnValide.getLabel());
		assertFalse(ui.txtSpeed.isEnabled());
		assertTrue(ui.btnGo.isEnabled());
	}

	// job 9: every range, bounds kept, each bad field named, reset and nothing stored
	@Test
	public void validateParamChecksEveryRange() throws Exception
	{
		// Parallel arrays in the order the alert lists the fields. low and high are the accepted
		// bounds, bad lies just outside each bound or cannot be parsed, and reset is the value
		// each field shows after a refusal.
		java.awt.TextField[] f={ui.txtSpeed,ui.txtEndurance,ui.txtDistEye,ui.txtFreqAlea,ui.txtExplore,ui.txtBackHome,ui.txtSetPhero,ui.txtFollowPhero,ui.txtEvap};
		String[] low={"0","0","1","0","0","0","1","1","0"};
		String[] high={"1","1000","3","1","10","10","10","200","1"};
		String[] bad={"1.1","-1","4","x","-0.5","11","0.5","201","2"};
		String[] reset={"0.5","1000","1","0.25","2.0","3.0","5.0","50","0.0"};
		ui.btnValide_actionPerformed(null);
		for(int i=0;i<9;i++) f[i].setText(low[i]);
		assertEquals("",pressValide());
		assertEquals(0,ui.world.specParam[0].endurance);
		ui.btnValide_actionPerformed(null);
		for(int i=0;i<9;i++) f[i].setText(high[i]);
		assertEquals("",pressValide());
		assertEquals(1000,ui.world.specParam[0].endurance);
		assertEquals(200,ui.world.specParam[0].pheroThreshold);
		ui.btnValide_actionPerformed(null);
		for(int i=0;i<9;i++) f[i].setText(bad[i]);
		// Every bad field is named with its range and a trailing space; the fields are reset, and
		// speed keeps the 1.0 stored by the high pass.
		String alert=pressValide();
		assertEquals("Speed 0-1.0 Endur. 0-1000 Eyesight 1-3 Freq. rand. 0-1.0 Explor. 0-10.0 Return 0-10.0 Drop phéro. 1-10.0 Follow phéro. 1-200 Decay 0-1.0 ",alert);
		for(int i=0;i<9;i++) assertEquals(reset[i],f[i].getText());
		assertEquals(1.0f,ui.world.specParam[0].speed,0f);
		assertEquals("OK",ui.btnValide.getLabel());
		// After a refusal, editing stays open: the label stays OK and Go stays disabled.
		assertFalse(ui.btnGo.isEnabled());
	}

	// jobs 6, 9 and 10: a new world makes species 1 current again
	@Test
	public void modifAfterWorldChangeStoresInNewSpecies() throws Exception
	{
		choose(4);
		ui.chbSp3.setState(true);
		ui.chbSp3_itemStateChanged(null);
		// Loading another world makes species 1 current again, so the new speed lands in
		// specParam[0] and not in species 3's slot.
		choose(7);
		assertTrue(ui.chbSp1.getState());
		ui.btnValide_actionPerformed(null);
		ui.txtSpeed.setText("0.8");
		assertEquals("",pressValide());
		assertEquals(0.8f,ui.world.specParam[0].speed,0f);
		assertEquals("Modif.",ui.btnValide.getLabel());
		assertTrue(ui.btnGo.isEnabled());

		choose(1);
		ui.chbSp2.setState(true);
		ui.chbSp2_itemStateChanged(null);
		// New also makes species 1 current and disables the species 2 box. A second New, after a
		// 100-ant nest is placed, ends the editing, and Modif. then stores into specParam[0].
		ui.btnNew_actionPerformed(null);
		assertTrue(ui.chbSp1.getState());
		assertFalse(ui.chbSp2.isEnabled());
		ui.txtSetData.setText("100");
		ui.btnNest_actionPerformed(null);
		click(37,37);
		ui.btnNew_actionPerformed(null);
		ui.btnValide_actionPerformed(null);
		ui.txtSpeed.setText("0.7");
		assertEquals("",pressValide());
		assertEquals(0.7f,ui.world.specParam[0].speed,0f);
		assertEquals("Modif.",ui.btnValide.getLabel());
	}

	// job 10: a nest of 60 ants is placed, then Go brings food home
	@Test(timeout=120000)
	public void newWorldRunsWithSmallNest() throws Exception
	{
		ui.btnNew_actionPerformed(null);
		// New relabels itself OK, empties the species list and enables the size choice until a
		// nest is placed; size 50 gives a 50-cell grid.
		assertEquals("OK",ui.btnNew.getLabel());
		assertEquals(0,ui.world.nbSpecies);
		assertTrue(ui.chWorldSize.isEnabled());
		ui.chWorldSize.select("50");
		ui.chWorldSize_itemStateChanged(null);
		assertEquals(50,ui.ants.grid.getNbCellHoriz());
		ui.txtSetData.setText("60");
		ui.btnNest_actionPerformed(null);
		click(25,35);
		assertEquals(60,ui.ants.theAnts.size());
		// A 60-ant nest at (25,35) yields 60 ants and marks that cell with nest id 0.
		assertEquals(0,ui.ants.grid.cells[25][35].getNestID());
		assertFalse(ui.chWorldSize.isEnabled());
		click(10,10);
		// Once the nest is placed, a click at (10,10) and a drag to (40,10) leave both end cells
		// as WALL.
		ui.ants.antsView.mouseDrag(null,ui.ants.antsView.lToRX(40.5f*ui.ants.antsView.sizeCellHoriz),ui.ants.antsView.lToRY(10.5f*ui.ants.antsView.sizeCellVertic));
		ui.txtSetData.setText("-20");
		ui.btnFood_actionPerformed(null);
		click(25,25);
		// An entry of -20 gives an inexhaustible source of richness 20: the sign selects the kind
		// and the magnitude gives the richness.
		assertEquals(Cworld.INFINITE_FOOD,ui.world.foodQty[0]);
		assertEquals(20,ui.ants.grid.cells[25][25].getFoodRichness());
		assertEquals(Cgrid.WALL,ui.ants.grid.cells[10][10].getState());
		assertEquals(Cgrid.WALL,ui.ants.grid.cells[40][10].getState());
		ui.btnNew_actionPerformed(null);
		assertEquals("New",ui.btnNew.getLabel());
		assertTrue(ui.btnGo.isEnabled());
		ui.btnGo_actionPerformed(null);
		waitFor("harvest",() -> ui.world.specParam[0].harvest>0);
		ui.btnGo_actionPerformed(null);
		// Even after a harvest, the inexhaustible source still holds INFINITE_FOOD.
		assertEquals(Cworld.INFINITE_FOOD,ui.world.foodQty[0]);
	}

	// job 10: bad entries are refused with an alert and a suggested value
	@Test
	public void newWorldEntriesAreChecked() throws Exception
	{
		ui.btnNew_actionPerformed(null);
		String[] nest={"501","x"};
		for(String s : nest)
		{
			ui.txtSetData.setText(s);
			// 501 is above the range and x cannot be parsed; both raise the same alert and reset
			// the field to 100.
			assertEquals("Population 1-500 ",boxOf(() -> ui.btnNest_actionPerformed(null)));
			assertEquals("100",ui.txtSetData.getText());
		}
		String[] food={"0","-31"};
		for(String s : food)
		{
			ui.txtSetData.setText(s);
			// 0 and -31 are outside richness 1 to 30 in either sign; both are refused and the
			// field is reset to 20.
			assertEquals("Resource 1-30 [-] for infinite",boxOf(() -> ui.btnFood_actionPerformed(null)));
			assertEquals("20",ui.txtSetData.getText());
		}
		click(25,25);
		// After the refusals, the click adds neither a nest nor food.
		assertEquals(0,ui.world.nbSpecies);
		assertEquals(0,ui.world.nbFoods);
		// Sun before any nest, then a step of the world left empty
		ui.chbReturn_itemStateChanged(null);
		ui.btnNew_actionPerformed(null);
		ui.btnPas_actionPerformed(null);
		// A step on a world with no nest shows only this text.
		assertEquals("1/",ui.lDisp.getText());
	}

	// job 11
	@Test
	public void resizeRescalesViewWhileRunning() throws Exception
	{
		final viewAnts v=ui.ants.antsView;
		final int width=v.rLength;
		ui.btnGo_actionPerformed(null);
		ui.setSize(ui.getWidth()-200,ui.getHeight()-150);
		// Shrinking the frame by 200 pixels shrinks the view's rLength by exactly 200.
		waitFor("rescaled",() -> v.rLength==width-200);
		// redimUi stops, rescales, then launches a thread that sets isRunning again
		final int g=ui.ants.generation;
		waitFor("running",() -> ui.ants.isRunning && ui.ants.generation>g+10);
		// shrunk until the view is empty, then enlarged: the simulation goes on
		final int height=v.rHeight, h=ui.getHeight();
		// At height 80 the view panel shrinks to under 2 pixels. Restoring the height must bring
		// rHeight back to its earlier value while the run keeps advancing.
		ui.setSize(ui.getWidth(),80);
		waitFor("emptied",() -> ui.panelVue.getHeight()<2);
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
		ui.setSize(ui.getWidth(),h);
		waitFor("enlarged",() -> ui.panelVue.getHeight()>=2);
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
		assertEquals(height,v.rHeight);
		final int g2=ui.ants.generation;
		waitFor("running",() -> ui.ants.isRunning && ui.ants.generation>g2+10);
		ui.btnGo_actionPerformed(null);
		ui.setSize(ui.getWidth()+100,ui.getHeight());
		// A resize after Stop still rescales the view, but does not restart the run.
		waitFor("rescaled",() -> v.rLength==width-100);
		assertFalse(ui.ants.isRunning);
	}

	// job 12
	@Test
	public void closeStopsAndDisposes() throws Exception
	{
		ui.btnGo_actionPerformed(null);
		waitFor("running",() -> ui.ants.generation>0);
		ui.dispatchEvent(new WindowEvent(ui,WindowEvent.WINDOW_CLOSING));
		assertFalse(ui.ants.isRunning);
		// Closing during a run clears isRunning and prThread and disposes the frame.
		assertNull(ui.ants.prThread);
		assertFalse(ui.isDisplayable());
	}

	// Cview: back to anisotropic scaling, the whole used area with no centring offset
	@Test
	public void anisotropicViewUsesWholeArea()
	{
		viewAnts v=ui.ants.antsView;
		v.setRepresentation(Cview.REPRANISOTROPIC);
		// Only the borders are taken off each axis, and logical 0 maps onto the border itself.
		assertEquals(v.rLength-2*v.borderX,v.aLength);
		assertEquals(v.rHeight-2*v.borderY,v.aHeight);
		assertEquals(v.borderX,v.lToRX(0f));
		assertEquals(v.borderY,v.lToRY(0f));
	}

	// Cworld: each unit taken lowers the stock, zero empties the source, an inexhaustible one stays full
	@Test
	public void foodStockRules() throws Exception
	{
		Cworld w=ui.world;
		// The pre-decrement lowers the array entry, then setFoodQty stores that value.
		w.setFoodQty(0,--w.foodQty[0]);
		assertEquals(Cworld.FOOD_QTY-1,w.foodQty[0]);
		w.setFoodQty(0,0);
		assertEquals(0,w.foodQty[0]);
		assertEquals(0,w.foodRichness[0]);
		// A stock of 0 zeroes the richness, yet cell (37,5) keeps the FOOD state with richness 0
		// and id 0.
		assertEquals(Cgrid.FOOD,ui.ants.grid.cells[37][5].getState());
		assertEquals(0,ui.ants.grid.cells[37][5].getFoodRichness());
		assertEquals(0,ui.ants.grid.cells[37][5].getFoodId());
		choose(6);
		w=ui.world;
		// In preset 6, source 2 is inexhaustible, so a taken unit leaves INFINITE_FOOD.
		w.setFoodQty(2,--w.foodQty[2]);
		assertEquals(Cworld.INFINITE_FOOD,w.foodQty[2]);
		ui.btnNew_actionPerformed(null);
		// addFood reads a negative richness as inexhaustible with that magnitude (-30 gives 30),
		// while 12 gives a source of FOOD_QTY units.
		ui.world.addFood(10,10,-30);
		ui.world.addFood(20,20,12);
		assertEquals(30,ui.world.foodRichness[0]);
		assertEquals(Cworld.INFINITE_FOOD,ui.world.foodQty[0]);
		assertEquals(12,ui.world.foodRichness[1]);
		assertEquals(Cworld.FOOD_QTY,ui.world.foodQty[1]);
	}

	// Ccell: state, nest id, richness and food id share one long with four pheromone fields
	@Test
	public void cellBitFields()
	{
		Ccell c=new Ccell(0,0);
		c.setValContent(5);
		c.setFoodId(2);
		// Without a NEST or FOOD state, content and food id are not stored, so value stays 0.
		assertEquals(0,c.value);
		c.setState(Cgrid.NEST);
		c.setValContent(3);
		assertEquals(3,c.getNestID());
		// For a nest, richness and food id read -1; for food, the nest id reads -1.
		assertEquals(-1,c.getFoodRichness());
		assertEquals(-1,c.getFoodId());
		c.setState(Cgrid.FOOD);
		c.setValContent(31);
		c.setFoodId(3);
		assertEquals(Cgrid.FOOD,c.getState());
		assertEquals(31,c.getFoodRichness());
		assertEquals(3,c.getFoodId());
		assertEquals(-1,c.getNestID());
		for(int s=0;s<4;s++) c.setPheromone(s,1000+s);
		// Fields saturate at 4095: 1001+4000 caps at 4095, while 1002+5 gives 1007. Writing
		// pheromones leaves richness and food id intact, and the WALL state keeps them too.
		c.addPheromone(1,4000);
		c.addPheromone(2,5);
		assertEquals(1000,c.getPheromone(0));
		assertEquals(4095,c.getPheromone(1));
		assertEquals(1007,c.getPheromone(2));
		assertEquals(1003,c.getPheromone(3));
		assertEquals(31,c.getFoodRichness());
		assertEquals(3,c.getFoodId());
		c.setState(Cgrid.WALL);
		assertEquals(4095,c.getPheromone(1));
	}

	// Cgrid: an ant covers one, two or four cells, the list always padded to four
	@Test
	public void antCells()
	{
		float h=ui.ants.antsView.sizeCellHoriz, v=ui.ants.antsView.sizeCellVertic;
		Vector l=new Vector();
		// An ant centred in cell (2,3) covers just that cell, and the list is padded with nulls to
		// four entries.
		assertEquals(1,ui.ants.grid.getAntCells(2.5f*h,3.5f*v,l));
		assertEquals(4,l.size());
		assertEquals(2,((posXY)l.elementAt(0)).posX);
		assertEquals(3,((posXY)l.elementAt(0)).posY);
		assertNull(l.elementAt(1));
		l=new Vector();
		// At 2.9 cells across, the ant reaches into column 3, so (3,3) is added as the second
		// cell.
		assertEquals(2,ui.ants.grid.getAntCells(2.9f*h,3.5f*v,l));
		assertEquals(3,((posXY)l.elementAt(1)).posX);
		assertEquals(3,((posXY)l.elementAt(1)).posY);
		assertNull(l.elementAt(2));
		l=new Vector();
		assertEquals(4,ui.ants.grid.getAntCells(3.1f*h,2.1f*v,l));
		// Near the corner of four cells, all four are listed in this fixed order.
		int[][] cells={{3,2},{2,2},{2,1},{3,1}};
		for(int i=0;i<4;i++)
		{
			assertEquals(cells[i][0],((posXY)l.elementAt(i)).posX);
			assertEquals(cells[i][1],((posXY)l.elementAt(i)).posY);
		}
	}
}
