/*
 * Tests of the output side: a convolution drawn at once or animated, the moving display of the
 * flipped system, pause, speed, and Clear and Reset on the output plots. They also cover loading
 * the output back as signal or system. Most start from the unit pulse, 1 for |t| <= 0.5, so the
 * expected output is a triangle of height 1 and half-width 1.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

//------------------------------------------------------------------------------
// Convolve, animate, pause, speed, output clear and reset, and load output.

public class ConvolveTest extends AppletTest
{

//------------------------------------------------------------------------------
// The output y(t) = 1 - |t| for |t| < 1, 0 elsewhere, in the output plot and
// its copy.

    void assertTriangle(Data copy)
    {
	// Times outside |t| < 1 must give 0, also where no point was drawn; valueAt interpolates
	// between drawn points, so the values are checked within 0.05.
	double[] times = { -3, -1.2, -0.5, 0, 0.25, 0.5, 1.2, 8 };
	for (double t : times) {
	    assertEquals("y(" + t + ")", Math.max(0, 1 - Math.abs(t)), copy.valueAt(t), 0.05);
	}
    }

    @Test
    public void convolveWithoutAnimationDrawsTheWholeOutput() throws Exception
    {
	convolveUnits(false);

	assertTriangle(app.copy);
	double[] curve = app.outputPanel.outDisp.curveArray;
	// drawWave writes each point into both the plot's curveArray and the copy's inputSignal, so
	// the two must agree pair by pair.
	for (int i = 0; i < 2 * app.copy.numsamples; i++) {
	    assertEquals(app.copy.inputSignal[i], curve[i], 0.0);
	}
    }

//------------------------------------------------------------------------------
// The moving display shows h(t - x) at each shift t: h(2) at x = t - 2 and
// h(-2) at the last point, for h(t) = exp(-t).

    @Test
    public void theMovingDisplayShowsTheSystemFlippedAtEachShift() throws Exception
    {
	menu("system - Exp(-t)");

	// With n system points, curveArray[2n - 1] is the y of the last one.
	MovingDisplayCanvas display = app.outputPanel.drawingArea;
	int n = app.system.numsamples;
	for (double t = -10; t < 10; t += 0.01) {
	    display.shiftWave(app.system, t, -2, 2);
	    // t gathers rounding over about 2000 steps, but the first x is compared with t - 2
	    // computed from that same t.
	    assertEquals(t - 2, display.curveArray[0], 1e-9);
	    assertEquals(Math.exp(-2), display.curveArray[1], 1e-6);
	    assertEquals(Math.exp(2), display.curveArray[2 * n - 1], 1e-6);
	}
    }

    @Test
    public void pauseHoldsTheAnimationWhichKeepsAnimateOn() throws Exception
    {
	menu("signal - Unit");
	menu("system - Unit");
	menu("Fast");
	menu("Convolve");
	// Fast speed and more than 20 points make sure the animation is under way before the checks.
	waitFor(() -> app.copy.numsamples > 20, "the animation");

	// Turning Animate off during a running animation is refused: the item stays selected and the
	// panel's animateFlag stays true.
	onEdt(() -> app.mainMenu.cbMenuItem.setSelected(false));
	assertTrue(app.mainMenu.cbMenuItem.isSelected());
	assertTrue(app.outputPanel.animateFlag);

	onEdt(() -> app.mainMenu.pauseMenuItem.setSelected(true));
	// The first sleep lets a step already under way finish; after it the count must not change for
	// 500 ms.
	Thread.sleep(300);
	int held = app.copy.numsamples;
	Thread.sleep(500);
	assertEquals(held, app.copy.numsamples);

	onEdt(() -> app.mainMenu.pauseMenuItem.setSelected(false));
	waitFor(() -> app.copy.numsamples > held, "the animation to go on");
    }

    @Test
    public void slowMediumAndFastChangeThePace() throws Exception
    {
	String[] speeds = { "Slow", "Medium", "Fast" };
	// Starting at Long.MAX_VALUE lets Slow pass; each later speed must give a shorter, still
	// positive delay of THREAD_SLEEP_TIME minus animateSpeed.
	long step = Long.MAX_VALUE;
	for (String speed : speeds) {
	    menu(speed);
	    long next = OutputPanel.THREAD_SLEEP_TIME - app.outputPanel.animateSpeed;
	    assertTrue(speed, next > 0 && next < step);
	    step = next;
	}
    }

    @Test
    public void outputClearEmptiesBothPlotsAndLiftsAPause() throws Exception
    {
	convolveUnits(false);
	onEdt(() -> app.mainMenu.pauseMenuItem.setSelected(true));
	// The pause is set on both the menu item and the panel, so Clear must lift both.
	app.outputPanel.setPause(true);

	menu("Clear");

	assertEquals(0, app.copy.numsamples);
	double[][] curves = { app.outputPanel.outDisp.curveArray, app.outputPanel.drawingArea.curveArray };
	for (double[] curve : curves) {
	    for (int i = 0; i < curve.length / 2; i++) {
		assertEquals(0.0, curve[2 * i + 1], 0.0);
	    }
	}
	assertFalse(app.outputPanel.pauseFlag);
	assertFalse(app.mainMenu.pauseMenuItem.isSelected());
    }

    @Test
    public void outputResetPutsBothOutputAxesBack() throws Exception
    {
	// Field 0 is X max; Reset must put back 10.0 and 0.5 in the fields and -10 to 10 on both the
	// output plot and the moving display.
	app.controlPanel.outputFields[0].setText("4");
	app.controlPanel.outputFields[5].setText("0.25");
	update("Output");
	assertEquals(4.0, app.outputPanel.drawingArea.xAxis.getXMax(), 0.0);

	menu("Reset");

	MovinGridCanvas[] canvases = { app.outputPanel.outDisp, app.outputPanel.drawingArea };
	for (MovinGridCanvas canvas : canvases) {
	    assertEquals(10.0, canvas.xAxis.getXMax(), 0.0);
	    assertEquals(-10.0, canvas.xAxis.getXMin(), 0.0);
	}
	assertEquals("10.0", app.controlPanel.outputFields[0].getText());
	assertEquals("0.5", app.controlPanel.outputFields[5].getText());
    }

    @Test
    public void loadOutputPutsTheOutputOnEachPlotAndConvolveUsesIt() throws Exception
    {
	convolveUnits(false);
	menu("signal - Load Output");
	menu("system - Load Output");

	Data[] loaded = { app.signal, app.system };
	for (Data data : loaded) {
	    double[] points = (data == app.signal) ? data.inputSignal : data.systemResponse;
	    // Signal and system plots start at -2, and each loaded point's fftData value must match 1
	    // - |t| at that point's time.
	    assertEquals(-2.0, points[0], 1e-9);
	    for (int i = 0; i < data.numsamples; i++) {
		assertEquals(Math.max(0, 1 - Math.abs(points[2 * i])), data.fftData[i], 0.05);
	    }
	}

	// Only the system is replaced, so the signal stays the loaded triangle: its area is 1, less
	// two tails of 0.5 by 0.5 by 0.5 = 0.125 beyond |t| = 0.5, which gives the 0.75 below.
	menu("system - Unit");
	convolve();
				// Triangle * unit pulse at t = 0: the area of
				// the triangle within |t| < 0.5.
	assertEquals(0.75, app.copy.valueAt(0.0), 0.05);
    }

    @Test
    public void aLoadedOutputStaysThroughAnotherConvolutionAndSpectrum() throws Exception
    {
	convolveUnits(false);
	menu("signal - Load Output");
	menu("system - Load Output");
	// Triangle with triangle gives, at t = 0, the integral of (1 - |u|) squared over |u| < 1,
	// which is 2/3.
	convolve();
	menu("signal - Spectrum");
	menu("system - Spectrum");

				// The loaded triangle, 1 at t = 0, not the
				// newer output (2/3 there).
	assertEquals(1.0, app.signal.fftData[app.signal.zero], 0.05);
	assertEquals(1.0, app.system.fftData[app.system.zero], 0.05);
    }

    @Test
    public void loadOutputBeforeAnyConvolutionLoadsAFlatZeroWave() throws Exception
    {
	menu("signal - Cosine");
	menu("signal - Load Output");

	// Loading before any output exists still replaces the cosine, leaving presetWave 10 and one
	// zero sample per column plus one.
	assertEquals(10, app.signalPanel.wavePanel.presetWave);
	assertEquals(app.signalPanel.wavePanel.datarect.width + 1, app.signal.numsamples);
	for (int i = 0; i < app.signal.numsamples; i++) {
	    assertEquals(0.0, app.signal.fftData[i], 0.0);
	}
    }
}
