/*
 * Stacks four picture-choice labels in one column, in the order WZG_A, BLINKER, WZG_B, WZG_C, and
 * exposes each through a getter that indexes this composite's children. The getters depend on that
 * creation order: child i is the label made by the i-th BildAuswahl call.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CompositeABlinkerBC extends Composite
{
	public CompositeABlinkerBC(final Composite parent, final int style)
	{
		super(parent, style);
		setBackground(parent.getBackground());
		createComposite();
	}

	private void createComposite()
	{
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.CENTER;
		gd.verticalAlignment = GridData.CENTER;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		final Composite composite = this;
		composite.setBackgroundMode(SWT.INHERIT_DEFAULT);
		composite.setLayoutData(gd);
		// One column, so the four labels stack vertically in creation order.
		composite.setLayout(new GridLayout(1, false));

		// Order matters: getA, getBlinker, getB and getC read children 0 to 3 in exactly this
		// sequence.
		new BildAuswahl(composite, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.WZG_A);
		new BildAuswahl(composite, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.BLINKER);
		new BildAuswahl(composite, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.WZG_B);
		new BildAuswahl(composite, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.WZG_C);
	}

	public Control getA()
	{
		return this.getChildren()[0];
	}

	public Control getBlinker()
	{
		return this.getChildren()[1];
	}

	public Control getB()
	{
		return this.getChildren()[2];
	}

	public Control getC()
	{
		// Index 3 is the WZG_C label, the last of the four created.
		return this.getChildren()[3];
	}
}
