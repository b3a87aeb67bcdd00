/*
 * Holds compile-time flags, all false, and two logging methods with empty bodies, so calls to
 * logMessage and logTiming do nothing.
 */
package game;

public class DebugLog
{
	public static final boolean optionA = false;
	public static final boolean optionB = false;
	public static final boolean optionC = false;
	public static final boolean optionD = false;
	public static final boolean optionE = false;
	public static final boolean optionZ = false;

	public static void logMessage(String message)
	{
	}

	public static void logTiming(String description, long value)
	{
	}
}
