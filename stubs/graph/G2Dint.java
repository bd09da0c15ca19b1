// Stand-in for the plotting library's G2Dint (graph package), which no
// registry serves: a Swing panel that plots data sets against an x and a y
// axis inside a data area, with grid, zero lines, frame, tic labels and
// titles, and lets the user draw a curve with the mouse (custom drawing).

package graph;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;

//------------------------------------------------------------------------------
public class G2Dint extends JPanel {

    static final int MAX_TICS = 200;           // Most tics drawn on an axis.
    static final double MAX_PIXEL = 100000.0;  // Pixel coordinates are clamped to this.

    public boolean drawzero = false;
    public boolean drawgrid = false;
    public int borderTop = 0;
    public int borderLeft = 0;
    public int borderBottom = 0;
    public int borderRight = 0;
    public Color framecolor = Color.black;
    public Color gridcolor = Color.lightGray;
                                        // Data area, inside the borders and
                                        // the room for tic labels and titles.
    public Rectangle datarect = new Rectangle();
    public Axis xaxis;
    public Axis yaxis;
                                        // Points drawn with the mouse while
                                        // custom is true.
    public double[] curveArray;
    public boolean custom = false;

    Color dataBackground = Color.white;
    Vector<DataSet> dataSets = new Vector<DataSet>();
    int numPoints = 0;                  // Points laid out by initCustom().
    int lastColumn = -1;                // Last column drawn, -1: none yet.
    double lastValue = 0.0;

    //------------------------------------------------------------------------------
    public G2Dint() {

        // In this stub, pressing and dragging the mouse only write points into curveArray while
        // custom is true, and do nothing otherwise; the library's G2Dint instead uses a mouse drag
        // to select a region and zoom the plot.
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent event) {
                lastColumn = -1;
                drawTo(event.getX(), event.getY());
            }
            public void mouseDragged(MouseEvent event) {
                drawTo(event.getX(), event.getY());
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    //------------------------------------------------------------------------------
    public Axis createXAxis() {

        xaxis = new Axis(true);
        return xaxis;
    }

    public Axis createYAxis() {

        yaxis = new Axis(false);
        return yaxis;
    }

    public void setDataBackground(Color color) {

        dataBackground = color;
    }

    //------------------------------------------------------------------------------
    public DataSet loadDataSet(double[] xy, int n) {

        DataSet dataSet = new DataSet(xy, n);
        dataSets.addElement(dataSet);
        return dataSet;
    }

    public void detachDataSets() {

        dataSets.removeAllElements();
    }

    public void detachDataSet(DataSet dataSet) {

        dataSets.removeElement(dataSet);
    }

    //------------------------------------------------------------------------------
    // Keeps datarect in step with the component's size.
    public void setBounds(int x, int y, int width, int height) {

        super.setBounds(x, y, width, height);

        FontMetrics xLabel = getFontMetrics(labelFont(xaxis));
        FontMetrics xTitle = getFontMetrics(titleFont(xaxis));
        FontMetrics yLabel = getFontMetrics(labelFont(yaxis));
        FontMetrics yTitle = getFontMetrics(titleFont(yaxis));

        int left = borderLeft + yTitle.getHeight() + yLabel.stringWidth("-00.00") + 4;
        int top = borderTop + yLabel.getHeight() / 2;
        int bottom = borderBottom + xLabel.getHeight() + xTitle.getHeight() + 4;
        datarect.setBounds(left, top, Math.max(0, width - left - borderRight),
                           Math.max(0, height - top - bottom));
    }

    Font labelFont(Axis axis) {

        return (axis == null || axis.labelFont == null) ? getFont() : axis.labelFont;
    }

    Font titleFont(Axis axis) {

        return (axis == null || axis.titleFont == null) ? getFont() : axis.titleFont;
    }

    //------------------------------------------------------------------------------
    // Lays curveArray out as one point per pixel column of datarect, y 0.
    public void initCustom() {

        lastColumn = -1;
        if (curveArray == null) {
            return;
        }
        numPoints = Math.min(datarect.width + 1, curveArray.length / 2);
        for (int c = 0; c < numPoints; c++) {
            curveArray[2 * c] = xaxis.minimum + c * (xaxis.maximum - xaxis.minimum) / datarect.width;
            curveArray[2 * c + 1] = 0.0;
        }
    }

    public int getNumPoints() {

        return numPoints;
    }

    //------------------------------------------------------------------------------
    // Sets the columns from the last mouse position to this one, and shows
    // the curve.
    void drawTo(int px, int py) {

        int column = px - datarect.x;
        if (!custom || curveArray == null || column < 0 || column >= numPoints
            || py < datarect.y || py > datarect.y + datarect.height) {
            return;
        }
        double value = yaxis.maximum - (py - datarect.y) * (yaxis.maximum - yaxis.minimum) / datarect.height;
        int from = (lastColumn < 0) ? column : lastColumn;
        double fromValue = (lastColumn < 0) ? value : lastValue;
        int n = Math.abs(column - from);

        for (int k = 0; k <= n; k++) {
            int c = (column >= from) ? from + k : from - k;
            curveArray[2 * c + 1] = (n == 0) ? value : fromValue + (value - fromValue) * k / n;
        }
        lastColumn = column;
        lastValue = value;

        detachDataSets();
        DataSet dataSet = loadDataSet(curveArray, numPoints);
        xaxis.attachDataSet(dataSet);
        yaxis.attachDataSet(dataSet);
        repaint();
    }

    //------------------------------------------------------------------------------
    int toPixel(Axis axis, double value) {

        double p;
        if (axis.horizontal) {
            p = datarect.x + (value - axis.minimum) * datarect.width / (axis.maximum - axis.minimum);
        } else {
            p = datarect.y + datarect.height - (value - axis.minimum) * datarect.height / (axis.maximum - axis.minimum);
        }
        return (int) Math.max(-MAX_PIXEL, Math.min(MAX_PIXEL, p));
    }

    static String label(double value) {

        double rounded = Math.round(value * 100.0) / 100.0;
        return (rounded == Math.rint(rounded)) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }

    //------------------------------------------------------------------------------
    protected void paintComponent(Graphics g) {

        super.paintComponent(g);
        if (xaxis == null || yaxis == null || datarect.width <= 0 || datarect.height <= 0) {
            return;
        }
        g.setColor(dataBackground);
        g.fillRect(datarect.x, datarect.y, datarect.width, datarect.height);
        drawTics(g, xaxis);
        drawTics(g, yaxis);

        g.setColor(framecolor);
        if (drawzero && xaxis.minimum < 0 && xaxis.maximum > 0) {
            int p = toPixel(xaxis, 0.0);
            g.drawLine(p, datarect.y, p, datarect.y + datarect.height);
        }
        if (drawzero && yaxis.minimum < 0 && yaxis.maximum > 0) {
            int p = toPixel(yaxis, 0.0);
            g.drawLine(datarect.x, p, datarect.x + datarect.width, p);
        }
        g.drawRect(datarect.x, datarect.y, datarect.width, datarect.height);

        g.setFont(titleFont(xaxis));
        FontMetrics fm = g.getFontMetrics();
        g.drawString(xaxis.title, datarect.x + (datarect.width - fm.stringWidth(xaxis.title)) / 2,
                     getHeight() - borderBottom - fm.getDescent());

        Graphics2D title = (Graphics2D) g.create();
        title.setFont(titleFont(yaxis));
        fm = title.getFontMetrics();
        title.translate(borderLeft + fm.getAscent(), datarect.y + datarect.height / 2);
        title.rotate(-Math.PI / 2);
        title.drawString(yaxis.title, -fm.stringWidth(yaxis.title) / 2, 0);
        title.dispose();

        Graphics clip = g.create();
        clip.clipRect(datarect.x, datarect.y, datarect.width + 1, datarect.height + 1);
        for (Object dataSet : dataSets.toArray()) {
            drawDataSet(clip, (DataSet) dataSet);
        }
        clip.dispose();
    }

    //------------------------------------------------------------------------------
    // Grid lines and labels at each tic of the axis.
    void drawTics(Graphics g, Axis axis) {

        double span = axis.maximum - axis.minimum;
        if (axis.tic <= 0 || span / axis.tic > MAX_TICS) {
            return;
        }
        g.setFont(labelFont(axis));
        FontMetrics fm = g.getFontMetrics();
        double first = Math.ceil(axis.minimum / axis.tic - 1e-9);

        for (int i = 0; (first + i) * axis.tic <= axis.maximum + span * 1e-9; i++) {
            double value = (first + i) * axis.tic;
            String text = label(value);
            int p = toPixel(axis, value);
            if (axis.horizontal) {
                g.setColor(gridcolor);
                if (drawgrid) {
                    g.drawLine(p, datarect.y, p, datarect.y + datarect.height);
                }
                g.setColor(framecolor);
                g.drawString(text, p - fm.stringWidth(text) / 2, datarect.y + datarect.height + fm.getAscent() + 2);
            } else {
                g.setColor(gridcolor);
                if (drawgrid) {
                    g.drawLine(datarect.x, p, datarect.x + datarect.width, p);
                }
                g.setColor(framecolor);
                g.drawString(text, datarect.x - fm.stringWidth(text) - 2, p + fm.getAscent() / 2);
            }
        }
    }

    //------------------------------------------------------------------------------
    void drawDataSet(Graphics g, DataSet dataSet) {

        if (dataSet.xaxis == null || dataSet.yaxis == null) {
            return;
        }
        g.setColor(dataSet.linecolor);
        double[] p = dataSet.points;
        for (int i = 1; i < dataSet.count; i++) {
            if (Double.isNaN(p[2 * i - 1]) || Double.isNaN(p[2 * i + 1])) {
                continue;
            }
            g.drawLine(toPixel(dataSet.xaxis, p[2 * i - 2]), toPixel(dataSet.yaxis, p[2 * i - 1]),
                       toPixel(dataSet.xaxis, p[2 * i]), toPixel(dataSet.yaxis, p[2 * i + 1]));
        }
    }
}
