package dk.lorbelio.p2p.base;

/**
 * The session rules the app checks before acting for the user: login state, inactivity timeout,
 * activity stamping and logout.
 */
public interface SessionState {
	/**
	 * Check whether or not the current session is valid.
	 * A session is valid if:
	 * <ul>
	 *     <li>User has been logged in.</li>
	 *     <li>User has not been timed out.</li>
	 * </ul>
	 * @return true if session is valid, otherwise false.
	 */
	boolean isSessionValid();

	/**
	 * Return true if the user is logged in.
	 *
	 * @return true if the user is logged in, false otherwise.
	 */
	boolean isLoggedIn();

	/**
	 * Return true if the user is timed out.
	 * A user is timed out if more than the timeout interval has passed
	 * since the last active time.
	 *
	 * @return true if the user is timed out, false otherwise.
	 */
	boolean isTimedOut();

	/**
	 * Update the last active time to current time.
	 */
	void updateLastActiveTime();

	/**
	 * Perform logout.
	 */
	void logout();
}
