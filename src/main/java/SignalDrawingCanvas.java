/**
 * Fills the inherited curve buffer with preset waveforms, sampled at each pixel column of the data
 * rectangle, or clears it for freehand drawing. Each draw method first calls initArray with a
 * preset code. That call resets the sample count, refreshes the x-axis bounds, computes
 * units-per-pixel ratios and zeroes the buffer. The method then maps each column to an x value,
 * evaluates its function, stores (x, y) pairs and advances currLimit, and finally calls writeData
 * and updateScreen. drawCopy samples another Data object instead of a formula.
 */
public class SignalDrawingCanvas extends SigGridCanvas {

  /**
   * Axis units per pixel, set in initArray; an x-axis from -2 to 2 over 400 pixels gives 0.01.
   */
  double xratio = 0.0;
  double yratio = 0.0;
  /**
   * First and last pixel columns sampled; loops include both ends, so width+1 samples are written.
   */
  int xStart = 0;
  int xEnd = 0;
  double xentry = 0.0;
  double yentry = 0.0;
  Data data;

  SignalDrawingCanvas(Data data) {
    super(data);
    this.data = data;
  }

  /**
   * Code 0 sets custom mode; any other code is recorded as the preset waveform.
   */
  public void initArray(int ptype) {

    if (ptype == 0)
      custom = true;
    else
      custom = false;

    data.numsamples = 0;
    presetWave = ptype;
    xaxis.maximum = xaxis.getXMax();
    xaxis.minimum = xaxis.getXMin();
    xratio = (xaxis.maximum - xaxis.minimum) / datarect.width;
    yratio = (yaxis.maximum - yaxis.minimum) / datarect.height;

    xStart = datarect.x;
    xEnd = datarect.x + datarect.width;
    xentry = 0.0;
    yentry = 0.0;

    // Allocated only on first use with two slots per column up to the right edge; later calls
    // reuse and zero it.
    if (curveArray == null)
      curveArray = new double[2 * (datarect.width + datarect.x)];
    currLimit = 0;

    for (int i = 0; i < curveArray.length; i++)
      curveArray[i] = 0.0;
  }

  public void clearDrawingArea() {
    initCustom();
    // currLimit is set after initCustom and before updateScreen, so the redraw sees the new count.
    currLimit = 1;
    updateScreen();
  }

  public void drawCustom() {
    initArray(0);
    clearDrawingArea();
  }

  public void drawSine() {
    initArray(1);
    int result = 0;

    for (int i = xStart; i <= xEnd; i++) {
      // Column to axis value: with datarect.x 50, xratio 0.01 and minimum -2, column 150 gives
      // -1.0.
      xentry = ((i - datarect.x) * xratio) + xaxis.minimum;
      yentry = Math.sin(2 * Math.PI * xentry);
      // Pair k occupies indices 2k and 2k+1.
      curveArray[2 * result] = xentry;
      curveArray[(2 * result) + 1] = yentry;
      result++;
      currLimit++;
    }

    // Runs only once every sample is stored.
    writeData();
    updateScreen();
  }

  public void drawCosine() {
    initArray(2);
    int result = 0;

    for (int i = xStart; i <= xEnd; i++) {
      xentry = ((i - datarect.x) * xratio) + xaxis.minimum;
      yentry = Math.cos(2 * Math.PI * xentry);
      curveArray[2 * result] = xentry;
      curveArray[(2 * result) + 1] = yentry;
      result++;
      currLimit++;
    }

    writeData();
    updateScreen();
  }

  public void drawSinc() {
    initArray(3);
    int result = 0;
    double epsilon = 0.02;

    for (int i = xStart; i <= xEnd; i++) {
      xentry = ((i - datarect.x) * xratio) + xaxis.minimum;
      // At x exactly 0 this divides zero by zero, giving NaN, so the band check below overrides
      // values near zero.
      yentry = Math.sin(2 * Math.PI * xentry) / (2 * Math.PI * xentry);

      // limit value at x = 0
      if ((xentry > -epsilon) && (xentry < epsilon))
        yentry = 1.0;

      curveArray[2 * result] = xentry;
      curveArray[(2 * result) + 1] = yentry;
      result++;
      currLimit++;
    }

    writeData();
    updateScreen();
  }

  public void drawUnit() {
    initArray(4);
    int result = 0;

    for (int i = xStart; i <= xEnd; i++) {
      xentry = ((i - datarect.x) * xratio) + xaxis.minimum;

      // Unit pulse one wide, edges included.
      if ((xentry >= -0.5) && (xentry <= 0.5))
        yentry = 1.0;
      else
        yentry = 0.0;

      curveArray[2 * result] = xentry;
      curveArray[(2 * result) + 1] = yentry;
      result++;
      currLimit++;
    }

    writeData();
    updateScreen();
  }

  public void drawTriangle() {
    initArray(5);
    int result = 0;
    double mright = 2;
    double mleft = -2;

    for (int i = xStart; i <= xEnd; i++) {
      xentry = ((i - datarect.x) * xratio) + xaxis.minimum;

      // Rises with slope 2 from 0 at -0.5 to 1 at 0, then falls; x = 0.25 gives -2·0.25 + 1 = 0.5.
      if ((xentry >= -0.5) && (xentry <= 0.5))
        if ((xentry >= -0.5) && (xentry <= 0.0))
          yentry = mright * (xentry + 0.5);
        else
          yentry = mleft * xentry + 1.0;
      else
        yentry = 0.0;

      curveArray[2 * result] = xentry;
      curveArray[(2 * result) + 1] = yentry;
      result++;
      currLimit++;
    }

    writeData();
    updateScreen();
  }

  public void drawImpulse() {
    initArray(6);
    int result = 0;
    double epsilon = 0.02;

    for (int i = xStart; i <= xEnd; i++) {
      xentry = ((i - datarect.x) * xratio) + xaxis.minimum;

      // The band is 0.04 wide, so when xratio exceeds 0.04 a column may miss it and the curve
      // stays flat.
      if ((xentry > -epsilon) && (xentry < epsilon))
        yentry = 1.0;
      else
        yentry = 0.0;

      curveArray[2 * result] = xentry;
      curveArray[(2 * result) + 1] = yentry;
      result++;
      currLimit++;
    }

    writeData();
    updateScreen();
  }

  public void drawExp() {
    initArray(7);
    int result = 0;

    for (int i = xStart; i <= xEnd; i++) {
      xentry = ((i - datarect.x) * xratio) + xaxis.minimum;
      // Grows fast for negative x; x = -2 gives about 7.39.
      yentry = Math.exp(-xentry);
      curveArray[2 * result] = xentry;
      curveArray[(2 * result) + 1] = yentry;
      result++;
      currLimit++;
    }

    writeData();
    updateScreen();
  }

  public void draw1Exp() {
    initArray(8);
    int result = 0;

    for (int i = xStart; i <= xEnd; i++) {
      xentry = ((i - datarect.x) * xratio) + xaxis.minimum;
      // Starts at 0 for x = 0 and approaches 1.
      yentry = 1 - Math.exp(-xentry);
      curveArray[2 * result] = xentry;
      curveArray[(2 * result) + 1] = yentry;
      result++;
      currLimit++;

    }

    writeData();
    updateScreen();
  }

  public void drawExpCosine() {
    initArray(9);
    int result = 0;

    for (int i = xStart; i <= xEnd; i++) {
      xentry = ((i - datarect.x) * xratio) + xaxis.minimum;
      // Period-1 cosine under a decaying exponential envelope.
      yentry = Math.exp(-xentry) * Math.cos(2 * Math.PI * xentry);
      curveArray[2 * result] = xentry;
      curveArray[(2 * result) + 1] = yentry;
      result++;
      currLimit++;
    }

    writeData();
    updateScreen();
  }

  public void drawCopy(Data copyData) {
    initArray(10);
    int result = 0;

    for (int i = xStart; i <= xEnd; i++) {
      xentry = ((i - datarect.x) * xratio) + xaxis.minimum;
      // The source is resampled at this canvas's columns, so the copy follows this canvas's axis
      // range.
      yentry = copyData.valueAt(xentry);
      curveArray[2 * result] = xentry;
      curveArray[(2 * result) + 1] = yentry;
      result++;
      currLimit++;
    }

    writeData();
    updateScreen();
  }
}
