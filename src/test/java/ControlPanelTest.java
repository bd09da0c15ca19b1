/*
 * Tests of ControlPanel's parameter cards: text is put in a card's fields, that card's Update is
 * sent, and the axes and Data of the matching plot are checked. The tests rely on the first four
 * fields being X max, X min, Y max and Y min.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

//------------------------------------------------------------------------------
// The parameter cards' Update, and what a field that is not a number does.

public class ControlPanelTest extends AppletTest
{

    @Test
    public void signalUpdateSetsTheAxesAndRedrawsThePresetOverTheNewRange() throws Exception
    {
	menu("signal - Cosine");
	// Fields 0 to 2 set X max 4, X min -1 and Y max 3, so the cosine preset, redrawn on Update,
	// must run from t = -1 to t = 4.
	String[] values = { "4", "-1", "3", "-3", "1", "0.25" };
	for (int i = 0; i < values.length; i++) {
	    app.controlPanel.signalFields[i].setText(values[i]);
	}

	update("Signal");

	SignalDrawingCanvas canvas = app.signalPanel.wavePanel;
	assertEquals(4.0, canvas.xAxis.getXMax(), 0.0);
	assertEquals(-1.0, canvas.xAxis.getXMin(), 0.0);
	assertEquals(3.0, canvas.yAxis.maximum, 0.0);
	Data signal = app.signal;
	assertEquals(-1.0, signal.inputSignal[0], 1e-9);
	assertEquals(4.0, signal.inputSignal[2 * (signal.numsamples - 1)], 1e-9);
	// inputSignal[20] is the time of point 10, so fftData[10] must be the cosine at that time.
	assertEquals(Math.cos(2 * Math.PI * signal.inputSignal[20]), signal.fftData[10], 1e-9);
    }

    @Test
    public void aFieldThatIsNotANumberKeepsTheValueInForce() throws Exception
    {
	app.controlPanel.systemFields[1].setText("-1.5");
	update("System");
	app.controlPanel.systemFields[1].setText("abc");
	// Neither a field that does not parse nor an empty one takes effect; each is rewritten with
	// the value in force: -1.5 from the earlier update, and 2.0 for Y max.
	app.controlPanel.systemFields[2].setText("");

	update("System");

	assertEquals(-1.5, app.systemPanel.wavePanel.xAxis.getXMin(), 0.0);
	assertEquals("-1.5", app.controlPanel.systemFields[1].getText());
	assertEquals(2.0, app.systemPanel.wavePanel.yAxis.maximum, 0.0);
	assertEquals("2.0", app.controlPanel.systemFields[2].getText());
    }

    @Test
    public void magnitudeUpdateSetsTheOpenPlotsAxes() throws Exception
    {
	// Sent before any spectrum window is open; the plot opened afterwards still shows X max 1.0
	// and Y max 40.0.
	update("Magnitude");
	menu("signal - Cosine");
	menu("signal - Spectrum");
	MagResponse plot = app.magnitudePanel.magnitude;
	assertEquals(1.0, plot.xAxis.getXMax(), 0.0);
	assertEquals(40.0, plot.yAxis.maximum, 0.0);
	String[] values = { "0.5", "-0.5", "10", "-60", "0.1", "5" };
	for (int i = 0; i < values.length; i++) {
	    app.controlPanel.magnitudeFields[i].setText(values[i]);
	}

	update("Magnitude");

	assertEquals(0.5, plot.xAxis.getXMax(), 0.0);
	assertEquals(-0.5, plot.xAxis.getXMin(), 0.0);
	assertEquals(10.0, plot.yAxis.maximum, 0.0);
	assertEquals(-60.0, plot.yAxis.minimum, 0.0);
    }
}
