import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JApplet;

//------------------------------------------------------------------------------
// The continuous-time convolution applet: the user picks or draws a signal
// x(t) and a system response h(t) and watches the output y(t) = x * h grow.
// init() creates the panels and joins them.

public class Convolution extends JApplet
{

    Data                signal;
    Data                system;
    Data                output;
				// Copy of the last output curve, for Load
				// Output on the signal and system panels.
    Data                copy;

    SignalPanel         signalPanel;
    SystemPanel         systemPanel;
    OutputPanel         outputPanel;
    OutputFrame         magnitudePanel;
    ControlPanel        controlPanel;
    MainMenu            mainMenu;

				// Help documents, in the order that MainMenu
				// reads them.
    Vector              urlvec;
    String[] documents = { "release.txt", "info.txt", "overview.txt",
			   "tutorial.html", "plugins.txt" };

//------------------------------------------------------------------------------

    public void init()
    {
	signal = new Data();
	system = new Data();
	output = new Data();
	copy   = new Data();

	signalPanel    = new SignalPanel(signal, copy);
	systemPanel    = new SystemPanel(system, copy);
	outputPanel    = new OutputPanel(signal, system, output, signalPanel, systemPanel);
	magnitudePanel = new OutputFrame();
	controlPanel   = new ControlPanel(signalPanel, systemPanel, outputPanel, magnitudePanel);

	urlvec = new Vector();
	for (int i = 0; i < documents.length; i++) {
	    urlvec.addElement(getClass().getResource(documents[i]));
	}

	mainMenu = new MainMenu(signalPanel, systemPanel, outputPanel, controlPanel,
				magnitudePanel, urlvec, getAppletContext());

	mainMenu.addComponents();
	signalPanel.addComponents();
	systemPanel.addComponents();
	outputPanel.addComponents();
	controlPanel.addComponents();

	Container pane = getContentPane();
	pane.setLayout(new GridBagLayout());
	SubPanel.constrain(pane, mainMenu, 0, 0, 2, 1, GridBagConstraints.HORIZONTAL,
			   GridBagConstraints.NORTH, 1.0, 0.0, 0, 0, 0, 0);
	SubPanel.constrain(pane, signalPanel, 0, 1, 1, 1, GridBagConstraints.BOTH,
			   GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
	SubPanel.constrain(pane, systemPanel, 1, 1, 1, 1, GridBagConstraints.BOTH,
			   GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
	SubPanel.constrain(pane, outputPanel, 0, 2, 2, 1, GridBagConstraints.BOTH,
			   GridBagConstraints.CENTER, 1.0, 2.0, 0, 0, 0, 0);
	SubPanel.constrain(pane, controlPanel, 0, 3, 2, 1, GridBagConstraints.HORIZONTAL,
			   GridBagConstraints.SOUTH, 1.0, 0.0, 0, 0, 0, 0);
    }

}
