/*
 * Builds one bordered SWT label inside a given parent and makes it a click target: pressing a
 * mouse button on it calls Tools.waehleBildInhaltAus for the display element type given at
 * construction. The constructor stores parent, style and type before calling erzeugeLabel, because
 * erzeugeLabel reads all three fields. The composite classes in this package create one instance
 * per slot and later reach the label through their own children list, not through getLabel.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.ProjektSpezifischeEinstellungen;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class BildAuswahl
{

	private AnzeigeElementTyp _anzeigeTyp;

	private Composite _parent;

	private int _style;

	private Label _label;

	public BildAuswahl(final Composite parent, final int style, final AnzeigeElementTyp anzeigeTyp)
	{
		_parent = parent;
		_style = style;
		_anzeigeTyp = anzeigeTyp;

		// Each call to erzeugeLabel adds another label to the parent; only the label made here is
		// kept in _label.
		_label = erzeugeLabel();
	}

	public Label erzeugeLabel()
	{
		final Label lb = new Label(_parent, _style);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.CENTER;
		// Vertical alignment comes from the project settings singleton, so every label follows the
		// project-wide setting while horizontal alignment stays centered.
		gd.verticalAlignment = ProjektSpezifischeEinstellungen.getInstance().getAusrichtung();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		lb.setLayoutData(gd);
		lb.addMouseListener(new MouseAdapter()
		{

			@Override
			public void mouseDown(final MouseEvent e)
			{
				// Fixed choice flags for every label: mitDontCare false, mitBeliebig true,
				// mitNegiertenInhalten false, with the type stored at construction.
				final boolean mitDontCare = false;
				final boolean mitBeliebig = true;
				final boolean mitNegiertenInhalten = false;
				Tools.waehleBildInhaltAus(e, mitDontCare, mitBeliebig, mitNegiertenInhalten, _anzeigeTyp);
			}
		});
		return lb;
	}

	public Label getLabel()
	{
		return _label;
	}
}
