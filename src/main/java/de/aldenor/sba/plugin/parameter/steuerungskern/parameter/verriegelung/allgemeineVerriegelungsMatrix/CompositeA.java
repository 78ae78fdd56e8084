/*
 * Composite with a one-column grid holding exactly one picture-choice label for display type
 * WZG_A, centered in its parent and drawn on the parent's background.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CompositeA extends Composite
{
	public CompositeA(final Composite parent, final int style)
	{
		super(parent, style);
		// Copied from the parent; with INHERIT_DEFAULT set below, the label is drawn on this same
		// color.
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
		// The BildAuswahl object itself is not kept; its label becomes child 0, which getA
		// returns.
		new BildAuswahl(this, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.WZG_A);
	}

	public Control getA()
	{
		// Relies on the label being the first child; a child created before it would change what
		// this returns.
		return this.getChildren()[0];
	}

}
