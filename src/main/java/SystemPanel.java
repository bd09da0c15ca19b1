/*
 * Wraps a SystemDrawingCanvas, built on the shared Data, in a panel titled "System Response:". The
 * owner must call addComponents to add the title border and the canvas.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

public class SystemPanel extends SubPanel {
  Data data;
  Data copyData;
  String systemTitle = new String("System Response:");
  SystemDrawingCanvas wavePanel;

  /**
   * The title font keeps the panel's inherited font name and style but fixes the size at 12
   * points.
   */
  Font currentFont = getFont();
  Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);

  public SystemPanel(Data inData, Data cData) {
    data = inData;
    copyData = cData;
    wavePanel = new SystemDrawingCanvas(data);
  }

  public void addComponents() {
    this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), systemTitle,
        TitledBorder.LEFT, TitledBorder.TOP, newFont, Color.black));
    // The canvas goes in grid cell 1,1, not the 0,0 used by the signal panel, and fills its cell
    // in both directions.
    constrain(this, wavePanel, 1, 1, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHEAST, 1.0, 1.0, 2, 2, 2, 2);
  }
}
