//------------------------------------------------------------------------------
// The output plot y(t): the convolution's output curve grows one point at a
// time. The points drawn are kept in the copy Data (systemPanel.copyData,
// shared with the signal panel) for Signal and System > Load Output.

public class DisplayCanvas extends MovinGridCanvas {

    SystemPanel systemPanel;

    public DisplayCanvas(Data data, SystemPanel systemPanel) {
    	super(data);
    	this.systemPanel = systemPanel;
				// Each draw replaces the curve drawn before.
    	animation = true;
	}

	public void clearDrawingArea() {
				// One point per column of the plot, plus one.
		curveArray = new double[2*(datarect.width+2)];
		currLimit = 0;

		Data copy = systemPanel.copyData;
		copy.maxsamples = curveArray.length;
		copy.numsamples = 0;
		copy.initializeArrays();

		detachDataSets();
		updateScreen();
	}

	public void drawWave(double y, double t) {
		Data copy = systemPanel.copyData;
		int n = copy.numsamples;    // Points drawn so far.

		curveArray[2*n] = t;
		curveArray[2*n+1] = y;
		copy.inputSignal[2*n] = t;
		copy.inputSignal[2*n+1] = y;
		copy.numsamples = n+1;

		currLimit = n+1;
		updateScreen();
	}
}
