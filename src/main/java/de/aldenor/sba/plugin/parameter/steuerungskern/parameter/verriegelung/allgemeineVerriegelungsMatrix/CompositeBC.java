/*
 * Stacks two picture-choice labels in one column, first WZG_B and then WZG_C, centered in the
 * parent and drawn on its background. getB and getC return children 0 and 1, so they rely on this
 * creation order.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CompositeBC extends Composite
{
	public CompositeBC(final Composite parent, final int style)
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

		// WZG_B is created first and becomes child 0; swapping these lines would swap what getB
		// and getC return.
		new BildAuswahl(this, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.WZG_B);
		new BildAuswahl(this, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.WZG_C);
	}

	public Control getB()
	{
		return this.getChildren()[0];
	}

	public Control getC()
	{
		// Child 1 is the WZG_C label.
		return this.getChildren()[1];
	}

}
