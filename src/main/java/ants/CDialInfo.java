package ants;

import java.awt.Frame;

/**
 * Variante de Dialogbox pour affichage: the "about" box showing the description of the world
 * chosen in the parent antsUI frame.
 */
public class CDialInfo extends Cabout
{
    public CDialInfo(Frame parent, String titre, boolean modal)
    {
	super(parent, titre, modal);
	// The parent has to be an antsUI, or the cast throws; the box shows the text of the world
	// currently loaded there.
	textArea1.setText(((antsUI)parent).world.txtInfos);
    }
}
