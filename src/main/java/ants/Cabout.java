/*
 * Shows a dialog with a read-only text area holding the name, version number and info text of the
 * parent Cui's motherApplet, and an OK button below it. jbInit builds the panels and fills in the
 * text. Both the OK click and the window-closing event call cancel, which disposes the dialog.
 */
package ants;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

public class Cabout extends Dialog
{
    Cui CallingApp;

    Panel panel1 = new Panel();
    BorderLayout borderLayout1 = new BorderLayout();
    Panel panel2 = new Panel();
    Panel panel3 = new Panel();
    Button ButtonOK = new Button();
    BorderLayout borderLayout2 = new BorderLayout();
    TextArea textArea1 = new TextArea();

    public Cabout(Frame parent, String titre, boolean modal)
    {
	super(parent, titre, modal);
	// The parent must be a Cui, because jbInit reads CallingApp; any other Frame makes this cast
	// throw ClassCastException.
	CallingApp=(Cui)parent;
	// Without this mask, processWindowEvent would not get the closing event that disposes the
	// dialog.
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	try
	{
	    jbInit();
	    add(panel1);
	    pack();
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }

    public Cabout(Frame parent)
    {
	this(parent, "", false);
    }

    public Cabout(Frame parent, boolean modal)
    {
	this(parent, "", modal);
    }

    public Cabout(Frame parent, String titre)
    {
	this(parent, titre, false);
    }

    void jbInit() throws Exception
    {
	panel1.setLayout(borderLayout1);
	panel2.setBackground(Color.yellow);
	panel2.setLayout(borderLayout2);
	ButtonOK.setLabel("OK");
	ButtonOK.addMouseListener(new MouseAdapter()
	{
	    public void mouseClicked(MouseEvent e)
	    {
		ButtonOK_mouseClicked(e);
	    }
     	});

	String titre=CallingApp.motherApplet.getName();
	textArea1.setBackground(SystemColor.control);
	textArea1.setEditable(false);

	panel1.add(panel2,  BorderLayout.CENTER);
	panel2.add(textArea1, BorderLayout.CENTER);
	panel1.add(panel3, BorderLayout.SOUTH);
	panel3.add(ButtonOK, null);

	// The name and the version number are joined with no separator; only the info text starts on a
	// new line.
	titre+=CallingApp.motherApplet.getVersionNum()+"\n"+CallingApp.motherApplet.getInfos();

        textArea1.setText(titre);
    }

    protected void processWindowEvent(WindowEvent e)
    {
	if(e.getID() == WindowEvent.WINDOW_CLOSING)
	{
	    cancel();
	}
	super.processWindowEvent(e);
    }

    void cancel()
    {
	dispose();
    }

    void ButtonOK_mouseClicked(MouseEvent e)
    {
	cancel();
    }
}
