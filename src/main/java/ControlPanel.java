/*
 * Builds four parameter cards in a CardLayout, each a row of six number fields for axis limits and
 * tick divisions plus an Update button. Each button's action command is its card name, so
 * actionPerformed sends it to the matching repaint method. That method reads the fields into the
 * values in force, falling back to the old value for text that is not a number, then hands them to
 * its plot and redraws it. The constructor needs the four panels already built: it fills each card
 * from its plot's own defaults and puts them in force at once.
 */
import java.awt.CardLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

//------------------------------------------------------------------------------
// An instance of the ControlPanel class holds the parameter cards (Signal,
// System, Output and Magnitude) that the Parameters menu shows. Each card's
// fields set its plot's axis limits and divisions when Update is pressed.

public class ControlPanel extends SubPanel implements ActionListener
{

    /**
     * Field initializers run after the SubPanel constructor, so this is the panel's own font;
     * newFont keeps its name and style at 12 points.
     */
    Font                currentFont = getFont();
				// Size of fonts in the cards.
    Font                newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);

    /**
     * Plots the cards act on, set once in the constructor and read by every repaint and reset
     * method.
     */
    SignalPanel         signalPanel;
    SystemPanel         systemPanel;
    OutputPanel         outputPanel;
    OutputFrame         magnitudePanel;

				// Cards of parameter fields, one per plot.
    JPanel              cards;

				// Fields of each card, in the order of the
				// labels below.
    JTextField[]        signalFields;
    JTextField[]        systemFields;
    JTextField[]        outputFields;
    JTextField[]        magnitudeFields;

				// Axis limits and divisions in force.
    double              signalXposDiv, signalXnegDiv, signalYposDiv,
			signalYnegDiv, signalXticDiv, signalYticDiv;
    double              systemXposDiv, systemXnegDiv, systemYposDiv,
			systemYnegDiv, systemXticDiv, systemYticDiv;
    double              outputXposDiv, outputXnegDiv, outputYposDiv,
			outputYnegDiv, outputXticDiv, outputYticDiv;
    double              magnitudeXposDiv, magnitudeXnegDiv, magnitudeYposDiv,
			magnitudeYnegDiv, magnitudeXticDiv, magnitudeYticDiv;

    /**
     * Field index i of every card holds labels[i], so setFields arguments and the fields[0..5]
     * reads in the repaint methods follow this order.
     */
    String[] labels        = { "X+", "X-", "Y+", "Y-", "X Div", "Y Div" };
    /**
     * Each name is the card's CardLayout key, the prefix of its title and its button's action
     * command.
     */
    String signalCard      = new String("Signal");
    String systemCard      = new String("System");
    String outputCard      = new String("Output");
    String magnitudeCard   = new String("Magnitude");
    String update          = new String("Update");

//------------------------------------------------------------------------------

    public ControlPanel(SignalPanel        _signalPanel,
			SystemPanel        _systemPanel,
			OutputPanel        _outputPanel,
			OutputFrame        _magnitudePanel)
    {
	// Must be stored before the resets below, which read signalPanel.wavePanel,
	// systemPanel.wavePanel and outputPanel.outDisp.
	signalPanel    = _signalPanel;
	systemPanel    = _systemPanel;
	outputPanel    = _outputPanel;
	magnitudePanel = _magnitudePanel;

	setBorder(BorderFactory.createEtchedBorder());

	// Created before addCard, which adds each new card to it.
	cards = new JPanel(new CardLayout());
	signalFields    = addCard(signalCard);
	systemFields    = addCard(systemCard);
	outputFields    = addCard(outputCard);
	magnitudeFields = addCard(magnitudeCard);

	// The double fields are still 0.0 here; each reset overwrites the fields with plot defaults,
	// so every readField call parses a valid number.
	resetSignalParams();
	resetSystemParams();
	resetOutputParams();
	// The magnitude card has no reset method; X+ is half of INIT_FREQUENCY and X- its negative, so
	// the range is centred on zero.
	setFields(magnitudeFields, MagResponse.INIT_FREQUENCY / 2, -MagResponse.INIT_FREQUENCY / 2,
		  MagResponse.MAG_MAX, MagResponse.MAG_MIN, MagResponse.MAG_X_TIC, MagResponse.MAG_Y_TIC);
	repaintMagnitude();
    }

//------------------------------------------------------------------------------

    void addComponents()
    {
	// The card stack fills cell (0,0) in both directions and takes all spare space through its 1.0
	// weights.
	constrain(this, cards,
		  0, 0, // +x, +y
		  0, 1, // w, h
		  GridBagConstraints.BOTH,
		  GridBagConstraints.NORTHWEST,
		  1.0, 1.0, // x&y weight
		  2, 2, 2, 2);
    }

//------------------------------------------------------------------------------
// Adds a card of labelled fields and an Update button; returns the fields.

    JTextField[] addCard(String name)
    {
	JPanel card = new JPanel(new GridBagLayout());
	JTextField[] fields = new JTextField[labels.length];

	JLabel title = new JLabel(name + " parameters:");
	title.setFont(newFont);
	// Title sits in column 0; pair i then takes columns 2i+1 (label) and 2i+2 (field), so for six
	// labels the fields end at column 12 and the button goes in 13.
	constrain(card, title, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
		  0.0, 0.0, 2, 2, 2, 8);

	for (int i = 0; i < labels.length; i++) {
	    JLabel label = new JLabel(labels[i]);
	    label.setFont(newFont);
	    // Five columns wide.
	    fields[i] = new JTextField(5);
	    fields[i].setFont(newFont);
	    constrain(card, label, 2 * i + 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST,
		      0.0, 0.0, 2, 6, 2, 2);
	    // Only the fields carry weightx 1.0, so extra width is shared among them while labels,
	    // title and button keep their natural size.
	    constrain(card, fields[i], 2 * i + 2, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
		      1.0, 0.0, 2, 2, 2, 2);
	}

	JButton button = new JButton(update);
	button.setFont(newFont);
	// One listener serves all four buttons; the command is how actionPerformed tells them apart.
	button.setActionCommand(name);
	button.addActionListener(this);
	constrain(card, button, 2 * labels.length + 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST,
		  0.0, 0.0, 2, 8, 2, 2);

	// The name is the key under which CardLayout.show can bring this card forward.
	cards.add(card, name);
	return fields;
    }

//------------------------------------------------------------------------------
// Shows the values in the fields.

    void setFields(JTextField[] fields, double... values)
    {
	// Loops over the fields, so values needs at least as many entries as there are fields or an
	// ArrayIndexOutOfBoundsException follows; extra values are ignored.
	for (int i = 0; i < fields.length; i++) {
	    fields[i].setText(String.valueOf(values[i]));
	}
    }

//------------------------------------------------------------------------------
// The field's number, or, when it is not a number, the value in force; the
// field shows the value returned.

    double readField(JTextField field, double inForce)
    {
	// Trimmed text is parsed; an empty or non-numeric field throws NumberFormatException and keeps
	// inForce. Example: " 3 " gives 3.0 and the field shows "3.0"; "abc" with 2.0 in force returns
	// 2.0 and shows "2.0".
	double value = inForce;
	try {
	    value = Double.parseDouble(field.getText().trim());
	} catch (NumberFormatException exception) {};
	field.setText(String.valueOf(value));
	return value;
    }

//------------------------------------------------------------------------------
// The Update buttons.

    public void actionPerformed(ActionEvent event)
    {
	// A command that matches no card name does nothing.
	String cmd = event.getActionCommand();

	if (cmd.equals(signalCard)) {
	    repaintSignal();
	}
	else if (cmd.equals(systemCard)) {
	    repaintSystem();
	}
	else if (cmd.equals(outputCard)) {
	    repaintOutput();
	}
	else if (cmd.equals(magnitudeCard)) {
	    repaintMagnitude();
	}
    }

//------------------------------------------------------------------------------
// Puts the Signal card's fields in force on the signal plot, and draws the
// current preset wave again over the new range. A custom, cleared or loaded
// wave keeps its points.

    void repaintSignal()
    {
	SignalDrawingCanvas canvas = signalPanel.wavePanel;

	// Each field updates its value in force before anything reaches the canvas, so a bad entry
	// leaves only that one limit unchanged.
	signalXposDiv = readField(signalFields[0], signalXposDiv);
	signalXnegDiv = readField(signalFields[1], signalXnegDiv);
	signalYposDiv = readField(signalFields[2], signalYposDiv);
	signalYnegDiv = readField(signalFields[3], signalYnegDiv);
	signalXticDiv = readField(signalFields[4], signalXticDiv);
	signalYticDiv = readField(signalFields[5], signalYticDiv);

	canvas.sigSetXPosLimit(signalXposDiv);
	canvas.sigSetXNegLimit(signalXnegDiv);
	canvas.sigSetYPosLimit(signalYposDiv);
	canvas.sigSetYNegLimit(signalYnegDiv);
	canvas.sigSetXDivision(signalXticDiv);
	canvas.sigSetYDivision(signalYticDiv);

	// Value 0 redraws the points already held, up to getNumPoints(); 1 to 9 call the matching draw
	// method so the wave is computed again over the new limits; any other value only refreshes the
	// screen.
	switch (canvas.presetWave) {
	case 0:  canvas.currLimit = canvas.getNumPoints();
		 canvas.updateScreen();                     break;
	case 1:  canvas.drawSine();                         break;
	case 2:  canvas.drawCosine();                       break;
	case 3:  canvas.drawSinc();                         break;
	case 4:  canvas.drawUnit();                         break;
	case 5:  canvas.drawTriangle();                     break;
	case 6:  canvas.drawImpulse();                      break;
	case 7:  canvas.drawExp();                          break;
	case 8:  canvas.draw1Exp();                         break;
	case 9:  canvas.drawExpCosine();                    break;
	default: canvas.updateScreen();
	}
    }

//------------------------------------------------------------------------------
// The same for the System card and the system plot.

    void repaintSystem()
    {
	SystemDrawingCanvas canvas = systemPanel.wavePanel;

	systemXposDiv = readField(systemFields[0], systemXposDiv);
	systemXnegDiv = readField(systemFields[1], systemXnegDiv);
	systemYposDiv = readField(systemFields[2], systemYposDiv);
	systemYnegDiv = readField(systemFields[3], systemYnegDiv);
	systemXticDiv = readField(systemFields[4], systemXticDiv);
	systemYticDiv = readField(systemFields[5], systemYticDiv);

	canvas.sysSetXPosLimit(systemXposDiv);
	canvas.sysSetXNegLimit(systemXnegDiv);
	canvas.sysSetYPosLimit(systemYposDiv);
	canvas.sysSetYNegLimit(systemYnegDiv);
	canvas.sysSetXDivision(systemXticDiv);
	canvas.sysSetYDivision(systemYticDiv);

	// Same mapping as on the signal plot, on the system canvas.
	switch (canvas.presetWave) {
	case 0:  canvas.currLimit = canvas.getNumPoints();
		 canvas.updateScreen();                     break;
	case 1:  canvas.drawSine();                         break;
	case 2:  canvas.drawCosine();                       break;
	case 3:  canvas.drawSinc();                         break;
	case 4:  canvas.drawUnit();                         break;
	case 5:  canvas.drawTriangle();                     break;
	case 6:  canvas.drawImpulse();                      break;
	case 7:  canvas.drawExp();                          break;
	case 8:  canvas.draw1Exp();                         break;
	case 9:  canvas.drawExpCosine();                    break;
	default: canvas.updateScreen();
	}
    }

//------------------------------------------------------------------------------
// Puts the Output card's fields in force on both output plots.

    void repaintOutput()
    {
	outputXposDiv = readField(outputFields[0], outputXposDiv);
	outputXnegDiv = readField(outputFields[1], outputXnegDiv);
	outputYposDiv = readField(outputFields[2], outputYposDiv);
	outputYnegDiv = readField(outputFields[3], outputYnegDiv);
	outputXticDiv = readField(outputFields[4], outputXticDiv);
	outputYticDiv = readField(outputFields[5], outputYticDiv);

	// Both output canvases get the same limits and each is repainted, so the two stay on one
	// scale.
	MovinGridCanvas[] canvases = { outputPanel.outDisp, outputPanel.drawingArea };
	for (MovinGridCanvas canvas : canvases) {
	    canvas.outSetXPosLimit(outputXposDiv);
	    canvas.outSetXNegLimit(outputXnegDiv);
	    canvas.outSetYPosLimit(outputYposDiv);
	    canvas.outSetYNegLimit(outputYnegDiv);
	    canvas.outSetXDivision(outputXticDiv);
	    canvas.outSetYDivision(outputYticDiv);
	    canvas.repaint();
	}
    }

//------------------------------------------------------------------------------
// Puts the Magnitude card's fields in force on the magnitude plot that is
// open, if one is.

    void repaintMagnitude()
    {
	magnitudeXposDiv = readField(magnitudeFields[0], magnitudeXposDiv);
	magnitudeXnegDiv = readField(magnitudeFields[1], magnitudeXnegDiv);
	magnitudeYposDiv = readField(magnitudeFields[2], magnitudeYposDiv);
	magnitudeYnegDiv = readField(magnitudeFields[3], magnitudeYnegDiv);
	magnitudeXticDiv = readField(magnitudeFields[4], magnitudeXticDiv);
	magnitudeYticDiv = readField(magnitudeFields[5], magnitudeYticDiv);

	MagResponse plot = magnitudePanel.magnitude;
	// With no magnitude plot open the values are only stored and shown; the next Magnitude Update
	// applies them.
	if (plot == null) return;

	// Field order maps X+ to the x maximum, X- to the x minimum, Y+ and Y- to the y limits, then
	// the two tick spacings.
	plot.xAxis.setXMax(magnitudeXposDiv);
	plot.xAxis.setXMin(magnitudeXnegDiv);
	plot.yAxis.setYMax(magnitudeYposDiv);
	plot.yAxis.setYMin(magnitudeYnegDiv);
	plot.xAxis.setXTic(magnitudeXticDiv);
	plot.yAxis.setYTic(magnitudeYticDiv);
	plot.repaint();
    }

//------------------------------------------------------------------------------
// Reset: the plot's own defaults back into the card, then put in force.

    void resetSignalParams()
    {
	SignalDrawingCanvas canvas = signalPanel.wavePanel;

	// Defaults go in label order (X max, X min, Y max, Y min, X tic, Y tic), then repaintSignal
	// reads them back and puts them in force.
	setFields(signalFields, canvas.SIG_X_MAX, canvas.SIG_X_MIN, canvas.SIG_Y_MAX,
		  canvas.SIG_Y_MIN, canvas.SIG_X_TIC, canvas.SIG_Y_TIC);
	repaintSignal();
    }

    /**
     * Same as resetSignalParams, with the system canvas' defaults.
     */
    void resetSystemParams()
    {
	SystemDrawingCanvas canvas = systemPanel.wavePanel;

	setFields(systemFields, canvas.SYS_X_MAX, canvas.SYS_X_MIN, canvas.SYS_Y_MAX,
		  canvas.SYS_Y_MIN, canvas.SYS_X_TIC, canvas.SYS_Y_TIC);
	repaintSystem();
    }

    /**
     * Defaults come from outDisp alone, but repaintOutput applies them to both output canvases.
     */
    void resetOutputParams()
    {
	DisplayCanvas canvas = outputPanel.outDisp;

	setFields(outputFields, canvas.OUT_X_MAX, canvas.OUT_X_MIN, canvas.OUT_Y_MAX,
		  canvas.OUT_Y_MIN, canvas.OUT_X_TIC, canvas.OUT_Y_TIC);
	repaintOutput();
    }

}
