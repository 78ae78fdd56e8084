/*
 * Stacks two picture-choice labels in one column, first WZG_A and then WZG_D, centered in the
 * parent and drawn on its background. getA and getD return children 0 and 1, so they rely on this
 * creation order.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CompositeAD extends Composite
{
	public CompositeAD(final Composite parent, final int style)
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

		// Creating WZG_A first makes it child 0; swapping these lines would swap what getA and
		// getD return.
		new BildAuswahl(this, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.WZG_A);
		new BildAuswahl(this, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.WZG_D);
	}

	public Control getA()
	{
		return this.getChildren()[0];
	}

	public Control getD()
	{
		// Child 1 is the WZG_D label.
		return this.getChildren()[1];
	}

}
