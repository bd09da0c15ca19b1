/*
 * Tests of the magnitude spectrum. The app-level tests open Spectrum for a preset and check the
 * peak or first null among the computed bins. The plain tests drive Data's window, padding and
 * shift, and FFT.srfft, on hand-filled arrays. Bin k stands for k times fs / capacity Hz, with fs
 * = numsamples / duration, as the helpers compute.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

//------------------------------------------------------------------------------
// The spectrum and the rules of Data's window, padding and shift and of
// the FFT that it rests on.

public class SpectrumTest extends AppletTest
{

    double magnitude(Data data, int bin)
    {
	// outputData holds the bins as interleaved (re, im) pairs.
	return Math.hypot(data.outputData[2 * bin], data.outputData[2 * bin + 1]);
    }

    double hertz(Data data, int bin)
    {
	return bin * (data.numsamples / data.duration) / data.capacity;
    }

    int bin(Data data, double hertz)
    {
	// The inverse of hertz(), rounded to the nearest bin.
	return (int) Math.round(hertz * data.capacity / (data.numsamples / data.duration));
    }

    void assertWindowShown() throws Exception
    {
	assertTrue(app.magnitudePanel.frame.isVisible());
	onEdt(() -> app.magnitudePanel.dismiss.doClick(0));
	assertTrue(!app.magnitudePanel.frame.isVisible());
    }

    @Test
    public void signalSpectrumOfCosinePeaksAtOneHertz() throws Exception
    {
	menu("signal - Cosine");
	menu("signal - Spectrum");

	Data signal = app.signal;
	assertEquals(4.0, signal.duration, 0.0);
	int peak = 0;
	// Only the lower half is searched, since for real input the upper half mirrors it.
	for (int k = 0; k < signal.capacity / 2; k++) {
	    if (magnitude(signal, k) > magnitude(signal, peak)) peak = k;
	}
	assertEquals(1.0, hertz(signal, peak), 0.1);
	assertWindowShown();
    }

    @Test
    public void systemSpectrumOfUnitHasItsFirstNullAtOneHertzOverTheXRange() throws Exception
    {
	// X max 3 makes the system range -2 to 3, hence a duration of 5 s.
	app.controlPanel.systemFields[0].setText("3");
	menu("system - Unit");
	menu("system - Spectrum");

	Data system = app.system;
	assertEquals(5.0, system.duration, 0.0);
	int one = bin(system, 1.0);
	// A pulse 1 s wide has a sinc-shaped spectrum, falling from 0 Hz to a first null at 1 Hz and
	// rising after it.
	for (int k = 0; k < one - 1; k++) {
	    assertTrue(magnitude(system, k) > magnitude(system, k + 1));
	}
	assertTrue(magnitude(system, one) < magnitude(system, 0) / 10);
	assertTrue(magnitude(system, one + 1) > magnitude(system, one));
	assertWindowShown();
    }

    @Test
    public void outputSpectrumOfTheTriangleHasItsFirstNullAtOneHertz() throws Exception
    {
	convolveUnits(false);
	menu("Spectrum");

	Data output = app.output;
	// The output spans -10 to 10. The triangle's spectrum is the square of the pulse's, so its
	// null at 1 Hz is deeper, below 1/100 of the DC bin.
	assertEquals(20.0, output.duration, 0.0);
	int one = bin(output, 1.0);
	assertTrue(magnitude(output, one) < magnitude(output, 0) / 100);
	assertTrue(magnitude(output, one - 2) > magnitude(output, one));
	assertWindowShown();
    }

    @Test
    public void spectrumBeforeAnythingWasDrawnOpensAnEmptyPlot() throws Exception
    {
	menu("signal - Spectrum");
	menu("system - Spectrum");
	menu("Spectrum");

	// No output was ever drawn, so its arrays were never allocated.
	assertNull(app.output.outputData);
	Thread.sleep(400);
	assertNull(app.magnitudePanel.magnitude.yData);
				// Its worker still runs, for a later update.
	app.magnitudePanel.magnitude.start();
	assertWindowShown();
    }

    @Test
    public void aOnePointSpectrumIsPlotted() throws Exception
    {
	Data data = new Data();
	data.numsamples = 1;
	data.duration = 1.0;
	data.capacity = 1;
	// With numsamples 1 and capacity 1, initializeArrays allocates 2 times max(1 + 2, 1) = 6
	// entries.
	data.initializeArrays();
	data.fftData[0] = 1.0;
	onEdt(() -> app.magnitudePanel.initialize(data));

	MagResponse plot = app.magnitudePanel.magnitude;
	plot.drawResponse();
	assertNotNull(plot.yData);
	assertWindowShown();
    }

//------------------------------------------------------------------------------

    @Test
    public void fftPutsAToneOfKCyclesInBinK()
    {
	Data data = new Data();
	data.capacity = 64;
	data.fftExponent = 6;
	data.initializeArrays();
	for (int i = 0; i < 64; i++) {
	    data.windowedFFTData[i] = 1.0 + Math.cos(2 * Math.PI * 5 * i / 64);
	}

	new FFT(data).srfft(data.outputData, data.windowedFFTData);

	for (int k = 0; k < 64; k++) {
	    // The constant 1 gives N = 64 at DC. The 5-cycle cosine splits as N/2 = 32 into bin 5 and
	    // its mirror bin 59 with no imaginary part, so outputData[10], the real part of bin 5, is
	    // 32.
	    double expected = (k == 0) ? 64 : (k == 5 || k == 59) ? 32 : 0;
	    assertEquals(expected, magnitude(data, k), 1e-9);
	}
	assertEquals(32.0, data.outputData[10], 1e-9);
    }

    @Test
    public void windowPadAndShiftPrepareTheSamples()
    {
	Data data = new Data();
	data.numsamples = 5;
	data.capacity = 8;
	data.zero = 2;
	data.initializeArrays();
	for (int i = 0; i < data.fftData.length; i++) {
	    data.fftData[i] = 1.0;
	    data.windowedFFTData[i] = 9.0;
	}

	data.initializeWindowFunction();
	data.applyWindow();
	data.zeroPad();
	data.timeShift();

	// The 5-point Hamming window is 0.08, 0.54, 1, 0.54, 0.08, and entries 5 to 7 are padded to 0.
	// Rotating by zero = 2 then puts entry 2 first.
	double[] expected = { 1.0, 0.54, 0.08, 0, 0, 0, 0.08, 0.54 };
	for (int i = 0; i < 8; i++) {
	    assertEquals(expected[i], data.windowedFFTData[i], 1e-9);
	}
	// Padding and shift touch only the first capacity entries, so entry 8 keeps its 9.0.
	assertEquals(9.0, data.windowedFFTData[8], 0.0);
    }
}
