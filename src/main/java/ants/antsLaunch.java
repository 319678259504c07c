/*
 * Starts the ant viewer. main builds the launcher, whose constructor registers the UI window with
 * its superclass, then sizes, places, shows and starts that window.
 */
package ants;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;

public class antsLaunch extends Claunch {

    FlowLayout flowLayout1 = new FlowLayout();
    Button btngo = new Button();
    antsUI vaUI = new antsUI(this, Language);

    public static void main(String[] args) {
        new antsLaunch();
    }

    public antsLaunch() {
        // Init. parameters
        super("Ants Viewer ", "Alex Sample", "", "0.1", "07/10/2002");
        Ui = vaUI;
        infos = vaUI.texts.Txt[31];

        Dimension scrDim = Toolkit.getDefaultToolkit().getScreenSize();
        // Sizes the window to 75% of the screen with a floor of 600 by 450, e.g. a 640 by 480
        // screen gives 600 by 450.
        vaUI.setSize(Math.max((int) (0.75 * scrDim.width), 600), Math.max((int) (0.75 * scrDim.height), 450));
        vaUI.setLocation(20, 20);
        vaUI.show();
        vaUI.start();
    }
}
