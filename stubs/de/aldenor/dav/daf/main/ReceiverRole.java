// Stand-in für die Rolle eines Empfängers beim Datenverteiler (DaV).
package de.aldenor.dav.daf.main;

/**
 * Rolle bei der Anmeldung eines Empfängers.
 */
public final class ReceiverRole {

	private static final ReceiverRole RECEIVER = new ReceiverRole();

	private ReceiverRole() {
	}

	public static ReceiverRole receiver() {
		return RECEIVER;
	}
}
