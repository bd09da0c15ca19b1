/*
 * Builds the applet's menu bar and turns each menu choice into calls on the signal, system,
 * output, control and magnitude panels that the constructor receives. The constructor builds every
 * menu and gives each item a command string. actionPerformed compares that string against the same
 * String fields to pick a branch, so a label and its handler stay tied only by those shared
 * fields. The Animate and Pause check boxes are handled instead by itemStateChanged, which can
 * reverse a change the output panel's convolve state does not allow. Help choices read text from
 * URLs in urlvec by fixed index into a reusable frame, or open a browser page.
 */
import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//------------------------------------------------------------------------------
// An instance of the MainMenu class creates a menu bar. The menu bar is used
// to set and/or change control panels, load and view data, and load preset
// waveforms.

public class MainMenu extends SubPanel implements ActionListener, ItemListener
{					

    /**
     * Read during field initialisation, before the constructor body runs; newFont keeps this
     * font's family and style but forces 12 point, and every menu and item below is given newFont.
     */
    Font                currentFont = getFont();
				// Size of fonts in menu bar.
    Font                newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);

    /**
     * Receives a wave's data through initialize() whenever a Spectrum choice is made.
     */
    OutputFrame         magnitudePanel;
    /**
     * Its wavePanel gets the preset draw calls, clearing and data rewrites, and its copyData is
     * what Load Output draws.
     */
    SignalPanel         signalPanel;
    SystemPanel         systemPanel;
    /**
     * Holds the animation, pause, speed and convolve state; its convolveFlag decides whether
     * Animate may be switched off or Pause switched on.
     */
    OutputPanel         outputPanel;
    /**
     * Supplies the cards container switched by the Parameters menu, the axis division values used
     * for spectrum durations, and the reset methods.
     */
    ControlPanel        controlPanel;

    /**
     * Built in the constructor and placed into this panel by addComponents.
     */
    JMenuBar            menuBar;
    /**
     * menu and menuItem are scratch variables reused for every menu and item; after the
     * constructor they refer to the Help menu and its last item.
     */
    JMenu               menu;
    JMenuItem           menuItem;
    JRadioButtonMenuItem rbMenuItem;
    /**
     * Holds the Animate check box, which is selected at start.
     */
    JCheckBoxMenuItem   cbMenuItem;
    /**
     * Kept as a field so the Output Clear choice can untick it later.
     */
    JCheckBoxMenuItem   pauseMenuItem;

				// When html pages for menu options (e.g.
				// Applet Overview) are displayed, frame used
				// to present pages.
    JFrame              frame;
				// When requested html page (e.g. Applet
				// Overview) loaded, text area associated
				// with frame is used to display the contents
				// of the page (i.e. text of html file).
    JTextArea           textArea;
				// Scroll pane containing text area which
				// displays html page contents.
    JScrollPane         scrollPane;
				// When an html page is done displaying, the
				// user presses the `Dismiss' button to hide
				// the frame and its textArea.
    JButton             dismiss;

    /**
     * Overwritten by each Help choice with the URL taken from urlvec.
     */
    URL                 url;
				// Urls for available html pages, in the
				// order of the Help menu items.
    Vector              urlvec;

    /**
     * document holds the line just read from buff; both are reused by each Help page read.
     */
    String              document;
    BufferedReader      buff;

    /**
     * Used only by the Tutorial choice to open its page in a browser window.
     */
    AppletContext       context;

				// Used to label main menu and menu items.
    String helpOption      = new String("Help");
    /**
     * Each string is used both as an item label or action command and as the value actionPerformed
     * compares with equals, so changing one changes both sides and keeps them in step.
     */
    String tutorial        = new String("Applet Tutorial");
    String overview        = new String("Applet Overview");
    String release         = new String("Release Notes");
    String info            = new String("Information and Support");
    String plugins         = new String("About Plug-ins");
    String done            = new String("Dismiss");
    String newline         = new String("\n");
    String viewOption      = new String("Parameters");
    String goOption        = new String("Go");
    String signalParams    = new String("Signal");
    String systemParams    = new String("System");
    String outputParams    = new String("Output");
    String magnitudeParams = new String("Magnitude");
    String signalOption    = new String("Signal");
    String systemOption    = new String("System");
    String outputOption    = new String("Output");
    String magnitudeOption = new String("Magnitude");
    String animate         = new String("Animate");
    String pause           = new String("Pause");
    String convolve        = new String("Convolve");
    String outClear        = new String("Clear");
    String outReset        = new String("Reset");
    String spectrum        = new String("Spectrum");
    String slow            = new String("Slow");
    String medium          = new String("Medium");
    String fast            = new String("Fast");
    /**
     * The signal and system prefixes keep the two menus' identical labels, such as Clear, apart as
     * commands; the Output menu uses the bare outClear, outReset and spectrum strings.
     */
    String sigClear        = new String("signal - Clear");
    String sigReset        = new String("signal - Reset");
    String sigSpectrum     = new String("signal - Spectrum");
    String sigCustom       = new String("signal - Custom");
    String sigCosine       = new String("signal - Cosine");
    String sigSinc         = new String("signal - Sinc");
    String sigUnit         = new String("signal - Unit");
    String sigTriangle     = new String("signal - Triangle");
    String sigImpulse      = new String("signal - Impulse");
    String sigExp1         = new String("signal - Exp(-t)");
    String sigExp2         = new String("signal - 1 - Exp(-t)");
    String sigExp3         = new String("signal - Exp(-t) * Cosine()");
    String sigLoad         = new String("signal - Load Output");
    String sysClear        = new String("system - Clear");
    String sysReset        = new String("system - Reset");
    String sysSpectrum     = new String("system - Spectrum");
    String sysCustom       = new String("system - Custom");
    String sysCosine       = new String("system - Cosine");
    String sysSinc         = new String("system - Sinc");
    String sysUnit         = new String("system - Unit");
    String sysTriangle     = new String("system - Triangle");
    String sysImpulse      = new String("system - Impulse");
    String sysExp1         = new String("system - Exp(-t)");
    String sysExp2         = new String("system - 1 - Exp(-t)");
    String sysExp3         = new String("system - Exp(-t) * Cosine()");
    String sysLoad         = new String("system - Load Output");

//------------------------------------------------------------------------------
    
    public MainMenu(SignalPanel        _signalPanel, 
		    SystemPanel        _systemPanel, 
		    OutputPanel        _outputPanel,
		    ControlPanel       _controlPanel,
		    OutputFrame        _magnitudePanel,
		    Vector             _urlvec,
		    AppletContext      _context )
    {
	// Stored for later lookup by index when a Help item is chosen.
	urlvec         = _urlvec;
	context        = _context;

	magnitudePanel = _magnitudePanel;
	signalPanel    = _signalPanel;
	systemPanel    = _systemPanel;
	outputPanel    = _outputPanel;
	controlPanel   = _controlPanel;

	setBorder(BorderFactory.createEtchedBorder());

	// Set up a frame to display texts associated with menu options
	// (e.g. `Release Notes').
	frame    = new JFrame();

	// Read-only with word wrapping, so long lines of a fetched page wrap at word boundaries inside
	// the 400-pixel-wide view.
	textArea = new JTextArea();
	textArea.setLineWrap(true);
	textArea.setWrapStyleWord(true);
	textArea.setEditable(false);

	// The frame is packed around this preferred size plus the Dismiss button each time a page is
	// shown.
	scrollPane = new JScrollPane(textArea);        
	scrollPane.setPreferredSize(new Dimension(400,450));

				// Button to dismiss textArea and frame.
	dismiss  = new JButton(done);
	// The command equals done, which routes the click to the branch that hides the frame.
	dismiss.setActionCommand(done);
	dismiss.addActionListener(this);
   
	// Scroll pane fills the centre and the button sits below it.
	frame.getContentPane().add(scrollPane, BorderLayout.CENTER);
	frame.getContentPane().add(dismiss,   BorderLayout.SOUTH);

//--Menu bar-------------------------------------------------------------

	menuBar = new JMenuBar();

//--Signal Menu----------------------------------------------------------

	menu = new JMenu(signalOption);
        // Signal menu: ten preset or load items, a separator, then Clear, Reset and Spectrum.
        menu.setFont(newFont);
	menu.getAccessibleContext().setAccessibleDescription(signalOption);
	menuBar.add(menu);

        // The visible label is the short name while the command carries the signal prefix, so the
        // handler can tell this Custom from the System menu's Custom.
        menuItem = new JMenuItem("Custom");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sigCustom);
        menu.add(menuItem);

        menuItem = new JMenuItem("Cosine");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sigCosine);
        menu.add(menuItem);

        menuItem = new JMenuItem("Sinc");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sigSinc);
        menu.add(menuItem);

        menuItem = new JMenuItem("Unit");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sigUnit);
        menu.add(menuItem);

        menuItem = new JMenuItem("Triangle");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sigTriangle);
        menu.add(menuItem);

        menuItem = new JMenuItem("Impulse");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sigImpulse);
        menu.add(menuItem);

        menuItem = new JMenuItem("Exp(-t)");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sigExp1);
        menu.add(menuItem);

        menuItem = new JMenuItem("1 - Exp(-t)");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sigExp2);
        menu.add(menuItem);

        menuItem = new JMenuItem("Exp(-t) * Cosine()");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sigExp3);
        menu.add(menuItem);

        menuItem = new JMenuItem("Load Output");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sigLoad);
        menu.add(menuItem);
	// Separates wave choices from the Clear, Reset and Spectrum actions.
	menu.addSeparator();
        
        menuItem = new JMenuItem("Clear");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sigClear);
        menu.add(menuItem);

        menuItem = new JMenuItem("Reset");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sigReset);
        menu.add(menuItem);

        menuItem = new JMenuItem("Spectrum");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sigSpectrum);
        menu.add(menuItem);

//--System Menu----------------------------------------------------------

	menu = new JMenu(systemOption);
        // Mirrors the Signal menu item for item, but its sys commands route every action to
        // systemPanel.
        menu.setFont(newFont);
	menu.getAccessibleContext().setAccessibleDescription(systemOption);
	menuBar.add(menu);

        menuItem = new JMenuItem("Custom");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sysCustom);
        menu.add(menuItem);

        menuItem = new JMenuItem("Cosine");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sysCosine);
        menu.add(menuItem);

        menuItem = new JMenuItem("Sinc");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sysSinc);
        menu.add(menuItem);

        menuItem = new JMenuItem("Unit");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sysUnit);
        menu.add(menuItem);

        menuItem = new JMenuItem("Triangle");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sysTriangle);
        menu.add(menuItem);

        menuItem = new JMenuItem("Impulse");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sysImpulse);
        menu.add(menuItem);

        menuItem = new JMenuItem("Exp(-t)");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sysExp1);
        menu.add(menuItem);

        menuItem = new JMenuItem("1 - Exp(-t)");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sysExp2);
        menu.add(menuItem);

        menuItem = new JMenuItem("Exp(-t) * Cosine()");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sysExp3);
        menu.add(menuItem);

        menuItem = new JMenuItem("Load Output");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sysLoad);
        menu.add(menuItem);
	menu.addSeparator();
        
        menuItem = new JMenuItem("Clear");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sysClear);
        menu.add(menuItem);

        menuItem = new JMenuItem("Reset");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sysReset);
        menu.add(menuItem);

        menuItem = new JMenuItem("Spectrum");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(sysSpectrum);
        menu.add(menuItem);

//--Output Menu----------------------------------------------------------

	menu = new JMenu(outputOption);
        menu.setFont(newFont);
	menu.getAccessibleContext().setAccessibleDescription(outputOption);
	menuBar.add(menu);

        // Output menu has only Clear, Reset and Spectrum, using unprefixed commands that no other
        // item sends.
        menuItem = new JMenuItem("Clear");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(outClear);
        menu.add(menuItem);

        menuItem = new JMenuItem("Reset");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(outReset);
        menu.add(menuItem);

        menuItem = new JMenuItem("Spectrum");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(spectrum);
        menu.add(menuItem);

//--Parameters Menu----------------------------------------------------------

	menu = new JMenu(viewOption);
        menu.setFont(newFont);
	menu.getAccessibleContext().setAccessibleDescription(viewOption);
	menuBar.add(menu);

        // Label, action command and CardLayout card name are the same string, so the handler can
        // pass the command straight to show().
        menuItem = new JMenuItem(signalParams);
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
	menuItem.setActionCommand(signalParams);
        menu.add(menuItem);

        menuItem = new JMenuItem(systemParams);
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
	menuItem.setActionCommand(systemParams);
        menu.add(menuItem);

        menuItem = new JMenuItem(outputParams);
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
	menuItem.setActionCommand(outputParams);
        menu.add(menuItem);

        menuItem = new JMenuItem(magnitudeParams);
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
	menuItem.setActionCommand(magnitudeParams);
        menu.add(menuItem);

//--Go Menu----------------------------------------------------------

	menu = new JMenu("Go");
        // The Go menu groups animation switches, three speed choices and the Convolve action.
        menu.setFont(newFont);
	menu.getAccessibleContext().setAccessibleDescription(goOption);
	menuBar.add(menu);

	cbMenuItem = new JCheckBoxMenuItem("Animate");
        cbMenuItem.setFont(newFont);
	// Selected before the listener is added, so the starting state fires no itemStateChanged call.
	cbMenuItem.setSelected(true);
	cbMenuItem.addItemListener(this);
	cbMenuItem.setActionCommand(animate);
	menu.add(cbMenuItem);

	// Starts unticked; itemStateChanged only lets it become ticked while the output panel is
	// convolving.
	pauseMenuItem = new JCheckBoxMenuItem("Pause");
        pauseMenuItem.setFont(newFont);
	pauseMenuItem.addItemListener(this);
	pauseMenuItem.setActionCommand(pause);
	menu.add(pauseMenuItem);

	menu.addSeparator();

	// Speed items are plain action items, handled in actionPerformed rather than as check boxes.
	menuItem = new JMenuItem("Slow");
        menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(slow);
	menu.add(menuItem);

	menuItem = new JMenuItem("Medium");
        menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(medium);
	menu.add(menuItem);

	menuItem = new JMenuItem("Fast");
        menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(fast);
	menu.add(menuItem);

	menu.addSeparator();

        // Runs the convolution through actionPerformed, after any preset-0 wave has its data
        // rewritten.
        menuItem = new JMenuItem("Convolve");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
	menuItem.setActionCommand(convolve);
        menu.add(menuItem);

//--Help Menu----------------------------------------------------------

	menu = new JMenu("Help");
        menu.setFont(newFont);
	menu.getAccessibleContext().setAccessibleDescription(helpOption);
	// JMenuBar lays its children out in a row, so this glue takes the spare width and pushes the
	// Help menu to the right-hand end.
	menuBar.add(Box.createHorizontalGlue());
	menuBar.add(menu);

        // Help items map to urlvec by index: Release Notes 0, Information and Support 1, Overview
        // 2, Tutorial 3, Plug-ins 4.
        menuItem = new JMenuItem("Release Notes");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
	menuItem.setActionCommand(release);
        menu.add(menuItem);

        menuItem = new JMenuItem("Information and Support");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
	menuItem.setActionCommand(info);
        menu.add(menuItem);

	menu.addSeparator();

        // Overview text is read from urlvec index 2.
        menuItem = new JMenuItem("Applet Overview");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
	menuItem.setActionCommand(overview);
        menu.add(menuItem);

        // Unlike the other Help items, this one opens its URL in a browser window instead of the
        // text frame.
        menuItem = new JMenuItem("Applet Tutorial");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
	menuItem.setActionCommand(tutorial);
        menu.add(menuItem);

	menu.addSeparator();

        // Plug-ins text is read from urlvec index 4.
        menuItem = new JMenuItem("About Plug-ins");
        menuItem.setFont(newFont);
        menuItem.addActionListener(this);
	menuItem.setActionCommand(plugins);
        menu.add(menuItem);

    }

//------------------------------------------------------------------------------

    void addComponents() 
    {
	// Position menu bar in control panel.
	constrain(this, menuBar, 
                  0, 0, // +x, +y
		  0, 1, // w, h
		  GridBagConstraints.BOTH, 
                  GridBagConstraints.NORTHWEST, 
		  1.0, 1.0, // x&y weight
		  0, 0, 0, 0);		
    }

//------------------------------------------------------------------------------
// Handles the `Animate' and `Pause' check box menu items.

    public void itemStateChanged(ItemEvent event) 
    {
	// Both check boxes come here; they are told apart by label text, so the labels must keep
	// matching the animate and pause strings. The action commands set on them are not used in this
	// method.
	JMenuItem source = (JMenuItem) event.getSource();

	if (source.getText().equals(animate)) {

	    // Switching Animate off is refused while a convolution is running.
	    if (event.getStateChange() == ItemEvent.DESELECTED) { // Animation turned off?
		if (outputPanel.convolveFlag) {					
				// While convolving, animation is always
				// kept on.

				// Reset item select field which is
				// automatically cleared when the menu item
				// is activated.
		    source.setSelected(true);
		    // The setSelected(true) call above fires a new SELECTED event into this method, which
		    // takes the else branch and calls setAnimate(true), so the panel and box agree before
		    // this return.
		    return;
		}
		// Reached only when not convolving.
		outputPanel.setAnimate(false);
	    }
	    else {
		outputPanel.setAnimate(true);
	    }

	}
	else if (source.getText().equals(pause)) {

	    // Unticking Pause is always allowed.
	    if (event.getStateChange() == ItemEvent.DESELECTED) {
		    outputPanel.setPause(false);
	    }
	    else {
		// Ticking Pause takes effect only while convolveFlag is set.
		if (outputPanel.convolveFlag) { // Only allow pause while
			                        // convolving.   			
		    outputPanel.setPause(true);
		}
		else {			// Refused: untick the box.
		    // Unticking fires a DESELECTED event back into this method, which calls
		    // setPause(false), so a refused tick leaves the panel unpaused.
		    source.setSelected(false);
		}
	    }

	}

    }

//------------------------------------------------------------------------------
// At various times, the user makes a selection from the menu bar. If the option
// chosen is not associated with a submenu, handle the event when the user clicks
// the mouse.
    
    public void actionPerformed(ActionEvent event) 
    {
	// The command is tested against each field in turn and the first equal one wins; a command
	// matching none does nothing. signalParams and signalOption are both Signal, but only the
	// Parameters item sends that command.
	String cmd = event.getActionCommand();

	// CardLayout.show does nothing if no card was added under this name, so the names used when
	// controlPanel.cards was filled must match these strings.
	if (cmd.equals(signalParams)) { 
	    ((CardLayout)(controlPanel.cards.getLayout())).show(controlPanel.cards, signalParams); 
	}
	else if (cmd.equals(systemParams)) {
	    ((CardLayout)(controlPanel.cards.getLayout())).show(controlPanel.cards, systemParams); 
	}
	else if (cmd.equals(outputParams)) {
	    ((CardLayout)(controlPanel.cards.getLayout())).show(controlPanel.cards, outputParams); 
	}
	else if (cmd.equals(magnitudeParams)) {
	    ((CardLayout)(controlPanel.cards.getLayout())).show(controlPanel.cards, magnitudeParams); 
	}
	else if (cmd.equals(sigClear)) { 
	    // presetWave is set to -1 before clearing, so a later Convolve does not treat this wave as
	    // preset 0.
	    signalPanel.wavePanel.presetWave = -1; // Set current preset waveform.
	    signalPanel.wavePanel.clearDrawingArea();
	}
	else if (cmd.equals(sigReset)) { 
	    // Restores the signal parameters through the control panel.
	    controlPanel.resetSignalParams();
	} 
	else if (cmd.equals(sigSpectrum)) { 
			// Update data duration and notify magnitude panel to
			// display spectrum of current signal wave.
	    controlPanel.repaintSignal();
	    // Duration is the width of the signal's x range, e.g. signalXposDiv 5 and signalXnegDiv -5
	    // give |5 - (-5)| = 10. It is set after repaintSignal and before writeData, and initialize
	    // receives the data only after writeData has run.
	    signalPanel.wavePanel.data.duration = Math.abs(controlPanel.signalXposDiv - controlPanel.signalXnegDiv);
	    signalPanel.wavePanel.writeData();
	    magnitudePanel.initialize(signalPanel.wavePanel.data);
	} 
	else if (cmd.equals(sigCustom)) { 
	    // Each preset choice makes a single draw call on the signal wave panel.
	    signalPanel.wavePanel.drawCustom();
	} 
	else if (cmd.equals(sigCosine)) { 
	    signalPanel.wavePanel.drawCosine();
	} 
	else if (cmd.equals(sigSinc)) { 
	    signalPanel.wavePanel.drawSinc();
	} 
	else if (cmd.equals(sigUnit)) { 
	    signalPanel.wavePanel.drawUnit();
	} 
	else if (cmd.equals(sigTriangle)) { 
	    signalPanel.wavePanel.drawTriangle();
	} 
	else if (cmd.equals(sigImpulse)) { 
	    signalPanel.wavePanel.drawImpulse();
	} 
	else if (cmd.equals(sigExp1)) { 
	    signalPanel.wavePanel.drawExp();
	} 
	else if (cmd.equals(sigExp2)) { 
	    signalPanel.wavePanel.draw1Exp();
	} 
	else if (cmd.equals(sigExp3)) { 
	    signalPanel.wavePanel.drawExpCosine();
	}
	else if (cmd.equals(sigLoad)) { 
	    // Draws the signal panel's copyData onto its wave panel.
	    signalPanel.wavePanel.drawCopy(signalPanel.copyData);
	} 
	else if (cmd.equals(sysClear)) { 
	    // Same -1 marker as the signal Clear, applied to the system wave.
	    systemPanel.wavePanel.presetWave = -1; // Set current preset waveform.
	    systemPanel.wavePanel.clearDrawingArea();
	}
	else if (cmd.equals(sysReset)) { 
	   controlPanel.resetSystemParams();
	} 
	else if (cmd.equals(sysSpectrum)) { 
			// Update data duration and notify magnitude panel to
			// display spectrum of current system wave.
	    controlPanel.repaintSystem();
	    // Same range-width duration as the signal spectrum, taken from the system axis divisions.
	    systemPanel.wavePanel.data.duration = Math.abs(controlPanel.systemXposDiv - controlPanel.systemXnegDiv);
	    systemPanel.wavePanel.writeData();
	    magnitudePanel.initialize(systemPanel.wavePanel.data);
	} 
	else if (cmd.equals(sysCustom)) { 
	    systemPanel.wavePanel.drawCustom();
	} 
	else if (cmd.equals(sysCosine)) { 
	    systemPanel.wavePanel.drawCosine();
	} 
	else if (cmd.equals(sysSinc)) { 
	    systemPanel.wavePanel.drawSinc();
	} 
	else if (cmd.equals(sysUnit)) { 
	    systemPanel.wavePanel.drawUnit();
	} 
	else if (cmd.equals(sysTriangle)) { 
	    systemPanel.wavePanel.drawTriangle();
	} 
	else if (cmd.equals(sysImpulse)) { 
	    systemPanel.wavePanel.drawImpulse();
	} 
	else if (cmd.equals(sysExp1)) { 
	    systemPanel.wavePanel.drawExp();
	} 
	else if (cmd.equals(sysExp2)) { 
	    systemPanel.wavePanel.draw1Exp();
	} 
	else if (cmd.equals(sysExp3)) { 
	    systemPanel.wavePanel.drawExpCosine();
	}
	else if (cmd.equals(sysLoad)) { 
	    systemPanel.wavePanel.drawCopy(systemPanel.copyData);
	} 
	else if (cmd.equals(slow)) { 
	    // Slow, Medium and Fast pass 0.25, 0.5 and 0.75 to setSpeed.
	    outputPanel.setSpeed(0.25);
	}
	else if (cmd.equals(medium)) { 
	    outputPanel.setSpeed(0.5);
	}
	else if (cmd.equals(fast)) { 
	    outputPanel.setSpeed(0.75);
	}
	else if (cmd.equals(convolve)) {
	    // A wave whose presetWave is 0 first has currLimit set to its full point count and its
	    // data rewritten; waves with any other presetWave value are passed on as they stand.
	    if (systemPanel.wavePanel.presetWave == 0) {
		systemPanel.wavePanel.currLimit = systemPanel.wavePanel.getNumPoints();
		systemPanel.wavePanel.writeData();
	    }
	    if (signalPanel.wavePanel.presetWave == 0) {
		signalPanel.wavePanel.currLimit = signalPanel.wavePanel.getNumPoints();
		signalPanel.wavePanel.writeData();
	    }
	    // Runs after both waves have been prepared.
	    outputPanel.convolve();
	}
	else if (cmd.equals(release)) {
	    // Emptied first so the new page replaces the one shown before.
	    textArea.setText("");
	    try {
		// The vector needs at least five entries; a missing index throws
		// ArrayIndexOutOfBoundsException, which the IOException handler below does not catch.
		url=(URL) urlvec.elementAt(0);
		InputStreamReader isr=new InputStreamReader(url.openStream());
		buff=new BufferedReader(isr);
		while ((document=buff.readLine())!=null) {
		    // readLine drops line endings, so each line gets newline back.
		    textArea.append(document+newline);
		}
		buff.close();
	    } catch (IOException exception) {
		// A read failure shows the exception text in the frame instead of the page, and the frame
		// still opens.
		textArea.append(exception+newline);
	    };
	    // The same frame is packed and shown again for every page.
	    frame.pack();
	    frame.setVisible(true);
	}
	else if (cmd.equals(info)) {
	    textArea.setText("");
	    try {
		// Information and Support page, read and shown the same way as Release Notes.
		url=(URL) urlvec.elementAt(1);
		InputStreamReader isr=new InputStreamReader(url.openStream());
		buff=new BufferedReader(isr);
		while ((document=buff.readLine())!=null) {
		    textArea.append(document+newline);
		}
		buff.close();
	    } catch (IOException exception) {
		textArea.append(exception+newline);
	    };
	    frame.pack();
	    frame.setVisible(true);		    
	}
	else if (cmd.equals(overview)) {
	    textArea.setText("");
	    try {
		// Applet Overview page, read and shown the same way.
		url=(URL) urlvec.elementAt(2);
		InputStreamReader isr=new InputStreamReader(url.openStream());
		buff=new BufferedReader(isr);
		while ((document=buff.readLine())!=null) {
		    textArea.append(document+newline);
		}
		buff.close();
	    } catch (IOException exception) {
		textArea.append(exception+newline);
	    };
	    frame.pack();
	    frame.setVisible(true);
	}
	else if (cmd.equals(tutorial)) {
	    try {
		// Any exception here, including a missing index, is caught and ignored, so nothing is
		// shown when it fails.
		url=(URL) urlvec.elementAt(3);
		context.showDocument(url,"_blank");
	    } catch (Exception e) {};		
	}
	else if (cmd.equals(plugins)) {
	    textArea.setText("");
	    try {
		// About Plug-ins page, read and shown the same way as the other text pages.
		url=(URL) urlvec.elementAt(4);
		InputStreamReader isr=new InputStreamReader(url.openStream());
		buff=new BufferedReader(isr);
		while ((document=buff.readLine())!=null) {
		    textArea.append(document+newline);
		}
		buff.close();
	    } catch (IOException exception) {
		textArea.append(exception+newline);
	    };
	    frame.pack();
	    frame.setVisible(true);
	} 
	else if (cmd.equals(done)) {
	    // Hides the frame without disposing it, so the next Help choice reuses it.
	    frame.setVisible(false);
	} 
	else if (cmd.equals(outClear)) { 
                                        // Clear the pause check box and leave
                                        // pause mode.
	    pauseMenuItem.setSelected(false);
	    // Unticking above fires setPause(false) through itemStateChanged only if the box was
	    // ticked; this direct call covers a box that was already clear.
	    outputPanel.setPause(false);
	    // Clears both output drawing areas after pause mode has been left.
	    outputPanel.outDisp.clearDrawingArea();
	    outputPanel.drawingArea.clearDrawingArea();
	} 
	else if (cmd.equals(outReset)) { 
	    // Restores the output parameters through the control panel.
	    controlPanel.resetOutputParams();
	} 
	else if (cmd.equals(spectrum)) { 
	    // Unlike the signal and system spectra, nothing is repainted or rewritten here: the
	    // duration is set from the output axis range, then the output data goes straight to the
	    // magnitude panel.
	    outputPanel.output.duration = Math.abs(controlPanel.outputXposDiv - controlPanel.outputXnegDiv);
	    magnitudePanel.initialize(outputPanel.output);
	} 

    }

}
