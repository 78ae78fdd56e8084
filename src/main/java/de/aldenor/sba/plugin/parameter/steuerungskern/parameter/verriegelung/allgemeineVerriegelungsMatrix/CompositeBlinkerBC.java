/*
 * Stacks three picture-choice labels in one column, in the order BLINKER, WZG_B, WZG_C, centered
 * in the parent and drawn on its background. getBlinker, getB and getC return children 0, 1 and 2,
 * so they rely on this creation order.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CompositeBlinkerBC extends Composite
{
	public CompositeBlinkerBC(final Composite parent, final int style)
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
		// Creation order fixes the child indices: BLINKER 0, WZG_B 1, WZG_C 2.
		new BildAuswahl(this, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.BLINKER);
		new BildAuswahl(this, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.WZG_B);
		new BildAuswahl(this, SWT.CENTER | SWT.BORDER, AnzeigeElementTyp.WZG_C);
	}

	public Control getBlinker()
	{
		return this.getChildren()[0];
	}

	public Control getB()
	{
		return this.getChildren()[1];
	}

	public Control getC()
	{
		// Index 2 is the WZG_C label, the last of the three.
		return this.getChildren()[2];
	}
}
