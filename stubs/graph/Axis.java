// Stand-in for the plotting library's Axis (graph package), which no registry
// serves: the limits, range in use, tic spacing, title and fonts of one axis
// of a G2Dint plot, and the data sets drawn against it.

package graph;

import java.awt.Font;

//------------------------------------------------------------------------------
public class Axis {

    public double minimum = 0.0;        // Range in use.
    public double maximum = 1.0;
    double limitMin = 0.0;              // Limits set by setXMin ... setYMax.
    double limitMax = 1.0;
    double tic = 0.0;                   // Spacing of tics and grid lines.
    boolean horizontal;                 // An x axis?
    String title = "";
    Font titleFont;
    Font labelFont;

    //------------------------------------------------------------------------------
    Axis(boolean horizontal) {

        this.horizontal = horizontal;
    }

    //------------------------------------------------------------------------------
    public void setTitleText(String text) {

        title = text;
    }

    public void setTitleFont(Font font) {

        titleFont = font;
    }

    public void setLabelFont(Font font) {

        labelFont = font;
    }

    //------------------------------------------------------------------------------
    public void setXMin(double value) {

        limitMin = value;
        minimum = value;
    }

    public void setXMax(double value) {

        limitMax = value;
        maximum = value;
    }

    public void setYMin(double value) {

        setXMin(value);
    }

    public void setYMax(double value) {

        setXMax(value);
    }

    public double getXMin() {

        return limitMin;
    }

    public double getXMax() {

        return limitMax;
    }

    //------------------------------------------------------------------------------
    public void resetXRange() {

        minimum = limitMin;
        maximum = limitMax;
    }

    public void resetYRange() {

        resetXRange();
    }

    //------------------------------------------------------------------------------
    public void setXTic(double value) {

        tic = value;
    }

    public void setYTic(double value) {

        tic = value;
    }

    //------------------------------------------------------------------------------
    public void attachDataSet(DataSet dataSet) {

        if (horizontal) {
            dataSet.xaxis = this;
        } else {
            dataSet.yaxis = this;
        }
    }
}
