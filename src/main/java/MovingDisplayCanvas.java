/**
 * Draws the animated part of a convolution: the signal curve, and the system response
 * time-reversed at an offset, both as x,y pairs in the inherited curveArray. Each draw resets the
 * x axis range, zeroes curveArray, adds one point per step while raising currLimit, then calls
 * updateScreen; clearDrawingArea puts currLimit back to 1.
 */
public class MovingDisplayCanvas extends MovinGridCanvas {

   SignalPanel signalPanel;
   SystemPanel systemPanel;
   Data system;
   Data signal;
   int Xoffset = 0;

    public MovingDisplayCanvas() {}

    public MovingDisplayCanvas(Data data,SignalPanel signalPanel, SystemPanel systemPanel) {
    	super(data);
    	this.signalPanel = signalPanel;
     	this.systemPanel = systemPanel;
	}

	public void clearDrawingArea() {
          initCustom();
          currLimit= 1;
          detachDataSets();
	      updateScreen();
    }

   	public void drawWave(Data s, double xmin, double xmax) {
		int i = 0;
		int j = 0;
		signal = s;
		animation = false;
    	detachDataSets();

		if (curveArray == null) curveArray = new double[2*(datarect.width+1)];

		xaxis.maximum = xaxis.getXMax();
		xaxis.minimum = xaxis.getXMin();

		for(i=0; i<curveArray.length; i++)curveArray[i] = 0.0;
		// inputSignal holds x,y pairs, so index 2*(numsamples-1) is the last x; e.g. x from -2 to
		// 2 with 5 samples gives a 0.8 step.
		double increment =(signal.inputSignal[2*(signal.numsamples-1)]-signal.inputSignal[0])/signal.numsamples;

		i = 0;
		j = 0;

		for(double v = signal.inputSignal[0]; v<signal.inputSignal[2*(signal.numsamples-1)]; v = v+increment) {
			curveArray[2*i] = v;
			curveArray[2*i+1] = signal.fftData[j];
			currLimit++;
			i++;
			j++;
		}

    	updateScreen();
   	}

   	public void shiftWave(Data s, double offset, double xmin, double xmax) {
		int i = 0;
		int j = 0;
		system = s;

		if (curveArray == null) curveArray = new double[2*(datarect.width+1)];

		xaxis.maximum = xaxis.getXMax();
		xaxis.minimum = xaxis.getXMin();

		double xstart = system.systemResponse[0];
		double xend = system.systemResponse[2*(system.numsamples-1)];
		for(i=0; i<curveArray.length; i++)curveArray[i] = 0.0;
		double increment =(xend - xstart)/system.numsamples;

		// The loop bound sits half a step before the end, so rounding drift near xend+offset
		// cannot add an extra point.
		i = 0;
		j = 0;

		// system response drawn time-reversed, shifted by offset
		for(double v = xstart+offset; v<xend+offset-increment/2; v=v+increment) {
			curveArray[2*i] = v;
			curveArray[2*i+1] = system.fftData[system.numsamples-1-j];
			currLimit++;
			i++;
			j++;
		}
	 	updateScreen();
	}

	/**
	 * Rounds by scaling the truncated whole part and the rounded fraction separately, e.g. 2.34567
	 * with dec 3 gives 2000 + 346, so 2.346; the scaled value must fit in an int.
	 */
	public double setDecimal(double number, int dec) {
		int wholeNum = 0;
		int decimal = 0;
		double roundedNum = 0.0;

		wholeNum = (int) number;
		decimal = (int) Math.round((number - wholeNum)*Math.pow(10,dec));

		roundedNum = (int) (wholeNum*Math.pow(10,dec) + decimal);
		roundedNum = roundedNum/Math.pow(10,dec);
		return roundedNum;
	}
}
