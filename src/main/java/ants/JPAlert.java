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
    Frame msg;

    /**
     * Modal alert centred over the frame. pack() must run before setLocation so getSize() returns
     * the real size. show() blocks until OK disposes the dialog.
     */
    public JPAlert(Frame frame, String severe) {
        super(frame, "Stop !", true);
        msg = frame;
        add(new Label(severe), BorderLayout.CENTER);
        add(BtnOk, BorderLayout.SOUTH);
        BtnOk.addActionListener(this);
        pack();
        setLocation(msg.getLocation().x + (msg.getSize().width / 2) - (getSize().width / 2),
                msg.getLocation().y + (msg.getSize().height / 2) - (getSize().height / 2));
        show();
    }

    public void actionPerformed(ActionEvent e) {
        dispose();
    }
}
