/*
 * Tests of what init() builds and of the menus that need no convolution: the layout of the parts,
 * a preset drawn through a real menu item, the help texts, the tutorial link and the Parameters
 * cards. item() finds the menu item for an action command, so a test can click it instead of
 * sending the command straight to MainMenu.
 */
import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

//------------------------------------------------------------------------------
// Start, the parameter cards, the help texts and the tutorial.

public class StartTest extends AppletTest
{

    JMenuItem item(String cmd)
    {
	// Searches only the items directly inside each top-level menu; a command not found there fails
	// the test.
	for (Component c : app.mainMenu.menuBar.getComponents()) {
	    if (!(c instanceof JMenu)) continue;
	    for (Component i : ((JMenu) c).getMenuComponents()) {
		if (i instanceof JMenuItem && cmd.equals(((JMenuItem) i).getActionCommand()))
		    return (JMenuItem) i;
	    }
	}
	throw new AssertionError("no menu item " + cmd);
    }

    @Test
    public void startJoinsThePartsAndTheMenuDrawsIntoTheSignalData() throws Exception
    {
	assertSame(app.getContentPane(), app.mainMenu.getParent());
	// Menu on top, signal and system side by side with signal on the left, then output, then
	// controls, matching the grid cells that init() assigns.
	assertTrue(app.mainMenu.getY() < app.signalPanel.getY());
	assertEquals(app.signalPanel.getY(), app.systemPanel.getY());
	assertTrue(app.signalPanel.getX() < app.systemPanel.getX());
	assertTrue(app.outputPanel.getY() > app.signalPanel.getY());
	assertTrue(app.controlPanel.getY() > app.outputPanel.getY());
	// One copy Data is shared, so Load Output reads the same points from either panel.
	assertSame(app.signalPanel.copyData, app.systemPanel.copyData);
	int width = app.signalPanel.wavePanel.datarect.width;
	assertTrue(width > 100);
	assertTrue(app.outputPanel.drawingArea.datarect.width >= width);

	onEdt(() -> item("signal - Cosine").doClick(0));

	Data signal = app.signal;
	// A preset writes one point per column plus one, from X min -2 to X max 2; the last point,
	// index width, has its time at inputSignal[2 times width].
	assertEquals(width + 1, signal.numsamples);
	assertEquals(-2.0, signal.inputSignal[0], 1e-9);
	assertEquals(2.0, signal.inputSignal[2 * width], 1e-9);
	for (int i = 0; i < signal.numsamples; i++) {
	    assertEquals(Math.cos(2 * Math.PI * signal.inputSignal[2 * i]), signal.fftData[i], 1e-9);
	}
    }

    @Test
    public void helpDocumentsFillTheTextAreaAndDismissHidesIt() throws Exception
    {
	// The second column is the title expected on the text's first line, which for Applet Overview
	// differs from the menu label.
	String[][] documents = { { "Release Notes", "Release Notes" },
				 { "Information and Support", "Information and Support" },
				 { "Applet Overview", "Overview" },
				 { "About Plug-ins", "About Plug-ins" } };
	for (String[] document : documents) {
	    onEdt(() -> item(document[0]).doClick(0));
	    String text = app.mainMenu.textArea.getText();
	    assertTrue(text, text.startsWith("Continuous-Time Convolution Applet - " + document[1] + "\n"));
	    assertTrue(app.mainMenu.frame.isVisible());
	    menu("Dismiss");
	    assertFalse(app.mainMenu.frame.isVisible());
	}
    }

    @Test
    public void tutorialAsksTheHostForANewWindow() throws Exception
    {
	menu("Applet Tutorial");

	// The tutorial reaches the host through showDocument, recorded by the proxy, with its URL and
	// the target _blank.
	assertEquals(1, shown.size());
	assertTrue(shown.get(0)[0].toString().endsWith("/tutorial.html"));
	assertEquals("_blank", shown.get(0)[1]);
    }

    @Test
    public void parametersMenuShowsThatCard() throws Exception
    {
	String[] cards = { "Signal", "System", "Output", "Magnitude" };
	JPanel[] fieldsOf = { (JPanel) app.controlPanel.signalFields[0].getParent(),
			      (JPanel) app.controlPanel.systemFields[0].getParent(),
			      (JPanel) app.controlPanel.outputFields[0].getParent(),
			      (JPanel) app.controlPanel.magnitudeFields[0].getParent() };
	assertTrue(app.controlPanel.cards.getLayout() instanceof CardLayout);
	// Going from last to first, each command after the first switches away from the card chosen
	// just before it; the CardLayout must leave only that card's field panel visible.
	for (int i = cards.length - 1; i >= 0; i--) {
	    menu(cards[i]);
	    for (int j = 0; j < cards.length; j++) {
		assertEquals(i == j, fieldsOf[j].isVisible());
	    }
	}
    }
}
