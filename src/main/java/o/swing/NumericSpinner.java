/*
 * White panel with a label beside an integer JSpinner bounded by minimum and maximum that moves by
 * step.
 */
package o.swing;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class NumericSpinner extends JPanel {

	JSpinner spinner;

	public NumericSpinner(String label, int value, int minimum, int maximum, int step) {
		super(new FlowLayout());

		setBackground(Color.white);
		JLabel labelField = new JLabel(label);
		// SpinnerNumberModel throws IllegalArgumentException unless minimum <= value <= maximum.
		spinner = new JSpinner(new SpinnerNumberModel(value, minimum, maximum, step));

		add(labelField);
		add(spinner);
	}

	public void set(int number) {
		spinner.setValue(number);
	}

	public int getValue() {
		// The int constructor makes the model hold Integer values, so the cast unboxes them.
		return (int) spinner.getValue();
	}

}
