// Stand-in for the plotting library's DataSet (graph package), which no
// registry serves: a copy of (x, y) points that a G2Dint plot draws as a line
// against the axes that it is attached to.

package graph;

import java.awt.Color;

//------------------------------------------------------------------------------
public class DataSet {

    public int linestyle = 1;           // 1: a solid line.
    public Color linecolor = Color.black;

    double[] points;                    // x0, y0, x1, y1, ...
    int count;                          // Number of (x, y) points.
    Axis xaxis;                         // Axes the points are drawn against.
    Axis yaxis;

    //------------------------------------------------------------------------------
    DataSet(double[] xy, int n) {

        count = n;
        points = new double[2 * n];
        System.arraycopy(xy, 0, points, 0, 2 * n);
    }
}
