//------------------------------------------------------------------------------
// An instance of the Data class holds the samples behind one plot (signal,
// system, output or the copy of the output): the (t, y) pairs as the canvases
// write them, the y samples, and the arrays in which their magnitude spectrum
// is computed. The arrays stay null until initializeArrays().

public class Data
{

    int         numsamples = 0;     // Number of samples written.
    int         maxsamples = 0;     // Length of the canvas' point array.
    int         capacity = 0;       // Points in the FFT (a power of two).
    int         fftExponent = 0;    // log2 of capacity.
    int         zero = 0;           // Index of the first sample at t >= 0.
    boolean     inputDataReady = false;
    double      duration = 0.0;     // Time span of the samples (s).
    double      sampleFrequency = 0.0;

				// (t, y) pairs of the signal and of the system
				// response, as their canvases write them.
    double[]    inputSignal;
    double[]    systemResponse;
				// y samples.
    double[]    fftData;
				// FFT input: capacity samples, windowed,
				// zero-padded and shifted.
    double[]    windowedFFTData;
				// Spectrum, interleaved (re, im) per bin.
    double[]    outputData;
				// Hamming window over the samples.
    double[]    window;

//------------------------------------------------------------------------------
// Allocates the arrays, large enough for maxsamples values, for numsamples
// samples read one past their end, and for capacity bins of the spectrum.

    void initializeArrays()
    {
	int size = Math.max(maxsamples, 2 * Math.max(numsamples + 2, capacity));

	inputSignal     = new double[size];
	systemResponse  = new double[size];
	fftData         = new double[size];
	windowedFFTData = new double[size];
	outputData      = new double[size];
	window          = new double[size];
    }

//------------------------------------------------------------------------------
// Number of samples that go into the FFT.

    int windowLength()
    {
	return Math.min(numsamples, capacity);
    }

//------------------------------------------------------------------------------

    void initializeWindowFunction()
    {
	if (window == null) return;

	int n = windowLength();
	for (int i = 0; i < n; i++) {
	    window[i] = (n < 2) ? 1.0 : 0.54 - 0.46 * Math.cos(2 * Math.PI * i / (n - 1));
	}
    }

    void applyWindow()
    {
	if (window == null) return;

	for (int i = 0; i < windowLength(); i++) {
	    windowedFFTData[i] = fftData[i] * window[i];
	}
    }

    void zeroPad()
    {
	if (windowedFFTData == null) return;

	for (int i = windowLength(); i < capacity; i++) {
	    windowedFFTData[i] = 0.0;
	}
    }

//------------------------------------------------------------------------------
// Rotates the FFT input so that the sample at t = 0 comes first.

    void timeShift()
    {
	if (windowedFFTData == null || zero <= 0) return;

	double[] shifted = new double[capacity];
	for (int i = 0; i < capacity; i++) {
	    shifted[i] = windowedFFTData[(i + zero) % capacity];
	}
	System.arraycopy(shifted, 0, windowedFFTData, 0, capacity);
    }

//------------------------------------------------------------------------------
// Value at time t of the (t, y) points in inputSignal, between the points
// linearly; 0 outside their time range.

    double valueAt(double t)
    {
	if (inputSignal == null) return 0.0;

	for (int i = 1; i < numsamples; i++) {
	    double t0 = inputSignal[2 * i - 2];
	    double t1 = inputSignal[2 * i];
	    if (t >= t0 && t <= t1) {
		double y0 = inputSignal[2 * i - 1];
		return (t1 == t0) ? y0 : y0 + (inputSignal[2 * i + 1] - y0) * (t - t0) / (t1 - t0);
	    }
	}
	return 0.0;
    }

}
