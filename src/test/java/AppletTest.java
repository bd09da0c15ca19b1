/*
 * Base class of the GUI tests: before each test it starts a Convolution applet on a proxy host in
 * a 900 by 700 window, and after each test it disposes that window. Subclasses send action
 * commands straight to MainMenu and ControlPanel on the event thread through menu() and update(),
 * then read panel fields back. waitFor() polls from the test thread for results that arrive later,
 * and convolve() returns only once the output plot is complete.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.ActionEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.assertTrue;

//------------------------------------------------------------------------------
// Starts the applet as its host does (setStub, then init()) in a window of the
// JNLP file's size, and runs menu commands through MainMenu on the event
// thread.

public abstract class AppletTest
{
    Convolution         app;
    JFrame              frame;
				// Arguments of each showDocument() call
				// that the applet made on its host.
    List<Object[]>      shown = new ArrayList<Object[]>();

    @Before
    public void startApplet() throws Exception
    {
	// One proxy serves as both stub and context: getAppletContext returns the proxy itself, so the
	// context that init() hands to MainMenu reaches this handler too. showDocument calls are
	// recorded in shown, isActive answers true, and every other method returns null.
	Object host = Proxy.newProxyInstance(getClass().getClassLoader(),
		new Class<?>[] { AppletStub.class, AppletContext.class },
		(proxy, method, args) -> {
		    if (method.getName().equals("getAppletContext")) return proxy;
		    if (method.getName().equals("showDocument")) shown.add(args);
		    return method.getName().equals("isActive") ? Boolean.TRUE : null;
		});
	app = new Convolution();
	// The stub must be set before init(), because init() asks for the applet context.
	app.setStub((AppletStub) host);
	onEdt(() -> {
	    app.init();
	    frame = new JFrame();
	    frame.getContentPane().add(app);
	    frame.setSize(900, 700);
	    frame.setVisible(true);
	    frame.validate();
	});
    }

    @After
    public void stopApplet() throws Exception
    {
	app.outputPanel.outputThread = null;
	onEdt(() -> frame.dispose());
    }

    void onEdt(Runnable action) throws Exception
    {
	SwingUtilities.invokeAndWait(action);
    }

    void menu(String cmd) throws Exception
    {
	onEdt(() -> app.mainMenu.actionPerformed(
		new ActionEvent(app.mainMenu, ActionEvent.ACTION_PERFORMED, cmd)));
    }

    void update(String card) throws Exception
    {
	onEdt(() -> app.controlPanel.actionPerformed(
		new ActionEvent(app.controlPanel, ActionEvent.ACTION_PERFORMED, card)));
    }

    void waitFor(BooleanSupplier condition, String what) throws Exception
    {
	// Gives up 30 s after the first check, polling every 20 ms.
	long end = System.currentTimeMillis() + 30000;
	while (!condition.getAsBoolean()) {
	    assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
	    Thread.sleep(20);
	}
    }

//------------------------------------------------------------------------------
// Unit as signal and system, Convolve, and wait for the whole output.

    void convolveUnits(boolean animate) throws Exception
    {
	menu("signal - Unit");
	menu("system - Unit");
	onEdt(() -> app.mainMenu.cbMenuItem.setSelected(animate));
	convolve();
    }

    void convolve() throws Exception
    {
	menu("Convolve");
	// Done when no convolution is flagged and the copy holds at least one point per column of the
	// moving display's plot area.
	waitFor(() -> !app.outputPanel.convolveFlag
		&& app.copy.numsamples >= app.outputPanel.drawingArea.datarect.width, "the output");
    }
}
