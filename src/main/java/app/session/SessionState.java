/*
 * Holds session data in static fields, so every caller in the process reads and writes one shared
 * copy.
 */
package app.session;

import co.zaldenia.library.vsam.model.dtos.Card;
import co.zaldenia.vsam.library.EstimatedCompletion;

public abstract class SessionState {

    public static boolean enabled;
    public static EstimatedCompletion estimatedCompletion;
    public static Long timestamp;
    public static Card card;
}
