/*
 * Plots one blue voltage-versus-time curve on a graph whose axis limits and tick spacing can be
 * changed after construction. The constructor styles both axes with default ranges of -10 to 10
 * seconds and -2 to 2 volts. Each redraw runs updateScreen, which calls drawResponse to load the
 * first currLimit points of curveArray onto both axes, then repaints. Callers must set currLimit
 * before each redraw, because drawResponse resets it to 0.
 */
import graph.Axis;
import graph.DataSet;
import graph.G2Dint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * MovinGridCanvas Class
 * Standard G2Dint with user adjustable grid limits
 */

public class MovinGridCanvas extends G2Dint {

    public MovinGridCanvas() {}

	Data data;
	boolean animation = false;
    boolean updateFlag = false;
    DataSet dataSet;
    Axis xAxis;
    Axis yAxis;
	int currLimit = 0;
    int presetWave = -1;    // set equal to unused wave number
    public double outXposLimit = 0.0;
    public double outXnegLimit = 0.0;
    public double outYposLimit = 0.0;
    public double outYnegLimit = 0.0;
    public double outXticDivision = 0.0;
    public double outYticDivision = 0.0;
    Double OUT_X_TIC = new Double(1);
    Double OUT_Y_TIC = new Double(.5);
    Double OUT_X_MAX = new Double(10);
    Double OUT_X_MIN = new Double(-10);
    Double OUT_Y_MAX = new Double(2);
    Double OUT_Y_MIN = new Double(-2);
	Font currentFont = getFont();
	Font newFont = new Font(currentFont.getName(),currentFont.getStyle(),10);

    public MovinGridCanvas(Data data) {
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
        xAxis.setXMin(OUT_X_MIN);
        xAxis.setXMax(OUT_X_MAX);
        xAxis.setXTic(OUT_X_TIC);

        yAxis = createYAxis();
        yAxis.setTitleText(" Amp (V) ");
        yAxis.setTitleFont(new Font("TimesRoman", Font.PLAIN, 8));
        yAxis.setLabelFont(new Font("Helvetica", Font.PLAIN, 8));
        yAxis.setYMin(OUT_Y_MIN);
        yAxis.setYMax(OUT_Y_MAX);
        yAxis.setYTic(OUT_Y_TIC);

        // Ten doubles with a count of 5 act as five x,y pairs, so the axes have a range before any
        // real curve exists.
        dataSet = loadDataSet(new double[10], 5);       // end initialization
        xAxis.attachDataSet(dataSet);
        xAxis.resetXRange();
        yAxis.attachDataSet(dataSet);
        yAxis.resetYRange();
		setPreferredSize(new Dimension(220,35));
    }

    public boolean updateScreen() {
		// In animation mode the previous data set is detached before a new one is loaded, so each
		// frame replaces the last.
		if(animation == true) detachDataSet(dataSet);
        drawResponse();
        repaint();
        return true;
    }

    public boolean drawResponse() {
		// Holds one x,y pair per pixel column of the data area, plus one, and is allocated only on
		// first use.
		if (curveArray == null) curveArray = new double[2*(datarect.width+1)];

		// A count above the array's pair capacity falls back to 1; for example, a 199-pixel-wide
		// area gives 400 doubles, so a currLimit of 250 becomes 1.
		if (currLimit < 0 || currLimit > curveArray.length/2) currLimit =1;
    	dataSet = loadDataSet(curveArray, currLimit);
        xAxis.attachDataSet(dataSet);
        yAxis.attachDataSet(dataSet);
		dataSet.linestyle = 1;
		dataSet.linecolor = Color.blue;
    	currLimit = 0;
        return true;
    }

    /**
     * Each setter passes its value straight to the axis without checking it against the opposite
     * limit.
     */
    public void outSetXPosLimit(double value) {
		xAxis.setXMax(value);
    }

    public void outSetYPosLimit(double value) {
		yAxis.setYMax(value);
    }

    public void outSetXNegLimit(double value) {
		xAxis.setXMin(value);
    }
    
    public void outSetYNegLimit(double value) {
		yAxis.setYMin(value);
    }

    public void outSetXDivision(double value) {
		xAxis.setXTic(value);
	}

    public void outSetYDivision(double value) {
		yAxis.setYTic(value);
	}
}
