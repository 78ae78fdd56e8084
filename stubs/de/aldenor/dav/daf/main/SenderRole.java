// Stand-in für die Rolle eines Senders beim Datenverteiler (DaV).
package de.aldenor.dav.daf.main;

/**
 * Rolle bei der Anmeldung eines Senders.
 */
public final class SenderRole {

	private static final SenderRole SENDER = new SenderRole();

	private SenderRole() {
	}

	public static SenderRole sender() {
		return SENDER;
	}
}
