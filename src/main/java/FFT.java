//------------------------------------------------------------------------------
// An instance of the FFT class computes the discrete Fourier transform of
// data.capacity real points (a power of two, 2 to the data.fftExponent).

public class FFT
{

    int         length;         // Number of points.
    int         exponent;       // log2 of length.

//------------------------------------------------------------------------------

    FFT(Data data)
    {
	length   = data.capacity;
	exponent = data.fftExponent;
    }

//------------------------------------------------------------------------------
// The DFT of the real in[0 .. length-1] into out as interleaved pairs: bin k
// at out[2k] (re) and out[2k+1] (im). An iterative radix-2 transform.

    void srfft(double[] out, double[] in)
    {
	if (out == null || in == null) return;

				// Bit-reversed order.
	for (int i = 0; i < length; i++) {
	    int r = Integer.reverse(i) >>> (32 - exponent);
	    out[2 * r]     = in[i];
	    out[2 * r + 1] = 0.0;
	}

	for (int size = 2; size <= length; size <<= 1) {
	    double angle = -2 * Math.PI / size;
	    for (int start = 0; start < length; start += size) {
		for (int k = 0; k < size / 2; k++) {
		    double wr = Math.cos(angle * k);
		    double wi = Math.sin(angle * k);
		    int a = 2 * (start + k);
		    int b = 2 * (start + k + size / 2);
		    double tr = wr * out[b] - wi * out[b + 1];
		    double ti = wr * out[b + 1] + wi * out[b];
		    out[b]     = out[a] - tr;
		    out[b + 1] = out[a + 1] - ti;
		    out[a]     += tr;
		    out[a + 1] += ti;
		}
	    }
	}
    }

}
