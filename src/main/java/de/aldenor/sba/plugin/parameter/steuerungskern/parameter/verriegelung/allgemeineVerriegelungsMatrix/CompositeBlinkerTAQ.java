/*
 * Stacks two picture-choice labels in one column, first BLINKER and then WZG_TAQ, centered in the
 * parent and drawn on its background. getBlinker and getTAQ return children 0 and 1, so they rely
 * on this creation order.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CompositeBlinkerTAQ extends Composite
{
	public CompositeBlinkerTAQ(final Composite parent, final int style)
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

		this.setBackgroundMode(SWT.INHERIT_DEFAULT);
		this.setLayoutData(gd);
		this.setLayout(new GridLayout(1, false));

		// BLINKER is created first and becomes child 0; swapping these lines would swap the two
		// getters.
		new BildAuswahl(this, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.BLINKER);
		new BildAuswahl(this, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.WZG_TAQ);
	}

	public Control getBlinker()
	{
		return this.getChildren()[0];
	}

	public Control getTAQ()
	{
		// Child 1 is the WZG_TAQ label.
		return this.getChildren()[1];
	}

}
