import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

class OutputFrame extends JPanel implements ActionListener {
	JFrame f1;
	JFrame toplevel;
	MagResponse magnitude;
	JButton  dismiss1;
	FFT fft;
	Data data;

    public void initialize(Data s) {
    	data = s;
    	f1 = new JFrame();
		magnitude = new MagResponse(data);
		dismiss1 = new JButton("Dismiss");
		
		dismiss1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				f1.setVisible(false);
			}
		});
			
		fft = new FFT(data);

		data.initializeWindowFunction();

		addComponents();
	}


	public void addComponents() {

		f1.getContentPane().add(magnitude, "Center");
		f1.getContentPane().add(dismiss1, "South");
		f1.setSize(400,400);
		f1.setVisible(true);

		data.applyWindow();
		data.zeroPad();
		data.timeShift();

		fft.srfft(data.outputData, data.windowedFFTData);
        magnitude.updateScreen();
 	}
		
	public void actionPerformed(ActionEvent e) {
		
	}
}
