import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

//------------------------------------------------------------------------------
// SubPanel is the panel that the menu, signal, system, output and control
// panels extend: a GridBagLayout, and constrain() to place a component in it.

public abstract class SubPanel extends JPanel
{

//------------------------------------------------------------------------------

    public SubPanel()
    {
	setLayout(new GridBagLayout());
    }

//------------------------------------------------------------------------------
// Adds the component to the container (whose layout is a GridBagLayout) at
// grid cell (gridx, gridy), spanning gridwidth by gridheight cells, with the
// given fill, anchor, weights and insets (top, left, bottom, right).

    static void constrain(Container container, Component component,
			  int gridx, int gridy, int gridwidth, int gridheight,
			  int fill, int anchor, double weightx, double weighty,
			  int top, int left, int bottom, int right)
    {
	GridBagConstraints c = new GridBagConstraints();

	c.gridx      = gridx;
	c.gridy      = gridy;
	c.gridwidth  = gridwidth;
	c.gridheight = gridheight;
	c.fill       = fill;
	c.anchor     = anchor;
	c.weightx    = weightx;
	c.weighty    = weighty;
	c.insets     = new Insets(top, left, bottom, right);

	container.add(component, c);
    }

//------------------------------------------------------------------------------
// Places the panel's components.

    abstract void addComponents();

}
