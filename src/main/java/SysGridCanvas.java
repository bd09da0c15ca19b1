/*
 * Plots a curve of interleaved x,y samples on a grid with time and amplitude axes, and copies
 * those samples into a shared Data object. Subclasses fill curveArray and currLimit, then call
 * writeData to publish the samples and updateScreen to ask for a redraw. updateScreen only raises
 * a volatile flag. A background thread started in the constructor polls that flag every
 * THREAD_SLEEP_TIME milliseconds, rebuilds the data set from curveArray through drawResponse and
 * repaints. stop clears the thread reference so the loop ends after its current sleep, and start
 * creates and starts a new thread when needed.
 */
import graph.Axis;
import graph.DataSet;
import graph.G2Dint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

public class SysGridCanvas extends G2Dint implements Runnable {

  public final static long THREAD_SLEEP_TIME = 200;

  volatile Thread updateThread;
  volatile boolean updateFlag = false;
  DataSet dataSet;
  Axis xAxis, yAxis;
  /**
   * Number of x,y pairs in curveArray that drawResponse plots and that setCapacity stores as
   * numsamples.
   */
  int currLimit = 0;
  /**
   * Code of the last preset waveform chosen by a subclass; -1 means none has been chosen yet.
   */
  int presetWave = -1;

  public double sysXposLimit = 2.0;
  public double sysXnegLimit = -2.0;
  public double sysYposLimit = 2.0;
  public double sysYnegLimit = -2.0;
  public double sysXticDivision = 0.5;
  public double sysYticDivision = 0.5;

  /**
   * This field and the five SYS_ fields below give the initial tick spacing and range limits that
   * the constructor applies to the axes.
   */
  Double SYS_X_TIC = new Double(0.5);

  Double SYS_Y_TIC = new Double(0.5);

  Double SYS_X_MAX = new Double(2.0);

  Double SYS_X_MIN = new Double(-2.0);

  Double SYS_Y_MAX = new Double(2.0);

  Double SYS_Y_MIN = new Double(-2.0);

  Font currentFont = getFont();
  Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 10);

  Data data;

  public SysGridCanvas(Data data) {

    this.data = data;
    detachDataSets();

    drawzero = true;
    drawgrid = true;

    borderTop = 5;
    borderLeft = 0;
    borderBottom = 0;
    borderRight = 25;

    framecolor = Color.black;
    gridcolor = Color.lightGray;

    setDataBackground(Color.white);

    xAxis = createXAxis();
    xAxis.setTitleText(" Time (Sec) ");
    xAxis.setTitleFont(new Font("TimesRoman", Font.PLAIN, 8));
    xAxis.setLabelFont(new Font("Helvetica", Font.PLAIN, 8));
    xAxis.setXMin(SYS_X_MIN);
    xAxis.setXMax(SYS_X_MAX);
    xAxis.setXTic(SYS_X_TIC);

    yAxis = createYAxis();
    yAxis.setTitleText(" Amp (V) ");
    yAxis.setTitleFont(new Font("TimesRoman", Font.PLAIN, 8));
    yAxis.setLabelFont(new Font("Helvetica", Font.PLAIN, 8));
    yAxis.setYMin(SYS_Y_MIN);
    yAxis.setYMax(SYS_Y_MAX);
    yAxis.setYTic(SYS_Y_TIC);

    // A placeholder set of ten zeroed values, loaded with a count of 5, gives the axes data before
    // any curve is drawn.
    dataSet = loadDataSet(new double[10], 5);

    xAxis.attachDataSet(dataSet);
    xAxis.resetXRange();
    yAxis.attachDataSet(dataSet);
    yAxis.resetYRange();
    setPreferredSize(new Dimension(220, 35));

    // The polling thread starts as soon as the canvas is built, so updateScreen works without a
    // separate call to start.
    updateThread = new Thread(this);
    updateThread.start();
  }

  public void sysSetXPosLimit(double limit) {
    xAxis.setXMax(limit);
  }

  public void sysSetYPosLimit(double limit) {
    yAxis.setYMax(limit);
  }

  public void sysSetXNegLimit(double limit) {
    xAxis.setXMin(limit);
  }

  public void sysSetYNegLimit(double limit) {
    yAxis.setYMin(limit);
  }

  public void sysSetXDivision(double div) {
    xAxis.setXTic(div);
  }

  public void sysSetYDivision(double div) {
    yAxis.setYTic(div);
  }

  void writeData() {
    int tempZero = -1;
    boolean zeroTest = false;

    // Nothing has been sampled yet, so the shared Data is left unchanged.
    if (curveArray == null)
      return;

    // Must run before the copy loop, because it sets numsamples and capacity and calls
    // initializeArrays on the same Data the loop writes into.
    setCapacity(data);

    for (int i = 0; i < (curveArray.length / 2); i++) {
      // remember the index of the first sample at x >= 0
      if ((curveArray[2 * i] >= 0) && (zeroTest == false)) {
        tempZero = i;
        zeroTest = true;
      }
      // fftData receives only the y values, while systemResponse keeps the interleaved x,y pairs.
      data.fftData[i] = curveArray[2 * i + 1];
      data.systemResponse[2 * i] = curveArray[2 * i];
      data.systemResponse[2 * i + 1] = curveArray[2 * i + 1];
    }

    // Stays -1 when no sample has x >= 0, for example when the x axis runs from -2 to -1.
    data.zero = tempZero;
    // Set last, so the flag is raised only after every array has been filled.
    data.inputDataReady = true;
  }

  public void setCapacity(Data data) {

    data.numsamples = currLimit;

    // capacity becomes the smallest power of two not below the plot width, and fftExponent becomes
    // its base-2 exponent. A 200-pixel width doubles 1 up to 256 in eight steps, giving
    // fftExponent 8. A width of 0 leaves capacity 1 and exponent 0.
    data.capacity = 1;
    data.fftExponent = 0;

    // Counts array entries, which is twice the number of x,y pairs.
    data.maxsamples = curveArray.length;

    while (data.capacity < datarect.width) {
      data.capacity = data.capacity << 1;
      data.fftExponent++;
    }

    data.initializeArrays();
  }

  public boolean updateScreen() {
    // Several calls within one polling period collapse into a single redraw by the worker thread.
    updateFlag = true;
    return true;
  }

  public boolean drawResponse() {

    if (curveArray == null)
      return true;

    // A count that is zero, negative or larger than the number of pairs is clamped to 1, so
    // loadDataSet always gets at least one point.
    if (currLimit <= 0 || currLimit > (curveArray.length / 2))
      currLimit = 1;

    dataSet = loadDataSet(curveArray, currLimit);
    xAxis.attachDataSet(dataSet);
    yAxis.attachDataSet(dataSet);
    dataSet.linestyle = 1;
    dataSet.linecolor = Color.blue;

    return true;
  }

  public void run() {
    // The field is volatile and is checked on each cycle, so stop takes effect after at most one
    // sleep period.
    while (updateThread != null) {
      try {
        // An interrupt only shortens the sleep; the loop keeps running until the field is cleared.
        Thread.sleep(THREAD_SLEEP_TIME);
      } catch (InterruptedException e) {
      }
      if (updateFlag) {
        // The flag is cleared before the redraw, so a request that arrives during the redraw
        // triggers another pass.
        updateFlag = false;
        detachDataSets();
        drawResponse();
        repaint();
      }
    }
  }

  public void start() {
    if (updateThread == null)
      updateThread = new Thread(this);

    // The isAlive check keeps a running thread from being started again, which Thread.start would
    // reject with IllegalThreadStateException.
    if (!updateThread.isAlive())
      updateThread.start();
  }

  public void stop() {
    updateThread = null;
  }
}
