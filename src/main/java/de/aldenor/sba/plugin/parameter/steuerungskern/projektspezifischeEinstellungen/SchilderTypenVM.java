/*
 * Defines fixed column layouts, each a Design built from an ordered array of Spalte entries that
 * pair an EVA kind with a label. Only the B27 layouts carry non-empty labels.
 * EAnzeigeQuerschnittTyp captures these references while its constants are initialised, so
 * reassigning one of these non-final fields afterwards does not change the Design those constants
 * hold.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.Design;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.EVA;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.Spalte;

public class SchilderTypenVM {
	/**
	 * Three columns, A, BC, A; referenced by A14_TYP1.
	 */
	public static Design _A14_Typ1 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
			});
	
	public static Design _A8_Typ1 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
			});
	
	/**
	 * Seven columns alternating A and BC, starting and ending with A.
	 */
	public static Design _A8_Typ2 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
			});
	
	/**
	 * Single A column; _A8_Typ8 has the same layout in a separate object.
	 */
	public static Design _A8_Typ3 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
			});
	
	/**
	 * Two A, BC, A groups side by side, so columns 2 and 3 (counting from 0) are both A.
	 */
	public static Design _A8_Typ4 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
			});
	
	/**
	 * Nine columns alternating A and BC, four of them BC.
	 */
	public static Design _A8_Typ5 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
			});
	
	/**
	 * Same layout as _A8_Typ1 but a separate object, shared by A8_TYP6 and A8_TYP6d.
	 */
	public static Design _A8_Typ6 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
			});
	
	/**
	 * Seven alternating columns, shared by A8_TYP7 and A8_TYP7d.
	 */
	public static Design _A8_Typ7 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
			});
	
	public static Design _A8_Typ8 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
			});
	
	public static Design _A8_Typ9 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
			});
	
	/**
	 * Nine alternating columns, shared by A8_TYP10 and A8_TYP10d.
	 */
	public static Design _A8_Typ10 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
			});
	
	/**
	 * Five alternating columns followed by a second A, six in all.
	 */
	public static Design _A8_Typ11 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.A, ""),
			});
	
	/**
	 * A five-column alternating group followed by an A, BC, A group, eight in all, shared by
	 * A8_TYP12 and A8_TYP12d.
	 */
	public static Design _A8_Typ12 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
			});
	
	/**
	 * Three columns, the same layout as _A14_Typ1.
	 */
	public static Design _A8_Typ13 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
			});

	/**
	 * Nine columns: T at both ends around seven alternating columns whose last is AD instead of A.
	 */
	public static Design _A8_Typ14 = new Design(
			new Spalte[] {
					new Spalte(EVA.T, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.AD, ""),
					new Spalte(EVA.T, ""),

			});
	/**
	 * Same shape as _A8_Typ14 with BLINKER_T at both ends.
	 */
	public static Design _A8_Typ15 = new Design(
			new Spalte[] {
					new Spalte(EVA.BLINKER_T, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.A, ""),
					new Spalte(EVA.BC, ""),
					new Spalte(EVA.AD, ""),
					new Spalte(EVA.BLINKER_T, ""),

			});
	
	/**
	 * Three columns; the two A columns carry the labels ÜFS and HFS around an unlabeled
	 * BLINKER_BC.
	 */
	public static Design _B27_Typ1 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, "ÜFS"),
					new Spalte(EVA.BLINKER_BC, ""),
					new Spalte(EVA.A, "HFS"),
			});
	
	public static Design _B27_Typ2 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, "ÜFS 2"),
					new Spalte(EVA.BLINKER_BC, ""),
					new Spalte(EVA.A, "ÜFS 1"),
					new Spalte(EVA.BLINKER_BC, ""),
					new Spalte(EVA.A, "HFS"),
			});
	
	/**
	 * Two unlabeled columns of the same kind, A_BLINKER_BC.
	 */
	public static Design _B27_Typ3 = new Design(
			new Spalte[] {
					new Spalte(EVA.A_BLINKER_BC, ""),
					new Spalte(EVA.A_BLINKER_BC, ""),
			});

	public static Design _B27_Typ4 = new Design(
			new Spalte[] {
					new Spalte(EVA.A_BLINKER_BC, ""),
			});
	
	/**
	 * Four columns; unlike _B27_Typ2 there is no BLINKER_BC between the two ÜFS columns.
	 */
	public static Design _B27_Typ5 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, "ÜFS 2"),
					new Spalte(EVA.A, "ÜFS 1"),
					new Spalte(EVA.BLINKER_BC, ""),
					new Spalte(EVA.A, "HFS"),
			});
	
	/**
	 * The _B27_Typ1 layout with a fourth A column labeled Zufahrt.
	 */
	public static Design _B27_Typ6 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, "ÜFS"),
					new Spalte(EVA.BLINKER_BC, ""),
					new Spalte(EVA.A, "HFS"),
					new Spalte(EVA.A, "Zufahrt"),
			});

	/**
	 * The _B27_Typ6 layout plus a trailing BLINKER_BC, five columns.
	 */
	public static Design _B27_Typ7 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, "ÜFS"),
					new Spalte(EVA.BLINKER_BC, ""),
					new Spalte(EVA.A, "HFS"),
					new Spalte(EVA.A, "Zufahrt"),
					new Spalte(EVA.BLINKER_BC, ""),
			});

	/**
	 * The _B27_Typ1 layout twice in a row, so the labels ÜFS and HFS each occur twice.
	 */
	public static Design _B27_Typ8 = new Design(
			new Spalte[] {
					new Spalte(EVA.A, "ÜFS"),
					new Spalte(EVA.BLINKER_BC, ""),
					new Spalte(EVA.A, "HFS"),
					new Spalte(EVA.A, "ÜFS"),
					new Spalte(EVA.BLINKER_BC, ""),
					new Spalte(EVA.A, "HFS"),
			});
	
	/**
	 * Single AB column, referenced by A2_TYP_AB; _A2_TypABC below holds one ABC column for
	 * A2_TYP_ABC.
	 */
	public static Design _A2_TypAB = new Design(
			new Spalte[] {
					new Spalte(EVA.AB, ""),
			});
	public static Design _A2_TypABC = new Design(
			new Spalte[] {
					new Spalte(EVA.ABC, ""),
			});
	
}
