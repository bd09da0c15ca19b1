/*
 * Plots the dB magnitude of FFT output held in a shared Data object as a line graph covering
 * negative and positive frequencies. The constructor sets up the frame and axes, loads a
 * placeholder curve through resetPlot and starts a background thread running run. Callers ask for
 * a redraw with updateScreen, which only raises a volatile flag. Every 200 ms the thread checks
 * that flag, rebuilds the curve with drawResponse and repaints. stop clears the thread field so
 * the loop ends, and start creates and starts a new thread when none is running.
 */
import graph.Axis;
import graph.DataSet;
import graph.G2Dint;

import java.awt.Color;
import java.awt.Font;

//------------------------------------------------------------------------------
public class MagResponse extends G2Dint implements Runnable {

    public static final double INIT_FREQUENCY = 2.0;
    public static final long THREAD_SLEEP_TIME = 200L;
    static Double MAG_X_TIC = new Double (0.25);
    static Double MAG_Y_TIC = new Double (10.0);
    static Double MAG_MAX = new Double (40);
    static Double MAG_MIN = new Double (-40);
    public int FFT_LENGTH = 0;
    public static final double LOGE10 = Math.log (10.0);
    /**
     * The run loop continues only while this is non-null; volatile so a stop call on another
     * thread is seen by the update thread.
     */
    volatile Thread updateThread;
    /**
     * Set by updateScreen and cleared by run, which run on different threads, hence volatile.
     */
    volatile boolean updateFlag = false;
    DataSet dataSet;
    DataSet xData;
    DataSet yData;
    double data[];
    int length = 0;
    Data fftData;
    double sampleFrequency = INIT_FREQUENCY;
    Axis xAxis;
    Axis yAxis;

    //------------------------------------------------------------------------------
    MagResponse(final Data fft) {

        super();

        fftData = fft;
        data = fftData.outputData;
        sampleFrequency = fftData.sampleFrequency;
        FFT_LENGTH = fftData.capacity;
        length = FFT_LENGTH;

        // Fall back to the default frequency when the sample frequency is (nearly) zero
        double eps = 0.1;
        // Any value within 0.1 of zero counts as unset.
        if (sampleFrequency > -eps && sampleFrequency < eps) {
            sampleFrequency = INIT_FREQUENCY;
        }

        this.detachDataSets();
        drawzero = true;
        drawgrid = true;

        borderTop = 5;
        borderLeft = 0;
        borderBottom = 0;
        borderRight = 25;

        framecolor = Color.black;
        gridcolor = Color.lightGray;

        this.setDataBackground(Color.white);
        xAxis = createXAxis();
        xAxis.setTitleText(" Frequency (Hz) ");
        xAxis.setTitleFont(new Font("TimesRoman",Font.PLAIN,8));
        xAxis.setLabelFont(new Font("Helvetica",Font.PLAIN,8));
        xAxis.setXMin(-sampleFrequency / 2);
        xAxis.setXMax(sampleFrequency / 2);
        xAxis.setXTic(MAG_X_TIC);

        yAxis = createYAxis();
        yAxis.setTitleText(" H(f) dB ");
        yAxis.setTitleFont(new Font("TimesRoman",Font.PLAIN,8));
        yAxis.setLabelFont(new Font("Helvetica",Font.PLAIN,8));
        yAxis.setYMin(MAG_MIN);
        yAxis.setYMax(MAG_MAX);
        yAxis.setYTic(MAG_Y_TIC);

        resetPlot();

        updateThread = new Thread(this);
        updateThread.start();

    }

    //------------------------------------------------------------------------------
    public void resetPlot() {

        detachDataSets();
        // Ten zeroed doubles read as 5 x,y pairs, so the axes have a dataset before real output
        // arrives.
        dataSet  = loadDataSet((new double[10]),5);
        xAxis.attachDataSet(dataSet);
        xAxis.resetXRange();
        yAxis.attachDataSet(dataSet);
        yAxis.resetYRange();
    }

    //------------------------------------------------------------------------------
    public boolean drawResponse() {

        FFT_LENGTH = fftData.capacity;
        length = FFT_LENGTH;

        sampleFrequency = fftData.numsamples /
                          fftData.duration;
        data = fftData.outputData;
        if (fftData.outputData == null) {
            return true;
        }
        // The length must be even, positive and at most half the output array so every data[k+1]
        // read below stays in bounds; otherwise a single bin is plotted.
        if (length <= 0 || length % 2 != 0 || length > data.length / 2) {
            length = 2;
        }

        // Mirror the magnitudes around the centre so both positive and
        // negative frequencies are plotted.
        double f = 0.0;
        double df = sampleFrequency / length;
        // Interleaved x,y pairs, length points in all, with zero frequency at index length.
        double values[] = new double[length << 1];
        // Each step treats data[k], data[k+1] as one complex bin and writes it at +f and -f. For
        // length 8 and sample frequency 8, df is 1 and pairs at indices 8, 10/6, 12/4 and 14/2 get
        // x = 0, ±1, ±2, ±3.
        for(int k = 0; k < length; k+=2) {
            int i1 = (length + k);      // positive frequency index
            int i2 = (length - k);      // negative frequency index
            values[i1] = f;
            if(k!=0) values[i2] = -f;
            f += df;
            // Dividing the natural log by ln 10 gives 20·log10 of the bin modulus scaled by
            // 1/length.
            double mag = 20.0*(Math.log(Math.sqrt(data[k+1]*data[k+1] + data[k]*data[k])/length)/LOGE10);
            values[i1+1] = mag;
            values[i2+1] = mag;
        }
        // The loop never fills pair 0, so it is set one df below the lowest frequency with the
        // same magnitude; in the example its x is -4.
        values[0] = values[2] - df;
        values[1] = values[3];
        yData = loadDataSet(values,length);
        xAxis.attachDataSet(yData);
        xAxis.resetXRange();
        yAxis.attachDataSet(yData);
        yAxis.resetYRange();
        yData.linestyle = 1;
        yData.linecolor = Color.blue;

        return true;
    }
    //------------------------------------------------------------------------------
    public boolean updateScreen() {
        updateFlag = true;
        return true;
    }
    //------------------------------------------------------------------------------
    public void run() {

        while (updateThread != null) {
            try {
                Thread.sleep(THREAD_SLEEP_TIME);
            } catch (InterruptedException e) {
            }
            if (updateFlag == true) {
                // Cleared before drawing so a request made during the draw triggers another pass.
                updateFlag = false;
                if (fftData.outputData == null) {
                    // A request skipped here is not retried until updateScreen is called again.
                    continue;
                }
                sampleFrequency = fftData.sampleFrequency;
                detachDataSets();
                drawResponse();
                repaint();
            }
        }
    }

    //-------------------------------------------------------------
    public void start() {

        if (updateThread == null) {
            updateThread = new Thread(this);
        }
        // A thread that is already running is left alone.
        if (!updateThread.isAlive()) {
            updateThread.start();
        }
    }
    //-------------------------------------------------------------
    public void stop() {

        // The run loop sees null at its next check after sleeping and exits.
        updateThread = null;
    }
    //------------------------------------------------------------------------------
}
