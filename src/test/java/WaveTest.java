/*
 * Tests of the signal and system plots: what a preset writes into Data, and drawing a Custom curve
 * with mouse events, which Convolve then puts into Data. They also check that presets ignore the
 * mouse, and Clear and Reset. Helpers take the canvas and its Data, so the same checks run on both
 * panels.
 */
import java.awt.event.MouseEvent;

import graph.G2Dint;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

//------------------------------------------------------------------------------
// System presets, custom drawing, clear and reset.

public class WaveTest extends AppletTest
{

    @Test
    public void systemPresetWritesTheSystemData() throws Exception
    {
	menu("system - Unit");

	Data system = app.system;
	// One point per column plus one; the pulse is 1 for |t| <= 0.5, and fftData holds each point's
	// y.
	assertEquals(app.systemPanel.wavePanel.datarect.width + 1, system.numsamples);
	for (int i = 0; i < system.numsamples; i++) {
	    double t = system.systemResponse[2 * i];
	    assertEquals(Math.abs(t) <= 0.5 ? 1.0 : 0.0, system.systemResponse[2 * i + 1], 0.0);
	    assertEquals(system.systemResponse[2 * i + 1], system.fftData[i], 0.0);
	}
	// zero is the first point with t >= 0, so the point just before it must have t < 0.
	assertTrue(system.systemResponse[2 * system.zero] >= 0);
	assertTrue(system.systemResponse[2 * system.zero - 2] < 0);
    }

//------------------------------------------------------------------------------
// The plot shows no wave: every point laid out is at 0.

    void assertEmpty(G2Dint canvas)
    {
	// Points must be laid out, so an empty curve cannot pass as cleared.
	assertTrue(canvas.getNumPoints() > 0);
	for (int i = 0; i < canvas.getNumPoints(); i++) {
	    assertEquals(0.0, canvas.curveArray[2 * i + 1], 0.0);
	}
    }

//------------------------------------------------------------------------------
// Presses at column 10 at the top of the plot and drags to column 30 at its
// middle: the columns between go from Y+ down to 0.

    void drawAcross(G2Dint canvas) throws Exception
    {
	int x = canvas.datarect.x;
	int top = canvas.datarect.y;
	int middle = top + canvas.datarect.height / 2;
	onEdt(() -> {
	    // Coordinates are relative to the canvas, and button 1 is held in both events, so the
	    // second event is a drag from the first.
	    canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0,
		    MouseEvent.BUTTON1_DOWN_MASK, x + 10, top, 1, false));
	    canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0,
		    MouseEvent.BUTTON1_DOWN_MASK, x + 30, middle, 0, false));
	});
    }

//------------------------------------------------------------------------------
// Custom clears the plot, the curve is drawn, and Convolve writes it into
// the panel's Data.

    void customIsDrawnAndConvolved(String panel, G2Dint canvas, Data data) throws Exception
    {
	// Cosine comes first, so Custom has a drawn wave to clear.
	menu(panel + " - Cosine");
	menu(panel + " - Custom");
	assertEmpty(canvas);
	assertEquals(canvas.datarect.width + 1, canvas.getNumPoints());

	drawAcross(canvas);
	onEdt(() -> app.mainMenu.cbMenuItem.setSelected(false));
	// Convolve is what copies the drawn points into the panel's Data, so the Data checks follow
	// it.
	menu("Convolve");

	assertEquals(canvas.getNumPoints(), data.numsamples);
	// The line falls linearly from Y max 2.0 at column 10 to 0 at column 30, so column 20 holds
	// 1.0; columns 9 and 31 lie outside the drag and stay 0.
	assertEquals(0.0, data.fftData[9], 0.0);
	assertEquals(2.0, data.fftData[10], 1e-9);
	assertEquals(1.0, data.fftData[20], 0.02);
	assertEquals(0.0, data.fftData[30], 0.02);
	assertEquals(0.0, data.fftData[31], 0.0);
    }

    @Test
    public void signalCustomClearsThenTheDrawnCurveIsConvolved() throws Exception
    {
	customIsDrawnAndConvolved("signal", app.signalPanel.wavePanel, app.signal);
    }

    @Test
    public void systemCustomClearsThenTheDrawnCurveIsConvolved() throws Exception
    {
	customIsDrawnAndConvolved("system", app.systemPanel.wavePanel, app.system);
    }

    @Test
    public void presetsDoNotTakeTheMouse() throws Exception
    {
	SignalDrawingCanvas canvas = app.signalPanel.wavePanel;
	menu("signal - Custom");
	menu("signal - Exp(-t)");
	double[] before = canvas.curveArray.clone();

	drawAcross(canvas);

	// Index 21 is the y of point 10, the column the press lands on; it must keep its Exp(-t)
	// value.
	assertEquals(before[21], canvas.curveArray[21], 0.0);
    }

    @Test
    public void clearEmptiesEachPlot() throws Exception
    {
	menu("signal - Cosine");
	menu("system - Sinc");
	menu("signal - Clear");
	menu("system - Clear");

	assertEmpty(app.signalPanel.wavePanel);
	assertEmpty(app.systemPanel.wavePanel);
	// Clear leaves no preset chosen, shown as presetWave -1.
	assertEquals(-1, app.signalPanel.wavePanel.presetWave);
	assertEquals(-1, app.systemPanel.wavePanel.presetWave);
    }

    @Test
    public void resetPutsTheDefaultAxesBack() throws Exception
    {
	ControlPanel control = app.controlPanel;
	// Field 0 of the signal card is X max and field 3 of the system card is Y min; Reset must put
	// back 2.0 and -2.0 in both the plot and the field.
	control.signalFields[0].setText("5");
	control.systemFields[3].setText("-7");
	update("Signal");
	update("System");
	assertEquals(5.0, app.signalPanel.wavePanel.xAxis.getXMax(), 0.0);
	assertEquals(-7.0, app.systemPanel.wavePanel.yAxis.minimum, 0.0);

	menu("signal - Reset");
	menu("system - Reset");

	assertEquals(2.0, app.signalPanel.wavePanel.xAxis.getXMax(), 0.0);
	assertEquals("2.0", control.signalFields[0].getText());
	assertEquals(-2.0, app.systemPanel.wavePanel.yAxis.minimum, 0.0);
	assertEquals("-2.0", control.systemFields[3].getText());
    }
}
