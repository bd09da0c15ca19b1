/*
 * Opens a window showing the magnitude spectrum of a Data object, with a Dismiss button that only
 * hides it. initialize must run first, building the frame, view and FFT and the window function;
 * addComponents then shows the frame, windows, zero-pads and time-shifts the data, runs the FFT
 * into windowedFFTData and refreshes the view.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

class OutputFrame extends JPanel implements ActionListener {
	JFrame frame;
	JFrame toplevel;
	MagResponse magnitude;
	JButton  dismiss;
	FFT fft;
	Data data;

    public void initialize(Data s) {
    	data = s;
    	frame = new JFrame();
		magnitude = new MagResponse(data);
		dismiss = new JButton("Dismiss");
		
		dismiss.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				frame.setVisible(false);
			}
		});
			
		fft = new FFT(data);

		data.initializeWindowFunction();

		addComponents();
	}


	public void addComponents() {

		frame.getContentPane().add(magnitude, "Center");
		frame.getContentPane().add(dismiss, "South");
		frame.setSize(400,400);
		frame.setVisible(true);

		data.applyWindow();
		data.zeroPad();
		data.timeShift();

		fft.srfft(data.outputData, data.windowedFFTData);
        magnitude.updateScreen();
 	}
		
	public void actionPerformed(ActionEvent e) {
		
	}
}
