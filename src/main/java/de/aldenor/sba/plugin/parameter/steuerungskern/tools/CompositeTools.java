package de.aldenor.sba.plugin.parameter.steuerungskern.tools;

import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Beinhaltet Zugriffsmethoden auf Bildinhalte
 */
public class CompositeTools
{

	/**
	 * Erzeugt das erste Composite, in dem auf das Vorhandensein oder Fehlen eines WVZ-Inhaltes geprueft wird.
	 *
	 * @param table die Tabelle
	 * @param auswahl die Auswahlmoeglichkeiten
	 * @return das Composite
	 */
	public static Composite erzeugeCompositeCombo(Table table, String[] auswahl)
	{
		// Centered in its cell and allowed to take extra space, so the widget sits in the middle
		// of the table cell.
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.CENTER;
		gd.verticalAlignment = GridData.CENTER;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;

		Composite comp = new Composite(table, SWT.NONE);
		// The table's background is copied and inherited by all children, so the embedded widgets
		// blend into the row instead of showing their own default background.
		comp.setBackground(table.getBackground());
		comp.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp.setLayoutData(gd);

		GridLayout grid = new GridLayout();
		comp.setLayout(grid);

		// Combo
		{
			GridData gdTableItem = new GridData();
			gdTableItem.horizontalAlignment = GridData.FILL;
			gdTableItem.grabExcessHorizontalSpace = true;
			gdTableItem.verticalAlignment = GridData.CENTER;
			Combo combo = new Combo(comp, SWT.BORDER);
			combo.setLayoutData(gdTableItem);
			// If the choices are empty, select(0) is out of range and SWT ignores it, leaving the
			// combo without a selection.
			combo.setItems(auswahl);
			combo.select(0);
		}

		return comp;
	}

	/**
	 * Erzeugt das erste Composite fuer die Wechselverkehrszeichen
	 *
	 * @param table die Tabelle
	 * @return das Composite
	 */
	public static Composite erzeugeCompositeWVZ(Table table, final AnzeigeElementTyp typ)
	{
		// Default layout: a single image in a single column.
		return erzeugeCompositeWVZ(table, typ, 1, 1);
	}

	/**
	 * Erzeugt das erste Composite fuer die Wechselverkehrszeichen
	 *
	 * @param table das Tablelle
	 * @param typ der Anzeigetyp
	 * @return das Composite
	 */
	public static Composite _erzeugeCompositeWVZ(Table table, final AnzeigeElementTyp typ, int anzBilder, int anzBilderProZeile)
	{
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.CENTER;
		gd.verticalAlignment = GridData.CENTER;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;

		Composite comp = new Composite(table, SWT.NONE);
		comp.setBackground(table.getBackground());
		comp.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp.setLayoutData(gd);

		// FillLayout places all labels in one row with equal shares of the space; the per-row
		// count has no effect here.
		FillLayout fill = new FillLayout();
		comp.setLayout(fill);

		// Image
		{
			GridData gdWVZItem = new GridData();
			gdWVZItem.horizontalAlignment = GridData.FILL;
			gdWVZItem.grabExcessHorizontalSpace = true;
			gdWVZItem.grabExcessVerticalSpace = true;
			gdWVZItem.verticalAlignment = GridData.CENTER;

			for(int i = 0; i < anzBilder;i++)
			{
				Label lbImage = new Label(comp, SWT.CENTER);
				lbImage.addMouseListener(new MouseAdapter()
				{
					@Override
					public void mouseDown(MouseEvent e)
					{
						Tools.waehleZuPruefendesBildMitDontCare(e, typ);
					}
				});
			}
		}

		return comp;
	}

	/**
	 * Erzeugt das erste Composite fuer die Wechselverkehrszeichen
	 *
	 * @param table das Tablelle
	 * @param typ der Anzeigetyp
	 * @return das Composite
	 */
	public static Composite erzeugeCompositeWVZ(Table table, final AnzeigeElementTyp typ, int anzBilder, int anzBilderProZeile)
	{
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.CENTER;
		gd.verticalAlignment = GridData.CENTER;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;

		Composite comp = new Composite(table, SWT.NONE);
		comp.setBackground(table.getBackground());
		comp.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp.setLayoutData(gd);

		// Labels wrap after anzBilderProZeile columns. For example, 5 images at 2 per row give
		// rows of 2, 2 and 1.
		GridLayout grid = new GridLayout(anzBilderProZeile, false);
		comp.setLayout(grid);

		// Image
		{
			// When anzBilder is zero or negative, no labels are created and the composite stays
			// empty.
			for(int i = 0; i < anzBilder;i++)
			{
				GridData gdWVZItem = new GridData();
				gdWVZItem.horizontalAlignment = GridData.FILL;
				gdWVZItem.grabExcessHorizontalSpace = true;
				gdWVZItem.grabExcessVerticalSpace = true;
				gdWVZItem.verticalAlignment = GridData.CENTER;

				Label lbImage = new Label(comp, SWT.CENTER);
				lbImage.setLayoutData(gdWVZItem);
				lbImage.addMouseListener(new MouseAdapter()
				{
					@Override
					public void mouseDown(MouseEvent e)
					{
						// typ is captured per label. A click opens the selection with don't-care
						// allowed and writes the result into the clicked label.
						Tools.waehleZuPruefendesBildMitDontCare(e, typ);
					}
				});
			}
		}

		return comp;
	}

	/**
	 * Legt das Widget ueber die Zelle der Spalte und zieht es auf die volle Breite der Zelle. Je Zeile und Spalte gibt
	 * es einen TableEditor: er wird beim ersten Aufruf erzeugt, danach wiederverwendet und mit der Zeile entsorgt.
	 *
	 * @param item die Zeile
	 * @param control das Widget der Zelle
	 * @param spalte die Spalte
	 */
	public static void setzeEditor(TableItem item, Control control, int spalte)
	{
		String key = "editor" + spalte;
		TableEditor editor = (TableEditor) item.getData(key);
		if (editor == null) {
			final TableEditor neu = new TableEditor(item.getParent());
			neu.grabHorizontal = true;
			item.setData(key, neu);
			item.addListener(SWT.Dispose, new Listener() {
				public void handleEvent(Event event) {
					neu.dispose();
				}
			});
			editor = neu;
		}
		editor.setEditor(control, item, spalte);
	}

	/**
	 * Erzeugt ein Composite, mit dem man eine Zeile loeschen kann
	 *
	 * @param table das Tablelle
	 * @return das Composite
	 */
	public static Composite erzeugeCompositeLoeschen(Table table)
	{
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.CENTER;
		gd.verticalAlignment = GridData.CENTER;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;

		Composite comp = new Composite(table, SWT.NONE);
		comp.setBackground(table.getBackground());
		comp.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp.setLayoutData(gd);

		GridLayout grid = new GridLayout();
		comp.setLayout(grid);

		// No reference is kept, so the checkbox can be reached only as the composite's child.
		@SuppressWarnings("unused")
		Button buLoeschen = new Button(comp, SWT.CHECK);
		return comp;
	}
	
	public static Composite erzeugeCompositeWVZmitPrio(Table table, final AnzeigeElementTyp typ)
	{
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.CENTER;
		gd.verticalAlignment = GridData.CENTER;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;

		Composite comp = new Composite(table, SWT.NONE);
		comp.setBackground(table.getBackground());
		comp.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp.setLayoutData(gd);

		// One column, so the image, the priority caption and the spinner stack vertically.
		GridLayout grid = new GridLayout(1, false);
		comp.setLayout(grid);
		
		// Image
		{
			GridData gdWVZItem = new GridData();
			gdWVZItem.horizontalAlignment = GridData.FILL;
			gdWVZItem.grabExcessHorizontalSpace = true;
			gdWVZItem.verticalAlignment = GridData.CENTER;
			
			GridData gdSpinnerItem = new GridData();
			gdSpinnerItem.horizontalAlignment = GridData.FILL;
			gdSpinnerItem.grabExcessHorizontalSpace = true;
			gdSpinnerItem.verticalAlignment = GridData.CENTER;
			
			GridData gdPrioLabelItem = new GridData();
			gdPrioLabelItem.horizontalAlignment = GridData.FILL;
			gdPrioLabelItem.grabExcessHorizontalSpace = true;
			gdPrioLabelItem.verticalAlignment = GridData.CENTER;
			
			Label lbImage = new Label(comp, SWT.CENTER);
			lbImage.setLayoutData(gdWVZItem);
			lbImage.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseDown(MouseEvent e)
				{
					Tools.waehleZuPruefendesBildMitDontCare(e, typ);
				}
			});
			Label labelPrioritaet = new Label(comp, SWT.CENTER);
			labelPrioritaet.setText("Priorität:");
			labelPrioritaet.setLayoutData(gdPrioLabelItem);
			
			Spinner spinner = new Spinner(comp, SWT.BORDER);
			// The lowest allowed value is -1. Setting the minimum first works because it stays
			// below the spinner's initial maximum.
			spinner.setMinimum(-1);
			spinner.setMaximum(Integer.MAX_VALUE);
			spinner.setDigits(0);
			// The tooltip reads the bounds back from the spinner, so it shows the values the
			// widget actually accepted.
			String toolTip = "Priorität des Anzeigeinhalts. Zulässig von  " + spinner.getMinimum() + " bis " + spinner.getMaximum();
			spinner.setToolTipText(toolTip);
			spinner.setLayoutData(gdSpinnerItem);
			
		}

		return comp;
	}
}
