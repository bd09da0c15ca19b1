/*
 * Wraps a SignalDrawingCanvas, built on the shared input Data, in a panel titled "Signal Input:".
 * The owner must call addComponents to add the title border and the canvas.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

public class SignalPanel extends SubPanel {
  Data data;
  Data copyData;
  String signalTitle = new String("Signal Input:");
  SignalDrawingCanvas wavePanel;

  /**
   * The title font keeps the panel's inherited font name and style but fixes the size at 12
   * points.
   */
  Font currentFont = getFont();
  Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);

  SignalPanel(Data inData, Data cData) {
    data = inData;
    copyData = cData;
    wavePanel = new SignalDrawingCanvas(data);
  }

  public void addComponents() {
    this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), signalTitle,
        TitledBorder.LEFT, TitledBorder.TOP, newFont, Color.black));
    // The canvas goes in grid cell 0,0 with fill BOTH, so it fills its cell in both directions,
    // anchored north-east.
    constrain(this, wavePanel, 0, 0, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHEAST, 1.0, 1.0, 2, 2, 2, 2);
  }
}
