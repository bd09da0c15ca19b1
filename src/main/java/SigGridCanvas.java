/*
 * Plots a signal curve held as x,y pairs in the inherited curveArray and copies it into a Data
 * object. updateScreen only raises updateFlag; a thread started by the constructor wakes every
 * THREAD_SLEEP_TIME ms and, when the flag is set, detaches old data sets, loads the first
 * currLimit points as a blue line and repaints. writeData sizes the Data arrays through
 * setCapacity before filling them from curveArray.
 */
import graph.Axis;
import graph.DataSet;
import graph.G2Dint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

public class SigGridCanvas extends G2Dint implements Runnable{

    Data data;
    public static final long THREAD_SLEEP_TIME = 200L;
    volatile Thread updateThread;
    volatile boolean updateFlag = false;
    DataSet dataSet;
    Axis xAxis;
    Axis yAxis;
	int currLimit = 0;
    int presetWave = -1;    // set equal to unused wave number
    public double sigXposLimit = 2.0;
    public double sigXnegLimit = -2.0;
    public double sigYposLimit = 2.0;
    public double sigYnegLimit = -2.0;
    public double sigXticDivision = 0.5;
    public double sigYticDivision = 0.5;
    Double SIG_X_TIC = new Double(.5);
    Double SIG_Y_TIC = new Double(.5);
    Double SIG_X_MAX = new Double(2);
    Double SIG_X_MIN = new Double(-2);
    Double SIG_Y_MAX = new Double(2);
    Double SIG_Y_MIN = new Double(-2);
	Font currentFont = getFont();
	Font newFont = new Font(currentFont.getName(),currentFont.getStyle(),10);

    public SigGridCanvas(Data data) {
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
        xAxis.setXMin(SIG_X_MIN);
        xAxis.setXMax(SIG_X_MAX);
        xAxis.setXTic(SIG_X_TIC);

        yAxis = createYAxis();
        yAxis.setTitleText(" Amp (V) ");
        yAxis.setTitleFont(new Font("TimesRoman", Font.PLAIN, 8));
        yAxis.setLabelFont(new Font("Helvetica", Font.PLAIN, 8));
        yAxis.setYMin(SIG_Y_MIN);
        yAxis.setYMax(SIG_Y_MAX);
        yAxis.setYTic(SIG_Y_TIC);

        // A five-point all-zero set gives both axes a data set to attach to and reset their range
        // from before any curve exists.
        dataSet = loadDataSet(new double[10], 5);       // end initialization
        xAxis.attachDataSet(dataSet);
        xAxis.resetXRange();
        yAxis.attachDataSet(dataSet);
        yAxis.resetYRange();
		setPreferredSize(new Dimension(220,35));
        
        updateThread = new Thread(this);
        updateThread.start();
          
    }

    public void sigSetXPosLimit(double value) {
		xAxis.setXMax(value);
    }

    public void sigSetYPosLimit(double value) {
		yAxis.setYMax(value);
    }

    public void sigSetXNegLimit(double value) {
		xAxis.setXMin(value);
    }
    
    public void sigSetYNegLimit(double value) {
		yAxis.setYMin(value);
    }

    public void sigSetXDivision(double value) {
		xAxis.setXTic(value);
	}

    public void sigSetYDivision(double value) {
		yAxis.setYTic(value);
	}

	/**
	 * Copies every pair in curveArray: y into fftData, x and y into inputSignal. zero gets the
	 * first index whose x is at or above 0, or -1 if none; x values -1, -0.5, 0, 0.5 give 2.
	 */
	public void writeData() {
		int zFlag = -1;
		int k = 0;

		if(curveArray == null)return;

		setCapacity(data);

		for(int i=0; i<(curveArray.length)/2; i++){
			if(curveArray[2*i]>=0 && k==0){
				zFlag = i;
				k = 1;
			}

         	data.fftData[i] = curveArray[2*i+1];
			data.inputSignal[2*i] = curveArray[2*i];
			data.inputSignal[2*i+1] = curveArray[2*i+1];
		}
		data.zero = zFlag;
		data.inputDataReady = true;
	}
		
	/**
	 * numsamples comes from currLimit and maxsamples from curveArray; capacity becomes the
	 * smallest power of two not below the plot width, e.g. 220 gives 256 with fftExponent 8,
	 * before initializeArrays.
	 */
	public void setCapacity(Data data){
				data.numsamples = currLimit;
				data.capacity = 1;
				data.fftExponent = 0;
				data.maxsamples = curveArray.length;
				while (data.capacity < datarect.width) {
					data.capacity = data.capacity<<1;
					data.fftExponent++;
				}
				data.initializeArrays();
	}
			
	 public boolean updateScreen() {
	    updateFlag = true;
        return true;
    }

    public boolean drawResponse() {
		if (curveArray == null) return true;

		// A currLimit outside 1 to curveArray.length/2 falls back to 1, keeping the point count
		// within the pairs held in curveArray.
		if (currLimit <= 0 || currLimit > curveArray.length/2) currLimit =1;

    	dataSet = loadDataSet(curveArray, currLimit);
        xAxis.attachDataSet(dataSet);
        yAxis.attachDataSet(dataSet);
		dataSet.linestyle = 1;
		dataSet.linecolor = Color.blue;
        return true;
    }
    public void run(){
    
		while (updateThread !=null){
    		try{ Thread.sleep(THREAD_SLEEP_TIME); }
    		catch (InterruptedException e) {}
    		
    		if (updateFlag) {
				updateFlag = false;
    			detachDataSets();
				drawResponse();
            	repaint();
			}
		}
	}
	
	/**
	 * A new worker is made only after stop has cleared updateThread, and started only if not
	 * running; stop just clears the reference so run exits after its current sleep.
	 */
	public void start(){
		if (updateThread == null){
			updateThread = new Thread(this);
		}
		if(!updateThread.isAlive())
			updateThread.start();
	}
	
	public void stop(){   
		updateThread = null;
	}		
}
