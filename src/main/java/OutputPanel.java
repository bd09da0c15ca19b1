/*
 * Runs the convolution display on a worker thread started by the constructor, which polls shared
 * volatile flags. When convolve sets convolveFlag, the worker resamples signal and system onto the
 * display grid and computes the convolution. It then either animates the sliding, time-reversed
 * system step by step or draws every output point at once.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;

class OutputPanel extends SubPanel implements Runnable {

	public boolean prevclear = false;
	public boolean reconvolve = false;
	Data signal;
	Data system;
	Data output;
	/**
	 * Read by the worker on every step, so setters called from another thread take effect during a
	 * running pass.
	 */
	volatile boolean animateFlag = true;
	volatile boolean pauseFlag = false;
	volatile boolean convolveFlag = false;
	int animateSpeed = 190;
	String convolution = new String("Convolution");
	String animation = new String("Animation");
	DisplayCanvas outDisp;
	MovingDisplayCanvas drawingArea;
	SignalPanel signalPanel;
	SystemPanel systemPanel;
	public static final long THREAD_SLEEP_TIME = 200L;
	Thread outputThread;
	Font currentFont = getFont();
	Font newFont = new Font(currentFont.getName(),currentFont.getStyle(),12);

	OutputPanel (Data signal, Data system, Data output, SignalPanel signalPanel, SystemPanel systemPanel) {
		this.signal = signal;
		this.system = system;
		this.output = output;
		this.signalPanel = signalPanel;
		this.systemPanel = systemPanel;

        drawingArea = new MovingDisplayCanvas(this.output, this.signalPanel, this.systemPanel);
        outDisp = new DisplayCanvas(this.output, this.systemPanel);
        outputThread = new Thread(this);
        outputThread.start();
    }

	public void setAnimate(boolean state){
		animateFlag = state;
	}

	public void setPause(boolean state){
		pauseFlag = state;
	}

	/**
	 * speedSet 0 gives animateSpeed -1 and a 201 ms step sleep, 0.5 gives 99 and 101 ms, 1.0 gives
	 * 199 and 1 ms; animateSpeed must stay at most 200, since Thread.sleep rejects negative times.
	 */
	public void setSpeed(double speedSet){
		animateSpeed = (int)(THREAD_SLEEP_TIME*speedSet - 1);
	}
	
	public void convolve(){
        // Calls are ignored while convolveFlag is still set, because the worker clears it only
        // after finishing a pass.
        if (convolveFlag) return;
        convolveFlag = false;
        reconvolve = true;
		outDisp.clearDrawingArea();
		drawingArea.clearDrawingArea();
        try {
			// Waits one poll period so the worker sees reconvolve, stops drawing and breaks out
			// before the flags are reset and a new pass begins.
			Thread.sleep(THREAD_SLEEP_TIME);
		} catch (InterruptedException e) { }
		prevclear = false;
        reconvolve = false;
		convolveFlag = true;
	}

	public void addComponents() {
		constrain(OutputPanel.this, outDisp,0,0,0,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,1.0,5,5,5,5);
		constrain(OutputPanel.this, drawingArea,0,1,0,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,1.0,5,5,5,5);
    }

	/**
	 * Sleeps THREAD_SLEEP_TIME - animateSpeed ms per poll until outputThread is null; each pass
	 * with convolveFlag set rebuilds the output and clears the flag.
	 */
	public void run(){

		while (outputThread !=null){
    		try{ Thread.sleep(THREAD_SLEEP_TIME - animateSpeed); }
    		catch (InterruptedException e) {}

    		if(convolveFlag){
    			outDisp.currLimit = 0;
                outDisp.detachDataSets();
                outDisp.xaxis.maximum = outDisp.xaxis.getXMax();
                outDisp.xaxis.minimum = outDisp.xaxis.getXMin();

                double[] sigHolder = new double[2*(drawingArea.datarect.width+1)];
                double[] sysHolder = new double[2*(drawingArea.datarect.width+1)];
                double[] outHolder = new double[2*(drawingArea.datarect.width+1)];
				output.fftExponent = 0;
				output.capacity = 1;
				output.numsamples = drawingArea.datarect.width+1;
 				// capacity becomes the smallest power of two not below the width, with fftExponent
 				// its log2; a width of 300 gives 512 and 9.
 				while (output.capacity < drawingArea.datarect.width) {
					output.capacity = output.capacity<<1;
					output.fftExponent++;
				}
				output.initializeArrays();
                if(signal.fftData != null){
                 	interpolate(signal.inputSignal[0],signal.inputSignal[2*(signal.numsamples-1)],outDisp.xaxis.minimum, outDisp.xaxis.maximum, signal.numsamples, signal.fftData.length,signal.fftData,sigHolder);
                }
                if(system.fftData != null) {
                	interpolate(system.systemResponse[0],system.systemResponse[2*(system.numsamples-1)],outDisp.xaxis.minimum, outDisp.xaxis.maximum, system.numsamples, system.fftData.length,system.fftData,sysHolder);
                }
                	
                int i = 0;
                double DisplayXmin = drawingArea.xaxis.getXMin();
                double DisplayXmax = drawingArea.xaxis.getXMax();
                double increment = (DisplayXmax-DisplayXmin)/drawingArea.datarect.width;

               	// Fills output.fftData with one sum per display column, using the system holder
               	// before it is reversed.
               	for (double k = DisplayXmin; k<DisplayXmax; k+=increment){
               		if(signal.fftData != null && system.fftData != null){
               			spectrum(sigHolder,sysHolder, i, k);
               		}
               		++i;
				}
                
                // Swaps entry i with entry width-i for i below width/2, e.g. width 4 swaps 0 with
                // 4 and 1 with 3, so later sums pair the signal with the flipped system.
                if(system.fftData != null){
					double temp;
					for(i=0;i<drawingArea.datarect.width/2; i++){
						temp = sysHolder[i];
                    	sysHolder[i] = sysHolder[drawingArea.datarect.width-i];
						sysHolder[drawingArea.datarect.width-i] = temp;
					}
				}
				i=0;

                if(reconvolve==false && animateFlag){
               		double SigDisplayXmin = signalPanel.wavePanel.xaxis.getXMin();
               		double SigDisplayXmax = signalPanel.wavePanel.xaxis.getXMax();
               		if(signal.fftData != null)drawingArea.drawWave(signal, SigDisplayXmin, SigDisplayXmax);
               	}

               	i=0;
               	for(double i3=DisplayXmin; i3<DisplayXmax; i3+=increment){
               		if(animateFlag && convolveFlag){
                		while(pauseFlag){try{ Thread.sleep(THREAD_SLEEP_TIME); }
						catch (InterruptedException e) {}}
						try{ Thread.sleep(THREAD_SLEEP_TIME - animateSpeed); }
                    	catch (InterruptedException e) {}
                    	if(reconvolve) break;
						// From the second step on, the previous system copy is removed so only the
						// current shift stays drawn.
						if(prevclear && reconvolve==false) drawingArea.detachDataSet(drawingArea.dataSet);
						double SysDisplayXmin = systemPanel.wavePanel.xaxis.getXMin();
						double SysDisplayXmax = systemPanel.wavePanel.xaxis.getXMax();
						if(reconvolve == false && system.fftData != null) drawingArea.shiftWave(system, i3, SysDisplayXmin, SysDisplayXmax);
						if(sigHolder != null && sysHolder != null){
							convolution(sigHolder, sysHolder, outHolder, i, i3);
							if(reconvolve==false){
								// The output x is moved by the gap between |max| and |min| of the
								// axis, toward the longer side: a -2 to 4 axis adds 2, a symmetric
								// axis adds 0.
								if(Math.abs(DisplayXmax) > Math.abs(DisplayXmin))outDisp.drawWave(outHolder[i],i3+Math.abs((Math.abs(DisplayXmax)-Math.abs(DisplayXmin))));
								else outDisp.drawWave(outHolder[i],i3 -(Math.abs((Math.abs(DisplayXmax)-Math.abs(DisplayXmin)))));
							}
						}
                        prevclear = true;
					}
					++i;
				}

				convolveFlag = false;
				i = 0;

				// Without animation, the whole output curve is computed and sent to outDisp in one
				// sweep, with the same step and x shift.
				if(!animateFlag){
					if(sigHolder != null && sysHolder != null){
						for(double j = DisplayXmin; j<DisplayXmax; j+=increment){
							convolution(sigHolder, sysHolder, outHolder, i, j);
							if(Math.abs(DisplayXmax) > Math.abs(DisplayXmin))outDisp.drawWave(outHolder[i],j +(Math.abs((Math.abs(DisplayXmax)-Math.abs(DisplayXmin)))));
							else outDisp.drawWave(outHolder[i],j - (Math.abs((Math.abs(DisplayXmax)-Math.abs(DisplayXmin)))));
							++i;
						}
					}
				}	
			}
		}
	}

	/**
	 * Same sum as convolution for position k, but stored in output.fftData[i].
	 */
	public void spectrum(double[] sigHolder, double[] sysHolder, int i, double k){
		int j;
		double increment = 0.0;
		double fillValue = 0.0;
		increment = (outDisp.xaxis.getXMax()-outDisp.xaxis.getXMin())/drawingArea.datarect.width;
		j = (int) Math.ceil(setDecimal(-(k/increment),3)+1);
        
        for(int l1 = 0; j <= drawingArea.datarect.width; j++) {
        	if(j>=0){
        		fillValue += sigHolder[l1]*sysHolder[j]*increment;
        	}
        	l1++;
        }
        
        output.fftData[i] = fillValue; 
	}
	
	// sinc interpolation of the sampled array onto the display grid
	public void interpolate(double start, double end, double begin, double stop, int samples, int fftLength, double[] array, double[] holder) {
		int m =0;
		double epsilon = .0001;
		double final_val = 0;
		// del_t splits the display range into width steps, so holder gets about width+1 values,
		// zero outside start..end.
		double sampleRate = ((samples+1)/(end-start));
		double del_t = (stop-begin)/drawingArea.datarect.width;
		int l = 0;

		for(double i = begin; i<=stop; i+=del_t){
			if((i>=start)&&(i<=end)){
				m = 0;
				final_val = 0.0;
				double samplePosition = setDecimal(i*sampleRate,3);
				for(int i1=(int)(start*sampleRate); i1<(int)(end*sampleRate); ++i1, ++m){
					// A display point that lands on a sample within epsilon takes that sample as
					// is, and i1 jumps past the loop end, avoiding the 0/0 the sinc term would
					// give there.
					if(((Math.abs(samplePosition-i1))<epsilon)){
						final_val = array[m];
						i1+=fftLength;
					}
					else{
						double interVal = Math.sin(Math.PI*sampleRate*(i-(i1/sampleRate)))/(Math.PI*sampleRate*(i-i1/sampleRate));
						final_val = final_val + (array[m]*interVal);
					}
				}
				holder[l] = final_val;
			}
			else {
				holder[l] = 0.0;
			}
			++l;
		}
	}
	
	/**
	 * Sums sig[l1]*sys[j]*increment from j = ceil(round3(-k/increment)+1) to the width, while l1
	 * counts from 0; j below 0 is skipped but still advances l1. With increment 0.01, k = -2
	 * starts j at 201 (sig[0..199] with sys[201..400]); k = 0.5 starts at -49, so sums begin with
	 * sig[49]*sys[0].
	 */
	public void convolution(double[] sig, double[]sys, double[] out, int i, double k){
		int j = 0;
		double sum = 0;
		double increment = (outDisp.xaxis.getXMax()-outDisp.xaxis.getXMin())/drawingArea.datarect.width;     
		j = (int) Math.ceil(setDecimal(-(k/increment),3)+1);
        for(int l1 = 0; j <= drawingArea.datarect.width; j++) {
        	if(j>=0){
        		sum += (sig[l1]*sys[j]*increment);
        	}
        	l1++;
        }          
    	out[i] = sum;
	}	

	/**
	 * e.g. -1.2345 with dec 3 splits into -1 and round(-234.5) = -234, giving -1.234.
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
