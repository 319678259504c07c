/*
 * Shows a modal message box titled "Stop !" with an OK button, centred over the given frame; the
 * constructor displays it and OK disposes it.
 */
package ants;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class JPAlert extends Dialog implements ActionListener {
    Button BtnOk = new Button("OK");
    Frame frame;

    public JPAlert(Frame frame, String message) {
        super(frame, "Stop !", true);
        this.frame = frame;
        add(new Label(message), BorderLayout.CENTER);
        add(BtnOk, BorderLayout.SOUTH);
        BtnOk.addActionListener(this);
        pack();
        // pack() must run first so that getSize() holds the dialog's real size for centring.
        setLocation(frame.getLocation().x + (frame.getSize().width / 2) - (getSize().width / 2),
                frame.getLocation().y + (frame.getSize().height / 2) - (getSize().height / 2));
        show();
    }

    public void actionPerformed(ActionEvent e) {
        dispose();
    }
}
